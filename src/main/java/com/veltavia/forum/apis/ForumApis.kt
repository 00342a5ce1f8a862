/*
 * Wraps the forum's HTTP endpoints as RxJava Observables, one function per endpoint, all inside a
 * stateless singleton. Each function starts an RxHttp request for a fixed relative path, using GET
 * for reads or a form-encoded POST for writes. It then copies every entry of the caller's map into
 * the request with addAll and picks a parser: a paged list, a single entity, a plain list, or a
 * String. The object keeps no state between calls, so the functions can be called in any order and
 * from any caller. Paging, filtering and identifying data travel only through the keys the caller
 * puts in the map.
 */
package com.veltavia.forum.apis

import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ChangeCoverEntity
import com.veltavia.coreres.http.entitynew.CommentEntity
import com.veltavia.coreres.http.entitynew.ForumEntity
import com.veltavia.coreres.http.entitynew.ResponseCategoryPropEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.SelectTagsEntity
import com.veltavia.coreres.http.entitynew.UserInfoEntity

import io.reactivex.rxjava3.core.Observable

import rxhttp.wrapper.param.RxHttp

/**
 * Every function holds its whole pipeline in one expression, so the Observable it returns is cold:
 * RxHttp sends nothing until something subscribes, and each new subscription sends the request
 * again. The map's keys and values go out unchanged, as query parameters for GET and as form
 * fields for postForm, and an empty map just adds no parameters. requestForumMineInfoSelf and
 * requestSelectTags take no map at all. Most writes end in toObservableString, but requestReport,
 * requestDeleteComments and requestLikeComments use toObservableResponse(String::class.java), so a
 * change to one parser affects only the functions that call it.
 */
object ForumApis {
    /**
     * 热门页
     */
    fun requestPopularList(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v1/posts/popular")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 关注页-关注
     */
    fun requestFollowList(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v2/posts/following")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 关注页-推荐
     */
    fun requestFollowRecommendList(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v2/posts/followingRecommend")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 关注页-推荐搜索
     */
    fun requestFollowSearchRecommendList(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v1/posts/searchRecommend")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 内容-点赞
     */
    fun requestFollowContentLike(params: Map<String, *>): Observable<String> =
        RxHttp.postForm("v1/module/community/v1/likes/like")
            .addAll(params)
            .toObservableString()

    /**
     * 内容-收藏
     */
    fun requestFollowContentCollect(params: Map<String, *>): Observable<String> =
        RxHttp.postForm("v1/module/community/v1/collection/collect")
            .addAll(params)
            .toObservableString()

    /**
     * 用户-关注
     */
    fun requestFollowUser(params: Map<String, *>): Observable<String> =
        RxHttp.postForm("v1/module/community/v1/follow/batchFollow")
            .addAll(params)
            .toObservableString()

    /**
     * 论坛搜索
     */
    fun requestForumSearch(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v1/posts/search")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 论坛详情
     */
    fun requestForumDetail(params: Map<String, *>): Observable<ForumEntity> =
        RxHttp.get("v1/module/community/v1/posts/getPost")
            .addAll(params)
            .toObservableResponse(ForumEntity::class.java)

    /**
     * 视频列表
     */
    fun requestForumVideoList(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v1/posts/listVideoPosts")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 我的-用户的信息
     */
    fun requestForumMineInfo(params: Map<String, *>): Observable<UserInfoEntity> =
        RxHttp.get("v1/module/community/v1/user/getInfo")
            .addAll(params)
            .toObservableResponse(UserInfoEntity::class.java)

    /**
     * 我的-自己的信息
     */
    fun requestForumMineInfoSelf(): Observable<UserInfoEntity> =
        RxHttp.get("v1/module/community/v1/user/getMyInfo")
            .toObservableResponse(UserInfoEntity::class.java)

    /**
     * 我的-用户的帖子
     */
    fun requestForumMinePosts(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v1/posts/published")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 我的-自己的帖子
     */
    fun requestForumMinePostsSelf(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v1/posts/my")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 我的-我的收藏
     */
    fun requestForumMineCollections(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v1/collection/listCollection")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 我的-我的赞过
     */
    fun requestForumMineLikes(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v1/likes/list")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     * 我的-自己的关注列表
     */
    fun requestUserFollowListSelf(params: Map<String, *>): Observable<PageList<UserInfoEntity>> =
        RxHttp.get("v1/module/community/v1/follow/listFollow")
            .addAll(params)
            .toObservableResponsePageList(UserInfoEntity::class.java)

    /**
     * 我的-用户的关注列表
     */
    fun requestUserFollowList(params: Map<String, *>): Observable<PageList<UserInfoEntity>> =
        RxHttp.get("v1/module/community/v1/follow/listOthersFollow")
            .addAll(params)
            .toObservableResponsePageList(UserInfoEntity::class.java)

    /**
     * 我的-自己的 粉丝列表
     */
    fun requestUserFansListSelf(params: Map<String, *>): Observable<PageList<UserInfoEntity>> =
        RxHttp.get("v1/module/community/v1/follow/listFans")
            .addAll(params)
            .toObservableResponsePageList(UserInfoEntity::class.java)

    /**
     * 我的-用户的粉丝列表
     */
    fun requestUserFansList(params: Map<String, *>): Observable<PageList<UserInfoEntity>> =
        RxHttp.get("v1/module/community/v1/follow/listOthersFans")
            .addAll(params)
            .toObservableResponsePageList(UserInfoEntity::class.java)

    /**
     * 封面列表
     */
    fun requestCoverList(params: Map<String, *>): Observable<PageList<ChangeCoverEntity>> =
        RxHttp.get("v1/module/community/v1/user/listCoverImage")
            .addAll(params)
            .toObservableResponsePageList(ChangeCoverEntity::class.java)

    /**
     * 封面设置
     */
    fun requestCoverSet(params: Map<String, *>): Observable<String> =
        RxHttp.postForm("v1/module/community/v1/user/updateInfo")
            .addAll(params)
            .toObservableString()

    /**
     * 删除
     */
    fun requestDelete(params: Map<String, *>): Observable<String> =
        RxHttp.postForm("v1/module/community/v1/posts/batchDeletePosts")
            .addAll(params)
            .toObservableString()

    /**
     * 发布标签列表
     */
    fun requestSelectTags(): Observable<List<SelectTagsEntity>> =
        RxHttp.get("v1/module/community/v1/postsTag/listPostsTag")
            .toObservableResponseList(SelectTagsEntity::class.java)

    /**
     * 发布的商品列表
     */
    fun requestGoodsList(params: Map<String, *>): Observable<PageList<ResponseGoodsEntity>> =
        RxHttp.get("v1/module/community/v1/posts/listForPosts")
            .addAll(params)
            .toObservableResponsePageList(ResponseGoodsEntity::class.java)

    /**
     * 最近浏览
     */
    fun requestRecentlyViewed(params: Map<String, *>): Observable<List<ResponseGoodsEntity>> =
        RxHttp.get("v3/spu/deviceHistory")
            .addAll(params)
            .toObservableResponseList(ResponseGoodsEntity::class.java)

    /**
     * 提交帖子
     */
    fun requestSubmitPost(params: Map<String, *>): Observable<String> =
        RxHttp.postForm("v1/module/community/v1/posts/add")
            .addAll(params)
            .toObservableString()

    /**
     * 关键字搜索
     */
    fun requestSearch(params: Map<String, *>): Observable<PageList<ResponseGoodsEntity>> =
        RxHttp.get("v3/spu/search")
            .addAll(params)
            .toObservableResponsePageList(ResponseGoodsEntity::class.java)

    /**
     * 属性筛选属性
     */
    fun requestFilterPropList(params: Map<String, *>): Observable<ResponseCategoryPropEntity> =
        RxHttp.get("v1/setting/prop/getPropList")
            .addAll(params)
            .toObservableResponse(ResponseCategoryPropEntity::class.java)

    /**
     * 评论列表
     */
    fun requestComments(params: Map<String, *>): Observable<PageList<CommentEntity>> =
        RxHttp.get("v1/module/community/v1/comment/listComment")
            .addAll(params)
            .toObservableResponsePageList(CommentEntity::class.java)

    /**
     * 二级评论列表
     */
    fun requestCommentsChild(params: Map<String, *>): Observable<PageList<CommentEntity>> =
        RxHttp.get("v1/module/community/v1/comment/listReply")
            .addAll(params)
            .toObservableResponsePageList(CommentEntity::class.java)

    /**
     * 举报
     */
    fun requestReport(params: Map<String, *>): Observable<String> =
        RxHttp.postForm("v1/module/community/v1/report/addReport")
            .addAll(params)
            .toObservableResponse(String::class.java)

    /**
     * 评论
     */
    fun requestReplyComments(params: Map<String, *>): Observable<CommentEntity> =
        RxHttp.postForm("v1/module/community/v1/comment/comment")
            .addAll(params)
            .toObservableResponse(CommentEntity::class.java)

    /**
     * 详情推荐
     */
    fun requestDetailRecommend(params: Map<String, *>): Observable<PageList<ForumEntity>> =
        RxHttp.get("v1/module/community/v1/posts/recommend")
            .addAll(params)
            .toObservableResponsePageList(ForumEntity::class.java)

    /**
     *  删除评论
     */
    fun requestDeleteComments(params: Map<String, *>): Observable<String> =
        RxHttp.postForm("v1/module/community/v1/comment/deleteComment")
            .addAll(params)
            .toObservableResponse(String::class.java)

    /**
     *  点赞评论
     */
    fun requestLikeComments(params: Map<String, *>): Observable<String> =
        RxHttp.postForm("v1/module/community/v1/likes/likeComment")
            .addAll(params)
            .toObservableResponse(String::class.java)

}
