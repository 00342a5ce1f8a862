/*
 * Bundles the data behind a goods-detail page into one object with public, mutable fields and no
 * logic of its own: goods data, shipping methods and a shipping name, detail pictures, reviews,
 * forum entries with a separate count, adverts, and a not-goods flag that starts false.
 */
package com.veltavia.goodsdetail.redetail.entity;

import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseDetailPicsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity;
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity;

import java.util.List;

/**
 * desc   :商品详情缓存
 */
public class GoodsCacheDetailEntity {
    public ResponseGoodsEntity mResponseGoodsEntity;
    public List<ResponseShippingMethodEntity> mShippingMethodEntities;
    public ResponseDetailPicsEntity mDetailPics;
    public ResponseGoodsReviewEntity mGoodsReviewEntity;
    public List<ForumEntity> mForumEntities;
    public int mForumSizeNum;
    public List<ResponseAdvertEntity> mAdvertEntities;
    public boolean isNotGoods = false;
    public String mShippingName;
}
