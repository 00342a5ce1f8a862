/*
 * Loads the data for the goods detail screen and wraps single requests for recommendations, the
 * cart and favourites, all through GoodsDetailApis or CoreApis, with results observed on the main
 * thread. requestGoodsDetail runs six requests together, sorts each emission by its runtime type
 * into one shared GoodsCacheDetailEntity, and hands that entity to the observer once, when all of
 * them have finished. The five secondary requests turn any error into an empty result, so their
 * fields simply stay unset. Only the goods request can fail the whole load, and its error code
 * "001" is turned into the isNotGoods flag with a normal finish. The remaining methods each build
 * a parameter map and subscribe the caller's observer directly.
 */
package com.veltavia.goodsdetail.redetail.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseDetailPicsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity;
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.parser.ServiceErrorException;
import com.veltavia.goodsdetail.apis.GoodsDetailApis;
import com.veltavia.goodsdetail.detail.entity.JsonTransform;
import com.veltavia.goodsdetail.redetail.entity.GoodsCacheDetailEntity;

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
     * 查询商品详情的所有内容
     *
     * @param spuId
     * @param hashMap
     * @param responseObserver
     */
    public void requestGoodsDetail(String spuId, Map<String, Object> hashMap, ResponseObserver<GoodsCacheDetailEntity> responseObserver) {
        // Captured by every callback below and filled in piece by piece; it is delivered only in
        // onComplete, after all six sources have finished.
        GoodsCacheDetailEntity cacheDetailEntity = new GoodsCacheDetailEntity();

        //请求商品
        Observable<ResponseGoodsEntity> requestGoodsDetail = GoodsDetailApis.INSTANCE.requestGoodsDetail(hashMap).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseGoodsEntity>>() {
            @Override
            public ObservableSource<? extends ResponseGoodsEntity> apply(Throwable throwable) throws Throwable {
                // Only a ServiceErrorException whose code equals "001", ignoring case, is
                // swallowed. It sets isNotGoods and completes empty, so the rest of the detail
                // data still loads. Any other error reaches onError and ends the merged stream,
                // and the entity is then never delivered.
                if (throwable instanceof ServiceErrorException) {
                    ServiceErrorException e = ((ServiceErrorException) throwable);
                    if (!StringUtils.isEmpty(e.getErrorCode()) && StringUtils.equalsIgnoreCase(e.getErrorCode(), "001")) {
                        //商品已下架不存在
                        cacheDetailEntity.isNotGoods = true;
                        return Observable.empty();
                    }
                }
                return Observable.error(throwable);
            }
        });
        //请求运费规则
        AppAreaData appRegionData = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        cacheDetailEntity.mShippingName = appRegionData.englishName;
        Map<String, Object> ruleMap = new HashMap<>();
        ruleMap.put("customized", true);
        ruleMap.put("countryCode", appRegionData.countryCode);
        // Shipping methods are fetched for the current country code. A failure yields no emission,
        // leaving mShippingMethodEntities unset.
        Observable<List<ResponseShippingMethodEntity>> requestShippingMethod = GoodsDetailApis.INSTANCE.requestShippingMethod(ruleMap).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ResponseShippingMethodEntity>>>() {
            @Override
            public ObservableSource<? extends List<ResponseShippingMethodEntity>> apply(Throwable throwable) throws Throwable {
                return Observable.empty();
            }
        });
        //请求评论
        Map<String, Object> reviewMap = new HashMap<>();
        reviewMap.put("spuId", spuId);
        reviewMap.put("detail", true);
        reviewMap.put("pageNum", 1);
        // The preview asks for page 1 with two reviews and the detailed form, with queryType an
        // empty string instead of the list that EvaluateModel sends.
        reviewMap.put("pageSize", "2");
        reviewMap.put("queryType", "");
        Observable<ResponseGoodsReviewEntity> requestGoodsReviewList = GoodsDetailApis.INSTANCE.requestGoodsReviewList(reviewMap)
                .flatMap(new Function<String, ObservableSource<ResponseGoodsReviewEntity>>() {
                    @Override
                    public ObservableSource<ResponseGoodsReviewEntity> apply(String response) throws Throwable {
                        // The reply is parsed the same way as in EvaluateModel.requestReviews but
                        // without the paging fields. The entity is built here whatever the total
                        // is.
                        JSONObject jsonObj = JSONObject.parseObject(response);
                        String resultStr = jsonObj.getString("result");

                        //转换内容
                        JsonTransform contentObj = JSONObject.parseObject(resultStr, JsonTransform.class);
                        ResponseGoodsReviewEntity responseData = new ResponseGoodsReviewEntity();
                        responseData.list = contentObj.list;
                        responseData.starList = contentObj.starList;
                        responseData.scoreAverage = contentObj.scoreAverage;
                        responseData.allNum = contentObj.allNum;
                        responseData.picsNum = contentObj.picsNum;
                        return Observable.just(responseData);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseGoodsReviewEntity>>() {
                    @Override
                    public ObservableSource<? extends ResponseGoodsReviewEntity> apply(Throwable throwable) throws Throwable {
                        return Observable.empty();
                    }
                });


        //买家秀
        Map<String, Object> forumMap = new HashMap<>();
        forumMap.put("pageNum", 1);
        forumMap.put("productId", spuId);
        forumMap.put("pageSize", 6);
        JSONObject jsonObject = new JSONObject();
        // The buyers' show parameters are sent as a JSON string under the single key "data".
        jsonObject.put("data", JSON.toJSONString(forumMap));
        Observable<PageList<ForumEntity>> requestBuyersShow = GoodsDetailApis.INSTANCE.requestBuyersShow(jsonObject).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends PageList<ForumEntity>>>() {
            @Override
            public ObservableSource<? extends PageList<ForumEntity>> apply(Throwable throwable) throws Throwable {
                return Observable.empty();
            }
        });
        //广告
        Map<String, Object> advertMap = new HashMap<>();
        advertMap.put("places", 3);
        Observable<List<ResponseAdvertEntity>> requestAdvert = GoodsDetailApis.INSTANCE.requestAdvert(advertMap).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ResponseAdvertEntity>>>() {
            @Override
            public ObservableSource<? extends List<ResponseAdvertEntity>> apply(Throwable throwable) throws Throwable {
                return Observable.empty();
            }
        });
        //详情图
        Map<String, Object> detailMap = new HashMap<>();
        detailMap.put("spuId", spuId);
        Observable<ResponseDetailPicsEntity> requestDetailPics = GoodsDetailApis.INSTANCE.requestDetailPics(detailMap).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseDetailPicsEntity>>() {
            @Override
            public ObservableSource<? extends ResponseDetailPicsEntity> apply(Throwable throwable) throws Throwable {
                return Observable.empty();
            }
        });
        // mergeArray subscribes to all six sources at once and completes only after each has
        // completed, and an empty source counts as completed. Because of observeOn, every onNext
        // below runs on the main thread one at a time, so the writes to cacheDetailEntity do not
        // overlap.
        Observable.mergeArray(
                        requestGoodsDetail
                        , requestShippingMethod
                        , requestGoodsReviewList
                        , requestBuyersShow
                        , requestAdvert
                        , requestDetailPics
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A null responseObserver is tolerated: the requests still run, but their
                        // results are dropped.
                        if (responseObserver != null) {
                            responseObserver.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // Two sources emit Lists, and their element type is not known at runtime,
                        // so the first element decides the field. A non-empty list starting with a
                        // ResponseAdvertEntity goes to mAdvertEntities. The loop stops at index 1,
                        // so only index 0 is ever inspected, and an empty list leaves both fields
                        // unset.
                        if (o instanceof List) {
                            List list = ((List) o);
                            if (CollectionUtils.isNotEmpty(list)) {
                                for (int i = 0; i < list.size(); i++) {
                                    Object element = list.get(i);
                                    if (i < 1) {
                                        if (element instanceof ResponseAdvertEntity) {
                                            cacheDetailEntity.mAdvertEntities = list;
                                            break;
                                        } else if (element instanceof ResponseShippingMethodEntity) {
                                            cacheDetailEntity.mShippingMethodEntities = list;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Every other source emits a distinct type, so each instanceof branch
                            // fills exactly one field.
                            if (o instanceof ResponseGoodsEntity) {
                                cacheDetailEntity.mResponseGoodsEntity = (ResponseGoodsEntity) o;
                            } else if (o instanceof ResponseGoodsReviewEntity) {
                                cacheDetailEntity.mGoodsReviewEntity = (ResponseGoodsReviewEntity) o;
                            } else if (o instanceof PageList) {
                                // The buyers' show request is the only source that emits a
                                // PageList. Its totalCount becomes the forum count and its list
                                // becomes the forum entries.
                                PageList buyersShowPage = (PageList) o;
                                cacheDetailEntity.mForumSizeNum = buyersShowPage.totalCount;
                                cacheDetailEntity.mForumEntities = buyersShowPage.list;
                            } else if (o instanceof ResponseDetailPicsEntity) {
                                cacheDetailEntity.mDetailPics = (ResponseDetailPicsEntity) o;
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (responseObserver != null) {
                            responseObserver.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (responseObserver != null) {
                            // The entity is emitted once with whatever arrived. After a "001"
                            // error it carries isNotGoods true and no goods entity.
                            responseObserver.onNext(cacheDetailEntity);
                            responseObserver.onComplete();
                        }
                    }
                });
    }

    /**
     * 查询商品的详情
     */
    public void requestDetail(Map<String, Object> hashMap, ResponseObserver<ResponseGoodsEntity> observer) {
        // A single goods detail request without the merging and error mapping above, so any error,
        // including "001", reaches the observer's onError.
        GoodsDetailApis.INSTANCE.requestGoodsDetail(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 大家都在看
     *
     * @param pageNum
     * @param spuId
     * @param observer
     */
    public void requestRecommend(int pageNum, String spuId, ResponseObserver<PageList<ResponseGoodsEntity>> observer) {
        Map<String, Object> hashMap = new HashMap<>();
        // Requests 20 items per page for the given page and goods id.
        hashMap.put("pageNum", pageNum);
        hashMap.put("spuId", spuId);
        hashMap.put("pageSize", 20);
        hashMap.put("showPosition", 7);//商品详情页展示位置
        // Only observeOn is applied here, so the thread the request runs on depends on the
        // observable that GoodsDetailApis returns.
        GoodsDetailApis.INSTANCE.requestRecommendList(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 商品推荐
     *
     * @param pageNum
     * @param spuId
     * @param spuCode
     * @param observer
     */
    public void requestRecommendList(int pageNum, String spuId, String spuCode, ResponseObserver<PageList<SpuModelParent>> observer) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("spuId", spuId);
        hashMap.put("spuCode", spuCode);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", 20);
        // Requested through CoreApis rather than GoodsDetailApis, identifying the goods by both
        // spuId and spuCode.
        hashMap.put("index", 2);
        CoreApis.INSTANCE.requestGoodsDetailRecommend(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 添加到购物车
     *
     * @param cartEntities 加入购物车的商品
     * @param observer
     */
    public void requestAddToCart(List<RequestGoodsToCartEntity> cartEntities, ResponseObserver<String> observer) {
        Map<String, Object> hashMap = new HashMap<>();
        // The whole list of cart entries is serialized into one JSON array string under the key
        // "data".
        hashMap.put("data", JSONObject.toJSONString(cartEntities));
        GoodsDetailApis.INSTANCE.requestAddToCart(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询购物车商品数量
     */
    public void requestCartCount(ResponseObserver<ResponseCartCountEntity> observer) {
        // Takes no parameters and passes the reply to the observer unchanged.
        GoodsDetailApis.INSTANCE.requestCartCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 查询商品是否收藏
     */
    public void requestGoodsCollectStatus(String skuId, ResponseObserver<ResponseGoodsCollectStatusEntity> observer) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("skuId", skuId);
        GoodsDetailApis.INSTANCE.requestGoodsCollectStatus(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 收藏商品
     */
    public void requestCollectGoods(String spuId, String skuId, boolean status, ResponseObserver<ResponseGoodsCollectStatusEntity> observer) {
        // A String-valued map, so status is sent as the text "true" or "false", unlike the boolean
        // that helpfulComment sends.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("spuId", spuId);
        hashMap.put("skuId", skuId);
        hashMap.put("status", String.valueOf(status));
        GoodsDetailApis.INSTANCE.requestCollectGoods(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
