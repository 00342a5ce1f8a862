/*
 * Builds the request bodies for the followed-users and fans list endpoints and for following or
 * unfollowing one user, then hands each call to ForumApis. Every body is a JSON object serialised
 * to a string and sent as the single "data" entry of a string map, and the list calls ask for 20
 * users per page. Results reach the caller's ResponseObserver on the Android main thread, and that
 * observer also receives the subscription.
 */
package com.veltavia.forum.followfans.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class FollowFansModel extends BaseModel {

    /**
     * Followed users of the signed-in account; unlike requestUserFollowList no user id is sent.
     * For pageNum 2 the data string holds pageNum 2 and pageSize 20.
     */
    public void requestUserFollowListSelf(int pageNum, ResponseObserver<PageList<UserInfoEntity>> responseObserver) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", 20);
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        // observeOn moves the callbacks to the main thread, so the view model can set live events
        // and touch the adapter directly.
        ForumApis.INSTANCE.requestUserFollowListSelf(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Same body as the self variant plus searchUserId, the user whose followed list is wanted.
     */
    public void requestUserFollowList(int pageNum, String searchUserId, ResponseObserver<PageList<UserInfoEntity>> responseObserver) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("searchUserId", searchUserId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", 20);
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestUserFollowList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Fans of the signed-in account, built like requestUserFollowListSelf with no user id.
     */
    public void requestUserFansListSelf(int pageNum, ResponseObserver<PageList<UserInfoEntity>> responseObserver) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", 20);
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestUserFansListSelf(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Fans of searchUserId, built the same way as requestUserFollowList.
     */
    public void requestUserFansList(int pageNum, String searchUserId, ResponseObserver<PageList<UserInfoEntity>> responseObserver) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("searchUserId", searchUserId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", 20);
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestUserFansList(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Wraps a single change in a one-element batchData array holding followingId and the follow
     * value exactly as given.
     */
    public void requestFollowUser(String followingId, boolean follow, ResponseObserver<String> responseObserver) {
        JSONObject jsonBatch = new JSONObject();
        jsonBatch.put("followingId", followingId);
        jsonBatch.put("follow", follow);
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(jsonBatch);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("batchData", jsonArray);
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestFollowUser(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
