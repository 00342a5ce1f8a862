/*
 * Builds the forum search, recommendation and like requests. Each one puts its parameters in a
 * JSON object, serializes it into a single "data" form entry, calls ForumApis, and delivers
 * results to the observer on the Android main thread.
 */
package com.veltavia.forum.forumsearch.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ForumSearchResultModel extends BaseModel {
    public void requestForumSearch(String keyword, int pageNum, ResponseObserver<PageList<ForumEntity>> observer){
       JSONObject jsonObject = new JSONObject();
       jsonObject.put("keyword",keyword);
       jsonObject.put("pageNum",pageNum);
       // The page size is fixed at 20, and the view model treats a page with fewer items as the
       // last one.
       jsonObject.put("pageSize",20);
       Map<String,String> map = new HashMap<>();
       map.put("data",jsonObject.toJSONString());
       ForumApis.INSTANCE.requestForumSearch(map)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(observer);
    }

    /**
     * Recommendations are requested by page only, with no keyword.
     */
    public void requestFollowSearchRecommendList(int pageNum, ResponseObserver<PageList<ForumEntity>> observer){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",20);
        Map<String,String> map = new HashMap<>();
        map.put("data",jsonObject.toJSONString());
        ForumApis.INSTANCE.requestFollowSearchRecommendList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestFollowContentLike(String postsId, boolean like, ResponseObserver<String> observer) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId",postsId);
        jsonObject.put("like",like);
        Map<String,String> map = new HashMap<>();
        map.put("data",jsonObject.toJSONString());
        ForumApis.INSTANCE.requestFollowContentLike(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
