/*
 * Sends the requests for the video lists and their actions: follow a user, like a post, and page
 * through a user's posts, own posts, collections or likes. Each method packs its fields into a
 * fastjson object, sends it as a string under "data" through ForumApis, and delivers the result to
 * the caller's ResponseObserver on the Android main thread. Unlike ForumMineModel, the caller
 * chooses the page size, and every list request adds type 2 to its body.
 */
package com.veltavia.forum.mine.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ViewVideoModel extends BaseModel {
  /*关注或取消关注*/
  public void requestFollowUser(String userId, boolean isFollow, ResponseObserver<String> responseObserver) {
    // The body is {"batchData":[{"followingId":userId,"follow":isFollow}]}, so one call can only
    // change one user.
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
   * Takes no user id. pageNum 1 with pageSize 10 sends pageNum 1, pageSize 10 and type 2.
   */
  public void requestForumMinePostsSelf(int pageNum, int pageSize, ResponseObserver<PageList<ForumEntity>> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("pageNum", pageNum);
    jsonObject.put("pageSize", pageSize);
    jsonObject.put("type", 2);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestForumMinePostsSelf(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /**
   * For "u1", page 3 of size 10, the data carries searchUserId u1, pageNum 3, pageSize 10 and type
   * 2.
   */
  public void requestForumMinePosts(String userId, int pageNum, int pageSize, ResponseObserver<PageList<ForumEntity>> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("searchUserId", userId);
    jsonObject.put("pageNum", pageNum);
    jsonObject.put("pageSize", pageSize);
    jsonObject.put("type", 2);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestForumMinePosts(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /**
   * The parameter pageNume goes out as pageNum, beside the caller's pageSize and type 2.
   */
  public void requestForumMineCollections(int pageNume, int pageSize, ResponseObserver<PageList<ForumEntity>> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("pageNum", pageNume);
    jsonObject.put("pageSize", pageSize);
    jsonObject.put("type", 2);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestForumMineCollections(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /**
   * Same body shape as requestForumMineCollections, sent to the likes endpoint.
   */
  public void requestForumMineLikes(int pageNum, int pageSize, ResponseObserver<PageList<ForumEntity>> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("pageNum", pageNum);
    jsonObject.put("pageSize", pageSize);
    jsonObject.put("type", 2);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestForumMineLikes(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  // 点赞帖子
  public void requestFollowContentLike(String postsId, boolean islike, ResponseObserver<String> responseObserver) {
    // postsId and the like flag go under "data". false sends the unlike through the same endpoint.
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
