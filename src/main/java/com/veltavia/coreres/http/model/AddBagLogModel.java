/*
 * Builds and sends one add-to-bag or settle trace record to the server. A caller fills an
 * AddBagParamBuilder with SKU items, a trace type and a settle source, then calls build to get an
 * AddBagLogModel. Page context is set through the chained setters, and request then merges both
 * sets of fields into one parameter map for CoreApis.addBagAndSettleLog. The result reaches the
 * supplied observer on the Android main thread. Page codes come from PageNameConstants, module
 * codes from PageModelConstants, and trace types from the two TRACE_TYPE constants.
 */
package com.veltavia.coreres.http.model;

import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBagLogModel {
    /**
     * Holds the item list, trace type and settle source that request reads at send time; the
     * builder is kept by reference, so changes made to it after build still show up in later
     * requests.
     */
    private final AddBagParamBuilder paramBuilder;

    /**
     * Passed to AddBagParamBuilder.build, which stores it as the builder's trace type; request
     * sends it as "traceType".
     */
    public static final String TRACE_TYPE_CART = "1";
    public static final String TRACE_TYPE_SETTLE = "2";

    /**
     * Codes for the "addPage" and "lastPage" fields; they are non-final public statics, so an
     * assignment anywhere changes the code every later caller reads.
     */
    public static class PageNameConstants {
        public static String HOME = "1";//首页
        public static String PRODUCT_DETAIL = "2";//商品详情页
        public static String ORDER_DETAIL = "3";//订单详情页
        public static String PAY_SUCCESS = "4";//支付页
        public static String POST_DETAIL = "5";//帖子详情页
        public static String EVALUATE_DETAIL = "6";//评价详情页
        public static String RECENTLY_HISTORY = "7";//历史浏览页
        public static String COLLECT = "8";//收藏页
        public static String MINE = "9";//我的页面
        public static String CATEGORY = "10";//分类页
        public static String ACTIVITY = "11";//活动页
        public static String CART = "12";//购物车页
        public static String ORDER = "13";//订单列表页
        public static String SEARCH_RESULT = "14";//搜索结果页
    }

    /**
     * Codes for the "addModule" field, set through setPageModel.
     */
    public static class PageModelConstants {
        public static String HOME_GUESS_LIKE = "head like";//猜你喜欢
        public static String PRODUCT_DETAIL_LIST = "spu list";//商品详情品牌/分类推荐
        public static String PRODUCT_DETAIL_SELF = "spu";//商品详情本身

        public static String CART_GUESS_LIKE = "cart also like";//购物车页猜你喜欢

        public static String MINE_GUESS_LIKE = "user also like";//我的页面猜你喜欢


    }

    /**
     * These four fields are optional; any left unset are put into the request map as null.
     */
    public String currentPageName;//当前页面名称
    public String lastPageName;//上一页页面名称
    public String pageParam;//页面参数
    public String pageModel;//页面模块

    public AddBagLogModel(AddBagParamBuilder paramBuilder) {
        this.paramBuilder = paramBuilder;
    }

    /**
     * Each setter returns this, so page context can be chained between build and request.
     */
    public AddBagLogModel setCurrentPageName(String currentPageName) {
        this.currentPageName = currentPageName;
        return this;
    }

    public AddBagLogModel setLastPageName(String lastPageName) {
        this.lastPageName = lastPageName;
        return this;
    }


    public AddBagLogModel setPageParam(String pageParam) {
        this.pageParam = pageParam;
        return this;
    }

    public AddBagLogModel setPageModel(String pageModel) {
        this.pageModel = pageModel;
        return this;
    }

    /**
     * Builds a fresh map on every call, so repeated calls resend the current builder and page
     * values; nothing is cached between requests.
     */
    public void request(ResponseObserver<String> observer) {

        Map<String, Object> params = new HashMap<>();
        params.put("traceType", paramBuilder.traceType);
        params.put("spuItems", paramBuilder.spuItems);
        params.put("settleSource", paramBuilder.settleSource);
        params.put("addPage", this.currentPageName);
        params.put("addModule", this.pageModel);
        params.put("lastPage", this.lastPageName);
        params.put("pageParam", this.pageParam);
        // observeOn moves only the delivery of results to the main thread; the thread that runs
        // the network call is decided inside CoreApis.
        CoreApis.INSTANCE.addBagAndSettleLog(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * One entry in the "spuItems" list; its fields are private, so they are read and changed only
     * through the getters and setters.
     */
    public static class SpuItem {
        private String spuId;
        private String skuId;
        private int quantity;
        private String customizeType;
        private String customizeInfo;

        /**
         * The short form leaves customizeType and customizeInfo null.
         */
        public SpuItem(String spuId, String skuId, int quantity) {
            this.spuId = spuId;
            this.skuId = skuId;
            this.quantity = quantity;
        }

        public SpuItem(String spuId, String skuId, int quantity, String customizeType, String customizeInfo) {
            this.spuId = spuId;
            this.skuId = skuId;
            this.quantity = quantity;
            this.customizeType = customizeType;
            this.customizeInfo = customizeInfo;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getCustomizeType() {
            return customizeType;
        }

        public void setCustomizeType(String customizeType) {
            this.customizeType = customizeType;
        }

        public String getCustomizeInfo() {
            return customizeInfo;
        }

        public void setCustomizeInfo(String customizeInfo) {
            this.customizeInfo = customizeInfo;
        }
    }

    /**
     * The item list starts null and is created on the first call to any addSpuItems overload, so a
     * builder with no items sends a null "spuItems" value rather than an empty list.
     */
    public static class AddBagParamBuilder {
        private List<SpuItem> spuItems;
        private String traceType;
        private String settleSource;

        /**
         * Each call appends a new item, so adding the same ids twice gives two separate entries
         * rather than a merged quantity.
         */
        public AddBagParamBuilder addSpuItems(String spuId, String skuId, int quantity) {
            if (this.spuItems == null) {
                this.spuItems = new ArrayList<>();
            }
            this.spuItems.add(new SpuItem(spuId, skuId, quantity));
            return this;
        }

        public AddBagParamBuilder addSpuItems(String spuId, String skuId, int quantity, String customizeType, String customizeInfo) {
            if (this.spuItems == null) {
                this.spuItems = new ArrayList<>();
            }
            this.spuItems.add(new SpuItem(spuId, skuId, quantity, customizeType, customizeInfo));
            return this;
        }

        /**
         * Copies the given items into the builder's own list with addAll, so later changes to the
         * argument list do not reach the builder; a null argument throws NullPointerException.
         */
        public AddBagParamBuilder addSpuItems(List<SpuItem> spuItems) {
            if (this.spuItems == null) {
                this.spuItems = new ArrayList<>();
            }
            this.spuItems.addAll(spuItems);
            return this;
        }

        public AddBagParamBuilder setTraceType(String traceType) {
            this.traceType = traceType;
            return this;
        }

        public AddBagParamBuilder setSettleSource(String settleSource) {
            this.settleSource = settleSource;
            return this;
        }

        /**
         * Overwrites any earlier setTraceType value, so the argument here is what gets sent; for
         * example, setTraceType(TRACE_TYPE_CART) followed by build(TRACE_TYPE_SETTLE) sends "2".
         */
        public AddBagLogModel build(String traceType) {
            setTraceType(traceType);
            return new AddBagLogModel(this);
        }
    }
}
