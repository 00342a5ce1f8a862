/*
 * Sends the forum "mine" requests: profile info, follow toggling, paged posts, collections and
 * likes, and post likes. Every method except requestForumMineInfoSelf packs its parameters into a
 * fastjson object and puts it as a string under the single form key "data". Each then calls the
 * matching ForumApis endpoint and delivers the result to the caller's ResponseObserver on the
 * Android main thread. Paged requests always ask for 20 items. The class keeps no state, so the
 * calls can be made in any order.
 */
package com.veltavia.forum.mine.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ForumMineModel extends BaseModel {
  /**
   * The user id is sent as searchUserId, so "u1" gives data = {"searchUserId":"u1"}.
   */
  public void requestForumMineInfo(String userId, ResponseObserver<UserInfoEntity> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("searchUserId", userId);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestForumMineInfo(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /**
   * Sends no parameters at all, unlike the variant above that names a user.
   */
  public void requestForumMineInfoSelf(ResponseObserver<UserInfoEntity> responseObserver) {
    ForumApis.INSTANCE.requestForumMineInfoSelf()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /*关注或取消关注*/
  public void requestFollowUser(String userId, boolean isFollow, ResponseObserver<String> responseObserver) {
    // One follow entry is wrapped in a batchData array. So "u1" with isFollow true sends data =
    // {"batchData":[{"followingId":"u1","follow":true}]}, and false sends the unfollow through the
    // same endpoint.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("followingId", userId);
    jsonObject.put("follow", isFollow);
    JSONArray jsonArray = new JSONArray();
    jsonArray.add(jsonObject);
    JSONObject postsObj = new JSONObject();
    postsObj.put("batchData", jsonArray);
    Map<String, String> map = new HashMap<>();
    map.put("data", postsObj.toJSONString());
    ForumApis.INSTANCE.requestFollowUser(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /**
   * pageNum is passed unchanged and the page size is fixed. So pageNum 2 sends searchUserId,
   * pageNum 2 and pageSize 20.
   */
  public void requestForumMinePosts(String userId, int pageNum, ResponseObserver<PageList<ForumEntity>> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("searchUserId", userId);
    jsonObject.put("pageNum", pageNum);
    jsonObject.put("pageSize",20);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestForumMinePosts(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /**
   * Same body as requestForumMinePosts but without searchUserId.
   */
  public void requestForumMinePostsSelf(int pageNum, ResponseObserver<PageList<ForumEntity>> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("pageNum", pageNum);
    jsonObject.put("pageSize",20);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestForumMinePostsSelf(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /**
   * The parameter pageNume goes out under the key pageNum, with the same fixed size of 20.
   */
  public void requestForumMineCollections(int pageNume, ResponseObserver<PageList<ForumEntity>> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("pageNum", pageNume);
    jsonObject.put("pageSize",20);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestForumMineCollections(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  public void requestForumMineLikes(int pageNum, ResponseObserver<PageList<ForumEntity>> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("pageNum", pageNum);
    jsonObject.put("pageSize",20);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestForumMineLikes(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }
  // 点赞帖子
  public void requestFollowContentLike(String postsId, boolean islike, ResponseObserver<String> responseObserver) {
    // A like value of true or false selects liking or unliking the post, through the same
    // endpoint.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("postsId", postsId);
    jsonObject.put("like", islike);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestFollowContentLike(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }
}
