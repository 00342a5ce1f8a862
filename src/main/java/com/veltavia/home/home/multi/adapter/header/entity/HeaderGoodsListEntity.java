/*
 * Goods list module data: the source ItemDataEntity, the main goods and a separate recommended
 * goods list, a background colour, and flags for recommend mode, the add-cart and collection
 * buttons, crossed price, title, more link and marketing tag, plus an addGoodsType number.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;

import java.util.List;

/**
 * 头部商品列表
 */
public class HeaderGoodsListEntity {

    public ItemDataEntity mItemDataEntity;

    public List<ResponseGoodsEntity> mGoodsEntities;

    /**
     * This list is kept apart from mGoodsEntities; isRecommend marks the recommend case.
     */
    public List<ResponseGoodsEntity> mRecommendGoodsList;

    public String backgroundColor;

    public boolean isRecommend;

    public int addGoodsType;

    public boolean isShowAddCartButton;

    public boolean isShowCrossedPrice;

    public boolean isShowCollectionButton;

    public boolean isShowTitle;

    public boolean isShowMore;

    public String spmUbrId;

    public boolean isShowMarketingTag;

}
