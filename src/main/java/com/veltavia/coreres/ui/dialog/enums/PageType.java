/*
 * Pages an advert dialog can target, each with the name sent to the server.
 */
package com.veltavia.coreres.ui.dialog.enums;

/**
 * 弹窗要弹在哪个界面
 */
public enum PageType {
    HOME_PAGE("homePage"),//首页
    ACTIVITY_PAGE("activityPage"), //活动页
    CATEGORY_PAGE("categoryPage"), //分类页
    GOODS_PAGE("goodsPage"), //商详页
    REGISTER_PAGE("registerPage"), //注册页
    OTHER_PAGE("otherPage"), //其他
    VIP_UPGRADE("memberPage"); //会员升级页

    /**
     * Sent as the "pages" value in the dialog requests.
     */
    public String pageName = "";

    PageType(String page) {
        this.pageName = page;
    }
}
