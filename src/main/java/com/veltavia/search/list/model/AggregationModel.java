/*
 * Builds the paged request for an aggregation goods list, sends it through SearchApis, and
 * delivers the result to the caller's observer on the main thread.
 */
package com.veltavia.search.list.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entity.ResponseGoodsListEntity;
import com.veltavia.search.apis.SearchApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class AggregationModel extends BaseModel {
    public void requestAggregationGoodsList(int page, boolean isDefault, String orderBy, String labelCode, String keyword, String brandId, ResponseObserver<PageList<ResponseGoodsListEntity>> responseHttpObserver) {
        Map<String, Object> params = new HashMap<>();
        // orderBy is sent only for a non-default sort, so a default request carries no orderBy
        // key.
        if (!isDefault) {
            params.put("orderBy", orderBy);
        }
        params.put("page", page);
        // Page size is fixed at 20 items per request, and labelCode is sent under the categoryId
        // key.
        params.put("pageSize", 20);
        params.put("k", keyword);
        params.put("categoryId", labelCode);
        params.put("brandId", brandId);

        SearchApis.INSTANCE.requestAggregationGoodsList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseHttpObserver);
    }
}
