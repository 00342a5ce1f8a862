/*
 * Network calls for the evaluation detail screen: cart count, a paged list of related evaluations,
 * adding to cart, toggling a helpful mark and a goods request. Each method builds its request map,
 * calls the matching GoodsDetailApis endpoint and delivers the result to the caller's
 * ResponseObserver on the Android main thread. Only the related-list and goods calls also
 * subscribe on the IO scheduler. The others subscribe on the calling thread unless the API
 * observable sets its own scheduler.
 */
package com.veltavia.goodsdetail.evaluate.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.EvaluateEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.goodsdetail.apis.GoodsDetailApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateDetailModel extends BaseModel {

    /**
     * 获取购物车数量
     *
     * @param responseObserver
     */
    public void requestCartCount(ResponseObserver<ResponseCartCountEntity> responseObserver) {

        GoodsDetailApis.INSTANCE.requestCartCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 获取某评论的同品其他商品列表
     *
     * @param pageNum
     * @param backCatId
     * @param responseObserver
     */
    public void requestRecommendEvaluateList(int pageNum, String goodsId, String backCatId, ResponseObserver<PageList<EvaluateEntity>> responseObserver) {
        Map<String, Object> urlBodyMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", goodsId);
        jsonObject.put("backCatId", backCatId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", 20);
        // The payload goes out as a JSON string under data, holding the goods id, backCatId,
        // pageNum and a fixed page size of 20.
        urlBodyMap.put("data", jsonObject.toJSONString());
        GoodsDetailApis.INSTANCE.requestRecommendEvaluateList(urlBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 加入购物车
     *
     * @param cartEntities
     * @param responseObserver
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> cartEntities, ResponseObserver<String> responseObserver) {
        Map<String, Object> urlBodyMap = new HashMap<>();
        // The whole cart list is serialized as one JSON array string under data.
        urlBodyMap.put("data", JSONObject.toJSONString(cartEntities));
        GoodsDetailApis.INSTANCE.requestAddToCart(urlBodyMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 商品评论有帮助
     * @param evaluateOrderId id
     * @param isAdd    true就是+1，false就是-1
     * @param responseObserver
     */
    public void helpfulComment(String evaluateOrderId, boolean isAdd, ResponseObserver<Object> responseObserver) {
        Map<String, Object> urlBodyMap = new HashMap<>();
        // Unlike the other calls, these fields sit directly in the map, with no data wrapper, and
        // the id is sent under spuCommentId.
        urlBodyMap.put("spuCommentId", evaluateOrderId);
        urlBodyMap.put("status", isAdd);
        GoodsDetailApis.INSTANCE.helpfulComment(urlBodyMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 请求推荐的商品
     *
     * @param urlBodyMap
     * @param responseObserver
     */
    public void requestRecommendGoods(String goodsId, Map<String, Object> urlBodyMap, ResponseObserver<ResponseGoodsEntity> responseObserver) {
        // The caller's map is sent unchanged to the goods-detail endpoint, so the caller must
        // supply every request field.
        GoodsDetailApis.INSTANCE.requestGoodsDetail(urlBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
