/*
 * Holds one goods item's in-progress review: a star rating starting at 5, the typed text, a mixed
 * list of picture entries, and the ordered item being reviewed.
 */
package com.veltavia.order.reviews.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;

import java.util.List;

public class ReviewEntity {

    //当前商品星级数
    public float reviewRatingStarNumber = 5f;

    //当前输入内容
    public String reviewInputText = "";

    public List<MultiItemEntity> reviewPics;

    public OrderGoodsItemsEntity mOrderGoodsItemsEntity;

}
