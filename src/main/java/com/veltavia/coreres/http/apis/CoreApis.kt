/*
 * Declares the app's HTTP endpoints, each as a function that builds an RxHttp request and returns
 * an RxJava Observable of the parsed result. Callers pass query or form fields as a map, and the
 * function adds them to the request unchanged. Some home-page endpoints come in pairs on the same
 * path: one reads only the local cache and one goes to the network, falling back to cache on
 * failure. Showing cached content first only works after the network variant has stored a response
 * for the same request. No state is kept in the object itself; caching is handled by RxHttp's
 * cache settings on each request.
 */
package com.veltavia.coreres.http.apis

import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.AdvDialogEntity
import com.veltavia.coreres.http.entitynew.CalculationAmountEntity
import com.veltavia.coreres.http.entitynew.ForumEntity
import com.veltavia.coreres.http.entitynew.MultiStyleEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ResponseBottomNavEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseCategoryEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity
import com.veltavia.coreres.http.entitynew.ResponseSmartKeywordEntity
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.http.entitynew.StateOrProvinceOrCityEntity
import com.veltavia.coreres.http.entitynew.TypeStyleEntity
import com.veltavia.coreres.http.entitynew.UploadImageEntity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

import java.io.File

import okhttp3.MediaType.Companion.toMediaType

import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp

/**
 * Stateless singleton: every call builds a new request object, and the request is sent only when
 * the returned Observable is subscribed, so calling a function without subscribing sends nothing.
 */
object CoreApis {

    //最近浏览
    fun requestRecentlyViewed(params: Map<String, Any>): Observable<MutableList<ResponseGoodsEntity>> {
        // Parameters from the map go into the query string; the response data is parsed as a list
        // of goods.
        return RxHttp.get("v3/spu/deviceHistory")
            .addAll(params)
            .toObservableResponseList(ResponseGoodsEntity::class.java)
    }

    //发布帖子
    fun requestSubmitPost(params: Map<String, Any>): Observable<String> {
        // Unlike most functions here, the result comes from toObservableString, so the caller gets
        // the raw response body text rather than a value unwrapped by the toObservableResponse
        // family.
        return RxHttp.postForm("v1/module/community/v1/posts/add")
            .addAll(params)
            .toObservableString()
    }

    /**
     * Takes no parameters; the config comes back as an unparsed String for the caller to decode.
     */
    fun requestCommentConfig(): Observable<String> {
        return RxHttp.get("v1/comment/v1/get/config")
            .toObservableResponse(String::class.java)
    }

    //订单详情
    fun requestOrderDetail(params: Map<String, Any>): Observable<ResponseOrderInfoEntity> {
        return RxHttp.get("v1/order/userOrderDetail")
            .addAll(params)
            .toObservableResponse(ResponseOrderInfoEntity::class.java)
    }

    //推荐列表
    fun requestRecommendList(params: Map<String, Any>): Observable<PageList<ResponseGoodsEntity>> {
        // Paged result: the response is parsed into a PageList, so paging fields passed in params
        // decide which page is returned.
        return RxHttp.get("v1/rmd/getRmdInfo")
            .addAll(params)
            .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

    fun requestHotSearch(params: Map<String, Any>): Observable<MutableList<ResponseSearchHotWordEntity>> {
        return RxHttp.get("v1/words/searchWordsList")
            .addAll(params)
            .toObservableResponseList(ResponseSearchHotWordEntity::class.java)
    }

    //智能关键词搜索
    fun requestSmartKeywordSearch(params: Map<String, Any>): Observable<MutableList<ResponseSmartKeywordEntity>> {
        return RxHttp.get("v1/spu/searchSmartKeyword")
            .addAll(params)
            .toObservableResponseList(ResponseSmartKeywordEntity::class.java)
    }

   //商品详情
    fun requestGoodsDetail(params: Map<String, Any>): Observable<ResponseGoodsEntity> {
        // The detail request uses the v3 path, like requestRecentlyViewed, while
        // requestRecommendList uses v1.
        return RxHttp.get("v3/spu/getSpuById")
            .addAll(params)
            .toObservableResponse(ResponseGoodsEntity::class.java)
    }

    //重新购买
    fun requestRepurchase(params: Map<String, Any>): Observable<String> {
        // Form POST that adds an earlier order's items to the cart; the result is only a String,
        // so callers must refresh the cart count separately through requestCartCount.
        return RxHttp.postForm("v2/cart/addCartByOrder")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    //获取可定制类型
    fun requestCustomizeType(params: Map<String, Any>): Observable<String> {
        return RxHttp.get("v1/yfn/custom/findCustomizeType")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    //加购
    fun requestAddToCart(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("v2/cart/addCart")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    //购物车数量
    fun requestCartCount(): Observable<ResponseCartCountEntity> {
        // No parameters; the count is read for the current session.
        return RxHttp.get("v1/cart/userCartCount")
            .toObservableResponse(ResponseCartCountEntity::class.java)
    }

    //首页类目
    fun requestCategoryFirstList(): Observable<MutableList<ResponseCategoryEntity>> {
        // Network first; a cached copy valid for 1 * 60 * 1000 = 60,000 ms is returned only if the
        // network request fails.
        return RxHttp.get("v1/menu/listMenu")
            .setCacheValidTime(1 * 60 * 1000) //设置1分钟缓存
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableResponseList(ResponseCategoryEntity::class.java)
    }

    fun requestCategoryStyle(): Observable<String> {
        // The cache validity here is 5 * 1000 = 5,000 ms, so a failed request falls back to cache
        // only if the cached copy is at most five seconds old.
        return RxHttp.get("v2/spu/getCategoryStyle")
            .setCacheValidTime(5 * 1000)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableResponse(String::class.java)
    }

    //首页导航栏
    fun requestHomeCacheTab(): Observable<MutableList<ResponseHomeNavigatorEntity>> {
        // ONLY_CACHE never touches the network, so this returns data only after requestHomeTab, on
        // the same path, has cached a response. Before that the call fails or is empty, depending
        // on RxHttp.
        return RxHttp.get("v2/homepage/getTabV2")
            .setCacheMode(CacheMode.ONLY_CACHE)
            .toObservableResponseList(ResponseHomeNavigatorEntity::class.java)
    }

    //首页导航栏
    fun requestHomeTab(): Observable<MutableList<ResponseHomeNavigatorEntity>> {
        // Network first with a week of cache validity: 7 * 24 * 60 * 60 * 1000L = 604,800,000 ms.
        // This is the call that fills the cache read by requestHomeCacheTab.
        return RxHttp.get("v2/homepage/getTabV2")
            .setCacheValidTime(7 * 24 * 60 * 60 * 1000L)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableResponseList(ResponseHomeNavigatorEntity::class.java)
    }

    //首页头图缓存
    fun requestHomeCacheHeader(params: Map<String, Any>): Observable<MutableList<TypeStyleEntity>> {
        // Cache-only twin of requestHomeHeader; the same params must be passed as to the network
        // call for the cached entry to match.
        return RxHttp.get("v2/homepage/getHomepage")
            .addAll(params)
            .setCacheMode(CacheMode.ONLY_CACHE)
            .toObservableResponseList(TypeStyleEntity::class.java)
    }


    //首页头图
    fun requestHomeHeader(params: Map<String, Any>): Observable<MutableList<TypeStyleEntity>> {
        // Fills the cache read by requestHomeCacheHeader, kept valid for one week (604,800,000
        // ms).
        return RxHttp.get("v2/homepage/getHomepage")
            .addAll(params)
            .setCacheValidTime(7 * 24 * 60 * 60 * 1000L)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableResponseList(TypeStyleEntity::class.java)
    }

    //首页推荐相关流
    fun requestHomeRecommend(params: Map<String, Any>): Observable<String> {
        // Goes to a separate domain set by setDomainToHomeRecommendIfAbsent and is parsed with
        // toObservableResponseExt instead of toObservableResponse; it falls back to cache for up
        // to a week.
        return RxHttp.get("ext/mallstock/recommend/v1/product/spu/index_recommand")
            .setDomainToHomeRecommendIfAbsent()
            .addAll(params)
            .setCacheValidTime(7 * 24 * 60 * 60 * 1000L)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableResponseExt(String::class.java)
    }

    //商品详情推荐相关流
    fun requestGoodsDetailRecommend(params: Map<String, Any>): Observable<PageList<SpuModelParent>> {
        // Same endpoint and parser as requestBagRecommend, requestPaySuccessRecommend and
        // requestMultiStyleRecommendMore; only the params the caller passes tell the
        // recommendation contexts apart.
        return RxHttp.get("v5/rmd/rmdSpu")
            .addAll(params)
            .toObservableResponsePageList(SpuModelParent::class.java)
    }

     //购物车推荐
    fun requestBagRecommend(params: Map<String, Any>): Observable<PageList<SpuModelParent>> {
        return RxHttp.get("v5/rmd/rmdSpu")
            .addAll(params)
            .toObservableResponsePageList(SpuModelParent::class.java)
    }


    //订单支付成功推荐
    fun requestPaySuccessRecommend(params: Map<String, Any>): Observable<PageList<SpuModelParent>> {
        return RxHttp.get("v5/rmd/rmdSpu")
            .addAll(params)
            .toObservableResponsePageList(SpuModelParent::class.java)
    }

    fun addBagAndSettleLog(params: Map<String, Any>): Observable<String> {
        // postJson sends the map entries as fields of a JSON request body, not as form fields.
        return RxHttp.postJson("v1/trace/cartAndSettleTrace")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    fun searchLog(params: Map<String, Any>): Observable<String> {
        // Search log submitted as a form POST; the String result is usually only an
        // acknowledgement.
        return RxHttp.postForm("v1/spu/takeSearchLog")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    fun requestForumDetail(params: Map<String, Any>): Observable<ForumEntity> {
        return RxHttp.get("v1/module/community/v1/posts/getPost")
            .addAll(params)
            .toObservableResponse(ForumEntity::class.java)
    }

    fun requestCalculationAmount(params: Map<String, Any>): Observable<MutableList<CalculationAmountEntity>> {
        // Amounts are calculated on the server; the form fields in params decide the returned list
        // of CalculationAmountEntity.
        return RxHttp.postForm("v1/module/currency/v1/calculation/amount")
            .addAll(params)
            .toObservableResponseList(CalculationAmountEntity::class.java)
    }


    /**
     * 上传文件
     * @param pics File 图片
     * @param videos File 视频
     * @param progressConsumer 进度
     */
    fun uploadFile(
        pics: List<File>,
        videos: List<File>,
        progressConsumer: Consumer<Progress>
    ): Observable<MutableList<UploadImageEntity>> {
        // The form request is built first and file parts are added conditionally before the
        // timeout and parser are applied.
        val formParam = RxHttp.postForm("v1/aliyun/oss/batchUploadFileToOss")
        // An empty list adds no "pics" part at all, instead of an empty one; if both lists are
        // empty the request carries no files.
        if (pics.isNotEmpty()) {
            formParam.addFiles("pics", pics)
        }
        // Videos go in a separate "videos" part, so the server can tell the two kinds of media
        // apart by field name.
        if (videos.isNotEmpty()) {
            formParam.addFiles("videos", videos)
        }
        // The write timeout of 60 * 1000L = 60,000 ms covers slow uploads. onMainProgress delivers
        // upload progress to progressConsumer on the main thread, so the consumer may update UI
        // directly.
        return formParam.writeTimeout(60 * 1000L) //上传文件，设置IO超时时间为60秒
            .toObservableResponseList(UploadImageEntity::class.java) //转观察者
            .onMainProgress(progressConsumer)
    }

    //广告
    fun requestOneDialog(params: Map<String, Any>):
            Observable<MutableList<AdvDialogEntity>> {
        // Returns a list of popup entries; an empty list means there is nothing to show.
        return RxHttp.get("v1/popup/findAppPopup")
            .addAll(params)
            .toObservableResponseList(AdvDialogEntity::class.java)
    }

    //用户收货地址
    fun requestShippingAddress(params: Map<String, Any>): Observable<List<ShippingAddressEntity>> {
        // The parsed MutableList is returned as a read-only List.
        return RxHttp.get("v1/user/listUserAddress")
            .addAll(params)
            .toObservableResponseList(ShippingAddressEntity::class.java)
    }

    //修改账单地址
    fun requestModifyBillingAddress(params: Map<String, Any>): Observable<String> {
        // Form POST that changes the billing address of an order identified by params.
        return RxHttp.postForm("v1/module/order/v1/update/billingAddress")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }
    //地址编辑选择州、省
    fun requestStateProvinceByCountryCode(params: Map<String, Any>): Observable<List<StateOrProvinceOrCityEntity>> {
        // First step of address selection: states or provinces for a country code in params. The
        // chosen entry then feeds requestCityByStateProvince.
        return RxHttp.get("v1/province/v1/province/listByCountryCode")
            .addAll(params)
            .toObservableResponseList(StateOrProvinceOrCityEntity::class.java)
    }
    //地址编辑选择市、区
    fun requestCityByStateProvince(params: Map<String, Any>): Observable<List<StateOrProvinceOrCityEntity>> {
        // Second step: cities or districts for the state or province picked from
        // requestStateProvinceByCountryCode's result.
        return RxHttp.get("v1/city/v1/city/listByStateOrProvince")
            .addAll(params)
            .toObservableResponseList(StateOrProvinceOrCityEntity::class.java)
    }

    //首页刷新数据
    fun requestMultiStyle(params: Map<String, Any>):
            Observable<MultiStyleEntity> {
        // Network first with a one-week cache fallback, so the home page can still render from the
        // last successful response when offline.
        return RxHttp.get("module/homepage/v2/homepage/getData")
            .addAll(params)
            .setCacheValidTime(7 * 24 * 60 * 60 * 1000L)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableResponse(MultiStyleEntity::class.java)
    }

    //首页多元推荐流更多
    fun requestMultiStyleRecommendMore(params: Map<String, Any>):
            Observable<PageList<SpuModelParent>> {
        // Paged more-items request on the shared v5/rmd/rmdSpu endpoint. Unlike the other rmdSpu
        // callers, it caches pages for a week as a network-failure fallback.
        return RxHttp.get("v5/rmd/rmdSpu")
            .addAll(params)
            .setCacheValidTime(7 * 24 * 60 * 60 * 1000L)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toObservableResponsePageList(SpuModelParent::class.java)
    }

    //收藏
    fun requestCollectGoods(params: Map<String, String>):
            Observable<ResponseGoodsCollectStatusEntity> {
        // Map values are Strings here, unlike the Map<String, Any> used elsewhere; the response
        // returns the collect status after adding or deleting.
        return RxHttp.postForm("v1/collect/addOrDelCollect")
            .addAll(params)
            .toObservableResponse(ResponseGoodsCollectStatusEntity::class.java)
    }

    //行为埋点上报
    fun requestUbrSpm(params: String): Observable<String> {
        // The tracking payload is sent as the raw request body with media type text/html, not as
        // form or JSON fields.
        return RxHttp.postBody("v2/trace/ubrTrace")
            .setBody(params, "text/html".toMediaType())  //添加body
            .toObservableResponse(String::class.java)
    }

    //adv
    fun requestAdvert(params: Map<String, Any>): Observable<MutableList<ResponseAdvertEntity>> {
        // Parameters go into the query string; the result is a list of advert entries.
        return RxHttp.get("v2/ats/searchAts")
            .addAll(params)
            .toObservableResponseList(ResponseAdvertEntity::class.java) //转observable
    }

    //底部导航
    fun requestBottomNavigator(): Observable<ResponseBottomNavEntity> {
        // No parameters and no cache settings, so every subscription fetches the bottom navigation
        // fresh from the network.
        return RxHttp.get("module/homepage/v1/homepage/getBottomNavigation")
            .toObservableResponse(ResponseBottomNavEntity::class.java)
    }


}
