/*
 * Sends three goods-detail requests: goods detail, bundle pricing and add to cart. Each method
 * packs its input into a parameter map, calls GoodsDetailApis, and subscribes the caller's
 * ResponseObserver, which receives results on the Android main thread.
 */
package com.veltavia.goodsdetail.redetail.bundling;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ActivityInfoEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.goodsdetail.apis.GoodsDetailApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundlingModel extends BaseModel {

    /**
     * 商品详情
     */
    public void requestDetail(String goodsId, ResponseObserver<ResponseGoodsEntity> responseObserver){
        // The goods id goes under the single key "id".
        Map params = new HashMap();
        params.put("id", goodsId);
        GoodsDetailApis.INSTANCE.requestGoodsDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 获取搭配信息
     */
    public void requestBundlingPrice(String productInfo, ResponseObserver<ActivityInfoEntity.BundleGroupVOSEntity> responseObserver){
        Map params = new HashMap();
        // productInfo is sent as given under "data", so the caller must pass it already
        // serialized.
        params.put("data", productInfo);
        GoodsDetailApis.INSTANCE.requestBundlingPrice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 添加到购物车
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> goodsInfo, ResponseObserver<String> responseObserver){
        Map params = new HashMap();
        // Unlike requestBundlingPrice, this method serializes the list to JSON itself with
        // fastjson.
        params.put("data", JSONObject.toJSONString(goodsInfo));
        // No subscribeOn is applied here, so the thread that runs the request depends on the API
        // observable itself.
        GoodsDetailApis.INSTANCE.requestAddToCart(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
