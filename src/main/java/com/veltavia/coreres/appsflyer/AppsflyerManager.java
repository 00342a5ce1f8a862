/*
 * Sends shopping, account and navigation analytics events to the AppsFlyer SDK through static
 * helpers. Each method builds a fresh HashMap of event values from its arguments, mixing SDK af_
 * keys with the custom keys of AppEventParameterName. It passes the map with an event name, either
 * an af_ literal or an AppEventType constant, to logEvent on the shared AppsFlyerLib instance,
 * using the application context from Utils.getApp(). No state is kept between calls, so the
 * methods can be called in any order. Only the two methods that take a goods entity derive values
 * themselves; the rest forward caller values unchanged.
 */
package com.veltavia.coreres.appsflyer;

import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.Utils;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

import java.util.HashMap;
import java.util.Map;

public class AppsflyerManager {
    /**
     * Private so no instances can be made outside the class; every member is static.
     */
    private AppsflyerManager() {
    }

    public static void register(String type) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_registration_method", type);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "af_complete_registration", eventValue);
    }

    /**
     * Login carries no event values, so null is passed in place of a map.
     */
    public static void login() {
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "af_login", null);
    }

    /**
     * contentFrom goes under the custom content_from key, next to the SDK's search keys.
     */
    public static void searchProduct(String searchString, String contentList, String contentFrom) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_search_string", searchString);
        eventValue.put("af_content_list", contentList);
        eventValue.put(AppEventParameterName.CONTENT_FROM, contentFrom);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "af_search", eventValue);
    }

    public static void viewProductDetail(ResponseGoodsEntity goodsEntity) {
        Map<String, Object> eventValue = new HashMap<>();
        // The sale price string is parsed and divided by 100, so "12999" is sent as 129.99. A null
        // or non-numeric string makes parseDouble throw, and no event is logged.
        eventValue.put("af_price", Double.parseDouble(goodsEntity.useCurrencySalePrice) / 100);
        eventValue.put("af_content_id", goodsEntity.productCode);
        // Without a back category the content type key is left out of the map rather than sent as
        // null.
        if (goodsEntity.backCat != null) {
            eventValue.put("af_content_type", goodsEntity.backCat.path);
        }
        // Currency comes from the current locale, not from the goods entity.
        eventValue.put("af_currency", LocaleUtils.getCurrencyName());
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "af_content_view", eventValue);
    }

    /**
     * productId is sent under af_content_list, not af_content_id.
     */
    public static void viewProductList(String productType, String productId) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_type", productType);
        eventValue.put("af_content_list", productId);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "af_list_view", eventValue);
    }

    /**
     * 加入心愿单追踪
     */
    public static void addWishList(ResponseGoodsEntity goodsEntity) {
        // Builds the same values as viewProductDetail, including the division by 100, but logs
        // them as the wishlist event.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price", Double.parseDouble(goodsEntity.useCurrencySalePrice) / 100);
        eventValue.put("af_content_id", goodsEntity.productCode);
        if (goodsEntity.backCat != null) {
            eventValue.put("af_content_type", goodsEntity.backCat.path);
        }
        eventValue.put("af_currency", LocaleUtils.getCurrencyName());
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "af_add_to_wishlist", eventValue);
    }

    /**
     * 加入购物车追踪
     */
    public static void addBag(double price, String contentFrom, String goodsCode, String firstCatName, String quantity, String currencyType) {
        // Price is sent as given, with no division by 100, and quantity stays a string; the caller
        // supplies the currency.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price", price);
        eventValue.put("af_content", contentFrom);
        eventValue.put("af_content_id", goodsCode);
        eventValue.put("af_content_type", firstCatName);
        eventValue.put("af_quantity", quantity);
        eventValue.put("af_currency", currencyType);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "af_add_to_cart", eventValue);
    }

    /**
     * 初始化checkout
     */
    public static void checkoutInit(double price, String goodsCode, String firstCatName, String quantity, String currencyType) {
        // Same keys as addBag except af_content, logged as the initiated-checkout event.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price", price);
        eventValue.put("af_content_id", goodsCode);
        eventValue.put("af_content_type", firstCatName);
        eventValue.put("af_quantity", quantity);
        eventValue.put("af_currency", currencyType);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "af_initiated_checkout", eventValue);
    }

    /**
     * 购物车开始checkout
     */
    public static void checkoutStart(double revenue, String goodsCode, String firstCatName, String quantity, String currencyType) {
        // The revenue value goes under both af_revenue and af_price, and visit_page is always set
        // to cart, whatever the caller.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_price", revenue);
        eventValue.put("af_content_id", goodsCode);
        eventValue.put("af_content_type", firstCatName);
        eventValue.put("af_quantity", quantity);
        eventValue.put(AppEventParameterName.VISIT_PAGE, "cart");
        eventValue.put("af_currency", currencyType);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), AppEventType.START_CHECKOUT, eventValue);
    }


    /**
     * 订单支付成功
     */
    public static void checkoutSuccess(double payPrice, String goodsName, String goodsCode, String firstCatName, String
            quantity, String payOrderCode, String currencyType) {
        // payPrice fills both af_revenue and af_price, and the pay order code is sent as
        // af_order_id.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", payPrice);
        eventValue.put("af_price", payPrice);
        eventValue.put("af_content", goodsName);
        eventValue.put("af_content_id", goodsCode);
        eventValue.put("af_content_type", firstCatName);
        eventValue.put("af_quantity", quantity);
        eventValue.put("af_order_id", payOrderCode);
        eventValue.put("af_currency", currencyType);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "af_purchase", eventValue);
    }

    /**
     * 首次支付成功
     */
    public static void firstPurchase(double payPrice, String goodsName, String goodsCode, String firstCatName, String
            quantity, String payOrderCode, String currencyType) {
        // Builds exactly the map of checkoutSuccess but logs it under the custom first_purchase
        // name, so an order reported through both methods shows up as two separate events.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue", payPrice);
        eventValue.put("af_price", payPrice);
        eventValue.put("af_content", goodsName);
        eventValue.put("af_content_id", goodsCode);
        eventValue.put("af_content_type", firstCatName);
        eventValue.put("af_quantity", quantity);
        eventValue.put("af_order_id", payOrderCode);
        eventValue.put("af_currency", currencyType);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), AppEventType.FIRST_PURCHASE, eventValue);
    }

    /**
     * 购物车移除
     */
    public static void removeBagItems(String contentId, String contentType) {
        // Only the id and type are sent, with no price or quantity.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_content_type", contentType);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), AppEventType.REMOVE_FROM_CART, eventValue);
    }

    /**
     * 地址添加成功
     */
    public static void addressAddSuccess(boolean isRegister, String uid, String enterWay, String country) {
        // Uses only custom keys; the sign-up flag is sent as a boolean and the other values as
        // given.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AppEventParameterName.IS_SIGNED_UP, isRegister);
        eventValue.put(AppEventParameterName.UID, uid);
        eventValue.put(AppEventParameterName.ENTER_FROM, enterWay);
        eventValue.put(AppEventParameterName.COUNTRY, country);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), AppEventType.ADDRESS_ADDED, eventValue);
    }

    /**
     * tab点击
     */
    public static void tabClick(int position, boolean isFirstClick) {
        // Maps the bottom tab index to a name: 0 homepage, 1 category, 2 community, 3 cart, 4 me.
        // Any other position keeps the empty string, and the event is still logged with an empty
        // tab name.
        String tabName = "";
        if (position == 0) {
            tabName = AfPageName.HOME_PAGE;
        } else if (position == 1) {
            tabName = AfPageName.CATEGORY;
        } else if (position == 2) {
            tabName = "community";
        } else if (position == 3) {
            tabName = "cart";
        } else if (position == 4) {
            tabName = "me";
        }

        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AppEventParameterName.TAB_NAME, tabName);
        // isFirstClick is reported under the is_switched key.
        eventValue.put(AppEventParameterName.IS_SWITCHED, isFirstClick);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), AppEventType.TAB_CLICK, eventValue);
    }

    /**
     * 服务页面浏览
     */
    public static void serviceView(String serviceName) {
        // The service name is sent as the visit_page value.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AppEventParameterName.VISIT_PAGE, serviceName);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), AppEventType.SERVICE_VIEW, eventValue);
    }

    /**
     * 卡支付成功
     */
    public static void cardPurchase(double payPrice, String currencyType) {
        // Only price and currency are sent, under the custom card_purchase name.
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price", payPrice);
        eventValue.put("af_currency", currencyType);
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), AppEventType.CARD_PURCHASE, eventValue);
    }
}
