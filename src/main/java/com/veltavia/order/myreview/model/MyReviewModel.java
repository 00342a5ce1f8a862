/*
 * Wraps the two requests that MyReviewVM uses. One fetches an order's goods reviews by id and
 * sequence, and the other fetches the comment configuration as a raw string. Both deliver to the
 * observer on the Android main thread.
 */
package com.veltavia.order.myreview.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ResponseMyReviewEntity;
import com.veltavia.order.apis.OrderApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MyReviewModel extends BaseModel {

    public void requestMyGoodsReview(String orderSeq, String orderId, ResponseObserver<ResponseMyReviewEntity> responseObserver) {
        Map<String, String> hashMap = new HashMap<>();
        // The two identifiers go under separate keys, so both are needed for the lookup.
        hashMap.put("orderId", orderId);
        hashMap.put("orderSeq", orderSeq);
        OrderApis.INSTANCE.requestMyGoodsReview(hashMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void requestCommentConfig(ResponseObserver<String> responseObserver) {
        // Unlike requestMyGoodsReview, this chain sets subscribeOn(Schedulers.io()) itself, so the
        // request runs on the IO scheduler.
        CoreApis.INSTANCE.requestCommentConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

}
