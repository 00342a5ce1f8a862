/*
 * Wraps the goods detail API calls in RxJava chains that deliver results on the Android main
 * thread to a ResponseObserver. The main detail load fires the goods detail, shipping method,
 * review and, for logged-in users, shipping address requests together. It merges their emissions
 * into one GoodsCacheDetailEntity, which is handed over only after every source completes. The
 * other methods each build a parameter map, issue one request and forward its result unchanged.
 * Only requestGoodsDetail, refreshGoodDetail and requestShippingAddress add subscribeOn with the
 * io scheduler; the rest set only observeOn.
 */
package com.veltavia.goodsdetail.detail.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity;
import com.veltavia.coreres.http.entitynew.ResponseQuantityEntity;
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.goodsdetail.apis.GoodsDetailApis;
import com.veltavia.goodsdetail.detail.entity.GoodsCacheDetailEntity;
import com.veltavia.goodsdetail.detail.entity.JsonTransform;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailModel extends BaseModel {

    /**
     * Spu请求里面需要合并多个接口的数据
     */
    @SuppressLint("CheckResult")
    public void requestGoodsDetail(String spuCode, Map<String, Object> map, ResponseObserver<GoodsCacheDetailEntity> responseObserver) {
        // The caller's map goes straight to the detail request; spuCode feeds only the review
        // query below.
        Observable<ResponseGoodsEntity> goodDetailRequest = GoodsDetailApis.INSTANCE.requestGoodsDetail(map); //产品详情
        Map<String,Object> shippingMap = new HashMap<>();
        shippingMap.put("customized",false);
        Observable<List<ResponseShippingMethodEntity>> shippingMethodRequest = GoodsDetailApis.INSTANCE.requestShippingMethod(shippingMap); //配送方式
        Map<String,Object> addressMap = new HashMap<>();
        addressMap.put("filterTag",true);
        // A failed address call is turned into an empty completion by onErrorResumeNext. The merge
        // therefore keeps running and mShippingAddressEntity stays null instead of the whole load
        // failing.
        Observable<List<ShippingAddressEntity>> shippingAddressRequest = GoodsDetailApis.INSTANCE
                .requestShippingAddress(addressMap)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ShippingAddressEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<ShippingAddressEntity>> apply(Throwable throwable) throws Throwable {
                        return Observable.empty();
                    }
                });//配送地址

        Map<String, Object> reviewMap = new HashMap<String, Object>();
        reviewMap.put("spuId", spuCode);
        reviewMap.put("detail", true);
        reviewMap.put("pageNum", 1);
        // Requests the first page with a page size of 2, so at most two reviews come back for the
        // detail page.
        reviewMap.put("pageSize", "2");
        reviewMap.put("queryType", "");
        // The review endpoint returns a raw JSON string. Its "result" field is parsed into
        // JsonTransform, and the display fields are copied into a new ResponseGoodsReviewEntity.
        Observable<ResponseGoodsReviewEntity> goodsReviewRequest = GoodsDetailApis.INSTANCE.requestGoodsReviewList(reviewMap)
                .flatMap(new Function<String, ObservableSource<ResponseGoodsReviewEntity>>() {
                    @Override
                    public ObservableSource<ResponseGoodsReviewEntity> apply(String result) throws Throwable {
                        String data = JSONObject.parseObject(result).getString("result");
                        JsonTransform entity = JSONObject.parseObject(data, JsonTransform.class);
                        ResponseGoodsReviewEntity reviewEntity = new ResponseGoodsReviewEntity();
                        reviewEntity.list = entity.list;
                        reviewEntity.starList = entity.starList;
                        reviewEntity.scoreAverage = entity.scoreAverage;
                        reviewEntity.allNum = entity.allNum;
                        reviewEntity.picsNum = entity.picsNum;
                        return Observable.just(reviewEntity);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseGoodsReviewEntity>>() {
                    @Override
                    public ObservableSource<? extends ResponseGoodsReviewEntity> apply(Throwable throwable) throws Throwable {
                        // Any parse or network error in the review chain also ends as an empty
                        // completion, leaving mGoodsReviewEntity null.
                        return Observable.empty();
                    }
                }); //评论

        // Errors from the goods detail or shipping method requests are not caught. Either one ends
        // the merge through onError, and no entity is delivered.
        boolean isLogin = AppStore.isLogin();
        if (isLogin) {
            // mergeArray subscribes to all sources at once and passes their emissions on in
            // arrival order. onNext must therefore tell them apart by runtime type rather than by
            // position.
            Observable.mergeArray(goodDetailRequest,
                            shippingMethodRequest,
                            shippingAddressRequest,
                            goodsReviewRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getDetailObserver(responseObserver));
        } else {
            // Without a login the address request is left out, so mShippingAddressEntity is never
            // set.
            Observable.mergeArray(goodDetailRequest,
                            shippingMethodRequest,
                            goodsReviewRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getDetailObserver(responseObserver));
        }
    }

    /**
     * A new GoodsCacheDetailEntity is created on each call, and every onNext of the returned
     * Observer writes into that one instance.
     */
    private Observer<Object> getDetailObserver(final ResponseObserver<GoodsCacheDetailEntity> responseObserver) {
        GoodsCacheDetailEntity detailEntity = new GoodsCacheDetailEntity();

        return new Observer<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Forwarding the Disposable lets the caller cancel the merged subscription, which
                // covers all of the parallel requests.
                if (responseObserver != null) {
                    responseObserver.onSubscribe(d);
                }
            }

            @Override
            public void onNext(@NonNull Object o) {
                // Both list-typed sources (addresses and shipping methods) arrive as a List. Only
                // element 0 is checked, and its class decides which field it fills. Example:
                // [methodA, methodB] sets mShippingMethodEntity to methodA. An empty list leaves
                // the field as it was.
                if (o instanceof List) {
                    // 需要区分是List 还是ResponseGoodsEntity
                    List list = (List) o;
                    if (CollectionUtils.isNotEmpty(list)) {
                        for (int i = 0; i < list.size() && i < 1; i++) {
                            Object obj = list.get(i);
                            if (obj instanceof ShippingAddressEntity) {
                                detailEntity.mShippingAddressEntity = ((ShippingAddressEntity) obj);
                            } else if (obj instanceof ResponseShippingMethodEntity) {
                                detailEntity.mShippingMethodEntity = ((ResponseShippingMethodEntity) obj);
                            }
                        }
                    }
                } else {
                    // Non-list emissions are either the goods entity or the review entity; any
                    // other type is ignored.
                    if (o instanceof ResponseGoodsEntity) {
                        detailEntity.mResponseGoodsEntity = ((ResponseGoodsEntity) o);
                    } else if (o instanceof ResponseGoodsReviewEntity) {
                        detailEntity.mGoodsReviewEntity = ((ResponseGoodsReviewEntity) o);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On error the partially filled entity is not passed on; the caller only sees the
                // Throwable.
                if (responseObserver != null) {
                    responseObserver.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // The combined entity is emitted only here, after every merged source has
                // completed, and is followed at once by onComplete. With a null observer the
                // result is dropped.
                if (responseObserver != null) {
                    responseObserver.onNext(detailEntity);
                    responseObserver.onComplete();
                }
            }
        };
    }


    /**
     * refresh product
     */
    @SuppressLint("CheckResult")
    public void refreshGoodDetail(String spuCode, Map<String, Object> map, ResponseObserver<ResponseGoodsEntity> responseObserver) {
        // Reloads only the goods detail, without the merge, so shipping, address and review data
        // are not fetched again.
        GoodsDetailApis.INSTANCE.requestGoodsDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 获取推荐产品列表
     */
    public void requestRecommendList(int pageNum, String spuCode, ResponseObserver<PageList<ResponseGoodsEntity>> observer) {
        // Page size is fixed at 20 and showPosition at 7. Only pageNum and spuCode come from the
        // caller, so the caller drives paging by passing the next page number.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("spuId", spuCode);
        map.put("pageSize", 20);
        map.put("showPosition", 7);
        GoodsDetailApis.INSTANCE.requestRecommendList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 检查库存
     */
    public void checkStock(Map<String, Object> data, ResponseObserver<ResponseQuantityEntity> observer) {
        // The caller's map is sent as is; the quantity result arrives on the main thread.
        GoodsDetailApis.INSTANCE.checkStock(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestAddToCart(List<RequestGoodsToCartEntity> goodsToCartEntities, ResponseObserver<String> observer) {
        Map<String, Object> map = new HashMap<>();
        // The cart entries are serialised by fastjson into one JSON array string and sent under
        // the single key "data".
        map.put("data", JSONObject.toJSONString(goodsToCartEntities));
        GoodsDetailApis.INSTANCE.requestAddToCart(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestCartCount(ResponseObserver<ResponseCartCountEntity> observer) {
        GoodsDetailApis.INSTANCE.requestCartCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 收藏商品
     */
    public void requestCollectGoods(String spuCode, String skuCode, boolean isCollect,
                                    ResponseObserver<ResponseGoodsCollectStatusEntity> observer) {
        // This map is typed String to String, so status is converted to text below.
        Map<String, String> map = new HashMap<>();
        map.put("spuId", spuCode);
        map.put("skuId", skuCode);
        // status carries the requested collect state as "true" or "false", taken from isCollect.
        map.put("status", String.valueOf(isCollect));
        GoodsDetailApis.INSTANCE.requestCollectGoods(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 请求广告内容
     */
    public void requestAdvert(ResponseObserver<List<ResponseAdvertEntity>> observer) {
        Map<String, Object> map = new HashMap<>();
        // The request always uses places set to 3; no caller input goes into it.
        map.put("places", 3);
        GoodsDetailApis.INSTANCE.requestAdvert(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Check the collection status of products.
     */
    public void requestGoodsCollectStatus(String skuCode, ResponseObserver<ResponseGoodsCollectStatusEntity> observer) {
        Map<String, Object> map = new HashMap<>();
        // Only the skuId is sent to look up the collect status.
        map.put("skuId", skuCode);
        GoodsDetailApis.INSTANCE.requestGoodsCollectStatus(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    // request buyer show
    public void requestBuyersShow(String productId, ResponseObserver<PageList<ForumEntity>> observer) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("pageNum", 1);
        dataMap.put("productId", productId);
        dataMap.put("pageSize", 6);
        // Here the paging map is serialised to a JSON string and wrapped in a JSONObject under
        // "data". It asks for the first page of six entries for productId.
        JSONObject data = new JSONObject();
        data.put("data", JSON.toJSONString(dataMap));

        GoodsDetailApis.INSTANCE.requestBuyersShow(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Requesting delivery address
     */
    public void requestShippingAddress(final ResponseObserver<List<ShippingAddressEntity>> responseObserver) {
        // filterTag is false here, while the merged detail load sends true. This call goes through
        // CoreApis and has no error fallback, so failures reach the observer's onError.
        Map<String, Object> map = new HashMap<>();
        map.put("filterTag", false);
        CoreApis.INSTANCE.requestShippingAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

}
