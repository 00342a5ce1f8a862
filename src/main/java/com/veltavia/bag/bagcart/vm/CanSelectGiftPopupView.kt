/*
 * A bottom sheet lists the gifts in shopCartEntity.activityAmt.notSelectFreeGift. onCreate points
 * close and Save at dismiss, shows the activity copy above the list, and gives the RecyclerView a
 * BaseQuickAdapter that draws each gift at a zero sale price over its struck-through display
 * price. Tapping a row builds GoodsDetailParams from that gift's spuId with the cart as the last
 * page, opens the product page through GoodsDetailServiceProvider and closes the sheet.
 */
package com.veltavia.bag.bagcart.vm

import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.veltavia.bag.R
import com.veltavia.coreres.http.entitynew.ActivityEntity
import com.veltavia.coreres.http.entitynew.ShopCartEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.GoodsDetailParams

/**
 * The whole pool of gifts a full-give group can still earn (the group row shows at most five):
 * the activity's condition on top, every gift with its price struck through, a tap opens the gift's
 * product page. Nothing is chosen here, so there are no check boxes and Save just closes the sheet.
 */
class CanSelectGiftPopupView(
    activity: Activity,
    private val shopCartEntity: ShopCartEntity,
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.bag_layout_change_full_give_dialog

    /**
     * Height is capped at four fifths of the screen, multiplied before the integer divide: a 2400
     * px screen gives 9600 / 5 = 1920 px.
     */
    override fun getMaxHeight(): Int = ScreenUtils.getScreenHeight() * 4 / 5

    override fun onCreate() {
        super.onCreate()
        val activityAmt = shopCartEntity.activityAmt
        findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.save).setOnClickListener { dismiss() }
        val freeGiftLimit = findViewById<TextView>(R.id.freeGiftLimit)
        freeGiftLimit.text = activityAmt?.activityCopy
        // A null or empty copy hides the line, so no blank gap sits above the list.
        freeGiftLimit.visibility = if (activityAmt?.activityCopy.isNullOrEmpty()) View.GONE else View.VISIBLE

        val adapter = object : BaseQuickAdapter<ActivityEntity.NotSelectFreeGiftDTO, BaseViewHolder>(
            R.layout.bag_layout_change_full_give_item,
            activityAmt?.notSelectFreeGift?.toMutableList() ?: ArrayList()
        ) {
            override fun convert(holder: BaseViewHolder, item: ActivityEntity.NotSelectFreeGiftDTO) {
                // The row layout carries a check box for choosing gifts; it is hidden because
                // nothing is chosen in this sheet.
                holder.setGone(R.id.checkbox, true)
                PubUtils.setImageUrl(holder.getView(R.id.goodsPic), item.pic)
                holder.setText(R.id.name, item.productName)
                val orgPrice = holder.getView<TextView>(R.id.orgPrice)
                // Assigning flags replaces every paint flag, so anti-aliasing is set again
                // alongside the strike-through.
                orgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                // Every gift shows a sale price of "0.00" with the currency added.
                holder.setText(R.id.salePrice, PubUtils.addCurrency("0.00"))
                holder.setText(R.id.orgPrice, PubUtils.addCurrency(item.displayPrice))
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val params = GoodsDetailParams()
            // position indexes adapter.data, the same list convert draws, so the tapped row and
            // the opened product match.
            params.id = adapter.data[position].spuId
            params.lastPageName = AddBagLogModel.PageNameConstants.CART
            GoodsDetailServiceProvider.startGoodsDetail(params)
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
    }
}
