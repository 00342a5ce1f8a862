/*
 * Shows a bottom sheet listing the free gifts a cart activity offers and lets the user swap the
 * chosen one. The row adapter reads the mutable selection `mOnSelectSpuId` on every bind to tick
 * the matching checkbox. Tapping a row moves that selection and rebinds the list. Save passes the
 * chosen spu id and the activity id to `BagCartVM.requestSaveGift`, but only when the selection
 * differs from the one the sheet opened with.
 */
package com.veltavia.bag.bagcart.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.veltavia.bag.R
import com.veltavia.coreres.http.entitynew.ActivityEntity
import com.veltavia.coreres.http.entitynew.ShopCartEntity
import com.veltavia.coreres.utils.PubUtils

class ChangeSelectGiftDialog(
    private val onSelectSpuId: String,
    activity: Activity,
    private val shopCartEntity: ShopCartEntity,
    private val vm: BagCartVM,
) : BottomPopupView(activity) {
    override fun getImplLayoutId(): Int = R.layout.bag_layout_change_full_give_dialog

    override fun getMaxHeight(): Int {
        // Caps the sheet at four fifths of the screen height, multiplying before dividing in
        // integers, e.g. a 2400 px screen gives 1920 px.
        return ScreenUtils.getScreenHeight() * 4 / 5
    }

    /**
     * Working selection, seeded with the gift chosen when the sheet opened; Save compares it
     * against `onSelectSpuId` to tell whether anything changed.
     */
    private var mOnSelectSpuId: String? = onSelectSpuId

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        val activityAmt = shopCartEntity.activityAmt
        findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.freeGiftLimit).visibility = View.GONE
        findViewById<TextView>(R.id.save).setOnClickListener {
            // An unchanged selection makes Save a no-op: no request is sent and the sheet stays
            // open.
            if (StringUtils.equals(mOnSelectSpuId, onSelectSpuId)) {
                return@setOnClickListener
            }
            val spuIds = mutableListOf<String?>()
            val onSelectFreeGift = shopCartEntity.activityAmt.onSelectFreeGift
            spuIds.add(mOnSelectSpuId)
            // The gift ids go out as one comma-joined string; with the single entry added here
            // that is just the id itself, e.g. "A1". The dialog itself is handed to the view model
            // with the request.
            vm.requestSaveGift(
                activityAmt.activityId,
                spuIds.joinToString(","),
                this@ChangeSelectGiftDialog
            )
        }
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)

        // Declared inside `onCreate`, so `convert` reads the current `mOnSelectSpuId` each time a
        // row binds.
        class GiftAdapter(layout: Int, list: MutableList<ActivityEntity.CanSelectFreeGiftDTO>) :
            BaseQuickAdapter<ActivityEntity.CanSelectFreeGiftDTO, BaseViewHolder>(layout, list) {
            override fun convert(
                baseViewHolder: BaseViewHolder,
                canSelectFreeGiftDTO: ActivityEntity.CanSelectFreeGiftDTO,
            ) {
                // The checkbox is always shown; only its selected state varies per row.
                baseViewHolder.setGone(R.id.checkbox, false)
                val goodsPic = baseViewHolder.getView<ImageView>(R.id.goodsPic)
                val orgPrice = baseViewHolder.getView<TextView>(R.id.orgPrice)
                val checkbox = baseViewHolder.getView<ImageView>(R.id.checkbox)
                // Assigning `flags` replaces the paint's existing flags, leaving just
                // strike-through and anti-aliasing on the original price.
                orgPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                PubUtils.setImageUrl(goodsPic, canSelectFreeGiftDTO.pic)
                baseViewHolder.setText(R.id.name, canSelectFreeGiftDTO.productName)
                checkbox.isSelected =
                    StringUtils.equals(mOnSelectSpuId, canSelectFreeGiftDTO.spuId)
                // Every gift row shows a sale price of zero in the local currency.
                baseViewHolder.setText(R.id.salePrice, PubUtils.addCurrency("0.00"))
                baseViewHolder.setText(R.id.orgPrice, PubUtils.addCurrency(canSelectFreeGiftDTO.displayPrice))

            }
        }

        val giftAdapter = GiftAdapter(
            R.layout.bag_layout_change_full_give_item,
            activityAmt.canSelectFreeGift
        )
        recyclerview.adapter = giftAdapter
        // Tapping the already selected row does nothing. Any other row takes the selection, and
        // `notifyDataSetChanged` rebinds all rows so both the old and the new checkbox update.
        giftAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val canSelectFreeGiftDTO = giftAdapter.data[i]
            val spuId = canSelectFreeGiftDTO.spuId
            if (StringUtils.equals(mOnSelectSpuId, spuId)) {
                return@setOnItemClickListener
            }
            mOnSelectSpuId = giftAdapter.data[i].spuId
            giftAdapter.notifyDataSetChanged()
        }
    }
}
