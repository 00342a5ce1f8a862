/*
 * Holds one ordered goods item's review input: a nullable rating, the review text, a description
 * string, and the chosen local media, which starts as an empty list.
 */
package com.veltavia.order.reviews1.entity;

import com.luck.picture.lib.entity.LocalMedia;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoReviewsEntity {

    public OrderGoodsItemsEntity mOrderGoodsItemsEntity;

    public Float evaluationRating;

    public String evaluationText;

    public String evaluationDesc;

    public List<LocalMedia> mLocalMedia = new ArrayList<>();

}
