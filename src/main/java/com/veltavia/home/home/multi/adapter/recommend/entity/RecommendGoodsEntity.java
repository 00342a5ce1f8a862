/*
 * Holds one feed item: a recommended product, an ad product or both, flags for which parts of the
 * card to show, a background color, and the id that its exposure events are logged under.
 */
package com.veltavia.home.home.multi.adapter.recommend.entity;

import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

public class RecommendGoodsEntity {
    //数据源
    public ResponseGoodsEntity mRecommendGoodsVO;   //为你推荐
    public ResponseGoodsEntity mResponseGoodsEntity;    //广告商品

    //展示配置
    public boolean isShowTitle;  //标题
    public boolean isShowMarketingTag;  //市场营销标签
    public boolean isShowCrossedPrice;   //划线价
    public boolean isShowRating;  //星级
    public boolean isShowCollectionButton;   //收藏
    public boolean isShowAddCartButton;  //添加购物车
    public String backgroundColor;

    public String spmUbrId;
}
