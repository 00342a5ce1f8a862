/*
 * Wraps the app's order, payment, review, coupon, address and upload HTTP endpoints as RxJava
 * Observables built with RxHttp. Each function builds one request as a GET, a form POST or a JSON
 * POST, copies the caller's parameters into it with addAll, and picks a parser extension named
 * after the result shape: a single entity, a list, a PageList, the Ext variant or a raw string.
 * The functions share no state and never call one another, so any sequence, such as computing an
 * amount, creating an order and then paying it, is up to the caller. The request is made when the
 * returned Observable is subscribed.
 */
package com.veltavia.order.apis

import com.alibaba.fastjson.JSONObject
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entity.AlipayEntity
import com.veltavia.coreres.http.entity.PayStatusEntity
import com.veltavia.coreres.http.entity.UploadFileEntity
import com.veltavia.coreres.http.entitynew.CouponsData
import com.veltavia.coreres.http.entitynew.EnableCardListEntity
import com.veltavia.coreres.http.entitynew.RequestCouponsParams
import com.veltavia.coreres.http.entitynew.RequestReviewsEntity
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.ResponseCouponsListEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.ResponseMyReviewEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderAmountEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderCreateEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderPayEntity
import com.veltavia.coreres.http.entitynew.ResponseOrderReviewedEntity
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.http.entitynew.UserInfoEntity

import io.reactivex.rxjava3.core.Observable

import java.io.File

import rxhttp.wrapper.param.RxHttp

/**
 * Stateless singleton. Every call builds a fresh request from its arguments only, so calling from
 * several screens at once needs no coordination.
 */
object OrderApis {

    /**
     * This function and the next two send the same GET to the same path with the same parser and
     * differ only in name. Which recommendations come back depends entirely on the params map the
     * caller passes.
     */
    fun requestOrderListRecommend(
        params: Map<String, Any>
    ): Observable<PageList<SpuModelParent>> {

        return RxHttp.get("v5/rmd/rmdSpu")
            .addAll(params)
            .toObservableResponsePageList(SpuModelParent::class.java)
    }

    fun requestReviewStatusRecommend(
        params: Map<String, Any>
    ): Observable<PageList<SpuModelParent>> {

        return RxHttp.get("v5/rmd/rmdSpu")
            .addAll(params)
            .toObservableResponsePageList(SpuModelParent::class.java)
    }



    fun requestOrderDetailRecommend(
        params: Map<String, Any>
    ): Observable<PageList<SpuModelParent>>
    {

        return RxHttp.get("v5/rmd/rmdSpu")
            .addAll(params)
            .toObservableResponsePageList(SpuModelParent::class.java)
    }
    /**
     * For GET requests addAll turns each map entry into a query parameter. The body is parsed as
     * one order entity.
     */
    fun requestOrderDetail(params: Map<String, Any>):Observable<ResponseOrderInfoEntity> {
        return RxHttp.get("v1/order/userOrderDetail")
            .addAll(params)
            .toObservableResponse(ResponseOrderInfoEntity::class.java)
    }
    /**
     * Paged variant: the response is parsed into a PageList of orders, so paging keys are expected
     * in params.
     */
    fun requestOrderList(params: Map<String, Any>): Observable<PageList<ResponseOrderInfoEntity>> {
        return RxHttp.get("v1/module/user/v3/order/userOrderList")
            .addAll(params)
            .toObservableResponsePageList(ResponseOrderInfoEntity::class.java)
    }

    fun requestReviewedOrderList(params: Map<String, Any>): Observable<PageList<ResponseOrderReviewedEntity>> {
        return RxHttp.get("v1/module/comment/v1/userComment/page")
            .addAll(params)
            .toObservableResponsePageList(ResponseOrderReviewedEntity::class.java)
    }

    /**
     * Same path and parser as requestAdvert further down. That one accepts null values in its map,
     * this one does not.
     */
    fun requestReviewedOrderBanner(params: Map<String, Any>): Observable<List<ResponseAdvertEntity>> {
        return RxHttp.get("v2/ats/searchAts")
            .addAll(params)
            .toObservableResponseList(ResponseAdvertEntity::class.java)
    }
    /**
     * Sends no query parameters of its own. The whole request is the path plus whatever RxHttp
     * attaches globally.
     */
    fun requestToDoEvaluated(): Observable<PageList<ResponseOrderInfoEntity>> {
        return RxHttp.get("v1/module/order/v1/needComment/list")
            .toObservableResponsePageList(ResponseOrderInfoEntity::class.java)
    }

    /**
     * Form POST: params become form fields and the result is parsed as a String.
     * requestCancelOrder below follows the same pattern.
     */
    fun requestDeleteOrder(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("order/delete")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    fun requestCancelOrder(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("order/close")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    /**
     * Form POST whose result is parsed into AlipayEntity. requestPayStatus is the GET that reads a
     * PayStatusEntity back.
     */
    fun requestAlipay(params: Map<String, Any>): Observable<AlipayEntity> {
        return RxHttp.postForm("pay/alipay/gate/app")
            .addAll(params)
            .toObservableResponse(AlipayEntity::class.java)
    }

    fun requestPayStatus(params: Map<String, Any>): Observable<PayStatusEntity> {
        return RxHttp.get("pay/query")
            .addAll(params)
            .toObservableResponse(PayStatusEntity::class.java)
    }

    fun requestAfterSale(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("order/refundApply/apply")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    /**
     * Overload for one file: it goes out as the multipart part "upfile" to the dfs path and
     * returns one entity. Kotlin picks this overload when the first argument is a File rather than
     * a List.
     */
    fun uploadFile(file: File, params: Map<String, Any>): Observable<UploadFileEntity> {
        return RxHttp.postForm("dfs/upload/file")
            .addAll(params)
            .addFile("upfile", file)
            .toObservableResponse(UploadFileEntity::class.java)
    }

    /**
     * Overload for many files: each file is added under the repeated part name "files", and a list
     * of entities comes back. An empty list sends only the form params.
     */
    fun uploadFile(picFiles: List<File>,params: Map<String, String>):Observable<List<UploadFileEntity>> {
        return RxHttp.postForm("v1/aliyun/oss/uploadFile")
            .addAll(params)
            .addFiles("files",picFiles)
            .toObservableResponseList(UploadFileEntity::class.java)
    }

    fun requestRecommendList(params: Map<String, Any>): Observable<PageList<ResponseGoodsEntity>> {
        return RxHttp.get("v1/rmd/getRmdInfo")
            .addAll(params)
            .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

    fun requestModifyShippingAddress(params: Map<String, String>): Observable<String> {
        return RxHttp.postForm("v1/order/updateOrderAddress")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    /**
     * Uses postJson, so params become fields of a JSON body instead of form fields. Values keep
     * their JSON types, which is why the map is typed Any.
     */
    fun requestModifyPayment(params: Map<String, Any>): Observable<String> {
        return RxHttp.postJson("v1/order/updateOrderPayMethod")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    /**
     * Cancels through a different path than requestCancelOrder and parses the result as Any, so
     * callers get no typed payload.
     */
    fun requestOrderCancel(params: Map<String, String>): Observable<Any> {
        return RxHttp.postForm("v1/order/cancelMallOrder")
            .addAll(params)
            .toObservableResponse(Any::class.java)
    }
    fun requestConfirmReceive(params: Map<String, String>): Observable<Any> {
        return RxHttp.postForm("v1/order/confirmReceive")
            .addAll(params)
            .toObservableResponse(Any::class.java)
    }
    fun requestOrderRefunds(params: Map<String, String>): Observable<String> {
        return RxHttp.postForm("v1/order/createAfterSale")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    /**
     * Form POST that creates the order. The returned entity is the only typed data callers get
     * back from it.
     */
    fun requestCreateOrder(params: Map<String, String>): Observable<ResponseOrderCreateEntity> {
        return RxHttp.postForm("v3/order/createMallOrder")
            .addAll(params)
            .toObservableResponse(ResponseOrderCreateEntity::class.java)
    }

    fun requestShippingMethod(params: Map<String, Any>): Observable<List<ResponseShippingMethodEntity>> {
        return RxHttp.get("v1/shipping/queryShippingMethod")
            .addAll(params)
            .toObservableResponseList(ResponseShippingMethodEntity::class.java)
    }

    fun requestShippingAddress(params: Map<String, Any>): Observable<List<ShippingAddressEntity>> {
        return RxHttp.get("v1/user/listUserAddress")
            .addAll(params)
            .toObservableResponseList(ShippingAddressEntity::class.java)
    }

    /**
     * Computes order amounts through a form POST and returns ResponseOrderAmountEntity. Its params
     * map holds strings only, like requestCreateOrder.
     */
    fun requestOrderCalculate(params: Map<String, String>): Observable<ResponseOrderAmountEntity> {
        return RxHttp.postForm("v3/order/getOrderAmtDetail")
            .addAll(params)
            .toObservableResponse(ResponseOrderAmountEntity::class.java)
    }

    /**
     * This function and the three after it each target one payment channel and share
     * ResponseOrderPayEntity as their result type.
     */
    fun requestOrderPaypal(params: Map<String, String>): Observable<ResponseOrderPayEntity> {
        return RxHttp.postForm("v1/pay/paypalPayment")
            .addAll(params)
            .toObservableResponse(ResponseOrderPayEntity::class.java)
    }
    fun requestOrderZip(params: Map<String, String>): Observable<ResponseOrderPayEntity> {
        return RxHttp.postForm("v1/pay/zipPay/createZipPay")
            .addAll(params)
            .toObservableResponse(ResponseOrderPayEntity::class.java)
    }
    /**
     * The path here starts with a slash, unlike most paths in this object. The next function's
     * path does too.
     */
    fun requestOrderPaysSion(params: Map<String, String>): Observable<ResponseOrderPayEntity> {
        return RxHttp.postForm("/v1/pay/createPayssion")
            .addAll(params)
            .toObservableResponse(ResponseOrderPayEntity::class.java)
    }

    fun requestOrderAirWallex(params: Map<String, String>): Observable<ResponseOrderPayEntity> {
        return RxHttp.postForm("/v1/pay/createAw")
            .addAll(params)
            .toObservableResponse(ResponseOrderPayEntity::class.java)
    }

    /**
     * Unlike the other channel calls, this one sends a JSON body and parses with
     * toObservableResponseExt, not toObservableResponse.
     */
    fun requestKlarna(params: Map<String, String>): Observable<ResponseOrderPayEntity> {
        return RxHttp.postJson("v1/pay/stripelink/payment/session")
            .addAll(params)
            .toObservableResponseExt(ResponseOrderPayEntity::class.java)
    }

    /**
     * Parameterless GET that returns a list of EnableCardListEntity.
     */
    fun requestEnableCardList(): Observable<List<EnableCardListEntity>> {
        return RxHttp.get("v1/credit/getCreditTypeList")
            .toObservableResponseList(EnableCardListEntity::class.java)
    }

    fun requestGoodsReview(params: Map<String, String>): Observable<Any> {
        return RxHttp.postForm("v1/spu/createSpuComment")
            .addAll(params)
            .toObservableResponse(Any::class.java)
    }

    /**
     * Parameterless GET whose result is parsed as a plain String.
     */
    fun requestOSS(): Observable<String> {
        return RxHttp.get("v1/aliyun/oss/getOssStsV2")
            .toObservableResponse(String::class.java)
    }
    // The whole review payload is sent as one JSON string in the "data" form field
    fun requestGoodsReviews(params: Map<String, Any?>): Observable<RequestReviewsEntity> {
        // fastjson drops null-valued entries by default. For example, {orderId="12", score=5,
        // note=null} becomes {"orderId":"12","score":5} inside the single "data" field.
        var data = mutableMapOf<String,String>("data" to JSONObject.toJSONString(params))
        return RxHttp.postForm("v1/module/order/v1/create/comment")
            .addAll(data)
            .toObservableResponse(RequestReviewsEntity::class.java)
    }

    /**
     * GET with string query params, parsed into ResponseMyReviewEntity.
     */
    fun requestMyGoodsReview(params: Map<String, String>): Observable<ResponseMyReviewEntity> {
        return RxHttp.get("v1/module/order/v1/getComment/info")
            .addAll(params)
            .toObservableResponse(ResponseMyReviewEntity::class.java)
    }
    /**
     * Same parser and result type as requestOrderList, but against the search path.
     */
    fun searchUserOrder(params: Map<String, Any>): Observable<PageList<ResponseOrderInfoEntity>>{
        return RxHttp.get("v1/order/searchUserOrder")
            .addAll(params)
            .toObservableResponsePageList(ResponseOrderInfoEntity::class.java)
    }

    /**
     * The params object is serialized with fastjson, and RxHttp's addAll(String) on a JSON request
     * merges that object's top-level keys into the body. Property names therefore follow
     * fastjson's naming.
     */
    fun requestUseCoupons(requestCouponsParams: RequestCouponsParams):Observable<CouponsData>{
        return RxHttp.postJson("v1/coupon/acquireCoupon")
            .addAll(JSONObject.toJSONString(requestCouponsParams))
            .toObservableResponse(CouponsData::class.java)
    }

    /**
     * GET with string query params, parsed into UserInfoEntity.
     */
    fun requestUserInfo(params: Map<String, String>):Observable<UserInfoEntity>{
        return RxHttp.get("v1/user/getById")
            .addAll(params)
            .toObservableResponse(UserInfoEntity::class.java)
    }

    /**
     * Returns the same CouponsData type as requestUseCoupons, but sends form fields from a map
     * instead of a serialized params object.
     */
    fun requestAutoUseCoupons(params: Map<String, Any>):Observable<CouponsData>{
        return RxHttp.postForm("v1/coupon/orderSettleAcquire")
            .addAll(params)
            .toObservableResponse(CouponsData::class.java)
    }

    /**
     * The map may hold null values. They are passed to addAll unchanged.
     */
    fun requestAdvert(params: Map<String, Any?>): Observable<List<ResponseAdvertEntity>>{
        return RxHttp.get("v2/ats/searchAts")
            .addAll(params)
            .toObservableResponseList(ResponseAdvertEntity::class.java)
    }

    /**
     * Form POST with nullable values that returns the response parsed as a String.
     */
    fun requestAddToCart(params: Map<String, Any?>): Observable<String>{
        return RxHttp.postForm("v2/cart/addCart")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    /**
     * Builds its JSON body the same way as requestUseCoupons, from the same RequestCouponsParams
     * type, and parses a ResponseCouponsListEntity.
     */
    fun requestUCouponsList(requestCouponsParams: RequestCouponsParams): Observable<ResponseCouponsListEntity> {
        return RxHttp.postJson("v1/coupon/orderCouponList")
            .addAll(JSONObject.toJSONString(requestCouponsParams))
            .toObservableResponse(ResponseCouponsListEntity::class.java)
    }

    /**
     * GET against the SMS verify-order status path. Its result goes through toObservableResponse
     * as a String.
     */
    fun requestCheckPaymentMethod(params: Map<String, Any>): Observable<String> {
        return RxHttp.get("v1/module/sms/v1/verifyOrder/checkVerifyStatus")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    /**
     * Uses toObservableString, so the subscriber gets the response text from RxHttp's string
     * conversion instead of the response parser used by requestCheckPaymentMethod.
     */
    fun requestCheckSendSmsCode(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("v1/module/sms/v1/verifyOrder/sendVerificationCode")
            .addAll(params)
            .toObservableString()
    }

    /**
     * Same form-POST-plus-toObservableString shape as the send-code call. Only the path differs,
     * and params carry what is being verified.
     */
    fun requestVerifySmsCode(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("v1/module/sms/v1/verifyOrder/verify")
            .addAll(params)
            .toObservableString()
    }
}
