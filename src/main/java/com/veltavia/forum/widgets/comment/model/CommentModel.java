/*
 * Calls the forum comment endpoints. Each method packs its arguments into a fastjson object,
 * serialises it as the single "data" entry of a string map, and calls the matching ForumApis
 * request. The result is delivered to the caller's ResponseObserver on the Android main thread.
 * The class keeps no state between calls, so paging state such as the current page number stays
 * with the caller.
 */
package com.veltavia.forum.widgets.comment.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.CommentEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class CommentModel extends BaseModel {

    public void requestComments(int page,String postsId, ResponseObserver<PageList<CommentEntity>> observer){
        JSONObject jsObject = new JSONObject();
        jsObject.put("postsId",postsId);
        jsObject.put("pageNum",page);
        // Top-level comments are fetched 20 per page for the given post.
        jsObject.put("pageSize",20);
        Map<String,String> map = new HashMap<>();
        map.put("data",jsObject.toJSONString());
        // observeOn only moves delivery of the result to the main thread. The thread the request
        // itself runs on is set wherever ForumApis builds it.
        ForumApis.INSTANCE.requestComments(map).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void requestCommentsChild(int page,String commentId,ResponseObserver<PageList<CommentEntity>> observer){
        JSONObject jsObject = new JSONObject();
        jsObject.put("commentId",commentId);
        jsObject.put("pageNum",page);
        // Replies under one comment come in smaller pages of 5, keyed by the parent comment id
        // instead of the post id.
        jsObject.put("pageSize",5);
        Map<String,String> map = new HashMap<>();
        map.put("data",jsObject.toJSONString());
        ForumApis.INSTANCE.requestCommentsChild(map).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * type(0.评论 1.回复) replyType(0.帖子评论 1.评论回复 2.二级回复) postsId(当replyType=0) content,replyUserId(当replyType=1) commentId(父评论id)
     * @param type
     * @param replyType
     * @param postsId
     * @param content
     * @param commentId
     * @param replyUserId
     * @param observer
     */
    public void requestReplyComments(int type,int replyType,String postsId,String content,String commentId,String replyUserId, ResponseObserver<CommentEntity> observer){
        // All six fields are written whatever replyType is. fastjson's toJSONString omits
        // null-valued keys by default, so a null argument is simply absent from the sent JSON.
        JSONObject jsObject = new JSONObject();
        jsObject.put("replyType",replyType);
        jsObject.put("type",type);
        jsObject.put("postsId",postsId);
        jsObject.put("content",content);
        jsObject.put("commentId",commentId);
        jsObject.put("replyUserId",replyUserId);
        Map<String,String> map = new HashMap<>();
        map.put("data",jsObject.toJSONString());
        ForumApis.INSTANCE.requestReplyComments(map).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void requestDeleteComments(String id, ResponseObserver<String> observer){
        JSONObject jsObject = new JSONObject();
        // Deletion sends only the comment's own id, under the key "id" rather than "commentId".
        jsObject.put("id",id);
        Map<String,String> map = new HashMap<>();
        map.put("data",jsObject.toJSONString());
        ForumApis.INSTANCE.requestDeleteComments(map).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void requestCommentLike(String commentId, boolean isLike, ResponseObserver<String> observer){
        JSONObject jsObject = new JSONObject();
        jsObject.put("commentId",commentId);
        // isLike is sent as a JSON boolean, so the same call both likes and unlikes a comment.
        jsObject.put("like",isLike);
        Map<String,String> map = new HashMap<>();
        map.put("data",jsObject.toJSONString());
        ForumApis.INSTANCE.requestLikeComments(map).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
