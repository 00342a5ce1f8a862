/*
 * Builds request bodies for a tag's post list and for setting a like. Each body is sent as a JSON
 * string under a single "data" key, and responses are delivered to the caller's observer on the
 * Android main thread. Neither method keeps any state.
 */
package com.veltavia.forum.forumtag.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ForumTagModel extends BaseModel {


    /**
     * The page size is fixed at 20, and ForumTagVM relies on that to detect the last page. isHot
     * sorts by likes descending; otherwise posts are sorted by creation time descending.
     */
    public void requestForumTagList(String tagId,boolean isHot,int pageNum, ResponseObserver<PageList<ForumEntity>> observer) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", 20);
        jsonObject.put("tagId",tagId);
        if (isHot) {
            jsonObject.put("likesSort","DESC");
        } else {
            jsonObject.put("gmtCreateSort","DESC");
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("data", jsonObject.toJSONString());

        ForumApis.INSTANCE.requestForumSearch(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends the desired like state rather than a toggle, so the caller passes the value it has
     * already applied locally.
     */
    public void requestFollowContentLike(String postsId,boolean like, ResponseObserver<String> observer) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", postsId);
        jsonObject.put("like", like);

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("data", jsonObject.toJSONString());

        ForumApis.INSTANCE.requestFollowContentLike(parameters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
