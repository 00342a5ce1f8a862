/*
 * Wraps the account-area HTTP endpoints as RxJava Observables built with RxHttp. Each function
 * names one relative path, picks GET, form POST or JSON POST, copies the caller's parameter map
 * onto the request, and chooses whether the reply is parsed into a single entity, a List or a
 * PageList. RxHttp runs the network call when the returned Observable is subscribed, so callers
 * own threading and disposal. A few lookups add disk caching with a validity window. The
 * member-rights call shares a tag through RxHttpPlugins so that a newer call cancels an older one
 * still in flight.
 */
package com.veltavia.mine.apis

import com.alibaba.fastjson.JSONObject
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entity.RequestShippingAddressEntity
import com.veltavia.coreres.http.entitynew.BirthdayCouponsEntity
import com.veltavia.coreres.http.entitynew.CurrencyEntity
import com.veltavia.coreres.http.entitynew.GrowthPointsDetailEntity
import com.veltavia.coreres.http.entitynew.LanguageEntity
import com.veltavia.coreres.http.entitynew.MemberLevelEntity
import com.veltavia.coreres.http.entitynew.MemberRightsEntity
import com.veltavia.coreres.http.entitynew.RequestCouponsParams
import com.veltavia.coreres.http.entitynew.ResponseAddressConditionEntity
import com.veltavia.coreres.http.entitynew.ResponseAddressContentEntity
import com.veltavia.coreres.http.entitynew.ResponseCountryEntity
import com.veltavia.coreres.http.entitynew.ResponseCouponCountEntity
import com.veltavia.coreres.http.entitynew.ResponseCouponsListEntity
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderCountEntity
import com.veltavia.coreres.http.entitynew.ResponseWalletBalanceEntity
import com.veltavia.coreres.http.entitynew.ResponseWalletEntity
import com.veltavia.coreres.http.entitynew.ResponseWalletHistoryEntity
import com.veltavia.coreres.http.entitynew.ResponseWishlistCountEntity
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.http.entitynew.UploadImageEntity
import com.veltavia.coreres.http.entitynew.UserInfoEntity
import com.veltavia.coreres.http.entitynew.UserInfoForumEntity

import io.reactivex.rxjava3.core.Observable

import java.io.File

import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.param.RxHttp

/**
 * Holds no fields. Each function only builds a request from its arguments, so calls share nothing
 * but RxHttp's global configuration and, for tagged calls, its cancellation registry.
 */
object MineApis {

    /**
     * On a GET the map's entries become query parameters. The reply is parsed into a list of
     * addresses.
     */
    fun requestShippingAddress(params: Map<String, Any>): Observable<List<ShippingAddressEntity>> {
        return RxHttp.get("v1/user/listUserAddress")
                .addAll(params)
                .toObservableResponseList(ShippingAddressEntity::class.java)
    }

    /**
     * The map is sent as form fields and the reply is read as a String, so a caller that shows the
     * list has to reload it through requestShippingAddress.
     */
    fun requestShippingAddressDelete(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("v1/user/delUserAddress")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * Unlike the delete call, the reply is parsed into a ShippingAddressEntity, so the caller gets
     * the stored address back instead of a bare string.
     */
    fun requestShippingAddressAdd(params: Map<String, Any>): Observable<ShippingAddressEntity> {
        return RxHttp.postForm("v1/user/addUserAddress")
                .addAll(params)
                .toObservableResponse(ShippingAddressEntity::class.java)
    }

    /**
     * Same path, method and reply type as updateShippingAddress further down, so a change to this
     * endpoint has to be made in both.
     */
    fun requestShippingAddressUpdate(params: Map<String, Any>): Observable<ShippingAddressEntity> {
        return RxHttp.postForm("v1/user/updateUserAddress")
                .addAll(params)
                .toObservableResponse(ShippingAddressEntity::class.java)
    }


    /**
     * The region lookups call setDomainToApiFactoryIfAbsent, so the path is sent to the domain
     * registered under that setter's name whenever it has no host of its own.
     * READ_CACHE_FAILED_REQUEST_NETWORK serves the stored copy while it is younger than the valid
     * time and goes to the network only when no usable copy exists. Provinces are kept for 12 *
     * 3600 * 1000 = 43,200,000 ms, or 12 hours, which is half the window of the three calls below.
     */
    fun requestProvince(): Observable<List<RequestShippingAddressEntity>> {
        return RxHttp.get("common/region/v2/province")
                .setDomainToApiFactoryIfAbsent()
                .setCacheValidTime((12 * 3600 * 1000).toLong())
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .toObservableResponseList(RequestShippingAddressEntity::class.java)
    }

    /**
     * 24 * 3600 * 1000 = 86,400,000 ms, or 24 hours. The product is computed in Int, where it fits
     * well below Int.MAX_VALUE (about 2.1 billion), and is only then widened to Long.
     */
    fun requestCity(): Observable<List<RequestShippingAddressEntity>> {
        return RxHttp.get("common/region/v2/city")
                .setDomainToApiFactoryIfAbsent()
                .setCacheValidTime((24 * 3600 * 1000).toLong())
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .toObservableResponseList(RequestShippingAddressEntity::class.java)
    }

    /**
     * No parameters are sent, so every caller asks for the same URL and can be answered from the
     * same cached copy for 24 hours.
     */
    fun requestDistricts(): Observable<List<RequestShippingAddressEntity>> {
        return RxHttp.get("common/region/v2/districts")
                .setDomainToApiFactoryIfAbsent()
                .setCacheValidTime((24 * 3600 * 1000).toLong())
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .toObservableResponseList(RequestShippingAddressEntity::class.java)
    }

    /**
     * As with cities and districts, a copy older than 24 hours is no longer used and the network
     * is asked again.
     */
    fun requestStreets(): Observable<List<RequestShippingAddressEntity>> {
        return RxHttp.get("common/region/v2/streets")
                .setDomainToApiFactoryIfAbsent()
                .setCacheValidTime((24 * 3600 * 1000).toLong())
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .toObservableResponseList(RequestShippingAddressEntity::class.java)
    }

    /**
     * Unlike the v1 address calls, this path has no version prefix and answers with a String, so
     * it cannot stand in for requestShippingAddressUpdate, which returns the updated entity.
     */
    fun requestModificationAddress(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("user/shipping-address/update")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * Paged GET whose reply is parsed into a PageList of goods rather than a plain List.
     */
    fun requestRecommendList(params: Map<String, Any>): Observable<PageList<ResponseGoodsEntity>> {
        return RxHttp.get("v1/rmd/getRmdInfo")
                .addAll(params)
                .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

    /**
     * The map is the whole query string, so the caller's entries alone decide which user is
     * loaded.
     */
    fun requestUserInfo(params: Map<String, Any>): Observable<UserInfoEntity> {
        return RxHttp.get("v1/user/getById")
                .addAll(params)
                .toObservableResponse(UserInfoEntity::class.java)
    }

    /**
     * Like the coupon and wishlist counts below, it sends no parameters and returns one count
     * entity, so the three are independent and can be requested side by side.
     */
    fun requestOrderNumber(): Observable<ResponseOrderCountEntity> {
        return RxHttp.get("v1/module/user/v2/order/countUserOrder")
                .toObservableResponse(ResponseOrderCountEntity::class.java)
    }

    fun requestCouponCount(): Observable<ResponseCouponCountEntity> {
        return RxHttp.get("v1/coupon/countAvaliableCoupon")
                .toObservableResponse(ResponseCouponCountEntity::class.java)
    }

    fun requestWishlistCount(): Observable<ResponseWishlistCountEntity> {
        return RxHttp.get("v1/collect/getCountNum")
                .toObservableResponse(ResponseWishlistCountEntity::class.java)
    }

    /**
     * Adding files makes the form a multipart body. Each file becomes its own part under the same
     * field name "files", and the string map travels as extra text fields beside them.
     */
    fun uploadFile(picFiles: List<File>, params: Map<String, String>): Observable<List<UploadImageEntity>> {
        return RxHttp.postForm("v1/aliyun/oss/uploadFile")
                .addAll(params)
                .addFiles("files",picFiles)
                .toObservableResponseList(UploadImageEntity::class.java)
    }

    /**
     * postJson sends the map as a JSON object body instead of form fields. This is the only
     * user-info write here.
     */
    fun requestUpdateUserInfo(params: Map<String, Any>): Observable<String>{
        return RxHttp.postJson("v1/user/updateUserInfo")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * The map is limited to String values and goes out as form fields. The reply is read as a
     * String.
     */
    fun changePassword(params: Map<String, String>): Observable<String>{
        return RxHttp.postForm("v1/user/updatePwd")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * Country list with no cache mode set here, unlike the province-to-street lookups above.
     */
    fun requestRegionList(): Observable<List<ResponseCountryEntity>>{
        return RxHttp.get("v1/address/queryCountry")
                .toObservableResponseList(ResponseCountryEntity::class.java)
    }

    fun requestUserCreditList(): Observable<List<ResponseCreditEntity>>{
        return RxHttp.get("v1/user/listCreditCard")
                .toObservableResponseList(ResponseCreditEntity::class.java)
    }

    /**
     * Form POST. Only a String comes back, so the card list must be reloaded through
     * requestUserCreditList to reflect the removal.
     */
    fun deleteUserCreditCard(params: Map<String, String>): Observable<String>{
        return RxHttp.postForm("v1/user/delCreditCard")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * Builds the same request as requestShippingAddressUpdate: same path, form fields and reply
     * type.
     */
    fun updateShippingAddress(params: Map<String, Any>): Observable<ShippingAddressEntity>{
        return RxHttp.postForm("v1/user/updateUserAddress")
                .addAll(params)
                .toObservableResponse(ShippingAddressEntity::class.java)
    }

    fun requestFeedback(params: Map<String, String>): Observable<String>{
        return RxHttp.postForm("v1/user/feedback")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * Uses the same GET path as requestAddressContent below. The two differ only in the entity
     * class the reply is parsed into.
     */
    fun requestAddressCondition(params: Map<String, String>): Observable<ResponseAddressConditionEntity>{
        return RxHttp.get("v1/address/queryAddAddressCondition")
                .addAll(params)
                .toObservableResponse(ResponseAddressConditionEntity::class.java)
    }

    fun requestAddressContent(params: Map<String, String>): Observable<ResponseAddressContentEntity>{
        return RxHttp.get("v1/address/queryAddAddressCondition")
                .addAll(params)
                .toObservableResponse(ResponseAddressContentEntity::class.java)
    }

    /**
     * Paged GET of saved goods. Removal goes through requestDeleteWishlist, and the total comes
     * from requestWishlistCount.
     */
    fun requestWishlist(params: Map<String, Any>): Observable<PageList<ResponseGoodsEntity>>{
        return RxHttp.get("v1/collect/selectCollect")
                .addAll(params)
                .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

    /**
     * Int::class.javaObjectType passes java.lang.Integer. Int::class.java would be the primitive
     * int class, which cannot stand for the boxed type argument of Observable<Int>.
     */
    fun requestDeleteWishlist(params: Map<String, Any>): Observable<Int>{
        return RxHttp.postForm("v1/collect/delBatchCollect")
                .addAll(params)
                .toObservableResponse(Int::class.javaObjectType)
    }

    fun requestGoodsDetail(params: Map<String, Any>): Observable<ResponseGoodsEntity>{
        return RxHttp.get("v3/spu/getSpuById")
                .addAll(params)
                .toObservableResponse(ResponseGoodsEntity::class.java)
    }

    fun requestAddToCart(params: Map<String, Any>): Observable<String>{
        return RxHttp.postForm("v2/cart/addCart")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * Returns a plain List, not a PageList, so any limit on its length comes only from the
     * caller's map.
     */
    fun requestRecentlyViewed(params: Map<String, Any>): Observable<List<ResponseGoodsEntity>>{
        return RxHttp.get("v3/spu/deviceHistory")
                .addAll(params)
                .toObservableResponseList(ResponseGoodsEntity::class.java)
    }

    /**
     * The available and expired coupon lists share this path and reply type. Only the caller's map
     * tells the server which set to return.
     */
    fun requestCouponsAvailableList(params: Map<String, Any>): Observable<ResponseCouponsListEntity>{
        return RxHttp.get("v1/coupon/userCouponList")
                .addAll(params)
                .toObservableResponse(ResponseCouponsListEntity::class.java)
    }

    fun requestCouponsExpiredList(params: Map<String, Any>): Observable<ResponseCouponsListEntity>{
        return RxHttp.get("v1/coupon/userCouponList")
                .addAll(params)
                .toObservableResponse(ResponseCouponsListEntity::class.java)
    }

    /**
     * The params object is serialized by fastjson into a JSON string, and addAll on a JSON request
     * merges that object's fields into the body. The field names sent therefore follow fastjson's
     * naming of RequestCouponsParams.
     */
    fun requestUCouponsList(requestCouponsParams: RequestCouponsParams): Observable<ResponseCouponsListEntity>{
        return RxHttp.postJson("v1/coupon/orderCouponList")
                .addAll(JSONObject.toJSONString(requestCouponsParams))
                .toObservableResponse(ResponseCouponsListEntity::class.java)
    }

    fun requestForumMineInfoSelf(): Observable<UserInfoForumEntity> {
        return RxHttp.get("v1/module/community/v1/user/getMyInfo")
                .toObservableResponse(UserInfoForumEntity::class.java)
    }

    fun requestWallet(): Observable<ResponseWalletEntity>{
        return RxHttp.get("v1/wallet/findUserThisWallet")
                .toObservableResponse(ResponseWalletEntity::class.java)
    }

    /**
     * toObservableString hands back the body text as-is, without the toObservableResponse parsing
     * used by the other calls. Any status inside the reply has to be read by the caller.
     */
    fun requestSetCouponWillExpireStatus(): Observable<String>{
        return RxHttp.postForm("v1/moudle/coupon/v1/notRemind/toBeInvalidMessage")
                .toObservableString()
    }

    /**
     * Form POST with no fields at all. The reply is parsed as a String.
     */
    fun requestCheckOrder(): Observable<String>{
        return RxHttp.postForm("v1/user/checkUser")
                .toObservableResponse(String::class.java)
    }

    /**
     * Sent as a GET, so every entry in the map ends up in the query string.
     */
    fun requestSendEmailCode(params: Map<String, Any>): Observable<String>{
        return RxHttp.get("v1/user/getAuthCode")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    fun requestUserUnregister(params: Map<String, Any>): Observable<String>{
        return RxHttp.postForm("v1/user/cancelUser")
                .addAll(params)
                .toObservableResponse(String::class.java)
    }

    /**
     * Uncached list of languages, reloaded on every subscription.
     */
    fun requestLanguage(): Observable<List<LanguageEntity>>{
        return RxHttp.get("v1/language/getAllLanguage")
                .toObservableResponseList(LanguageEntity::class.java)
    }

    fun requestCurrency(): Observable<List<CurrencyEntity>>{
        return RxHttp.get("v1/module/currency/v1/currency/list")
                .toObservableResponseList(CurrencyEntity::class.java)
    }

    /**
     * Paged goods for one coupon. The coupon to match has to come in the caller's map, because the
     * path carries none.
     */
    fun requestProductByCouponCode(params: Map<String, Any>): Observable<PageList<ResponseGoodsEntity>>{
        return RxHttp.get("v1/coupon/couponProduct")
                .addAll(params)
                .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

    /**
     * Unlike requestRecommendList, which parses pages of ResponseGoodsEntity from the v1 path,
     * this call parses pages of SpuModelParent.
     */
    fun requestMeRecommend(params: Map<String, Any>): Observable<PageList<SpuModelParent>>{
        return RxHttp.get("v5/rmd/rmdSpu")
                .addAll(params)
                .toObservableResponsePageList(SpuModelParent::class.java)
    }

    /**
     * Returns a list rather than one balance, so a wallet can report several amounts in one reply.
     */
    fun requestBalanceList(): Observable<List<ResponseWalletBalanceEntity>>{
        return RxHttp.get("v1/wallet/findUserWalletCountAmt")
                .toObservableResponseList(ResponseWalletBalanceEntity::class.java)
    }

    fun requestWalletHistoryList(params: Map<String, Any>): Observable<PageList<ResponseWalletHistoryEntity>>{
        return RxHttp.get("v1/wallet/findUserWalletDetails")
                .addAll(params)
                .toObservableResponsePageList(ResponseWalletHistoryEntity::class.java)
    }

    /**
     * Cached for 300000 ms (5 minutes) with the read-cache-first mode, so reopening the member
     * screens within that window is served without a request.
     */
    fun requestMemberLevel(): Observable<MemberLevelEntity>{
        return RxHttp.get("v1/member/findUserMemberLevel")
                .setCacheValidTime(300000)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .toObservableResponse(MemberLevelEntity::class.java)
    }

    /**
     * Paged detail list with the same 5-minute read-cache-first window as the member level.
     */
    fun requestGrowthPointsList(params: Map<String, Any>): Observable<PageList<GrowthPointsDetailEntity>>{
        return RxHttp.get("v1/member/findUserMemberDetail")
                .addAll(params)
                .setCacheValidTime(300000)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .toObservableResponsePageList(GrowthPointsDetailEntity::class.java)
    }

    fun requestMemberRightsList(params: Map<String, Any>): Observable<MemberRightsEntity>{
        // Cancels any running call that carries this tag before the new request is even built, so
        // the new one cannot be caught by it. If the level is switched twice quickly, the first
        // reply cannot arrive after the second.
        RxHttpPlugins.cancelAll("v1/member/findMemberRightsByLevel")
        // The tag set below must stay equal to the string given to cancelAll above, or the
        // cancellation no longer finds earlier calls.
        return RxHttp.get("v1/member/findMemberRightsByLevel")
                .addAll(params)
                .tag("v1/member/findMemberRightsByLevel")
                .setCacheValidTime(300000)
                .setCacheMode(CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK)
                .toObservableResponse(MemberRightsEntity::class.java)
    }

    /**
     * Takes no parameters and is not cached, unlike the level, growth-point and rights calls above
     * it.
     */
    fun requestExistBirthdayLevels(): Observable<List<String>>{
        return RxHttp.get("v1/member/findMemberBirthdayLevel")
                .toObservableResponseList(String::class.java)
    }

    /**
     * Paged goods, parsed the same way as the other goods pages in this object.
     */
    fun requestBirthdayGiftList(params: Map<String, Any>): Observable<PageList<ResponseGoodsEntity>>{
        return RxHttp.get("v1/member/findMemberBirthdayProduct")
                .addAll(params)
                .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

    /**
     * Single entity reply, unlike the paged gift list above.
     */
    fun requestBirthdayCoupons(params: Map<String, Any>): Observable<BirthdayCouponsEntity>{
        return RxHttp.get("v1/member/findMemberBirthdayCoupon")
                .addAll(params)
                .toObservableResponse(BirthdayCouponsEntity::class.java)
    }

}
