/*
 * Wraps the shop's goods-list, search, category, recommendation, cart and keyword-suggestion HTTP
 * endpoints as RxJava Observables built with RxHttp. Each function copies its parameter map onto
 * the request and parses the reply as a single entity, a list, or a PageList. Only the
 * keyword-suggestion call affects other calls, by cancelling earlier requests that carry its tag.
 */
package com.veltavia.search.apis

import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entity.ResponseGoodsListEntity
import com.veltavia.coreres.http.entitynew.FeatureKeywordEntity
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity
import com.veltavia.coreres.http.entitynew.ResponseCategoryPropEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import io.reactivex.rxjava3.core.Observable
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.param.RxHttp

object SearchApis {
    /**
     * The only call whose map allows null values. It posts them as form fields, while the other
     * calls with parameters send them with GET.
     */
    fun requestAggregationGoodsList(params: Map<String, Any?>): Observable<PageList<ResponseGoodsListEntity>> {
        return RxHttp.postForm("shop/goods/list/v2")
            .addAll(params)
            .toObservableResponsePageList(ResponseGoodsListEntity::class.java)

    }


    /**
     * 查询筛选属性
     */
    fun requestFilterPropList(
        params: Map<String, Any>
    ): Observable<ResponseCategoryPropEntity> {
        // Unlike the search calls, the reply is parsed as one entity, not as a page.
        return RxHttp.get("v1/setting/prop/getPropList")
            .addAll(params)
            .toObservableResponse(ResponseCategoryPropEntity::class.java)
    }

    /**
     * 商品列表
     */
    fun requestSearch(
        params: Map<String, Any>
    ): Observable<PageList<ResponseGoodsEntity>> {
        return RxHttp.get("v3/spu/search")
            .addAll(params)
            .toObservableResponsePageList(ResponseGoodsEntity::class.java)
    }

    fun requestCategoryGoods(
        params: Map<String, Any>
    ): Observable<PageList<SpuModelParent>> {
        return RxHttp.get("v3/spu/categorySearch")
            .addAll(params)
            .toObservableResponsePageList(SpuModelParent::class.java)
    }


    /**
     * The reply body is parsed as a plain String rather than an entity.
     */
    fun requestAddToCart(params: Map<String, Any>): Observable<String> {
        return RxHttp.postForm("v2/cart/addCart")
            .addAll(params)
            .toObservableResponse(String::class.java)
    }

    /**
     * Takes no parameters, so any user scoping has to come from outside this object.
     */
    fun requestCartCount(): Observable<ResponseCartCountEntity> {
        return RxHttp.get("v1/cart/userCartCount")
            .toObservableResponse(ResponseCartCountEntity::class.java)
    }


    /**
     * 根据关键字获取搜索词
     */
    fun requestFeatureKeywordByKeyword(params: Map<String, Any>): Observable<MutableList<FeatureKeywordEntity>> {
        // 取消之前未完成的同类请求
        RxHttpPlugins.cancelAll("v1/words/searchWordsLibrary")
        // The tag string must stay identical to the cancelAll argument above, or new requests will
        // no longer cancel the earlier ones.
        return RxHttp.get("v1/words/searchWordsLibrary")
            .addAll(params)
            .tag("v1/words/searchWordsLibrary")
            .toObservableResponseList(FeatureKeywordEntity::class.java)
    }

    /**
     * 搜素推荐
     */
    fun requestSearchRecommend(
        params: Map<String, Any>
    ): Observable<PageList<SpuModelParent>> {
        // Returns the same SpuModelParent pages as requestCategoryGoods.
        return RxHttp.get("v5/rmd/rmdSpu")
            .addAll(params)
            .toObservableResponsePageList(SpuModelParent::class.java)
    }


}
