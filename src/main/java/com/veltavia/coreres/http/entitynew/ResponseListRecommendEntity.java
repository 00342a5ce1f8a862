/*
 * Holds one recommendation response whose items arrive as a single string.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseListRecommendEntity {

    public String items;
}
