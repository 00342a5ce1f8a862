/*
 * Plain holder for a review summary (average, counts, star breakdown) and a list of reviews.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseGoodsReviewEntity {
    public String scoreAverage;
    public int picsNum;
    public String allNum;
    public List<StarEntity> starList;
    public List<ReviewEntity> list;
}
