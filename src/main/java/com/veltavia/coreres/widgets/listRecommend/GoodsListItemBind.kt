/*
 * Binds one product row of a list: the rating row, first picture, video icon, first product and
 * activity labels, AR tag, and then either a "Material" spec selector or the product-level name
 * and prices. onBind reads the entity through holder.getModel. When propertyResult has a key equal
 * to "Material" (ignoring case), onBind turns that key's values into SkuAttribute items for the
 * SkuItemLayout and selects the first one at once. onSkuSelected stores that choice in
 * entity.mainSelected, finds the first SKU carrying it and shows that SKU's name, image and
 * prices. With no match, no attributes or no Material key, onProductDefault shows the product's
 * own data instead.
 */
package com.veltavia.coreres.widgets.listRecommend

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.MapUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.willy.ratingbar.BaseRatingBar
import com.veltavia.core.widgets.textview.FontTextView
import com.veltavia.coreres.R
import com.veltavia.coreres.http.entitynew.PropertyResultEntity
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.widgets.spec.bean.Sku
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute
import com.veltavia.coreres.widgets.spec.view.SkuItemLayout

class GoodsListItemBind : ItemBind {
    var mResponseGoodsEntity: ResponseGoodsEntity? = null
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {

        val goodsPic = holder.findView<ImageView>(R.id.goodsPic)
        val player = holder.findView<ImageView>(R.id.player)
        val productLabel = holder.findView<FontTextView>(R.id.productLabel)
        val discountRate = holder.findView<FontTextView>(R.id.discountRate)
        val arTag = holder.findView<ImageView>(R.id.arTag)
        val name = holder.findView<FontTextView>(R.id.name)
        val salePrice = holder.findView<FontTextView>(R.id.salePrice)
        val orgPrice = holder.findView<FontTextView>(R.id.orgPrice)
        val sales = holder.findView<FontTextView>(R.id.sales)
        val activityLabel = holder.findView<FontTextView>(R.id.activityLabel)

        val ratingStarParent = holder.findView<LinearLayout>(R.id.ratingStarParent)
        val ratingBar = holder.findView<BaseRatingBar>(R.id.ratingBar)
        val ratingStarNum = holder.findView<TextView>(R.id.ratingStarNum)
     // A null entity skips the whole block, so every view keeps whatever an earlier bind set on
     // this holder.
     holder.getModel<GoodsListItemBind>().mResponseGoodsEntity?.let { entity ->

         if (entity.commentTime == 0) {
             ratingStarParent.setVisibility(View.GONE)
             ratingBar.setRating(0.0f)
             ratingStarNum.setText("(0)")
         } else {
             ratingStarParent.setVisibility(View.VISIBLE)
             // The count is shown bare, e.g. "12", while the empty case shows "(0)" in
             // parentheses.
             ratingStarNum.setText(entity.commentTime.toString())
             // scoreAverage is scaled down by 10000, e.g. 45000 becomes a 4.5-star rating.
             val star = entity.scoreAverage / 10000.0f
             ratingBar.setRating(star)
         }


            val pics = entity.pics
            if (CollectionUtils.isNotEmpty(pics)) {
                PubUtils.setImageUrl(goodsPic, pics[0].url)
            } else {
                // With no pictures, resource id 0 is passed to PubUtils.setImageRes rather than
                // leaving the image as it was.
                PubUtils.setImageRes(goodsPic, 0)
            }

            // The play icon follows lieVideos only; any non-empty list shows it.
            player.setVisibility(if (CollectionUtils.isEmpty(entity.lieVideos)) View.GONE else View.VISIBLE)



            val productLabelVO = entity.productLabel
            if (CollectionUtils.isNotEmpty(productLabelVO)) {
                productLabel.setVisibility(View.VISIBLE)
                // Only the first label is shown. Null values and values not starting with "#" give
                // the layout's white on #333333.
                productLabelVO?.get(0)?.let { productLabelVO ->
                    productLabel.setText(productLabelVO.name)
                    val color = productLabelVO.color
                    if (color != null && color.startsWith("#")) {
                        productLabel.setTextColor(ColorUtils.string2Int(color))
                    } else {
                        productLabel.setTextColor(ColorUtils.getColor(R.color.c_white))
                    }
                    val backgroundColor = productLabelVO.backgroundColor
                    if (backgroundColor != null && backgroundColor.startsWith("#")) {
                        productLabel.setBackgroundColor(ColorUtils.string2Int(backgroundColor))
                    } else {
                        productLabel.setBackgroundColor(ColorUtils.getColor(R.color.c_333333))
                    }
                }
            } else {
                productLabel.setVisibility(View.GONE)
            }


            val mallAr = entity.mallAr
            // The AR tag needs all four conditions: a mallAr, its Android flag set, a non-empty
            // Android AR picture, and a device that DeviceUtils does not report as a tablet.
            if (mallAr != null && mallAr.arFlagAndroid && !StringUtils.isEmpty(mallAr.arPicAndroid) && !DeviceUtils.isTablet()) {
                arTag.setVisibility(View.VISIBLE)
            } else {
                arTag.setVisibility(View.GONE)
            }

            // The sales count is hidden on every bind of this row.
            sales.setVisibility(View.GONE)

            val activityLabelVO = entity.activityLabel
            if (CollectionUtils.isNotEmpty(activityLabelVO)) {
                activityLabel.setVisibility(View.VISIBLE)
                activityLabel.text = activityLabelVO?.get(0)?.tagText
            } else {
                activityLabel.setVisibility(View.GONE)
                // The text is cleared as well as hidden, so no earlier row's label text stays on a
                // recycled view.
                activityLabel.text = ""
            }

            // 取出 "Material" 属性作为主规格
            val resultPropertiesKey = arrayOfNulls<String>(1)
            // These single-slot arrays are written by the lambda below and read after it. If
            // several keys match "Material" ignoring case, e.g. "Material" and "MATERIAL", the key
            // visited last overwrites both slots.
            val skuAttributes = arrayOf<ArrayList<SkuAttribute>?>(null)
            MapUtils.forAllDo(entity.propertyResult
            ) { k: String?, v: List<PropertyResultEntity>? ->
                if ("Material".equals(k, ignoreCase = true)) {
                    resultPropertiesKey[0] = k
                    skuAttributes[0] = ArrayList()
                    CollectionUtils.forAllDo(v
                    ) { _, property: PropertyResultEntity ->
                        val attribute = property.toSkuAttribute()
                        // Each attribute is tagged with the key exactly as it appears in the map,
                        // not with the literal "Material".
                        attribute.setSpecName(k)
                        skuAttributes[0]!!.add(attribute)
                    }
                }
            }
            // TextUtils.isEmpty is true for both null and "", so the selector appears only when a
            // key matched.
            if (!TextUtils.isEmpty(resultPropertiesKey[0])) {
                val skuItemLayout = holder.findView<SkuItemLayout>(R.id.list_mainsku)
                skuItemLayout.visibility = View.VISIBLE
                // The matched key titles the row at index 0; the attribute list may still be empty
                // if that key's value list held nothing.
                skuItemLayout.buildItemLayout(0, resultPropertiesKey[0], skuAttributes[0])
                // Only selection events refresh the row; a deselect leaves the shown SKU in place.
                // skuAttribute is asserted non-null whenever selected is true.
                skuItemLayout.setListener { index, selected, skuAttribute ->
                    if (selected) onSkuSelected(
                        holder,
                        entity,
                        skuItemLayout,
                        skuAttribute!!
                    )
                }
                // Every bind selects the first attribute again, so a choice made earlier is
                // replaced when the row is rebound.
                if (CollectionUtils.isNotEmpty(skuAttributes[0])) {
                    val skuAttribute: SkuAttribute = skuAttributes[0]!![0]
                    onSkuSelected(holder, entity, skuItemLayout, skuAttribute)
                } else {
                    onProductDefault(name, entity, salePrice, orgPrice, discountRate)
                }
            } else {
                // Rows without a Material key hide the selector, which a recycled holder may have
                // shown.
                holder.findView<SkuItemLayout>(R.id.list_mainsku).visibility = View.GONE
                onProductDefault(name, entity, salePrice, orgPrice, discountRate)
            }
        }

    }

    /**
     * Fills the name, prices and discount badge from product-level fields. An empty salePrice or
     * orgPrice is replaced by "0" on the entity itself, so the model keeps that change. The sale
     * price is painted c_ec4e25 when BigDecimalUtils.compare(orgPrice, salePrice) is true, and
     * c_333333 otherwise.
     */
    private fun onProductDefault(
        productName: FontTextView,
        entity: ResponseGoodsEntity,
        productPrice: FontTextView,
        orgPrice: FontTextView,
        discountRate: FontTextView
    ) {
        productName.setText(entity.productName)
        if (StringUtils.isEmpty(entity.salePrice)) entity.salePrice = "0"
        if (StringUtils.isEmpty(entity.orgPrice)) entity.orgPrice = "0"
        val hasDiscount = BigDecimalUtils.compare(entity.orgPrice, entity.salePrice)
        productPrice.setText(PubUtils.addCurrency(entity.displaySalePrice))
        orgPrice.setText(PubUtils.addCurrency(entity.displayOrgPrice))
        orgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        orgPrice.visibility = View.GONE
        productPrice.setTextColor(
            ColorUtils.getColor(
                if (hasDiscount) R.color.c_ec4e25 else R.color.c_333333
            )
        )
        // The rate is turned into text and cut at the first dot without rounding, e.g. 12.9
        // becomes "12" and shows "-12%". Text with no dot is kept whole.
        var rate: String = entity.discountRate.toString() + ""
        if (!StringUtils.isEmpty(rate) && rate.contains(".")) {
            val arr = rate.split(".")
            rate = arr[0]
        }
        discountRate.setText("-$rate%")
        // The badge shows only when compare is true for the truncated text, so 0.5 is already "0"
        // before this test.
        val canShowDiscountRate = BigDecimalUtils.compare(rate, "0")

        discountRate.visibility = if (canShowDiscountRate) View.VISIBLE else View.GONE
    }


    /**
     * 选中主规格后，按匹配的 SKU 刷新展示
     */
    private fun onSkuSelected(
        holder: BindingAdapter.BindingViewHolder,
        entity: ResponseGoodsEntity,
        skuItemLayout: SkuItemLayout,
        mainSku: SkuAttribute
    ) {
        // The choice is written into the entity, so it stays on the model after this call and is
        // what the loop below compares against.
        entity.mainSelected.setAttribute(mainSku)
        // This runs both for the first-attribute selection made in onBind and for user taps.
        skuItemLayout.optionItemViewSelectStatus(entity.mainSelected)
        val skuList = entity.toSkus()
        var nowSelectedSku: Sku? = null
        // The first SKU with any attribute equal to the selection wins. If none matches, the
        // product-level data is shown.
        for (sku in skuList) {
            val attributes = sku.attributes
            var i = 0
            val len = attributes.size
            // The inner break ends the attribute scan, and the check after the loop ends the SKU
            // scan, so later SKUs are never examined.
            while (i < len) {
                if (entity.mainSelected == attributes[i]) {
                    nowSelectedSku = sku
                    break
                }
                i++
            }
            if (nowSelectedSku != null) break
        }
        if (nowSelectedSku != null) {
            val goodsPic = holder.findView<ImageView>(R.id.goodsPic)
            val name = holder.findView<FontTextView>(R.id.name)
            val productPrice = holder.findView<FontTextView>(R.id.salePrice)
            val orgPrice = holder.findView<FontTextView>(R.id.orgPrice)
            val discountRate = holder.findView<FontTextView>(R.id.discountRate)
            name.setText(nowSelectedSku.productName)

            // The SKU's mainImage replaces the product picture set in onBind.
            PubUtils.setImageUrl(goodsPic, nowSelectedSku.mainImage)
            productPrice.setText(PubUtils.addCurrency(nowSelectedSku.displaySalePrice))
            orgPrice.setText(PubUtils.addCurrency(nowSelectedSku.displayOrgPrice))
            orgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // These "0" substitutions happen after the display prices are set, so they feed only
            // the comparison below and the stored SKU object.
            if (StringUtils.isEmpty(nowSelectedSku.salePrice)) nowSelectedSku.salePrice = "0"
            if (StringUtils.isEmpty(nowSelectedSku.orgPrice)) nowSelectedSku.orgPrice = "0"
            val hasDiscount = BigDecimalUtils.compare(nowSelectedSku.orgPrice, nowSelectedSku.salePrice)
            // The badge uses the product's discountRate, truncated the same way as in
            // onProductDefault.
            var rate: String = entity.discountRate.toString() + ""
            if (!StringUtils.isEmpty(rate) && rate.contains(".")) {
                val arr = rate.split(".")
                rate = arr[0]
            }
            discountRate.setText("-$rate%")
            val canShowDiscountRate = BigDecimalUtils.compare(rate, "0")
            discountRate.visibility = if (canShowDiscountRate) View.VISIBLE else View.GONE
            orgPrice.visibility = View.GONE
            productPrice.setTextColor(
                ColorUtils.getColor(if (hasDiscount) R.color.c_ec4e25 else R.color.c_333333)
            )
        } else {
            onProductDefault(
                holder.findView<FontTextView>(R.id.name),
                entity,
                holder.findView<FontTextView>(R.id.salePrice),
                holder.findView<FontTextView>(R.id.orgPrice),
                holder.findView<FontTextView>(R.id.discountRate)
            )
        }
    }
}
