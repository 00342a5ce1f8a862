/*
 * Sends shop analytics events to the Facebook App Events SDK through static helpers, one per user
 * action. Each helper packs its arguments into a fresh Bundle, using SDK parameter constants or
 * keys from FbAppEventParameterName. It then builds a new AppEventsLogger on the application
 * context from Utils.getApp() and logs either a standard SDK event name or a custom name from
 * FbAppEventType. The helpers share no state, so they can be called in any order. In the checkout
 * and purchase helpers, the double passed to logEvent is the event's value to sum, while
 * paymentCompleted goes through logPurchase instead.
 */
package com.veltavia.coreres.fbtrack;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FbAppEventsLogger {
    /**
     * Fixed content type sent by searchKeyword, so every search event reports product_group rather
     * than a value from the caller.
     */
    public static final String PRODUCT_GROUP = "product_group";
    public static final String PRODUCT = "product";

    /**
     * Logs the SDK completed-registration event with the given string stored as the
     * registration-method parameter and nothing else.
     */
    public static void registrationComplete(String email) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, email);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION ,bundle);
    }

    /**
     * Logs the custom login event with no parameters and no value to sum.
     */
    public static void loginSuccess() {
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(FbAppEventType.LOGIN);
    }

    /**
     * Logs a search event with the keyword, search id and origin, and the success flag is fixed at
     * 1 whatever the search returned.
     */
    public static void searchKeyword(String keyword, String searchId, String enterForm) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, PRODUCT_GROUP);
        bundle.putString(FbAppEventParameterName.CONTENT_FROM, enterForm);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, searchId);
        bundle.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, keyword);
        bundle.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, bundle);
    }

    /**
     * The price goes under the fb_price key as a double parameter, so it is not the event's value
     * to sum, and currency is sent only as a parameter.
     */
    public static void viewGoodsDetail(String spuId, String currency, String contentType, double price) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, spuId);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        bundle.putDouble(FbAppEventParameterName.PRICE, price);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle);
    }


    /**
     * Reuses the SDK content-type key for the tag name and the content key for the tag id, under
     * the custom list_view event.
     */
    public static void viewCategoryGoodsList(String tagName, String tagId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, tagName);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, tagId);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(FbAppEventType.LIST_VIEW, bundle);
    }


    /**
     * Sends the same parameter layout as viewGoodsDetail, including the fb_price key, but under
     * the SDK added-to-wishlist event.
     */
    public static void addGoodsWishlist(String spuId, String currency,String contentType, double price) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, spuId);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,  contentType);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        bundle.putDouble(FbAppEventParameterName.PRICE, price);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, bundle);
    }

    /**
     * Logs the SDK added-to-cart event, storing the price under the af_price key instead of
     * fb_price and the tag under the content parameter.
     */
    public static void addGoodsToBag(String spuId, String currency, double price, String tag, String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, spuId);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        bundle.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, currency);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, tag);
        bundle.putDouble("af_price", price);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, bundle);
    }


    /**
     * Logs the custom remove_from_cart event with only the product id and content type.
     */
    public static void removeGoodsToBag(String spuId,String contentType) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, spuId);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(FbAppEventType.REMOVE_FROM_CART, bundle);
    }

    /**
     * Logs the custom start_checkout event with price as the value to sum, so a cart of 59.90 adds
     * 59.90 to the event total, and visit_page is fixed to cart.
     */
    public static void startCheckout(double price, String spuIds, String tag, String currency, String numItems) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, spuIds);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, tag);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        bundle.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
        bundle.putString(FbAppEventParameterName.VISIT_PAGE, "cart");
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(FbAppEventType.START_CHECKOUT, price,bundle);
    }

    /**
     * Sends the same parameters as startCheckout, including visit_page set to cart, but under the
     * SDK initiated-checkout event, so calling both records two separate events.
     */
    public static void createOrder(double price, String spuIds, String tag, String currency, String numItems) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, spuIds);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, tag);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        bundle.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
        bundle.putString(FbAppEventParameterName.VISIT_PAGE, "cart");
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, price,bundle);
    }


    /**
     * Logs the success flag fixed at 1 plus sign-up state, uid, entry point and country, under the
     * SDK added-payment-info event name.
     */
    public static void addAddress(boolean isUserSignUp, String uid, String enterFrom, String country) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS ,1);
        bundle.putBoolean(FbAppEventParameterName.IS_SIGNED_UP, isUserSignUp);
        bundle.putString(FbAppEventParameterName.UID, uid);
        bundle.putString(FbAppEventParameterName.ENTER_FROM, enterFrom);
        bundle.putString(FbAppEventParameterName.COUNTRY, country);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, bundle);
    }

    /**
     * The tab name is stored under the visit_page key, not tab_name, for the custom service_view
     * event.
     */
    public static void visitCustomService(String tab_name) {
        Bundle bundle = new Bundle();
        bundle.putString(FbAppEventParameterName.VISIT_PAGE, tab_name);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(FbAppEventType.SERVICE_VIEW, bundle);
    }


    /**
     * Logs the custom card_purchase event with total as the value to sum and currency as its only
     * parameter.
     */
    public static void creditCardPayment(double total, String currency) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(FbAppEventType.CARD_PURCHASE, total,bundle);
    }

    /**
     * numItems must be a plain integer string, because Integer.parseInt throws
     * NumberFormatException on null or on text such as "2.0". Currency.getInstance throws for null
     * or a code that is not ISO 4217. Either failure happens before anything is logged.
     * BigDecimal.valueOf goes through Double.toString, so a total of 19.99 is logged as exactly
     * 19.99.
     */
    public static void paymentCompleted(String numItems, String productIds, String productGroup,
                                        String tag, String currency, String orderNo,
                                        double total) {
        Bundle bundle = new Bundle();
        bundle.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, Integer.parseInt(numItems));
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productIds);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productGroup);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, tag);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        bundle.putDouble("af_price", total);
        bundle.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, orderNo);
        AppEventsLogger.newLogger(Utils.getApp()).logPurchase(BigDecimal.valueOf(total), Currency.getInstance(currency),bundle);
    }


    /**
     * Sends the same parameters as paymentCompleted but keeps numItems as a string, so no parsing
     * can fail here. It then logs the custom first_purchase event with total as the value to sum
     * instead of calling logPurchase.
     */
    public static void firstPaymentCompleted(String numItems, String productIds,String productGroup,
                                        String tag, String currency, String orderNo,
                                        double total) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productIds);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, productGroup);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, tag);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        bundle.putDouble("af_price", total);
        bundle.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, orderNo);
        AppEventsLogger.newLogger(Utils.getApp()).logEvent(FbAppEventType.FIRST_PURCHASE, total,bundle);
    }
}
