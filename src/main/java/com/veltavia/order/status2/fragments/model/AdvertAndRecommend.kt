/*
 * Holds the results of the advert and recommendation requests; a field stays null when its
 * response never arrives.
 */
package com.veltavia.order.status2.fragments.model

import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent

//广告和推荐商品的数据模型
class AdvertAndRecommend {
    var advertEntity: List<ResponseAdvertEntity>? = null
    var recommendEntity: PageList<SpuModelParent>? = null
}
