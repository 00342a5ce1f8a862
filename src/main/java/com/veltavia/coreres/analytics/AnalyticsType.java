/*
 * Lists the events that get reported, grouped by screen: usually one entry for visiting a screen
 * and others for clicks on it. Each constant's TYPE string is what BundleParams.report passes to
 * Firebase as the event name. Changing a string therefore changes the event seen in reports, while
 * code that uses the constant stays the same.
 */
package com.veltavia.coreres.analytics;

public enum AnalyticsType {

    // Home
    HOME("Home"),
    HOME_SERVICE("Home_Service"),
    HOME_BANNER("Home_Banner"),
    HOME_CATEGORY("Home_Category"),
    HOME_SEARCH("Home_Search"),
    //  分类栏事件上报
    CATEGORY("Category"),
    CATEGORY_L1("Category_L1"),
    CATEGORY_SEARCH("Category_Search"),
    //  购物袋事件上报
    BAG("Bag"),
    BAG_CHECKOUT("Bag_CheckOut"),
    BAG_ADD_MORE("Bag_AddMore"),
    //  我的事件上报
    ME("Me"),
    ME_MY_ORDERS("Me_MyOrders"),
    ME_CREDIT_CARD("Me_CreditCard"),
    ME_ADDRESS_MANAGEMENT("Me_AddressManagement"),
    ME_FEEDBACK("Me_Feedback"),
    ME_CONTACTUS("Me_ContactUs"),
    ME_ABOUT_YFN("Me_AboutYFN"),
    ME_SETTINGS("Me_Settings"),
    //  注册/登录 事件上报
    REGISTER_SIGN("Register/Sign"),
    REGISTER("Register"),
    SIGN_IN("SignIn"),
    FACEBOOK_LOGIN("Facebook_Login"),
    GOOGLE_LOGIN("Google_Login"),
    //  地址管理 事件上报
    ADDRESS_LIST("Address_List"),
    ADDRESS_DETAIL("Address_Detail"),
    ADDRESS_SAVE("Address_Save"),
    //  商品详情 事件上报
    PRODUCT_DETAIL("Product_Detail"),
    PRODUCT_DETAIL_ADD_TO_BAG("Product_Detail_AddtoBag"),
    PRODUCT_DETAIL_BUY_NOW("Product_Detail_BuyNow"),
    /**
     * Unlike its neighbours, this constant is named in mixed case, and
     * AnalyticsUtils.clickProductDetailBag refers to it by that exact name.
     */
    Product_Detail_Bag("Product_Detail_Bag"),
    PRODUCT_DETAIL_MORE("Product_Detail_more"),

    //  订单确认 事件上报
    ORDER_CONFIRMATION("Order_Confirmation"),
    ORDER_CONFIRMATION_SHIPPING("Order_Confirmation_Shipping"),
    ORDER_CONFIRMATION_PAY_METHOD("Order_Confirmation_PayMethod"),
    ORDER_CONFIRMATION_PAYPAL("Order_Confirmation_Paypal"),
    ORDER_CONFIRMATION_CREDIT_CARD("Order_Confirmation_CreditCard"),
    ORDER_CONFIRMATION_PLACE_ORDER("Order_Confirmation_PlaceOrder"),

    //  支付成功页 事件上报
    ORDER_PAYMENT_SUCCESS("Order_Payment_Success"),
    ORDER_PAYMENT_SUCCESS_ORDER_DETAIL("Order_Payment_Success_OrderDetail"),
    ORDER_PAYMENT_SUCCESS_BACK_HOME("Order_Payment_Success_BackHome"),

    //  搜索结果页
    SEARCH_RESULT("Search_Result"),

    OTHER("other");
    /**
     * This string is what gets sent as the event name, not the constant's own name.
     */
    public String TYPE;

    AnalyticsType(String TYPE) {
        this.TYPE = TYPE;
    }
}
