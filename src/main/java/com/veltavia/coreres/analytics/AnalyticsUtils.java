/*
 * Provides one static method per tracked screen visit or click. Each method builds a fresh
 * BundleParams with the event's parameters, binds it to an AnalyticsType and reports it at once,
 * and nothing is kept between calls. None of the methods set a user or device id, so BundleParams
 * fills in the device id itself when it builds the Bundle. String arguments go through
 * BundleBuilder.put, which drops null or empty values; such a call still reports the event, just
 * without that key.
 */
package com.veltavia.coreres.analytics;

public class AnalyticsUtils {


    /**
     * Home
     */
    // 主页页面
    public static void visitHome() {
        // Reports the Home event with only userId and deviceId in its Bundle.
        new BundleParams.BundleBuilder().build(AnalyticsType.HOME).report();
    }

    //    Home页面点击Banner
    public static void clickHomeBanner(String pic) {
        // pic is sent under the key "pic"; clickHomeBanner("") reports Home_Banner with no pic
        // key.
        new BundleParams.BundleBuilder().put(BundleParams.PIC, pic)
                .build(AnalyticsType.HOME_BANNER)
                .report();
    }

    /**
     * Sends the same pair of parameters as clickCategoryL1, under categoryName and categoryId, but
     * as the Home_Category event.
     */
    public static void clickHomeCategory(String categoryName, String categoryId) {
        new BundleParams.BundleBuilder()
                .put(BundleParams.CATEGORY_NAME, categoryName)
                .put(BundleParams.CATEGORY_ID, categoryId)
                .build(AnalyticsType.HOME_CATEGORY)
                .report();
    }

    /**
     * Home search and category search are separate events with no parameters; the search query
     * itself is not reported here.
     */
    public static void clickHomeSearch() {
        new BundleParams.BundleBuilder().build(AnalyticsType.HOME_SEARCH).report();
    }


    /**
     * 分类页面
     */
    public static void visitCategory() {
        new BundleParams.BundleBuilder().build(AnalyticsType.CATEGORY).report();
    }

    /**
     * Name and id are dropped independently when empty, so a call with a name but a null id sends
     * categoryName only.
     */
    public static void clickCategoryL1(String categoryName, String categoryId) {
        new BundleParams.BundleBuilder()
                .put(BundleParams.CATEGORY_NAME, categoryName)
                .put(BundleParams.CATEGORY_ID, categoryId)
                .build(AnalyticsType.CATEGORY_L1)
                .report();
    }

    public static void clickCategorySearch() {
        new BundleParams.BundleBuilder().build(AnalyticsType.CATEGORY_SEARCH).report();
    }


    /**
     * 购物袋
     */
    public static void visitBag() {
        // visitBag, clickBagCheckOut and clickBagAddMore carry no parameters, so their Bundles
        // differ only in event name.
        new BundleParams.BundleBuilder().build(AnalyticsType.BAG).report();
    }

    public static void clickBagCheckOut() {
        new BundleParams.BundleBuilder().build(AnalyticsType.BAG_CHECKOUT).report();
    }

    public static void clickBagAddMore() {
        new BundleParams.BundleBuilder().build(AnalyticsType.BAG_ADD_MORE).report();
    }

    /**
     * 我的页面
     */
    public static void visitMe() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ME).report();
    }

    /**
     * status is sent under the key "status" with Me_MyOrders; an empty status leaves only the two
     * id keys.
     */
    public static void clickMeMyOrders(String status) {
        new BundleParams.BundleBuilder().put(BundleParams.STATUS, status).build(AnalyticsType.ME_MY_ORDERS).report();
    }

    public static void clickMeCreditCard() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ME_CREDIT_CARD).report();
    }

    public static void clickMeAddressManagement() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ME_ADDRESS_MANAGEMENT).report();
    }

    public static void clickMeFeedback() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ME_FEEDBACK).report();
    }

    public static void clickMeContactUs() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ME_CONTACTUS).report();
    }

    public static void clickMeAboutYFN() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ME_ABOUT_YFN).report();
    }

    public static void clickMeSettings() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ME_SETTINGS).report();
    }


    /**
     * 注册登录页
     */

    public static void clickRegister() {
        new BundleParams.BundleBuilder().build(AnalyticsType.REGISTER).report();
    }

    public static void clickSignIn() {
        new BundleParams.BundleBuilder().build(AnalyticsType.SIGN_IN).report();
    }

    public static void clickFacebookLogin() {
        new BundleParams.BundleBuilder().build(AnalyticsType.FACEBOOK_LOGIN).report();
    }

    public static void clickGoogleLogin() {
        new BundleParams.BundleBuilder().build(AnalyticsType.GOOGLE_LOGIN).report();
    }


    /**
     * 地址列表页面
     */

    public static void visitAddressList(String router) {
        // router goes under the key "router", the same key that visitProductDetail and
        // visitSearchResult use.
        new BundleParams.BundleBuilder().put(BundleParams.ROUTER, router).build(AnalyticsType.ADDRESS_LIST).report();
    }

    /**
     * Opening an address and saving one are separate events, and neither carries any address data.
     */
    public static void clickAddressDetail() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ADDRESS_DETAIL).report();
    }

    public static void clickAddressSAVE() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ADDRESS_SAVE).report();
    }


    /**
     * 商品详情页面
     */
    public static void visitProductDetail(String spuId, String spuName, String router) {
        // Example: visitProductDetail("A1", "", "home") sends spuId=A1 and router=home; spuName is
        // left out because it is empty.
        new BundleParams.BundleBuilder()
                .put(BundleParams.SPU_ID, spuId)
                .put(BundleParams.SPU_NAME, spuName)
                .put(BundleParams.ROUTER, router)
                .build(AnalyticsType.PRODUCT_DETAIL)
                .report();
    }

    /**
     * Add-to-bag and buy-now send the same spuId and spuName pair and differ only in event name.
     */
    public static void clickProductDetailAddToBag(String spuId, String spuName) {
        new BundleParams.BundleBuilder()
                .put(BundleParams.SPU_ID, spuId)
                .put(BundleParams.SPU_NAME, spuName)
                .build(AnalyticsType.PRODUCT_DETAIL_ADD_TO_BAG)
                .report();
    }

    public static void clickProductDetailBuyNow(String spuId, String spuName) {
        new BundleParams.BundleBuilder()
                .put(BundleParams.SPU_ID, spuId)
                .put(BundleParams.SPU_NAME, spuName)
                .build(AnalyticsType.PRODUCT_DETAIL_BUY_NOW)
                .report();
    }

    /**
     * Uses the mixed-case constant Product_Detail_Bag, whose event name is also
     * Product_Detail_Bag.
     */
    public static void clickProductDetailBag() {
        new BundleParams.BundleBuilder()
                .build(AnalyticsType.Product_Detail_Bag)
                .report();
    }

    /**
     * The caller's label is sent as a parameter under the key "eventName", while the Firebase
     * event name stays Product_Detail_more.
     */
    public static void clickProductDetailMore(String eventName) {
        new BundleParams.BundleBuilder()
                .put(BundleParams.EVENT_NAME, eventName)
                .build(AnalyticsType.PRODUCT_DETAIL_MORE)
                .report();
    }


    /**
     * 订单确认页
     */
    public static void visitOrderConfirmation() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ORDER_CONFIRMATION).report();
    }

    /**
     * The chosen shipping option's name goes under shippingName; put drops it if it is null or
     * empty.
     */
    public static void clickOrderConfirmationShipping(String shippingName) {
        new BundleParams.BundleBuilder().put(BundleParams.SHIPPING_NAME, shippingName).build(AnalyticsType.ORDER_CONFIRMATION_SHIPPING).report();
    }

    public static void clickOrderConfirmationPayMethod(String payName) {
        new BundleParams.BundleBuilder().put(BundleParams.PAY_NAME, payName).build(AnalyticsType.ORDER_CONFIRMATION_PAY_METHOD).report();
    }

    /**
     * Paypal and credit card clicks carry no parameters, so the choice can be told apart only by
     * event name.
     */
    public static void clickOrderConfirmationPaypal() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ORDER_CONFIRMATION_PAYPAL).report();
    }

    public static void clickOrderConfirmationCreditCard() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ORDER_CONFIRMATION_CREDIT_CARD).report();
    }

    public static void clickOrderConfirmationPlaceOrder() {
        new BundleParams.BundleBuilder().build(AnalyticsType.ORDER_CONFIRMATION_PLACE_ORDER).report();
    }


    /**
     * 结算成功页
     */
    public static void visitOrderPaymentSuccess() {
        new BundleParams.BundleBuilder()
                .build(AnalyticsType.ORDER_PAYMENT_SUCCESS)
                .report();
    }

    /**
     * The two buttons on the payment success page are reported as separate events with no
     * parameters.
     */
    public static void clickOrderPaymentSuccessOrderDetail() {
        new BundleParams.BundleBuilder()
                .build(AnalyticsType.ORDER_PAYMENT_SUCCESS_ORDER_DETAIL)
                .report();
    }

    public static void clickOrderPaymentSuccessBackHome() {
        new BundleParams.BundleBuilder()
                .build(AnalyticsType.ORDER_PAYMENT_SUCCESS_BACK_HOME)
                .report();
    }

    /**
     * 搜索结果页面
     */
    public static void visitSearchResult(String router) {
        // Reports Search_Result with the router only; no search term is sent.
        new BundleParams.BundleBuilder().put(BundleParams.ROUTER, router).build(AnalyticsType.SEARCH_RESULT).report();
    }
}
