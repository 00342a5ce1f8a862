/*
 * Issues two forum API calls on behalf of the view model. Each call packs its arguments into a
 * JSON object, serializes it into a single "data" form entry, and subscribes the caller's
 * observer, which receives results on the main thread. Search pages are fixed at 20 items; the
 * view model compares results against that size to detect the last page.
 */
package com.veltavia.forum.buyers.list.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class BuyersShowListModel extends BaseModel {

    /**
     * pageNum comes from the view model as its current page plus one.
     */
    public void requestForumSearch(String productId, int pageNum, ResponseObserver<PageList<ForumEntity>> observer) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("productId", productId);
        paramJson.put("pageNum", pageNum);
        paramJson.put("pageSize", 20);

        Map<String, String> params = new HashMap<>();
        params.put("data", paramJson.toJSONString());

        ForumApis.INSTANCE
                .requestForumSearch(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestFollowContentLike(String id, boolean flag, ResponseObserver<String> observer) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("postsId", id);
        // flag is the new like state to store, not a toggle request.
        paramJson.put("like", flag);

        Map<String, String> params = new HashMap<>();
        params.put("data", paramJson.toJSONString());

        ForumApis.INSTANCE
                .requestFollowContentLike(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
