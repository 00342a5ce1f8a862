/*
 * Shows a single image card from a JSON string held in otherModel. Its height follows the JSON
 * width and height, and the image is the atsImage of the first element of "list". A tap routes
 * with the JSON's router object. When parsing yields null, nothing is bound and the tap does
 * nothing.
 */
package com.veltavia.style.binder

import android.view.View

import androidx.cardview.widget.CardView

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.http.entitynew.RouterEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.style.R

import me.jessyan.autosize.utils.AutoSizeUtils

class PureImageBinder1 : QuickItemBinder<PureImageBinder1Entity>() {
    override fun getLayoutId(): Int = R.layout.layout_pure_image_1

    /**
     * Pixel sizes converted once from 171 and 228 dp. Only the height is applied; the width is the
     * ratio's base.
     */
    private val defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171f)
    private val defItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 228f)

    override fun convert(holder: BaseViewHolder, data: PureImageBinder1Entity) {
        val jsonObject = JSONObject.parseObject(data.otherModel)
        jsonObject?.apply {
            val inWidth = getInteger("width")
            val inHeight = getInteger("height")
            val coverParent = holder.getView<CardView>(R.id.coverParent)
            val coverParentParams = coverParent.layoutParams
            if (inWidth != null && inHeight != null && inWidth != 0) {
                // Height follows the supplied ratio at the 171 dp default width. For example, 300
                // × 200 gives 200 / 300 × 171 = 114 dp. If either value is absent or the width is
                // zero, the height falls back to 228 dp.
                coverParentParams.height = (inHeight * 1.0f / inWidth * defItemWidth).toInt()
            } else {
                coverParentParams.height = defItemHeight
            }
            coverParent.layoutParams = coverParentParams

            val jsonArray = getJSONArray("list")
            // An empty or absent list shows the rectangle placeholder directly instead of loading
            // a URL.
            if (CollectionUtils.isNotEmpty(jsonArray)) {
                val firstItem = jsonArray.getJSONObject(0)
                // A null first element leaves the cover untouched.
                firstItem?.apply {
                    PubUtils.setImageUrl(
                        holder.getView(R.id.cover),
                        getString("atsImage"),
                        R.drawable.ic_pic_rectangle_placeholder,
                        R.drawable.ic_pic_rectangle_placeholder
                    )
                }
            } else {
                holder.setImageResource(R.id.cover, R.drawable.ic_pic_rectangle_placeholder)
            }
        }
        // The listener is set outside the parsed-object block, so every card gets one. It reads
        // the router on each tap rather than once per bind.
        holder.getView<View>(R.id.style15Parent).setOnClickListener {
            jsonObject?.apply {
                val router = getObject("router", RouterEntity::class.java)
                RouterUtils.router(
                    router,
                    AddBagLogModel.PageNameConstants.HOME
                )
            }
        }
    }
}
