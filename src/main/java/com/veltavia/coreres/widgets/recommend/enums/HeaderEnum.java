/*
 * Numbers the seven header modules from 1 to 7. Each static check compares an int with one
 * constant's type field, so a value outside 1 to 7, such as 0 or 8, makes every check false.
 */
package com.veltavia.coreres.widgets.recommend.enums;

/**
 * 推荐首页顶部模块
 */

public enum HeaderEnum {

    HEADER_TOP_BANNER(1),             //顶部轮播图
    HEADER_CATEGORY_NAVIGATOR(2),     //分类导航
    HEADER_NOTICE_BOARD(3),           //公告
    HEADER_FLASH_SALE(4),             //限时秒杀
    HEADER_BUY_MORE_SAVE_MORE(5),     //买更多省更多
    HEADER_MONTHLY_NEW(6),            //每月新品
    HEADER_TOP_SELLER(7),             //热销
    ;
    /**
     * Every check reads this field. If two constants shared a number, both checks would match it.
     */
    public int type;

    HeaderEnum(int type) {
        this.type = type;
    }


    /**
     * For example, isTopBanner(1) is true and isTopBanner(2) is false.
     */
    public static boolean isTopBanner (int type) {
        return  type == HEADER_TOP_BANNER.type;
    }

    public static boolean isCategoryNavigator (int type) {
        return  type == HEADER_CATEGORY_NAVIGATOR.type;
    }

    public static boolean isNoticeBoard (int type) {
        return  type == HEADER_NOTICE_BOARD.type;
    }

    public static boolean isFlashSale (int type) {
        return  type == HEADER_FLASH_SALE.type;
    }

    public static boolean isBuyMoreSaveMore (int type) {
        return  type == HEADER_BUY_MORE_SAVE_MORE.type;
    }

    public static boolean isMonthlyNew (int type) {
        return  type == HEADER_MONTHLY_NEW.type;
    }

    public static boolean isTopSeller (int type) {
        return  type == HEADER_TOP_SELLER.type;
    }
}
