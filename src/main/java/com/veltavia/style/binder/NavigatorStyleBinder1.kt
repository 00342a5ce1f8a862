/*
 * Shows a module's list as a four-column grid of icon-and-name entries inside the outer list row.
 * Each bind builds a fresh inner adapter over data.list. Each entry's tap routes that entry,
 * tagged with the home page name.
 */
package com.veltavia.style.binder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.coreres.http.entitynew.TransModeEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.style.R

class NavigatorStyleBinder1 : QuickItemBinder<NavigatorStyleBinder1Entity>() {
    override fun getLayoutId(): Int = R.layout.layout_navigator_1

    override fun convert(holder: BaseViewHolder, data: NavigatorStyleBinder1Entity) {
        val recycleList = holder.getView<RecyclerView>(R.id.recycleList)
        recycleList.setHasFixedSize(true)
        // Turning off nested scrolling keeps the inner grid out of the outer list's nested scroll
        // handling.
        recycleList.isNestedScrollingEnabled = false
        recycleList.layoutManager = GridLayoutManager(context, 4)
        // A new adapter is assigned on every bind, so a recycled row never shows the previous
        // module's entries.
        recycleList.adapter = object : BaseQuickAdapter<TransModeEntity, QuickViewHolder>(
            R.layout.layout_navigator_1_item, data.list
        ) {
            override fun convert(holder: QuickViewHolder, item: TransModeEntity) {
                val icon = holder.getView<ImageView>(R.id.icon)
                holder.setText(R.id.name, item.name)
                PubUtils.setImageUrl(
                    icon,
                    item.picUrl,
                    R.drawable.ic_pic_rectangle_placeholder,
                    R.drawable.ic_pic_rectangle_placeholder
                )

                // The listener captures this entry, so a tap routes the tapped entry rather than
                // the whole module.
                holder.getView<View>(R.id.multiStyle1ItemParent).setOnClickListener {
                    RouterUtils.router(
                        item,
                        AddBagLogModel.PageNameConstants.HOME,
                    )
                }
            }
        }
    }

}
