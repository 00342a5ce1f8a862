/*
 * Builds parameter maps for the category product list, cart count and add-to-cart requests and
 * sends them through SearchApis. Each response reaches the caller's ResponseObserver on the
 * Android main thread. Optional filters are added only when they hold a value, and the sort
 * columns are joined into one comma-separated string.
 */
package com.veltavia.search.list.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.search.apis.SearchApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AggregationListModel extends BaseModel {
    public void requestByCategoryId(int page, String categoryId, List<String> sortColumns, String propsString, float priceMax, float priceMin, ResponseObserver<PageList<SpuModelParent>> responseHttpObserver) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("categoryId", categoryId);
        // The same id is sent under both categoryId and categoryCode.
        params.put("categoryCode", categoryId);
        params.put("needFilter", true);
        // An empty join result, for example from an empty list, leaves sortColumn out of the
        // request.
        if (!StringUtils.isEmpty(getSortColumn(sortColumns))) {
            params.put("sortColumn", getSortColumn(sortColumns));
        }
        // A bound of 0 or below means no limit and is not sent.
        if (priceMin > 0) {
            params.put("salePriceMin", priceMin);
        }
        if (priceMax > 0) {
            params.put("salePriceMax", priceMax);
        }
        if (!StringUtils.isEmpty(propsString)) {
            params.put("propsString", propsString);
        }
        SearchApis.INSTANCE.requestCategoryGoods(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseHttpObserver);
    }

    /**
     * Joins the columns in list order with a comma between items and none at the end: ["price",
     * "sales"] becomes "price,sales".
     */
    private String getSortColumn(List<String> sortColumns) {
        StringBuilder sortColumn = new StringBuilder();
        CollectionUtils.forAllDo(sortColumns, new CollectionUtils.Closure<String>() {
            @Override
            public void execute(int i, String s) {
                sortColumn.append(s);
                if (i < sortColumns.size() - 1) {
                    sortColumn.append(",");
                }
            }
        });
        return sortColumn.toString();
    }

    public void requestCartCount(ResponseObserver<ResponseCartCountEntity> responseObserver) {
        SearchApis.INSTANCE.requestCartCount().observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    public void requestAddToCart(List<RequestGoodsToCartEntity> list, ResponseObserver<String> httpResponseObserver) {
        Map<String, Object> params = new HashMap<>();
        // The whole list of cart items is sent as one JSON string under the data key.
        params.put("data", JSONObject.toJSONString(list));
        SearchApis.INSTANCE.requestAddToCart(params).observeOn(AndroidSchedulers.mainThread()).subscribe(httpResponseObserver);
    }
}
