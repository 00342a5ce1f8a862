/*
 * Forwards e-commerce and account events from the app to two attribution SDKs, AppsFlyer and
 * Facebook App Events, through static, stateless methods that need no call order. Most methods
 * build one payload and pass it first to AppsflyerManager, then to FbAppEventsLogger;
 * clickTabBottom calls both SDKs directly instead. Amounts arrive as cent strings and are sent as
 * doubles divided by 100.0. Id lists go to AppsFlyer as comma-joined strings with a trailing
 * comma, and to Facebook as JSON arrays built by fastjson. A parse failure after the AppsFlyer
 * call leaves that event logged on AppsFlyer only.
 */
package com.veltavia.coreres.tracks;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.appevents.AppEventsLogger;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.appsflyer.AppsflyerManager;
import com.veltavia.coreres.fbtrack.FbAppEventsLogger;
import com.veltavia.coreres.http.entitynew.CreateOrderEntity;
import com.veltavia.coreres.http.entitynew.GoodsSkusEntity;
import com.veltavia.coreres.http.entitynew.OrderGoodsItemsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderCreateEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:    投放渠道管理类
 */
public class TrackManager {


    /**
     * 获取SPU对应的SKU 价格，找不到就返回0
     *
     * @param skuId - SKU ID
     */
    public static String getSalePrice(ResponseGoodsEntity responseGoodsEntity, String skuId) {
        // A null or empty skus list skips the scan and falls through to "0"; a null
        // responseGoodsEntity throws before that check.
        if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
            for (int i = 0; i < responseGoodsEntity.skus.size(); i++) {
                GoodsSkusEntity skusEntity = responseGoodsEntity.skus.get(i);
                // The first SKU whose id matches wins, and its marketPrice string is returned
                // as-is. The comparison is null-safe, so a null skuId matches a SKU whose id is
                // also null.
                if (StringUtils.equals(skuId, skusEntity.id)) {
                    return skusEntity.marketPrice;
                }
            }
        }
        // The fallback is the string "0", so callers that parse the result always get a number
        // when nothing matches.
        return "0";
    }


    /**
     * 完成注册
     *
     * @param method - 注册方式
     */
    public static void registrationComplete(String method) {
        // appsflyer
        AppsflyerManager.register(method);

        // fb
        FbAppEventsLogger.registrationComplete(method);
    }

    /**
     * 登录成功
     */
    public static void loginSuccess() {
        // appsflyer
        AppsflyerManager.login();

        // fb
        FbAppEventsLogger.loginSuccess();
    }

    /**
     * 搜索
     *
     * @param keyword           - 搜索关键字，比如叫：Nike
     * @param searchSource      - 搜索来源，比如叫：Category
     * @param responseGoodsList - 返回的数据列表，构建对应ID列表
     */
    public static void searchKeyword(String keyword, String searchSource, List<ResponseGoodsEntity> responseGoodsList) {
        // The same product codes are gathered in two forms: for codes A and B, AppsFlyer receives
        // "A,B," and Facebook receives ["A","B"].
        StringBuilder productCodeSb = new StringBuilder();
        List<String> productCode = new ArrayList<>();
        CollectionUtils.forAllDo(responseGoodsList, new CollectionUtils.Closure<ResponseGoodsEntity>() {
            @Override
            public void execute(int index, ResponseGoodsEntity product) {
                // Entries are read without a null check, so every element of responseGoodsList
                // must be non-null.
                productCodeSb.append(product.productCode);
                productCodeSb.append(",");
                productCode.add(product.productCode);
            }
        });

        // appsflyer
        AppsflyerManager.searchProduct(keyword, productCodeSb.toString(), searchSource);

        // fb
        FbAppEventsLogger.searchKeyword(keyword, JSON.toJSONString(productCode), searchSource);
    }

    /**
     * 查看商品详情
     */
    public static void viewGoodsDetail(ResponseGoodsEntity responseGoodsEntity) {
        // appsflyer
        AppsflyerManager.viewProductDetail(responseGoodsEntity);

        // fb
        String path = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";
        // useCurrencySalePrice is treated as cents, so "1999" is sent as 19.99. A null or
        // non-numeric value throws here, after AppsFlyer has already been notified.
        FbAppEventsLogger.viewGoodsDetail(responseGoodsEntity.productCode,
                LocaleUtils.getCurrencyName(),
                path,
                Double.parseDouble(responseGoodsEntity.useCurrencySalePrice) / 100.0
        );
    }

    /**
     * 分类商品列表
     *
     * @param categoryId    - 分类ID
     * @param goodsProducts - 返回的数据列表，构建对应ID列表
     */
    public static void viewCategoryGoodsList(String categoryId, List<SpuModelParent> goodsProducts) {
        StringBuilder productCodeSb = new StringBuilder();
        List<String> productCode = new ArrayList<>();
        CollectionUtils.forAllDo(goodsProducts, new CollectionUtils.Closure<SpuModelParent>() {
            @Override
            public void execute(int index, SpuModelParent product) {
                // Null entries and entries without a spuModel are skipped, so only products that
                // carry a spuModel add a code to either list.
                if (product != null && product.spuModel != null) {
                    productCodeSb.append(product.spuModel.productCode);
                    productCodeSb.append(",");
                    productCode.add(product.spuModel.productCode);
                }
            }
        });

        // appsflyer
        AppsflyerManager.viewProductList(categoryId, productCodeSb.toString());

        // fb
        FbAppEventsLogger.viewCategoryGoodsList(categoryId, JSON.toJSONString(productCode));
    }

    /**
     * 添加商品收藏
     */
    public static void addGoodsWishlist(ResponseGoodsEntity responseGoodsEntity) {
        // appsflyer
        AppsflyerManager.addWishList(responseGoodsEntity);

        // fb
        String path = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";
        // As in viewGoodsDetail, the price is converted from cents, and the category path falls
        // back to "" when backCat is null.
        FbAppEventsLogger.addGoodsWishlist(responseGoodsEntity.productCode,
                LocaleUtils.getCurrencyName(),
                path,
                Double.parseDouble(responseGoodsEntity.useCurrencySalePrice) / 100.0
        );
    }


    /**
     * 添加商品到购物车
     *
     * @param path        - 分类路径
     * @param productCode - SPU
     * @param code        - SKU
     * @param quantity    - 数量
     * @param salePrice   - 售价，单位：分
     * @param currency    - 币种
     */
    public static void addGoodsToBag(String path, String productCode, String code, String quantity, String salePrice, String currency) {
        // appsflyer
        AppsflyerManager.addBag(Double.parseDouble(salePrice) / 100.0, code, productCode, path, quantity, currency);

        // fb
        FbAppEventsLogger.addGoodsToBag(productCode, currency, Double.parseDouble(salePrice) / 100.0, code, path);
    }

    /**
     * 从购物车中移出商品
     *
     * @param productSkuIds      - sku id
     * @param productCodeIds     - 商品编码
     */
    public static void removeGoodsToBag(List<String> productSkuIds, List<String> productCodeIds) {
        // appsflyer
        StringBuilder productSkuIdsSb = new StringBuilder();
        // Each SKU id is followed by a comma, so ["s1","s2"] becomes "s1,s2," and an empty list
        // becomes "".
        CollectionUtils.forAllDo(productSkuIds, new CollectionUtils.Closure<String>() {
            @Override
            public void execute(int index, String sku) {
                productSkuIdsSb.append(sku);
                productSkuIdsSb.append(",");
            }
        });
        // Product codes are joined the same way into a second string for the AppsFlyer call.
        StringBuilder productCodeIdsSb = new StringBuilder();
        CollectionUtils.forAllDo(productCodeIds, new CollectionUtils.Closure<String>() {
            @Override
            public void execute(int index, String sku) {
                productCodeIdsSb.append(sku);
                productCodeIdsSb.append(",");
            }
        });
        // AppsFlyer takes the joined strings, while the Facebook call below serialises the
        // original lists to JSON.
        AppsflyerManager.removeBagItems(productSkuIdsSb.toString(), productCodeIdsSb.toString());

        // fb
        FbAppEventsLogger.removeGoodsToBag(JSON.toJSONString(productSkuIds), JSON.toJSONString(productCodeIds));
    }


    /**
     * 开始结算
     *
     * @param totalAmount    - 总价，单位：分
     * @param currency       - 币种编码
     * @param paymentMethod  - 支付渠道
     * @param productIds     - skuId
     * @param goodsCategorys - 分类列表
     */
    public static void startCheckout(String totalAmount, String currency, String paymentMethod, List<String> productIds, List<String> goodsCategorys) {
        // AF
        StringBuilder productIdsSb = new StringBuilder();
        // Product ids are joined with a trailing comma for AppsFlyer; the raw list is reused as
        // JSON for Facebook.
        CollectionUtils.forAllDo(productIds, new CollectionUtils.Closure<String>() {
            @Override
            public void execute(int index, String productId) {
                productIdsSb.append(productId);
                productIdsSb.append(",");
            }
        });
        // Categories are joined the same way into a separate string.
        StringBuilder productCategorysSb = new StringBuilder();
        CollectionUtils.forAllDo(goodsCategorys, new CollectionUtils.Closure<String>() {
            @Override
            public void execute(int index, String category) {
                productCategorysSb.append(category);
                productCategorysSb.append(",");
            }
        });
        // totalAmount is in cents, so "12345" is sent as 123.45 to both SDKs; a non-numeric amount
        // throws before either call.
        AppsflyerManager.checkoutStart(Double.parseDouble(totalAmount) / 100.0, productIdsSb.toString(), productCategorysSb.toString(), paymentMethod, currency);

        // fb
        FbAppEventsLogger.startCheckout(Double.parseDouble(totalAmount) / 100.0, JSON.toJSONString(productIds), JSON.toJSONString(goodsCategorys), currency, paymentMethod);
    }


    /**
     * 通知 订单创建成功
     */
    public static void createOrder(ResponseOrderCreateEntity orderCreateEntity) {
        // When the response or its order is null, the method returns without logging anything.
        if (orderCreateEntity != null && orderCreateEntity.order != null) {
            List<String> productId = new ArrayList<>();
            // productCat is never filled, so Facebook always receives "[]" as the category list.
            List<String> productCat = new ArrayList<>();
            CreateOrderEntity orderEntity = orderCreateEntity.order;

            // AF
            StringBuilder af_content_id = new StringBuilder();
            // A one-element array holds the running total so the anonymous closure can replace it.
            // The total is kept as a decimal string.
            String[] af_quantity = {"0"};
            CollectionUtils.forAllDo(orderEntity.yfnOrderItem, new CollectionUtils.Closure<OrderGoodsItemsEntity>() {
                @Override
                public void execute(int index, OrderGoodsItemsEntity product) {
                    af_content_id.append(product.spuCode);
                    af_content_id.append(",");
                    // Quantities are summed exactly with BigDecimal, so "2" then "3" gives "5". A
                    // null or non-numeric quantityOrdered throws and stops both SDK calls.
                    af_quantity[0] = new BigDecimal(af_quantity[0]).add(new BigDecimal(product.quantityOrdered)).toString();
                    productId.add(product.spuCode);
                }
            });
            String currency = orderEntity.currency;
            // The category argument is passed as an empty string, and the amount is
            // useCurrencyAmtCent converted from cents.
            AppsflyerManager.checkoutInit(Double.parseDouble(orderEntity.useCurrencyAmtCent) / 100.0, af_content_id.toString(), "", af_quantity[0], currency);

            // Fb
            FbAppEventsLogger.createOrder(Double.parseDouble(orderEntity.useCurrencyAmtCent) / 100.0, JSON.toJSONString(productId), JSON.toJSONString(productCat), currency, af_quantity[0]);
        }
    }

    /**
     * 添加地址成功
     */

    public static void addAddress(boolean result, String countryCode, ShippingAddressEntity address) {
        //AF
        AppsflyerManager.addressAddSuccess(result, address.userId, countryCode, address.countryCode);

        // Fb
        FbAppEventsLogger.addAddress(result, address.userId, countryCode, address.countryCode);
    }

    /**
     * 打点 底部Tab点击
     */
    public static void clickTabBottom(String tabIndex, boolean isClicked) {
        // Indexes "0" to "4" map to fixed tab names. Any other value, including null, leaves
        // tabName empty, and the event is still logged.
        String tabName = "";
        if (StringUtils.equalsIgnoreCase("0", tabIndex)) {
            tabName = "homepage";
        } else if (StringUtils.equalsIgnoreCase("1", tabIndex)) {
            tabName = "category";
        } else if (StringUtils.equalsIgnoreCase("2", tabIndex)) {
            tabName = "community";
        } else if (StringUtils.equalsIgnoreCase("3", tabIndex)) {
            tabName = "cart";
        } else if (StringUtils.equalsIgnoreCase("4", tabIndex)) {
            tabName = "me";
        }

        // AppsFlyer receives is_switched as a boolean in a map, while the Facebook bundle below
        // stores it as the string "1" or "0".
        Map<String, Object> map = new HashMap<>();
        map.put("tab_name", tabName);
        map.put("is_switched", isClicked);
        // Utils.getApp() supplies the application context, so this works without an Activity.
        AppsFlyerLib.getInstance().logEvent(Utils.getApp(), "tab_click", map);

        // The Facebook event uses the same name and keys as the AppsFlyer one.
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", tabName);
        bundle.putString("is_switched", isClicked ? "1" : "0");
        // A new AppEventsLogger is created for each call instead of being reused.
        AppEventsLogger.newLogger(Utils.getApp()).logEvent("tab_click", bundle);
    }


    /***
     * 客服打开
     */

    public static void visitCustomService(String channel) {
        // AF
        AppsflyerManager.serviceView(channel);

        // Fb
        FbAppEventsLogger.visitCustomService(channel);
    }

    /***
     * 信用卡支付
     */

    public static void creditCardPayment(CreateOrderEntity orderEntity) {

        // There is no null guard here, so orderEntity must be non-null with a numeric
        // useCurrencyAmtCent; the cent amount is divided by 100 for both SDKs.
        String currency = orderEntity.currency;
        // AF
        AppsflyerManager.cardPurchase(Double.parseDouble(orderEntity.useCurrencyAmtCent) / 100.0, currency);

        // Fb
        FbAppEventsLogger.creditCardPayment(Double.parseDouble(orderEntity.useCurrencyAmtCent) / 100.0, currency);
    }


    /**
     * 交易完成
     */
    public static void paymentCompleted(CreateOrderEntity orderEntity) {

        // The amount is converted once for AppsFlyer; the Facebook call recomputes the same value
        // from the raw field.
        double useCurrencyAmtCent = Double.parseDouble(orderEntity.useCurrencyAmtCent) / 100.0;
        // AF：
        StringBuilder productName = new StringBuilder();
        StringBuilder productImageName = new StringBuilder();
        List<String> productCat = new ArrayList<>();
        // thumbnail1 is never added to, so Facebook receives "[]" for it.
        List<String> thumbnail1 = new ArrayList<>();
        List<String> productCode = new ArrayList<>();
        String[] af_quantity = {"0"};
        // Each order item adds its SKU id to productName and productCode, adds its SPU code to
        // productImageName and productCat, and adds its quantity to the running total.
        CollectionUtils.forAllDo(orderEntity.yfnOrderItem, new CollectionUtils.Closure<OrderGoodsItemsEntity>() {
            @Override
            public void execute(int index, OrderGoodsItemsEntity product) {
                productName.append(product.yfnSkuId);
                productName.append(",");
                productImageName.append(product.spuCode);
                productImageName.append(",");
                // The quantity is summed exactly as in createOrder; a non-numeric quantityOrdered
                // throws before any SDK is called.
                af_quantity[0] = new BigDecimal(af_quantity[0]).add(new BigDecimal(product.quantityOrdered)).toString();
                productCat.add(product.spuCode);
                productCode.add(product.yfnSkuId);
            }
        });

        // originOrderId is sent as the order identifier to both SDKs.
        String orderId = orderEntity.originOrderId;
        String currency = orderEntity.currency;
        // The category argument is an empty string, and the joined SKU and SPU strings both end
        // with a trailing comma.
        AppsflyerManager.checkoutSuccess(useCurrencyAmtCent, productName.toString(), productImageName.toString(), "", af_quantity[0], orderId, currency);


        // Fb：
        FbAppEventsLogger.paymentCompleted(af_quantity[0], JSON.toJSONString(productCat), JSON.toJSONString(thumbnail1), JSON.toJSONString(productCode), currency, orderId, Double.parseDouble(orderEntity.useCurrencyAmtCent) / 100.0);
    }

    /**
     * 第一次购买完成
     */

    public static void firstPaymentCompleted(CreateOrderEntity orderEntity) {

        // This builds the same payload as paymentCompleted but reports it through the
        // first-purchase events of both SDKs.
        double useCurrencyAmtCent = Double.parseDouble(orderEntity.useCurrencyAmtCent) / 100.0;
        // AF：
        StringBuilder productName = new StringBuilder();
        StringBuilder productImageName = new StringBuilder();
        List<String> productCat = new ArrayList<>();
        List<String> thumbnail1 = new ArrayList<>();
        List<String> productCode = new ArrayList<>();
        String[] af_quantity = {"0"};
        // Item handling is the same as in paymentCompleted: SKU ids go to productName and
        // productCode, SPU codes go to productImageName and productCat.
        CollectionUtils.forAllDo(orderEntity.yfnOrderItem, new CollectionUtils.Closure<OrderGoodsItemsEntity>() {
            @Override
            public void execute(int index, OrderGoodsItemsEntity product) {
                productName.append(product.yfnSkuId);
                productName.append(",");
                productImageName.append(product.spuCode);
                productImageName.append(",");
                // Quantities accumulate as a BigDecimal string in the shared one-element array.
                af_quantity[0] = new BigDecimal(af_quantity[0]).add(new BigDecimal(product.quantityOrdered)).toString();
                productCat.add(product.spuCode);
                productCode.add(product.yfnSkuId);
            }
        });

        // The order id and currency are read directly from the order, with no null checks.
        String orderId = orderEntity.originOrderId;
        String currency = orderEntity.currency;
        AppsflyerManager.firstPurchase(useCurrencyAmtCent, productName.toString(), productImageName.toString(), "", af_quantity[0], orderId, currency);


        // Fb：
        FbAppEventsLogger.firstPaymentCompleted(af_quantity[0], JSON.toJSONString(productCat), JSON.toJSONString(thumbnail1), JSON.toJSONString(productCode), currency, orderId, Double.parseDouble(orderEntity.useCurrencyAmtCent) / 100.0);
    }

    /**
     * This overload has an empty body, so calling it with a goods list logs nothing to either SDK.
     */
    public static void removeGoodsToBag(List<ResponseGoodsEntity> goodsList) {}

}
