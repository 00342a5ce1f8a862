/*
 * Builds the request parameters for loading wishlist pages, deleting wishlist entries, fetching
 * goods detail and adding goods to the cart, then hands them to MineApis. Each call delivers its
 * result to the caller's ResponseObserver on the Android main thread. The methods share no state,
 * and none depends on another having run first.
 */
package com.veltavia.mine.collect.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectModel extends BaseModel {
    /**
     * 获取心愿单列表
     *
     * @param pageNum  页码，从1开始
     * @param observer
     */
    public void requestWishlist(int pageNum, ResponseObserver<PageList<ResponseGoodsEntity>> observer) {
        Map<String, Integer> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // The page size is fixed at 20, so page 2 covers items 21 to 40.
        params.put("pageSize", 20);
        MineApis.INSTANCE.requestWishlist(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 批量删除心愿单
     *
     * @param spuIds
     * @param observer
     */
    public void requestDeleteCollects(List<String> spuIds, ResponseObserver<Integer> observer) {
        Map<String, String> params = new HashMap<>();
        // The server receives all ids as a single comma-joined string rather than a list.
        params.put("spuIds", getProductIds(spuIds));
        MineApis.INSTANCE.requestDeleteWishlist(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Joins the ids with commas and adds no trailing comma, so ["a","b","c"] becomes "a,b,c" and
     * ["a"] becomes "a". A null or empty list yields "".
     */
    private String getProductIds(List<String> spuIds) {
        StringBuilder stringBuilder = new StringBuilder();
        if (CollectionUtils.isNotEmpty(spuIds)) {
            for (int i = 0; i < spuIds.size(); i++) {
                stringBuilder.append(spuIds.get(i));
                if (i < spuIds.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    public void requestGoodsDetail(String spuId, ResponseObserver<ResponseGoodsEntity> observer) {
        Map<String, String> params = new HashMap<>();
        params.put("id", spuId);
        // The request is subscribed on the io scheduler so the network call runs off the main
        // thread, and the result comes back on the main thread.
        MineApis.INSTANCE.requestGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestAddToCart(List<RequestGoodsToCartEntity> goodsToCartEntities
            , ResponseObserver<String> observer) {
        Map<String, String> entity = new HashMap<>();
        // The whole cart list is serialized to one JSON array string and sent under the single key
        // "data".
        entity.put("data", JSONObject.toJSONString(goodsToCartEntities));
        MineApis.INSTANCE.requestAddToCart(entity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
