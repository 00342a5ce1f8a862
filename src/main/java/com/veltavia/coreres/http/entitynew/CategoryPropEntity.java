/*
 * Describes one category property: range map, name option, query type and value options.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class CategoryPropEntity {
    public RangeMapEntity rangeMap;
    public String nameOption;
    public String queryType;
    public List<String> valueOption;
}
