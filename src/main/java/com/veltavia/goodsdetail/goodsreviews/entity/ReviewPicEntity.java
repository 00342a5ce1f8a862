/*
 * Pairs one review picture URL with the review it belongs to and an id.
 */
package com.veltavia.goodsdetail.goodsreviews.entity;

import com.veltavia.coreres.http.entitynew.ReviewEntity;

public class ReviewPicEntity  {
    public String mPicUrl;
    public ReviewEntity mReviewEntity;
    public String id;
}
