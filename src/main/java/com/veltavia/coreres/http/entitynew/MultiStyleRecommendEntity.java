/*
 * Holds the product and recommended lists as raw strings, like DataEntity.
 */
package com.veltavia.coreres.http.entitynew;

public class MultiStyleRecommendEntity {
    public String productList;
    public String recommendList;
}
