/*
 * Sends the requests behind the video view: delete a post, follow a user, like or collect a post,
 * add goods to the cart and fetch goods detail. Each method builds its request body, calls
 * ForumApis or CoreApis and delivers the result to the caller's ResponseObserver on the Android
 * main thread. The body shapes differ from method to method, as the comments below show. The class
 * holds no state.
 */
package com.veltavia.forum.mine.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewVideoFModel extends BaseModel {
  /**
   * The body nests two levels. The id array is serialized to a string inside a map, and that map
   * is serialized again under "data". So "p1" gives data = "{\"batchData\":\"[\\\"p1\\\"]\"}",
   * where batchData is a string, not a real array as in requestFollowUser.
   */
  public void requestDelete(String postsId, ResponseObserver<String> responseObserver) {
    JSONArray jsonArray = new JSONArray();
    jsonArray.add(postsId);
    Map<String, String> map = new HashMap<>();
    map.put("batchData", jsonArray.toJSONString());
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("data", JSON.toJSONString(map));
    ForumApis.INSTANCE.requestDelete(jsonObject)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /*关注或取消关注*/
  public void requestFollowUser(String userId, boolean isFollow, ResponseObserver<String> responseObserver) {
    // A single follow entry goes inside a batchData array under "data". isFollow false sends the
    // unfollow.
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

  // 点赞帖子
  public void requestFollowContentLike(String postsId, boolean islike, ResponseObserver<String> responseObserver) {
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("postsId", postsId);
    jsonObject.put("like", islike);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestFollowContentLike(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /**
   * The list is serialized straight into "data" as a JSON array with one element per entity, so an
   * empty list sends "[]".
   */
  public void requestAddToCart(List<RequestGoodsToCartEntity> requestGoodsToCartEntities, ResponseObserver<String> responseObserver) {
    Map<String, String> map = new HashMap<>();
    map.put("data", JSONObject.toJSONString(requestGoodsToCartEntities));
    CoreApis.INSTANCE.requestAddToCart(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  /**
   * The only request here that sends a bare "id" form field with no JSON "data" wrapper. It is
   * also the only one that subscribes on Schedulers.io(), so the call runs on an I/O thread before
   * the result moves to the main thread.
   */
  public void requestGoodsDetail(String id, ResponseObserver<ResponseGoodsEntity> responseObserver) {
    Map<String, String> map = new HashMap<>();
    map.put("id", id);
    CoreApis.INSTANCE.requestGoodsDetail(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }

  // 收藏帖子
  public void requestFollowContentCollect(String postsId, boolean collect, ResponseObserver<String> responseObserver) {
    // collect true or false chooses collecting or uncollecting the post, under the same "data"
    // wrapper as the like request.
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("postsId", postsId);
    jsonObject.put("collect", collect);
    Map<String, String> map = new HashMap<>();
    map.put("data", jsonObject.toJSONString());
    ForumApis.INSTANCE.requestFollowContentCollect(map)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(responseObserver);
  }
}
