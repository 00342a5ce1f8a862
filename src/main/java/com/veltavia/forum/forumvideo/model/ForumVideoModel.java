/*
 * Requests one page of forum video posts: the page number and a fixed page size of 5 go out as the
 * JSON "data" parameter, and the caller's observer receives the PageList on the Android main
 * thread.
 */
package com.veltavia.forum.forumvideo.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ForumVideoModel extends BaseModel {

    public void requestForumVideoList(int pageNum , ResponseObserver<PageList<ForumEntity>> responseObserver) {
        JSONObject json = new JSONObject();
        json.put("pageNum" , pageNum);
        // Page size is not a parameter; every request asks for 5 items and callers choose only the
        // page number.
        json.put("pageSize" , 5);

        Map<String , String> params = new HashMap<>();
        params.put("data", json.toJSONString());

        ForumApis.INSTANCE.requestForumVideoList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
