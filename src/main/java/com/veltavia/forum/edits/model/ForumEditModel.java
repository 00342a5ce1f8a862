/*
 * Fetches one goods record by id through the shared core API. The request runs on an IO thread and
 * the result reaches the caller's observer on the Android main thread.
 */
package com.veltavia.forum.edits.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @description ForumEdit模型
 *
 */
public class ForumEditModel extends BaseModel {
    public void requestGoodsDetail(String id, ResponseObserver<ResponseGoodsEntity> observer) {
        // The parameters are a single entry keyed "id"; HashMap accepts a null id and stores it as
        // is.
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        CoreApis.INSTANCE.requestGoodsDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
