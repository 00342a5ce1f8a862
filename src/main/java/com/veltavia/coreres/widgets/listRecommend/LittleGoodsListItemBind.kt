/*
 * Fills one goods cell from the ResponseGoodsEntity held by the bound model. The picture, video
 * mark and name come straight from the entity. The two prices are compared to choose the sale
 * price colour and whether the struck price shows, and the discount rate is cut to whole percent.
 */
package com.veltavia.coreres.widgets.listRecommend

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.veltavia.coreres.R
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils

/**
 * Binds one goods cell of the compact (two-column) list: picture, video mark, name, sale price
 * (red when discounted), struck original price and discount rate.
 */
class LittleGoodsListItemBind : ItemBind {
    var mResponseGoodsEntity: ResponseGoodsEntity? = null

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        // The model bound to this row is the item itself. Without an entity the method returns
        // before setting any view.
        val entity = holder.getModel<LittleGoodsListItemBind>().mResponseGoodsEntity ?: return
        val goodsPic = holder.findView<ImageView>(R.id.goodsPic)
        val player = holder.findView<ImageView>(R.id.player)
        val name = holder.findView<TextView>(R.id.name)
        val salePrice = holder.findView<TextView>(R.id.salePrice)
        val orgPrice = holder.findView<TextView>(R.id.orgPrice)
        val discountRate = holder.findView<TextView>(R.id.discountRate)

        val pics = entity.pics
        if (CollectionUtils.isNotEmpty(pics)) {
            PubUtils.setImageUrl(goodsPic, pics[0].url)
        } else {
            // With no pictures, resource 0 is passed instead of a URL.
            PubUtils.setImageRes(goodsPic, 0)
        }
        player.visibility = if (CollectionUtils.isEmpty(entity.lieVideos)) View.GONE else View.VISIBLE
        name.text = entity.productName

        // Empty prices are written back into the entity as "0" before the comparison, so the
        // comparison always gets numbers.
        if (StringUtils.isEmpty(entity.salePrice)) entity.salePrice = "0"
        if (StringUtils.isEmpty(entity.orgPrice)) entity.orgPrice = "0"
        // The comparison reads salePrice and orgPrice, while the texts show displaySalePrice and
        // displayOrgPrice.
        val hasDiscount = BigDecimalUtils.compare(entity.orgPrice, entity.salePrice)
        salePrice.text = PubUtils.addCurrency(entity.displaySalePrice)
        salePrice.setTextColor(ColorUtils.getColor(if (hasDiscount) R.color.c_ec4e25 else R.color.c_333333))
        orgPrice.text = PubUtils.addCurrency(entity.displayOrgPrice)
        // Assigning flags replaces every earlier paint flag with strike-through and anti-aliasing
        // only.
        orgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        orgPrice.visibility = if (hasDiscount) View.VISIBLE else View.GONE

        // the rate is cut to its whole part, e.g. 15.7 shows "-15%"
        val rate = entity.discountRate.toString().substringBefore('.')
        discountRate.text = "-$rate%"
        // The trimmed rate, not the raw one, decides whether the label shows.
        discountRate.visibility = if (BigDecimalUtils.compare(rate, "0")) View.VISIBLE else View.GONE
    }
}
