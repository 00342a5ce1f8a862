/*
 * Plain holder for a category property response: a count, filter conditions and property entries.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseCategoryPropEntity {
    public String dataNum;

    public List<CategoryConditionEntity> categoryConditionList;

    public List<CategoryPropEntity> list;
}
