/*
 * Sends review requests through GoodsDetailApis and delivers every result on the Android main
 * thread to the observer the caller passes in. requestReviews asks for one page of a goods item's
 * reviews and reshapes the raw JSON string reply into a PageList of ResponseGoodsReviewEntity.
 * helpfulComment sends a helpful or not-helpful flag for one comment and hands the reply on
 * unchanged. Neither method sets a subscribe scheduler, so the thread the request runs on depends
 * on the observables GoodsDetailApis returns.
 */
package com.veltavia.goodsdetail.redetail.model;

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

public class EvaluateModel extends BaseModel {

    /**
     * 查询商品的评价
     *
     * @param pageNum
     * @param spuId     商品id
     * @param queryType 评论类型
     * @param observer
     */
    public void requestReviews(int pageNum, String spuId, List<String> queryType, List<String> sortColumn, ResponseObserver<PageList<ResponseGoodsReviewEntity>> observer) {
        // Asks for the short form ("detail" false) and 20 reviews per page; pageNum is sent as a
        // number while pageSize is sent as the string "20".
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("spuId", spuId);
        hashMap.put("detail", false);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", "20");
        hashMap.put("queryType", queryType);
        hashMap.put("sortColumn", sortColumn);
        GoodsDetailApis.INSTANCE.requestGoodsReviewList(hashMap)
                .flatMap(new Function<String, ObservableSource<PageList<ResponseGoodsReviewEntity>>>() {
                    @Override
                    public ObservableSource<PageList<ResponseGoodsReviewEntity>> apply(String response) throws Throwable {
                        // The reply arrives as a raw string; its "result" field holds the JSON
                        // that is parsed into JsonTransform in the next steps.
                        JSONObject jsonObj = JSONObject.parseObject(response);
                        String resultStr = jsonObj.getString("result");
                        //转换内容
                        JsonTransform contentObj = JSONObject.parseObject(resultStr, JsonTransform.class);
                        //先转换外层
                        PageList<ResponseGoodsReviewEntity> pageList = new PageList<>();
                        // Paging numbers are always copied, so callers can read the page count
                        // even when the page has no reviews.
                        pageList.totalPage = contentObj.totalPage;
                        pageList.total = contentObj.total;
                        pageList.pageSize = contentObj.pageSize;
                        pageList.pageNum = contentObj.pageNum;
                        // When total is 0 or less, pageList.result stays null, so observers must
                        // handle a null result on an empty page. With a total of 45 and 20 per
                        // page, result is filled on every page that is requested.
                        if (pageList.total > 0) {
                            ResponseGoodsReviewEntity responseData = new ResponseGoodsReviewEntity();
                            responseData.list = contentObj.list;
                            responseData.starList = contentObj.starList;
                            responseData.scoreAverage = contentObj.scoreAverage;
                            responseData.allNum = contentObj.allNum;
                            responseData.picsNum = contentObj.picsNum;
                            pageList.result = responseData;
                        }
                        // Emits exactly one PageList for each server reply.
                        return Observable.just(pageList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //评论的帮助状态
    public void helpfulComment(String skuId, boolean status, ResponseObserver<Object> observer) {
        Map<String, Object> hashMap = new HashMap<>();
        // The value passed in as skuId is sent under the key spuCommentId, and status is sent as a
        // boolean.
        hashMap.put("spuCommentId", skuId);
        hashMap.put("status", status);
        GoodsDetailApis.INSTANCE.helpfulComment(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
