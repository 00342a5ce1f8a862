package com.veltavia.order.reviews1

import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.order.R
import com.veltavia.order.reviews1.entity.ReviewItemEntity

/**
 * Logistics service tags of one package; a tag is shown selected while the package's entity
 * holds it.
 */
class LogisticAdapter(
    private val entity: ReviewItemEntity,
    @LayoutRes layout: Int
) : BaseQuickAdapter<String, QuickViewHolder>(layout) {

    override fun convert(holder: QuickViewHolder, item: String) {
        val text = holder.getView<TextView>(R.id.text)
        text.text = item
        text.isSelected = entity.logisticServiceInfo.contains(item)
    }
}
