/*
 * Declares the network calls behind the goods-detail screens as RxHttp requests wrapped in RxJava
 * Observables. Each function maps one relative endpoint to an HTTP verb and body style. With get,
 * params become query parameters; with postForm, they become form fields; with postJson, they
 * become a JSON body. Callers pass a map that is added with addAll, and the request is only sent
 * when the returned Observable is subscribed. Results are parsed into one entity, a List or a
 * PageList. The review list is the exception: it comes back as the raw body string.
 */
package com.veltavia.goodsdetail.apis

import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ActivityInfoEntity
import com.veltavia.coreres.http.entitynew.EvaluateEntity
import com.veltavia.coreres.http.entitynew.ForumEntity
import com.veltavia.coreres.http.entitynew.PostDetailEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseDetailPicsEntity
import com.veltavia.coreres.http.entitynew.ResponseEvaluateEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseNewUserZoneEntity
import com.veltavia.coreres.http.entitynew.ResponseQuantityEntity
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity

import io.reactivex.rxjava3.core.Observable

import rxhttp.wrapper.param.RxHttp

/**
 * A stateless object: no function depends on another having run first.
 */
object GoodsDetailApis {

    /**
     *  商品详情
     */
    fun requestGoodsDetail(params: Map<String, Any?>): Observable<ResponseGoodsEntity> {
        // Emits a single goods entity; subscribing twice sends the request twice.
        return RxHttp.get("v3/spu/getSpuById")
            .addAll(params)
            .toObservableResponse(ResponseGoodsEntity::class.java)
    }

    /**
     *  搭配购详情价格
     */
    fun requestBundlingPrice(params: Map<String, Any?>): Observable<ActivityInfoEntity.BundleGroupVOSEntity> {
        // The only JSON-body call here, so the params map is sent as one JSON object rather than
        // as separate form fields.
        return RxHttp.postJson("v1/bind/calcBindGoodsPrice")
            .addAll(params)
            .toObservableResponse(ActivityInfoEntity.BundleGroupVOSEntity::class.java)
    }

    /**
     *  配送方式
     */
    fun requestShippingMethod(params: Map<String, Any?>): Observable<List<ResponseShippingMethodEntity>> {
        // toObservableResponseList emits the whole list in one emission, not one item per
        // emission.
        return RxHttp.get("v1/shipping/queryShippingMethod")
            .addAll(params)
            .toObservableResponseList(ResponseShippingMethodEntity::class.java)
    }

    /**
     *  用户地址
     */
    fun requestShippingAddress(params: Map<String, Any?>): Observable<List<ShippingAddressEntity>> {
        return RxHttp.get("v1/user/listUserAddress")
            .addAll(params)
            .toObservableResponseList(ShippingAddressEntity::class.java)
    }

    /**
     *  商品评论列表
     */
    fun requestGoodsReviewList(params: Map<String, Any?>): Observable<String> {
        // No response parser is applied here. The body reaches the subscriber as an unparsed
        // String, and the subscriber must decode it itself.
        return RxHttp.get("v1/spu/searchSpuComment")
            .addAll(params)
            .toObservableString()
    }

    /**
     *  商品推荐列表
     */
    fun requestRecommendList(params: Map<String, Any?>): Observable<PageList<ResponseGoodsEntity>> {
        // Uses the page-list parser, so the single emission is a PageList of goods rather than a
        // bare List.
        return RxHttp.get("v1/rmd/getRmdInfo")
            .addAll(params)
            .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

    /**
     *  商品库存验证
     */
    fun checkStock(params: Map<String, Any?>): Observable<ResponseQuantityEntity> {
        // Sent as form fields, unlike the JSON post in requestBundlingPrice.
        return RxHttp.postForm("v2/stock/mallCheckStock")
            .addAll(params)
            .toObservableResponse(ResponseQuantityEntity::class.java)
    }

    /**
     *  加入购物车
     */
    fun requestAddToCart(params: Map<String, Any?>): Observable<String> {
        // The response is parsed with String as the target type, so the caller receives the result
        // as text rather than as an entity.
        return RxHttp.postForm("v2/cart/addCart")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    /**
     *  点赞评价
     */
    fun helpfulComment(params: Map<String, Any?>): Observable<Any> {
        // The result is typed Any, so a caller can only act on success or error, not on a shaped
        // result.
        return RxHttp.postForm("v1/liked/likedSpuComment").addAll(params)
            .toObservableResponse(Any::class.java)
    }

    /**
     *  获取购物车数量
     */
    fun requestCartCount(): Observable<ResponseCartCountEntity> {
        // Sends no parameters of its own; only the path identifies the request.
        return RxHttp.get("v1/cart/userCartCount")
            .toObservableResponse(ResponseCartCountEntity::class.java)
    }

    /**
     *  收藏
     */
    fun requestCollectGoods(params: Map<String, String>): Observable<ResponseGoodsCollectStatusEntity> {
        // The only function that takes Map<String, String>, so every value must be a non-null
        // string. It returns the same entity type as requestGoodsCollectStatus, so one model
        // serves both this post and the status lookup.
        return RxHttp.postForm("v1/collect/addOrDelCollect")
            .addAll(params)
            .toObservableResponse(ResponseGoodsCollectStatusEntity::class.java)
    }

    /**
     *  列表广告位
     */
    fun requestAdvert(params: Map<String, Any?>): Observable<List<ResponseAdvertEntity>> {
        // All adverts arrive together as one List emission.
        return RxHttp.get("v2/ats/searchAts")
            .addAll(params)
            .toObservableResponseList(ResponseAdvertEntity::class.java)
    }

    /**
     *  详情图片
     */
    fun requestDetailPics(params: Map<String, Any?>): Observable<ResponseDetailPicsEntity> {
        // The detail pictures come back as one entity, not as a list.
        return RxHttp.get("v1/detailsPics/findPicsList")
            .addAll(params)
            .toObservableResponse(ResponseDetailPicsEntity::class.java)
    }

    /**
     *  商品收藏状态
     */
    fun requestGoodsCollectStatus(params: Map<String, Any?>): Observable<ResponseGoodsCollectStatusEntity> {
        // A GET counterpart of requestCollectGoods whose params are typed Any? rather than String.
        return RxHttp.get("v1/collect/findCollect")
            .addAll(params)
            .toObservableResponse(ResponseGoodsCollectStatusEntity::class.java)
    }

    /**
     *  商品评价节点
     */
    fun requestEvaluateCategory(): Observable<ResponseEvaluateEntity> {
        // Takes no params and emits a single entity.
        return RxHttp.get("v1/liked/listCommentBackCat")
            .toObservableResponse(ResponseEvaluateEntity::class.java)
    }

    /**
     *  商品评价详情
     */
    fun requestEvaluateDetail(params: Map<String, Any?>): Observable<EvaluateEntity> {
        // Parses one EvaluateEntity, the same item type the two paged lists below contain, so a
        // list item and its detail share one model.
        return RxHttp.get("v1/liked/getSpuCommentDetail")
            .addAll(params)
            .toObservableResponse(EvaluateEntity::class.java)
    }

    /**
     *  评价列表
     */
    fun requestEvaluateList(params: Map<String, Any?>): Observable<PageList<EvaluateEntity>> {
        // Same parser and item type as requestRecommendEvaluateList; only the endpoint differs.
        return RxHttp.get("v1/liked/listSpuCommentPage")
            .addAll(params)
            .toObservableResponsePageList(EvaluateEntity::class.java)
    }

    /**
     *  心水好评
     */
    fun requestRecommendEvaluateList(params: Map<String, Any?>): Observable<PageList<EvaluateEntity>> {
        // Emits one PageList of EvaluateEntity per subscription.
        return RxHttp.get("v1/liked/listRecommendCommentRecommendPage")
            .addAll(params)
            .toObservableResponsePageList(EvaluateEntity::class.java)
    }

    /**
     *  达人推荐详情
     */
    fun requestPostDetail(params: Map<String, Any?>): Observable<PostDetailEntity> {
        // Returns a single post; requestPostRecommend below pages the same PostDetailEntity type.
        return RxHttp.get("v1/influencer/influencerPostsPopUp")
            .addAll(params)
            .toObservableResponse(PostDetailEntity::class.java)
    }

    /**
     *  达人推荐列表
     */
    fun requestPostRecommend(params: Map<String, Any?>): Observable<PageList<PostDetailEntity>> {
        // Page-list parser again, so each emission holds one page of posts.
        return RxHttp.get("v1/influencer/influencerPostsRmd")
            .addAll(params)
            .toObservableResponsePageList(PostDetailEntity::class.java)
    }

    /**
     *  达人推荐点赞
     */
    fun requestPostGiveLike(params: Map<String, Any?>): Observable<Any> {
        // Like helpfulComment, the result is typed Any, and only success or failure is meaningful
        // to the caller.
        return RxHttp.postForm("v1/influencer/likeInfluencerPosts").addAll(params)
            .toObservableResponse(Any::class.java)
    }

    /**
     *  秀场
     */
    fun requestBuyersShow(params: Map<String, Any?>): Observable<PageList<ForumEntity>> {
        // This path is nested deeper than the others but is still relative; it emits pages of
        // ForumEntity.
        return RxHttp.get("v1/module/community/v1/posts/listTrendingLooks")
            .addAll(params).toObservableResponsePageList(ForumEntity::class.java)
    }

    /**
     * 新人专区活动
     */
    fun requestNewUserZoneActivity(params: Map<String, Any?>): Observable<ResponseNewUserZoneEntity> {
        // Parses the new-user zone activity as one entity; its goods are fetched separately by the
        // next function.
        return RxHttp.get("v1/newcomer/searchNewcomerActivity")
            .addAll(params)
            .toObservableResponse(ResponseNewUserZoneEntity::class.java)
    }

    /**
     *  新人专区商品列表
     */
    fun requestNewUserZoneActivityList(params: Map<String, Any?>): Observable<PageList<ResponseGoodsEntity>> {
        // Pages goods with the same ResponseGoodsEntity type as the detail and recommend calls, so
        // one goods model is used across all three.
        return RxHttp.get("v1/newcomer/searchNewcomerActivityGoods")
            .addAll(params)
            .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

}
