/*
 * Sends add-to-cart requests as a form POST with RxHttp and turns the response into an Observable
 * of String.
 */
package com.veltavia.home.apis

import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.param.RxHttp

object HomeApis {

    fun requestAddToCart(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("v2/cart/addCart")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

}
