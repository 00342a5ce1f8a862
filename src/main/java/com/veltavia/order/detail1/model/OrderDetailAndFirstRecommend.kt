/*
 * Holds the combined order-detail and recommendation result; a field stays null when its stream
 * emits nothing.
 */
package com.veltavia.order.detail1.model

import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent

class OrderDetailAndFirstRecommend {
    var responseOrderInfoEntity: ResponseOrderInfoEntity? = null
    var recommend: PageList<SpuModelParent>? = null
}
