/*
 * Builds request parameter maps for the search results screen and sends them through the search
 * and core API singletons. Each response goes to the caller's ResponseObserver on the Android main
 * thread. requestByKeyword assembles the keyword query with optional sort, price-range and
 * property filters, and uses getSortColumn to join the sort list. The other methods fetch one
 * product's detail, fetch the cart item count, or submit goods to the cart. No state is kept
 * between calls.
 */
package com.veltavia.search.search.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.search.apis.SearchApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索列表数据模型
 */
public class SearchListModel extends BaseModel {
    /**
     * 请求搜索列表数据
     *
     * @param pageNum
     * @param mKeyword
     * @param sortType
     * @param responseObserver
     */
    public void requestByKeyword(int pageNum, String mKeyword, List<String> sortType, String mPropsString, float topValue, float bottomValue, ResponseObserver<PageList<ResponseGoodsEntity>> responseObserver) {
        // Only pageNum, keyword and needFilter are always sent; the remaining keys are added only
        // when they carry a value.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("keyword", mKeyword);
        map.put("needFilter", true);
        // A sort list that joins to an empty string leaves sortColumn out entirely; e.g.
        // ["price","desc"] sends "price,desc".
        if (!StringUtils.isEmpty(getSortColumn(sortType))) {
            map.put("sortColumn", getSortColumn(sortType));
        }
        // A bound of zero or below means no limit, so bottomValue 0 with topValue 100 sends only
        // salePriceMax=100.
        if (bottomValue > 0) {
            map.put("salePriceMin", bottomValue);
        }
        if (topValue > 0) {
            map.put("salePriceMax", topValue);
        }
        if (!StringUtils.isEmpty(mPropsString)) {
            map.put("propsString", mPropsString);   // 筛选条件
        }
        SearchApis.INSTANCE.requestSearch(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 拼接排序字段(逗号分隔)
     *
     * @param sortType
     * @return
     */
    private String getSortColumn(List<String> sortType) {
        StringBuilder sort = new StringBuilder();
        CollectionUtils.forAllDo(sortType, new CollectionUtils.Closure<String>() {
            @Override
            public void execute(int index, String s) {
                sort.append(s);
                // Every entry but the last is followed by a comma, so for ["a","b","c"] indices 0
                // and 1 get one and the result is "a,b,c".
                if (index < sortType.size()-1) {
                    sort.append(",");
                }
            }
        });
        return sort.toString();
    }

    /**
     * 请求详情数据
     *
     * @param id
     * @param detailObserver
     */
    public void requestDetail(String id, ResponseObserver<ResponseGoodsEntity> detailObserver) {
        Map<String, Object> idMap = new HashMap<>();
        idMap.put("id", id);
        // Unlike the other requests in this class, this one explicitly subscribes on the IO
        // scheduler before switching to the main thread.
        CoreApis.INSTANCE.requestGoodsDetail(idMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailObserver);
    }

    /**
     * 请求购物车商品数量
     *
     * @param responseObserver
     */
    public void requestCartCount(ResponseObserver<ResponseCartCountEntity> responseObserver) {
        SearchApis.INSTANCE.requestCartCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 添加到购物车
     *
     * @param goodsToCartEntity
     * @param addCartObserver
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> goodsToCartEntity, ResponseObserver<String> addCartObserver) {
        Map<String, Object> addCartMap = new HashMap<String, Object>();
        // The whole cart list is serialized by fastjson into one JSON string under the "data" key
        // rather than sent as separate fields.
        addCartMap.put("data", JSONObject.toJSONString(goodsToCartEntity));
        SearchApis.INSTANCE.requestAddToCart(addCartMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addCartObserver);
    }
}
