package com.veltavia.bag.bagcart.vm

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.bag.R

/**
 * The rows of the discount popup. Each row is "label" + vm.SPLIT_TAG + "amount": the label goes to
 * R.id.title and the amount to R.id.discountPrice.
 */
class DiscountDetailAdapter(
    list: MutableList<String>,
    private val vm: BagCartVM,
    layoutResId: Int,
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val parts = item.split(vm.SPLIT_TAG)
        holder.setText(R.id.title, parts[0])
        holder.setText(R.id.discountPrice, if (parts.size > 1) "-" + parts[1] else "")
    }
}
