/*
 * Builds request parameter maps for three calls (the recently-viewed goods list, one product's
 * detail and an add-to-cart request), sends them through MineApis.INSTANCE and delivers each
 * result to the caller's ResponseObserver on the Android main thread. requestRecentlyViewed uses
 * the static getProductIds to join the id list into one comma-separated value.
 */
package com.veltavia.mine.recently.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentlyViewedModel extends BaseModel {

    public void requestRecentlyViewed(List<String> ids, ResponseObserver<List<ResponseGoodsEntity>> observer){

        Map<String,Object> params = new HashMap<>();
        params.put("ids",getProductIds(ids));
        // pageSize equals the number of ids, so one page can hold every requested product; ids
        // must not be null here, because size() is called on it directly.
        params.put("pageSize",ids.size());
        MineApis.INSTANCE.requestRecentlyViewed(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Joins ids with commas and no trailing separator, e.g. ["a","b","c"] gives "a,b,c"; a null or
     * empty list gives "".
     */
    public static String getProductIds(List<String> ids){
        StringBuilder productIds = new StringBuilder();
        if (CollectionUtils.isNotEmpty(ids)) {
            for (int i = 0; i < ids.size(); i++) {
                productIds.append(ids.get(i));
                if (i < ids.size() - 1) {
                    productIds.append(",");
                }
            }
        }
        return productIds.toString();
    }


    public void requestGoodsDetail(String id, ResponseObserver<ResponseGoodsEntity> observer){

        Map<String,Object> params = new HashMap<>();
        // The detail call is the only one here that sets subscribeOn to the io scheduler before
        // observing on the main thread.
        params.put("id",id);
        MineApis.INSTANCE.requestGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestAddToCart(List<RequestGoodsToCartEntity> list,ResponseObserver<String> observer){
        Map<String, Object> params = new HashMap<>();
        // The whole list is serialized by fastjson into one JSON string sent under the single key
        // "data".
        params.put("data", JSONObject.toJSONString(list));
        MineApis.INSTANCE.requestAddToCart(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



}
