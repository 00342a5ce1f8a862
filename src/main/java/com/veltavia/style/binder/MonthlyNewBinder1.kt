/*
 * Binds one home-page module row. The title image comes from the entity's expand object and the
 * cover from the first list element. Tapping the row routes with that same expand object, tagged
 * with the home page name.
 */
package com.veltavia.style.binder

import android.view.View

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.style.R

class MonthlyNewBinder1 : QuickItemBinder<MonthlyNewBinder1Entity>() {
    override fun getLayoutId(): Int = R.layout.layout_monthly_new_1

    override fun convert(holder: BaseViewHolder, data: MonthlyNewBinder1Entity) {
        val item = data.expand
        val list = data.list
        PubUtils.setImageUrl(
            holder.getView(R.id.titleIcon),
            item.titlePic,
            R.drawable.ic_pic_horizontal_placeholder,
            R.drawable.ic_pic_horizontal_placeholder
        )
        holder.setText(
            R.id.titleTips,
            ""
        )
        // The cover is loaded only when the list has an element, so an empty list leaves the cover
        // view unbound.
        if (list.isNotEmpty()) {
            PubUtils.setImageUrl(
                holder.getView(R.id.cover),
                list[0].picUrl,
            )
        }
        holder.getView<View>(R.id.style5Parent).setOnClickListener {
            RouterUtils.router(
                item,
                AddBagLogModel.PageNameConstants.HOME,
            )
        }
    }

}
