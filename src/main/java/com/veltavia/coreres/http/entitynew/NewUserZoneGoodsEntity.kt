/*
 * Plain mutable holder for one goods entry: product and SKU identifiers, name, spec list, price
 * strings and their display-only counterparts, a discount rate and custom content entries. Every
 * field is nullable and null by default.
 */
package com.veltavia.coreres.http.entitynew

class NewUserZoneGoodsEntity {
    var activityId: String? = null
    var id: String? = null
    var skuId: String? = null
    var skuPic: String? = null
    var spuId: String? = null
    var spuCode: String? = null
    var productName: String? = null
    var simpleSpec: List<SpecEntity>? = null

    // 价格信息
    var salePrice //当前售价
            : String? = null
    var orgPrice //原价
            : String? = null
    var discountPrice //折扣价
            : String? = null

    // 显示价格信息[仅供显示]
    var displaySalePrice: String? = null
    var displayOrgPrice: String? = null
    var discountRate: Int? = null
    var displayDiscountPrice //折扣内容
            : String? = null
    var customizeParams: List<CustomContentEntity>? = null
}
