/*
 * Binds one recommended-product card from a ResponseGoodsEntity, with no spec selector. It uses
 * the same rating, picture, label, discount badge, AR and activity-label logic as the list row.
 * Name and prices always come from product-level fields. It differs from the list row in four
 * ways: videos drives the play icon, the label's fallback background is c_ec4e25, null display
 * prices give empty text, and empty price strings are not replaced before the discount comparison.
 */
package com.veltavia.coreres.widgets.listRecommend

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemBind
import com.willy.ratingbar.BaseRatingBar
import com.veltavia.core.widgets.textview.FontTextView
import com.veltavia.coreres.R
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils

class GoodsRecommendItemBind : ItemBind {
    var mRecommendGoodsVO: ResponseGoodsEntity? = null
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val entity = holder.getModel<GoodsRecommendItemBind>().mRecommendGoodsVO


        val stringSold = StringUtils.getString(R.string.str_sold)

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




       // A null model skips all binding, so the views keep what an earlier bind set on this
       // holder.
       entity?.let {
           // A commentTime of 0 hides the rating row and resets it to zero stars with "(0)".
           // Otherwise the raw count is shown without parentheses.
           if (entity.commentTime == 0) {
               ratingStarParent.setVisibility(View.GONE)
               ratingBar.setRating(0.0f)
               ratingStarNum.setText("(0)")
           } else {
               ratingStarParent.setVisibility(View.VISIBLE)
               ratingStarNum.setText(entity.commentTime.toString())
               // scoreAverage is divided by 10000, e.g. 45000 gives 4.5 stars.
               val star = entity.scoreAverage / 10000.0f
               ratingBar.setRating(star)
           }

           val pics = entity.pics

           if (CollectionUtils.isNotEmpty(pics)) {
               // The first picture's url is passed on. An empty or null list sets resource 0
               // instead.
               val goodsPicsVO = pics?.get(0)
               PubUtils.setImageUrl(goodsPic, goodsPicsVO?.url)
           } else {
               PubUtils.setImageRes(goodsPic, 0)
           }
           // The icon follows videos here, not lieVideos as in the list row.
           player.setVisibility(if (CollectionUtils.isEmpty(entity.videos)) View.GONE else View.VISIBLE)

           val productLabelVO = entity.productLabel
           if (CollectionUtils.isNotEmpty(productLabelVO)) {
               productLabel.setVisibility(View.VISIBLE)
               productLabelVO?.get(0)?.let { productLabelVO ->
                   productLabel.setText(productLabelVO.name)
                   // A null color or backgroundColor, or a value without a leading "#", gives
                   // the layout's white on #ec4e25.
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
                       productLabel.setBackgroundColor(ColorUtils.getColor(R.color.c_ec4e25))
                   }
               }
           } else {
               productLabel.setVisibility(View.GONE)
           }


           // The rate is cut at the first dot without rounding, e.g. 20.75 gives "-20%". The badge
           // shows only when compare of the truncated text against "0" is true.
           var rate: String = entity.discountRate.toString() + ""
           if (!StringUtils.isEmpty(rate) && rate.contains(".")) {
               val arr = rate.split(".")
               rate = arr[0]
           }
           discountRate.setText("-$rate%")
           val canShowDiscountRate = BigDecimalUtils.compare(rate, "0")

           discountRate.visibility = if (canShowDiscountRate) View.VISIBLE else View.GONE


           val mallAr = entity.mallAr
           // All four conditions must hold: mallAr present, its Android flag set, a non-empty
           // Android AR picture, and a device not reported as a tablet.
           if (mallAr != null && mallAr.arFlagAndroid && !StringUtils.isEmpty(mallAr.arPicAndroid) && !DeviceUtils.isTablet()) {
               arTag.setVisibility(View.VISIBLE)
           } else {
               arTag.setVisibility(View.GONE)
           }

           name.setText(entity.productName)

           // A null display price clears the text rather than passing null to addCurrency.
           if (entity.displaySalePrice != null) {
               salePrice.setText(PubUtils.addCurrency(entity.displaySalePrice))
           } else {
               salePrice.setText("")
           }

           if (entity.displayOrgPrice != null) {
               orgPrice.setText(PubUtils.addCurrency(entity.displayOrgPrice))
           } else {
               orgPrice.setText("")
           }

           orgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
           // Unlike the list row, empty or null price strings reach compare as they are. A true
           // result paints the sale price c_ec4e25, otherwise c_333333.
           val hasDiscount = BigDecimalUtils.compare(entity.orgPrice, entity.salePrice)
           orgPrice.visibility = View.GONE
           salePrice.setTextColor(
               ColorUtils.getColor(

                   if (hasDiscount) R.color.c_ec4e25 else R.color.c_333333
               )
           )
           // The sales text is hidden on every bind.
           sales.setVisibility(View.GONE)


           val activityLabelVO = entity.activityLabel
           if (CollectionUtils.isNotEmpty(activityLabelVO)) {
               activityLabel.setVisibility(View.VISIBLE)
               activityLabel.text = activityLabelVO?.get(0)?.tagText
           } else {
               activityLabel.setVisibility(View.GONE)
               // The text is cleared as well as hidden, so a recycled card shows no earlier label
               // text.
               activityLabel.text = ""
           }
       }
    }
}
