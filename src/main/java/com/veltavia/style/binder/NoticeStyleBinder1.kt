/*
 * Shows a module's entries as a vertical, auto-scrolling ticker of single text lines. The banner
 * gets a new adapter over data.list on each bind. Its holders wrap a TextView built in code, and
 * binding only sets the entry's name.
 */
package com.veltavia.style.binder

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.http.entitynew.TransModeEntity
import com.veltavia.style.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

import me.jessyan.autosize.utils.AutoSizeUtils

class NoticeStyleBinder1 : QuickItemBinder<NoticeStyleBinder1Entity>() {
    override fun getLayoutId(): Int = R.layout.layout_notice_1

    override fun convert(holder: BaseViewHolder, data: NoticeStyleBinder1Entity) {
        val banner = holder.getView<Banner<TransModeEntity, BannerAdapter<TransModeEntity, *>>>(R.id.banner)
        banner.isNestedScrollingEnabled = false
        banner.setLoopTime(5000)
        // With user input off, the ticker advances only through the 5000 ms loop, one entry at a
        // time.
        banner.setUserInputEnabled(false)
        banner.setOrientation(Banner.VERTICAL)
        banner.setAdapter(object : BannerAdapter<TransModeEntity,NoticeStyleViewHolder>(data.list) {
            override fun onCreateHolder(parent: ViewGroup, viewType: Int): NoticeStyleViewHolder {
                val textView = TextView(context)
                textView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                textView.gravity = Gravity.CENTER_VERTICAL
                // The 47 dp left padding is the only inset. The text is centred vertically across
                // the full banner height.
                textView.setPadding(AutoSizeUtils.dp2px(context, 47f), 0, 0, 0)
                textView.setTextColor(ColorUtils.getColor(R.color.c_666666))
                textView.textSize = 12f
                return NoticeStyleViewHolder(textView)
            }

            override fun onBindView(
                holder: NoticeStyleViewHolder,
                data: TransModeEntity,
                position: Int,
                size: Int
            ) {
                holder.mTextView.text = data.name
            }

        })
    }

    /**
     * Holder that exposes its item view as a TextView. The cast holds because onCreateHolder
     * always passes a TextView.
     */
    class NoticeStyleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var mTextView: TextView = itemView as TextView

    }
}
