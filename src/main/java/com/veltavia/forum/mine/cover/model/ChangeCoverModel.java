/*
 * Builds requests for the two cover endpoints. Each method wraps its arguments in a JSON object
 * and sends that object's text as the single "data" parameter through ForumApis. It then delivers
 * the response to the caller's observer on the Android main thread.
 */
package com.veltavia.forum.mine.cover.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ChangeCoverEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangeCoverModel extends BaseModel {

    public void requestCoverList(int pageNum, ResponseObserver<PageList<ChangeCoverEntity>> responseObserver) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", pageNum);
        // Page size is fixed at 20; the view model's end-of-list check compares against the same
        // number, so both must change together.
        jsonObject.put("pageSize", 20);

        Map<String, String> params = new HashMap<>();
        params.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestCoverList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    public void requestCoverSet(String url, ResponseObserver<String> responseObserver) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("coverImage", url);

        Map<String, String> params = new HashMap<>();
        params.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestCoverSet(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
