/*
 * Builds request parameter maps for product search, filter-property options, add-to-cart and
 * cart-count calls, and sends each through SearchApis.INSTANCE. Each response goes to the caller's
 * ResponseObserver on the Android main thread, so callbacks may update the UI. The methods share
 * no state, and each call builds its own HashMap. Chosen filter properties travel as a fastjson
 * array string under "propertyString", and getSortColumn joins the sort keys into one
 * comma-separated "sortColumn".
 */
package com.veltavia.search.search.result.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseCategoryPropEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.search.apis.SearchApis;
import com.veltavia.search.search.result.entity.FilterPropertyEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultModel extends BaseModel {

    /**
     * 过滤属性选项
     *
     * @param keyword              关键字
     * @param categoryId           分类ID
     * @param filterPropertyList   已筛选属性
     * @param responseObserver     回调
     */
    public void requestFilterPropList(String keyword, String categoryId, List<FilterPropertyEntity> filterPropertyList, ResponseObserver<ResponseCategoryPropEntity> responseObserver) {
        Map<String, Object> hashMap = new HashMap<>();

        hashMap.put("keyword", keyword);
        hashMap.put("categoryId", categoryId);
        // An empty or null filter list omits "propertyString" entirely rather than sending "[]".
        if (CollectionUtils.isNotEmpty(filterPropertyList)) {
            hashMap.put("propertyString", JSONObject.toJSONString(filterPropertyList));
        }

        (SearchApis.INSTANCE).requestFilterPropList(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);

    }

    /**
     * Takes a preformatted propsString instead of a list of FilterPropertyEntity, and adds the
     * price bounds to the request.
     */
    public void requestSearch(String keyword, List<String> mSortNum, int mPage, String propsString, float salePriceMax, float salePriceMin, ResponseObserver<PageList<ResponseGoodsEntity>> observer) {
        Map<String, Object> hashMap = new HashMap();
        hashMap.put("sortColumn", getSortColumn(mSortNum));
        hashMap.put("pageNum", mPage);
        hashMap.put("keyword", keyword);
        // salePriceMin is sent even when it is 0, while salePriceMax is sent only when it is above
        // 0, so a max of 0 leaves the upper bound out of the request.
        hashMap.put("salePriceMin", salePriceMin);
        if (salePriceMax > 0)
            hashMap.put("salePriceMax", salePriceMax);
        hashMap.put("needFilter", true);

        // A null or empty propsString leaves the key out of the request.
        if (!StringUtils.isEmpty(propsString))
            hashMap.put("propsString", propsString);


        (SearchApis.INSTANCE).requestSearch(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * categoryId is put in the map as given, even when it is null.
     */
    public void requestSearch(String keyword, String categoryId, List<String> mSortNum, int mPage, List<FilterPropertyEntity> filterPropertyList, ResponseObserver<PageList<ResponseGoodsEntity>> observer) {
        Map<String, Object> hashMap = new HashMap();
        hashMap.put("needFilter", true);
        hashMap.put("keyword", keyword);
        hashMap.put("categoryId", categoryId);
        hashMap.put("sortColumn", getSortColumn(mSortNum));
        hashMap.put("pageNum", mPage);
        // the chosen properties and price range, in the form requestFilterPropList sends them
        if (CollectionUtils.isNotEmpty(filterPropertyList)) {
            hashMap.put("propertyString", JSONObject.toJSONString(filterPropertyList));
        }
        (SearchApis.INSTANCE).requestSearch(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Joins the sort keys with commas and no trailing separator. For example, ["price", "sales"]
     * gives "price,sales", and an empty list gives "". The list must not be null, because size()
     * is called on it.
     */
    private String getSortColumn(List<String> strings) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            builder.append(strings.get(i));
            if (i < strings.size() - 1)
                builder.append(",");
        }
        return builder.toString();
    }


    public void requestAddToCart(List<RequestGoodsToCartEntity> entity, ResponseObserver<String> observer) {
        Map<String, Object> hashMap = new HashMap();
        // The whole list goes as one JSON array string under the single key "data".
        hashMap.put("data", JSONObject.toJSONString(entity));
        (SearchApis.INSTANCE).requestAddToCart(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends no parameters; only the observer is needed.
     */
    public void requestCartCount(ResponseObserver<ResponseCartCountEntity> observer) {

        (SearchApis.INSTANCE).requestCartCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
