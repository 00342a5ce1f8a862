/*
 * Builds the RxHttp requests for every cart call: listing, coupons, recommendations, quantity
 * updates, deletion, moving to the wishlist, stock checks, gifts, adverts, cart count, newcomer
 * goods and VIP services. Each method picks a verb and body format (form POST, JSON POST or GET
 * query), copies the caller's parameters in, and returns an Observable that parses the reply into
 * the entity class given. Callers own the subscription and any threading. The object holds no
 * state, so calls are independent and may be made in any order.
 */
package com.veltavia.bag.apis

import com.alibaba.fastjson.JSONObject
import com.veltavia.bag.bagcart.model.entity.RequestCollectStatusParams
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.BagOptimumCouponEntity
import com.veltavia.coreres.http.entitynew.CouponsData
import com.veltavia.coreres.http.entitynew.NewUserZoneGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ResponseBagEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseCheckStockEntity
import com.veltavia.coreres.http.entitynew.ResponseGiftListEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity

import io.reactivex.rxjava3.core.Observable

import rxhttp.wrapper.param.RxHttp

object BagApis {

    /**
     *  购物车列表
     */
    fun requestBagList(params: Map<String, Any>)
            : Observable<ResponseBagEntity>{
        // Form POST: each map entry becomes a form field; the reply's data part is parsed into
        // ResponseBagEntity.
        return RxHttp.postForm("v3/cart/shopCartList")
                .addAll(params)
                .toObservableResponse(ResponseBagEntity::class.java)
    }

    /**
     *  获取最优优惠券
     */
    fun requestBagOptimumCoupon(params: Map<String, Any>)
            : Observable<BagOptimumCouponEntity>{
        return RxHttp.postForm("v1/coupon/checkCartCoupons")
                .addAll(params)
                .toObservableResponse(BagOptimumCouponEntity::class.java)
    }

    /**
     *  购物车应用优惠券
     */
    fun requestBagApplyCoupon(params: Map<String, Any>)
            : Observable<CouponsData>{
        return RxHttp.postForm("v1/coupon/cartApplyCoupons")
                .addAll(params)
                .toObservableResponse(CouponsData::class.java)
    }

    /**
     *  购物车推荐列表
     */
    fun requestRecommendList(params: Map<String, Any>)
            : Observable<PageList<ResponseGoodsEntity>>{
        // GET: the map becomes query parameters, and the reply is parsed as a PageList of goods
        // for paged loading.
        return RxHttp.get("v1/rmd/getRmdInfo")
                .addAll(params)
                .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

    /**
     *  更新购物车商品
     */
    fun requestUpdateGoods(params: Map<String, Any>)
            : Observable<String>{
        // Success carries only a String payload; callers usually reload the cart list afterwards
        // instead of reading it.
        return RxHttp.postForm("v1/cart/updateCart")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     *  移入收藏
     */
    fun requestCollectGoods(statusParams: RequestCollectStatusParams)
            : Observable<String>{
        // The params object is serialised to a JSON string with fastjson and added whole as the
        // JSON body, not field by field from a map.
        return RxHttp.postJson("v1/cart/moveToCollect")
                .addAll(JSONObject.toJSONString(statusParams))
                .toObservableResponse(String::class.java)
    }

    /**
     *  移除购物车商品
     */
    fun requestRemoveGoods(params: Map<String, Any>)
            : Observable<String>{
        return RxHttp.postForm("v1/cart/deleteCart")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     *  校验购物车商品库存
     */
    fun requestCheckStock()
            : Observable<List<ResponseCheckStockEntity>>{
        // Takes no parameters; the server checks the current user's cart and returns one entry per
        // line to resolve.
        return RxHttp.get("v1/cart/checkShopCartStock")
                .toObservableResponseList(ResponseCheckStockEntity::class.java)
    }

    /**
     * 库存不足，更新数量
     */
    fun checkStockDelete(params: Map<String, Any>)
            : Observable<String>{
        // Unlike the form calls, this sends the map as a JSON body.
        return RxHttp.postJson("v1/cart/updateCartQuantity")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * 库存不足，移入收藏并更新数量
     */
    fun checkStockMoveWishlist(params: Map<String, Any>)
            : Observable<String>{
        // JSON body, like checkStockDelete, but the server also moves the affected goods to the
        // wishlist.
        return RxHttp.postJson("v1/cart/moveAndUpdateQuantity")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     *  请求赠品列表
     */
    fun requestFreeGiftList(params: Map<String, String>)
            : Observable<ResponseGiftListEntity>{
        // Parameters are typed Map<String, String>, unlike the Map<String, Any> of the other
        // calls.
        return RxHttp.get("v1/cart/getFreeGiftList")
                .addAll(params)
                .toObservableResponse(ResponseGiftListEntity::class.java)
    }

    /**
     *  requestAdvert
     *  推广位号v2/ats/searchAts
     */
    fun requestAdvert(params: Map<String, Any>)
            : Observable<List<ResponseAdvertEntity>>{
        // Parsed as a list, so one request can return several advert slots.
        return RxHttp.get("v2/ats/searchAts")
                .addAll(params)
                .toObservableResponseList(ResponseAdvertEntity::class.java)
    }

    /**
     *  购物车商品数量v1/cart/userCartCount
     */
    fun requestCartCount()
            : Observable<ResponseCartCountEntity>{
        return RxHttp.get("v1/cart/userCartCount")
                .toObservableResponse(ResponseCartCountEntity::class.java)
    }

    /**
     *  提交赠品v2/cart/cartSaveFreeGift
     */
    fun requestSaveGift(params: Map<String, Any>): Observable<String> {
        // Form POST of the chosen gifts; only success or failure matters to callers.
        return RxHttp.postForm("v2/cart/cartSaveFreeGift")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * 新人专享接口
     */
    fun requestNewUserZoneGoodsList(params: Map<String, Any>): Observable<List<NewUserZoneGoodsEntity>> {
        // Parsed as a plain list rather than a PageList, so this call has no paging.
        return RxHttp.get("/v2/cart/searchShopCartNewcomer")
                .addAll(params)
                .toObservableResponseList(NewUserZoneGoodsEntity::class.java)
    }

    /**
     * 新人专享，切换勾选状态
     */
    fun requestChangeNewUserZoneGoods(params: Map<String, Any>): Observable<String> {
        // toObservableString emits the raw response body rather than the unwrapped data field the
        // other String calls return.
        return RxHttp.postForm("v2/cart/updateOnSelectedNewcomer")
                .addAll(params)
                .toObservableString()
    }

    /**
     * 删除购物车服务接口
     */
    fun requestDeleteVipService(params: Map<String,Any>): Observable<String> {
        // Form POST that removes a VIP service attached to a cart line; the reply is parsed like
        // the other String results.
        return RxHttp.postForm("v1/cart/updateCartDelVipService")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

}
