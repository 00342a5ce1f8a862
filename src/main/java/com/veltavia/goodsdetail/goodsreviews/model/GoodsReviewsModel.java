/*
 * Fetches a product's review pages and sends helpful votes, handing each result to a
 * ResponseObserver on the Android main thread. requestReviews sends the product id, page number, a
 * fixed page size of 20 and the query types. It then reshapes the raw JSON reply into a PageList
 * whose result carries the review list and rating summary. helpfulComment posts a comment id with
 * the wanted vote state and passes the reply through unchanged.
 */
package com.veltavia.goodsdetail.goodsreviews.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseGoodsReviewEntity;
import com.veltavia.goodsdetail.apis.GoodsDetailApis;
import com.veltavia.goodsdetail.detail.entity.JsonTransform;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsReviewsModel extends BaseModel {

    public GoodsReviewsModel() {
    }

    public void requestReviews(int pageNum,String spuId,List<String> queryType, ResponseObserver<PageList<ResponseGoodsReviewEntity>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        params.put("detail", false);
        params.put("pageNum",pageNum);
        params.put("pageSize","20");
        params.put("queryType",queryType);
        // observeOn moves the observer's callbacks to the main thread, so they may update bound UI
        // state directly.
        GoodsDetailApis.INSTANCE.requestGoodsReviewList(params).flatMap(new Function<String, ObservableSource<PageList<ResponseGoodsReviewEntity>>>() {
            @Override
            public ObservableSource<PageList<ResponseGoodsReviewEntity>> apply(String s) throws Throwable {
                // The reply arrives as a raw string; only its "result" field is parsed, as
                // JsonTransform, and its paging numbers are copied onto the PageList.
                JSONObject dataJson = JSONObject.parseObject(s);
                String res = dataJson.getString("result");
                //解析评论内容
                JsonTransform model = JSONObject.parseObject(res, JsonTransform.class);
                PageList<ResponseGoodsReviewEntity> totalData = new PageList<>();
                totalData.totalPage = model.totalPage;
                totalData.total = model.total;
                totalData.pageSize = model.pageSize;
                totalData.pageNum = model.pageNum;
                // The review payload is attached only when total is above zero, so for a total of
                // 0 result is never assigned here and callers get a PageList with paging numbers
                // only.
                if (totalData.total>0){
                    ResponseGoodsReviewEntity entity = new ResponseGoodsReviewEntity();
                    entity.list = model.list;
                    entity.starList = model.starList;
                    entity.scoreAverage =model.scoreAverage;
                    entity.allNum = model.allNum;
                    entity.picsNum = model.picsNum;
                    totalData.result = entity;
                }
                return Observable.just(totalData);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void helpfulComment(String spuCommentId,boolean likeStatus, ResponseObserver<Object> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("spuCommentId",spuCommentId);
        // status is sent as given; GoodsReviewsVM passes the mark after its toggle, not the one
        // before it.
        params.put("status",likeStatus);

        GoodsDetailApis.INSTANCE.helpfulComment(params).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
