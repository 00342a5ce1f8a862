/*
 * Wraps the shopping-bag network calls. Each method builds a parameter map, calls a BagApis or
 * CoreApis observable and delivers the result on the Android main thread to the ResponseObserver
 * the caller passes in. Cart reads turn a failed request into onSuccess with an empty
 * ResponseBagEntity, so callers get a cart object in place of an error. Calls that change the cart
 * chain a flatMap into the private flatMapCart, which refetches the full cart and pushes it into
 * the outer chain's emitter, so the caller's observer receives the updated cart after the change.
 * The class declares no fields, and each call starts its own independent request.
 */
package com.veltavia.bag.bagcart.model

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.CollectionUtils
import com.veltavia.bag.apis.BagApis
import com.veltavia.bag.bagcart.entity.BagCartRecommendGoodsEntity
import com.veltavia.bag.bagcart.model.entity.RequestCollectStatusParams
import com.veltavia.core.base.BaseModel
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.apis.CoreApis
import com.veltavia.coreres.http.entitynew.BagOptimumCouponEntity
import com.veltavia.coreres.http.entitynew.CouponsData
import com.veltavia.coreres.http.entitynew.NewUserZoneGoodsEntity
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ResponseBagEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.RecommendParseUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Every public method returns right after subscribing. The outcome reaches the caller only through
 * the observer argument, and the caller can cancel through the Disposable handed to that
 * observer's onSubscribe.
 */
class BagCartModel : BaseModel() {

    /**
     * 推荐列表
     */
    fun requestRecommendList(
        pageNum: Int,
        responseObserver: ResponseObserver<List<Any?>>
    ) {
        // Page size is fixed at 20 and index at 3. Only pageNum changes between calls, so the
        // caller pages through results by passing successive page numbers.
        val map = LinkedHashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = 20
        map["index"] = 3
        // A failed recommend request is replaced with an empty observable. The chain then
        // completes without emitting, so the observer sees neither the error nor a list.
        CoreApis.requestBagRecommend(map).onErrorResumeNext(Function { Observable.empty() })
            .flatMap { recommendStr ->
                Observable.create(ObservableOnSubscribe<List<Any?>> { emitter ->
                    val list = RecommendParseUtils.transformRecommendData(recommendStr)
                    // Each parsed SpuModelParent is wrapped in a BagCartRecommendGoodsEntity
                    // holding its spuModel, in the same order. For example, three parsed items
                    // give three wrapper entities at the same positions.
                    val recommendEntities: MutableList<Any?> = ArrayList()
                    CollectionUtils.forAllDo<SpuModelParent>(
                        list
                    ) { _, spuModelParent: SpuModelParent? ->
                        val recommendGoodsEntity =
                            BagCartRecommendGoodsEntity()
                        // A null element throws inside Observable.create. RxJava routes that
                        // exception to onError, so one null entry fails the whole page instead of
                        // being skipped.
                        recommendGoodsEntity.mRecommendGoodsVO =
                            (spuModelParent ?: throw NoWhenBranchMatchedException()).spuModel
                        recommendEntities.add(recommendGoodsEntity)
                    }
                    // The whole page is emitted as a single item and then completed, so the
                    // observer gets one list per call.
                    emitter.onNext(recommendEntities)
                    emitter.onComplete()
                })
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 查询最优优惠券
     */
    fun findOptimumCoupon(
        couponsData: CouponsData?,
        remove: Boolean,
        responseObserver: ResponseObserver<BagOptimumCouponEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // With no couponsData the map stays empty and remove is not sent either, so the request
        // goes out with no parameters.
        if (couponsData != null) {
            map["code"] = couponsData.code
            map["remove"] = remove
        }
        BagApis.requestBagOptimumCoupon(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver)
    }

    /**
     * 获取购物车列表
     * @param ids 商品id
     * @param onSelect 是否选中
     * @param responseObserver 接收观察者
     */
    fun requestCartList(
        ids: String, onSelect: Boolean,
        couponsData: CouponsData?,
        remove: Boolean,
        responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["id"] = ids
        map["onSelect"] = onSelect
        // The flatMap re-emits the same entity and completes, so the item passes through unchanged
        // before observation moves to the main thread.
        BagApis.requestBagList(map).subscribeOn(Schedulers.io()).flatMap { responseBagEntity ->
            Observable.create(ObservableOnSubscribe<ResponseBagEntity> { inner ->
                inner.onNext(responseBagEntity)
                inner.onComplete()
            })
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<ResponseBagEntity>() {

                // Completion is forwarded after the base class handles it, so the caller's
                // observer also finishes.
                override fun onComplete() {
                    super.onComplete()
                    responseObserver.onComplete()
                }

                // Forwarding the Disposable lets the caller cancel the request through its own
                // observer.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    responseObserver.onSubscribe(d)
                }

                override fun onCancel() {
                    super.onCancel()
                    responseObserver.onCancel()
                }

                override fun onSuccess(t: ResponseBagEntity) {
                    responseObserver.onSuccess(t)
                }

                override fun onFailed(code: Int, message: String?) {
                    // A failed cart fetch is reported as success with an empty ResponseBagEntity.
                    // The code and message are dropped, so the caller sees an empty cart and never
                    // gets onFailed.
                    responseObserver.onSuccess(ResponseBagEntity())
                }
            })
    }

    /**
     * 获取购物车列表
     * @param ids 商品ID, 必填
     * @param onSelect 是否选中
     * @param responseObserver 观察者
     * @param optimumCouponObserver 最优优惠券观察者数据
     */
    fun requestCartList(
        ids: String,
        onSelect: Boolean,
        couponsData: CouponsData?,
        responseObserver: ResponseObserver<ResponseBagEntity>,
        optimumCouponObserver: ResponseObserver<BagOptimumCouponEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["id"] = ids
        map["onSelect"] = onSelect
        // Cart and optimum-coupon results go to two separate observers. The coupon lookup starts
        // only after the cart has arrived successfully.
        BagApis.requestBagList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ResponseBagEntity>() {

                override fun onComplete() {
                    super.onComplete()
                    responseObserver.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    responseObserver.onSubscribe(d)
                }

                override fun onCancel() {
                    super.onCancel()
                    responseObserver.onCancel()
                    // Cancelling the cart request also cancels the coupon observer, because its
                    // request would never start.
                    optimumCouponObserver.onCancel()
                }

                override fun onSuccess(t: ResponseBagEntity) {
                    responseObserver.onSuccess(t)
                    // Order matters here. The cart is delivered first, and only then does
                    // findOptimumCoupon run with remove = false and the same couponsData. With
                    // null couponsData that lookup sends no code.
                    findOptimumCoupon(couponsData, false, optimumCouponObserver)
                }

                override fun onFailed(code: Int, message: String?) {
                    // On failure the cart observer still gets an empty cart, while the coupon
                    // observer receives the real code and message. No coupon request is made in
                    // this case.
                    responseObserver.onSuccess(ResponseBagEntity())
                    optimumCouponObserver.onFailed(code, message)
                }
            })
    }

    /**
     * Same request and the same failure-to-empty-cart mapping as above, but without the
     * pass-through flatMap or a coupon step.
     */
    fun requestCartList(
        ids: String, onSelect: Boolean, responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["id"] = ids
        map["onSelect"] = onSelect
        BagApis.requestBagList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ResponseBagEntity>() {

                override fun onComplete() {
                    super.onComplete()
                    responseObserver.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    responseObserver.onSubscribe(d)
                }

                override fun onCancel() {
                    super.onCancel()
                    responseObserver.onCancel()
                }

                override fun onSuccess(t: ResponseBagEntity) {
                    responseObserver.onSuccess(t)
                }

                override fun onFailed(code: Int, message: String?) {
                    responseObserver.onSuccess(ResponseBagEntity())
                }

            })
    }

    /**
     * 请求购物车广告图
     * @param responseObserver 接收观察者
     */
    fun requestAdvert(responseObserver: ResponseObserver<List<ResponseAdvertEntity>>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // places is fixed at 7. Errors are swallowed by onErrorResumeNext, so on failure the
        // observer receives no list.
        map["places"] = 7
        BagApis.requestAdvert(map).onErrorResumeNext(Function { Observable.empty() })
            .observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver)
    }

    /**
     * 修改商品数量
     * @param cartId 购物车ID
     * @param spuId 商品spuId
     * @param skuId 商品skuId
     * @param couponsData 优惠券数据
     * @param quantity 商品数量
     * @param responseObserver 观察者数据
     */
    fun requestUpdateProductSpec(
        cartId: String,
        spuId: String,
        skuId: String,
        quantity: String,
        couponsData: CouponsData?,
        responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["id"] = cartId
        map["spuId"] = spuId
        map["skuId"] = skuId
        // quantity is parsed with toFloat, so a non-numeric string throws NumberFormatException
        // right here on the caller's thread, before any request is made.
        map["quantity"] = BigDecimalUtils.stripTrailingZeros(quantity.toFloat())
        // If the update request fails, the error is passed on and flatMap never runs, so no cart
        // refetch happens and the observer receives the failure. On success the refreshed cart
        // reaches responseObserver through the emitter fed by flatMapCart.
        BagApis.requestUpdateGoods(map).onErrorResumeNext(Function { Observable.error(it) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .flatMap { Observable.create(ObservableOnSubscribe<ResponseBagEntity> { emitter -> flatMapCart(emitter, couponsData, responseObserver) }) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 移除选中商品
     * @param ids 移除商品的ID集合
     * @param couponsData 优惠券数据
     * @param responseObserver 接收观察者的数据
     */
    fun requestRemoveProductItems(
        ids: String,
        couponsData: CouponsData?,
        responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["ids"] = ids
        // Unlike the gift, VIP, new-user-goods and wishlist calls, a failure here is not
        // swallowed. It travels to responseObserver and no refetch runs. On success the full cart
        // is refetched through flatMapCart.
        BagApis.requestRemoveGoods(map).onErrorResumeNext(Function { Observable.error(it) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .flatMap { Observable.create(ObservableOnSubscribe<ResponseBagEntity> { emitter -> flatMapCart(emitter, couponsData, responseObserver) }) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 请求购物车列表，并转发订阅
     * @param emitter 发射器
     * @param couponsData 优惠券数据
     * @param responseObserver 收到的购物车数据
     * Runs on the main thread (its callers observe on it before flatMap), and pushes the refetched
     * cart into the emitter, which delivers it to responseObserver.
     */
    private fun flatMapCart(
        emitter: ObservableEmitter<ResponseBagEntity>,
        couponsData: CouponsData?,
        responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // The cart is refetched with an empty id and onSelect = false. The refetch result is
        // pushed into the emitter, which delivers it to responseObserver.
        map["id"] = ""
        map["onSelect"] = false
        // The flatMap only re-emits the fetched cart. Observation moves to the main thread before
        // any callback touches the emitter.
        BagApis.requestBagList(map).subscribeOn(Schedulers.io()).flatMap { result ->
            Observable.create(ObservableOnSubscribe<ResponseBagEntity> { inner ->
                inner.onNext(result)
                inner.onComplete()
            })
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResponseObserver<ResponseBagEntity>() {

                override fun onComplete() {
                    super.onComplete()
                    // The outer chain completes only here, after this nested request completes,
                    // because onSuccess below only calls onNext.
                    emitter.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registering the refetch Disposable on the emitter means that disposing the
                    // outer chain also disposes this nested request.
                    emitter.setDisposable(d)
                }

                override fun onCancel() {
                    super.onCancel()
                    // Cancellation does not go through the emitter; it goes straight to
                    // responseObserver.
                    responseObserver.onCancel()
                }

                override fun onSuccess(t: ResponseBagEntity) {
                    emitter.onNext(t)
                }

                override fun onFailed(code: Int, message: String?) {
                    // A failed refetch still yields one empty cart and then completes. The outer
                    // observer therefore gets an item instead of an error, even though the change
                    // itself already succeeded.
                    emitter.onNext(ResponseBagEntity())
                    emitter.onComplete()
                }
            })
    }

    /**
     * Like the variant above, this pushes the cart into the emitter. A failure still emits
     * an empty ResponseBagEntity, so downstream always gets one item.
     */
    private fun flatMapCart(
        emitter: ObservableEmitter<ResponseBagEntity>,
        responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = ""
        map["onSelect"] = false
        BagApis.requestBagList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ResponseBagEntity>() {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    responseObserver.onSubscribe(d)
                }

                override fun onSuccess(t: ResponseBagEntity) {
                    emitter.onNext(t)
                }

                override fun onFailed(code: Int, message: String?) {
                    emitter.onNext(ResponseBagEntity())
                }
            })
    }

    /**
     * 请求商品详情
     * @param id 商品ID
     * @param responseObserver 监听
     */
    fun requestGoodsDetail(id: String, responseObserver: ResponseObserver<ResponseGoodsEntity>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["id"] = id
        // The goods id is the only parameter, and the raw detail entity is passed to the observer
        // unchanged.
        CoreApis.requestGoodsDetail(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 请求新用户礼品列表
     * @param responseObserver 监听观察者对象
     */
    fun requestNewUserZoneGoodsList(
        activityId: String,
        responseObserver: ResponseObserver<List<NewUserZoneGoodsEntity>>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["activityId"] = activityId
        // Only observation is moved to the main thread; this chain has no subscribeOn, unlike most
        // methods here.
        BagApis.requestNewUserZoneGoodsList(map).observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 选择商品
     * @param id 商品ID, 必填
     * @param couponsData 优惠券数据, 非必填
     * @param responseObserver 接收的对象
     */
    fun requestChangeNewUserZoneGoods(
        id: String,
        couponsData: CouponsData?,
        responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["id"] = id
        // If changing the goods fails, onErrorResumeNext completes the chain empty. flatMap then
        // never runs, no refetch happens, and the observer receives neither the failure nor a
        // cart.
        BagApis.requestChangeNewUserZoneGoods(map).onErrorResumeNext(Function { Observable.empty() })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .flatMap { Observable.create(ObservableOnSubscribe<ResponseBagEntity> { emitter -> flatMapCart(emitter, couponsData, responseObserver) }) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 删除 vip 服务
     * @param id 需要删除的数据购物车id
     * @param couponsData 优惠券信息
     * @param responseObserver 返回请求到的购物车对象
     */
    fun requestDeleteVipService(
        id: String,
        couponsData: CouponsData?,
        responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["id"] = id
        // Same empty-on-failure pattern: a failed delete leaves the cart unrefetched and the
        // observer with no item. A success refetches the cart via flatMapCart.
        BagApis.requestDeleteVipService(map).onErrorResumeNext(Function { Observable.empty() })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .flatMap { Observable.create(ObservableOnSubscribe<ResponseBagEntity> { emitter -> flatMapCart(emitter, couponsData, responseObserver) }) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 保存礼品
     * @param activityId / 活动id
     * @param spuIds 活动商品集合
     * @param couponsData 优惠券数据
     * @param responseObserver 回调观察者
     */
    fun requestSaveGift(
        activityId: String,
        spuIds: String,
        couponsData: CouponsData?,
        responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["activityId"] = activityId
        map["spuIds"] = spuIds
        // Both activityId and spuIds are sent as strings. A failed save is swallowed, and only a
        // success triggers the cart refetch.
        BagApis.requestSaveGift(map).onErrorResumeNext(Function { Observable.empty() })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .flatMap { Observable.create(ObservableOnSubscribe<ResponseBagEntity> { emitter -> flatMapCart(emitter, couponsData, responseObserver) }) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 移除过期商品
     * @param ids 商品ID, 必填
     * @param responseObserver 监听
     */
    fun requestClearExpireGoods(ids: String, responseObserver: ResponseObserver<String>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        map["ids"] = ids
        // Uses the same remove endpoint and ids key as requestRemoveProductItems, but passes on
        // the String result directly and skips the cart refetch. Errors are not swallowed here.
        BagApis.requestRemoveGoods(map).observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 移入收藏夹
     * @param collectStatusParams 收藏参数, 必填
     * @param couponsData 优惠券数据, 非必填
     * @param responseObserver 监听
     */
    fun requestMoveToWishlist(
        collectStatusParams: RequestCollectStatusParams,
        couponsData: CouponsData?,
        responseObserver: ResponseObserver<ResponseBagEntity>
    ) {
        // The collect parameters object is sent as-is with no map. A failed move is swallowed, and
        // a success refetches the cart into responseObserver.
        BagApis.requestCollectGoods(collectStatusParams)
            .onErrorResumeNext(Function { Observable.empty() })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .flatMap { Observable.create(ObservableOnSubscribe<ResponseBagEntity> { emitter -> flatMapCart(emitter, couponsData, responseObserver) }) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 获取收货地址
     * @param responseObserver 接收观察者
     */
    fun requestShippingAddress(responseObserver: ResponseObserver<List<ShippingAddressEntity>>) {
        val map: MutableMap<String, Any> = HashMap()
        // filterTag is always sent as true, and the caller gets the address list on the main
        // thread.
        map["filterTag"] = true
        CoreApis.requestShippingAddress(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }

    /**
     * 添加商品到购物车
     * @param goodsToCartParams 商品数据
     * @param observer 回调观察者
     */
    fun requestAddToCart(
        goodsToCartParams: List<RequestGoodsToCartEntity>,
        observer: ResponseObserver<String>
    ) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // The whole list is serialized by fastjson into one JSON array string under data, so an
        // empty list is sent as [].
        map["data"] = JSONObject.toJSONString(goodsToCartParams)
        CoreApis.requestAddToCart(map).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 获取购物车数量
     * @param observer 回调观察者
     */
    fun requestCartCount(observer: ResponseObserver<ResponseCartCountEntity>) {
        // Takes no parameters and has no subscribeOn; the observer gets the count entity on the
        // main thread.
        CoreApis.requestCartCount().observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * 添加优惠券码
     * @param couponCode 优惠券码
     * @param responseObserver 观察者数据
     */
    fun requestApplyCouponCode(couponCode: String, responseObserver: ResponseObserver<CouponsData>) {
        val map: MutableMap<String, Any> = LinkedHashMap()
        // The CouponsData returned here is the type the cart and coupon methods accept as
        // couponsData, and findOptimumCoupon sends its code.
        map["code"] = couponCode
        BagApis.requestBagApplyCoupon(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseObserver)
    }
}
