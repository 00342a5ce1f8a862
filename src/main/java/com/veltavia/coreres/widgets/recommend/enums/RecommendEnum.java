/*
 * Maps each feed item kind to a short string code. Each static check tests an incoming code
 * against one constant, exactly and case-sensitively.
 */
package com.veltavia.coreres.widgets.recommend.enums;

import com.blankj.utilcode.util.StringUtils;

/**
 * 推荐首页
 */

public enum RecommendEnum {
    RECOMMEND_ACTIVITY_AREA("HD"),             //活动专区
    RECOMMEND_ADVERT_IMAGE_TEXT("TWGG"),       //图文广告
    RECOMMEND_ADVERT_PURE_IMAGE("TGG"),        //图广告
    RECOMMEND_COMMUNITY("SQ"),                 //社区
    RECOMMEND_GOODS("SP"),                     //商品
    RECOMMEND_NEW_GOODS_AREA("XP"),            //新品专区
    ;
    /**
     * Each check compares against this field, so the codes must stay unique for exactly one check
     * to match.
     */
    public String type;

    RecommendEnum(String type) {
        this.type = type;
    }

    /**
     * StringUtils.equals returns false for a null input, so a null code matches no kind. A
     * lowercase code such as "hd" also matches nothing.
     */
    public static boolean isActivityArea(String type) {
        return StringUtils.equals(RECOMMEND_ACTIVITY_AREA.type, type);
    }

    public static boolean isAdvertImageText(String type) {
        return StringUtils.equals(RECOMMEND_ADVERT_IMAGE_TEXT.type, type);
    }

    public static boolean isAdvertPureImage(String type) {
        return StringUtils.equals(RECOMMEND_ADVERT_PURE_IMAGE.type, type);
    }

    public static boolean isRecommendCommunity(String type) {
        return StringUtils.equals(RECOMMEND_COMMUNITY.type, type);
    }

    /**
     * Only the exact code "SP" counts as goods; "SP " with a trailing space does not.
     */
    public static boolean isRecommendGoods(String type) {
        return StringUtils.equals(RECOMMEND_GOODS.type, type);
    }

    public static boolean isRecommendNewGoodsArea(String type) {
        return StringUtils.equals(RECOMMEND_NEW_GOODS_AREA.type, type);
    }
}
