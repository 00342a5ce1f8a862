/*
 * Builds a GET request to the advert search endpoint with the given map added as parameters. It
 * returns an Observable that parses the response into a list of ResponseAdvertEntity.
 */
package com.veltavia.category.apis

import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.param.RxHttp

object CategoryApis {

    fun requestAdvert(params:Map<String,Any>):Observable<List<ResponseAdvertEntity>> {
        return RxHttp.get("v2/ats/searchAts")
            .addAll(params).toObservableResponseList(ResponseAdvertEntity::class.java)
    }
}
