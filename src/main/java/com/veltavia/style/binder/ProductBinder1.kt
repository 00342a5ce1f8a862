/*
 * Binds a product card from a JSON string held in spuModel, parsed into a goods entity. The
 * picture area's height comes from the cover's aspect ratio, clamped between 96 and 304 dp.
 * Without a usable cover it uses a 228 dp default, and the picture falls back to the first of
 * pics. Name, price, labels, sales count, video and AR markers all come from the same entity. A
 * tap opens the goods detail page for its spuId.
 */
package com.veltavia.style.binder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.GoodsDetailParams
import com.veltavia.style.R

import me.jessyan.autosize.utils.AutoSizeUtils

class ProductBinder1 : QuickItemBinder<ProductBinder1Entity>() {
    override fun getLayoutId(): Int = R.layout.layout_product_1

    /**
     * Sizes in pixels converted from dp, computed once per binder instance. The width is the base
     * that the cover ratio scales.
     */
    private val defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171f)
    private val defItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 228f)
    private val minItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 96f)
    private val maxItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 304f)

    override fun convert(holder: BaseViewHolder, data: ProductBinder1Entity) {
        val soldStr = StringUtils.getString(R.string.str_sold)

        val spuModel = JSONObject.parseObject(
            data.spuModel,
            ResponseGoodsEntity::class.java
        )

        val goodsPicParent = holder.getView<ViewGroup>(R.id.thumbParent)
        // Fit-center is set on every bind so the whole picture scales into the area whatever
        // height the clamp produces.
        holder.getView<ImageView>(R.id.goodsPic).scaleType = ImageView.ScaleType.FIT_CENTER
        if (spuModel.cover != null) {
            val coverWidth = spuModel.cover!!.width * 1.0f
            val coverHeight = spuModel.cover!!.height * 1.0f
            val coverParentParams = goodsPicParent.layoutParams
            if (coverWidth == 0f || coverHeight == 0f) {
                coverParentParams.height = defItemHeight
            } else {
                // For example, a 1000 × 500 cover gives 500 / 1000 × 171 = 85.5 dp, raised to the
                // 96 dp minimum. A 400 × 1000 cover gives 427.5 dp, lowered to 304 dp.
                var curHeight = (coverHeight / coverWidth * defItemWidth).toInt()
                if (curHeight < minItemHeight) {
                    curHeight = minItemHeight
                } else if (curHeight > maxItemHeight) {
                    curHeight = maxItemHeight
                }
                coverParentParams.height = curHeight
            }
            goodsPicParent.layoutParams = coverParentParams
            PubUtils.setImageUrl(
                holder.getView(R.id.goodsPic), spuModel.cover!!.url
            )
        } else {
            val pics = spuModel.pics
            val coverParentParams = goodsPicParent.layoutParams
            // Without a cover object the height is always the default, whatever the size of the
            // pictures.
            coverParentParams.height = defItemHeight
            goodsPicParent.layoutParams = coverParentParams
            if (CollectionUtils.isNotEmpty(pics)) {
                PubUtils.setImageUrl(
                    holder.getView(R.id.goodsPic), pics[0].url
                )
            } else {
                PubUtils.setImageRes(
                    holder.getView(R.id.goodsPic), 0
                )
            }

        }
        holder.setText(
            R.id.name, spuModel.productName
        )
        holder.setText(
            R.id.salePrice, spuModel.displaySalePrice
        )
        holder.setGone(
            R.id.player, CollectionUtils.isEmpty(spuModel.lieVideos)
        )
        holder.setGone(
            R.id.productVideoPlayer, true
        )
        holder.setGone(
            R.id.orgPrice, true
        )
        // The AR tag shows only when mallAr exists, arFlagAndroid is true, arPicAndroid is
        // non-empty and the device is not a tablet.
        holder.setGone(
            R.id.arTag, (spuModel.mallAr == null ||
                    spuModel.mallAr?.arFlagAndroid != true ||
                    StringUtils.isEmpty(spuModel.mallAr!!.arPicAndroid)) || DeviceUtils.isTablet()
        )
        // goodsType 5 takes precedence over free shipping, so a product with both shows the
        // buy-more label. setVisible(true) restores the label when a recycled holder had it gone.
        if (spuModel.goodsType == 5) {
            holder.setVisible(
                R.id.label, true
            )
            holder.setText(
                R.id.label, R.string.str_label_buy_more_save_more
            )
        } else if (spuModel.isFreeShipping == 1) {
            holder.setVisible(
                R.id.label, true
            )
            holder.setText(
                R.id.label, R.string.str_label_free_shipping
            )
        } else {
            holder.setText(
                R.id.label, ""
            )
            holder.setGone(
                R.id.label, true
            )
        }
        holder.setText(
            R.id.sales, StringUtils.format(soldStr, spuModel.saleCount)
        )
        // The count shows only when saleCount is non-empty and its comparison with "0" returns
        // true. Otherwise it is made invisible, so its space stays in the layout.
        holder.setVisible(
            R.id.sales,
            !StringUtils.isEmpty(spuModel.saleCount) && BigDecimalUtils.compare(spuModel.saleCount, "0") == true
        )
        holder.getView<View>(R.id.style14Parent).setOnClickListener {
            val params = GoodsDetailParams().apply {
                id = spuModel.spuId
                lastPageName = AddBagLogModel.PageNameConstants.HOME
            }
            GoodsDetailServiceProvider.startGoodsDetail(
                params
            )
        }
    }

}
