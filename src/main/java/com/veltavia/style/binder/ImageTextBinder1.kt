/*
 * Binds an image-and-text card from a JSON string in the item's otherModel. The JSON can set the
 * cover size and can give a title, description and cover image in the first element of its "list"
 * array. It can also hold a "router" object that is used when the card is tapped. If parsing
 * yields null, no views change and taps do nothing.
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

class ImageTextBinder1 : QuickItemBinder<ImageTextBinder1Entity>() {

    /**
     * These are the default cover width and height in pixels. They are computed once per binder,
     * from the application context, when the binder is built.
     */
    private val defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171f)
    private val defItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 228f)

    override fun convert(holder: BaseViewHolder, data: ImageTextBinder1Entity) {
        // The JSON is parsed once per bind, and the click listener below reuses this result.
        val otherObject = JSONObject.parseObject(data.otherModel)

        if (otherObject != null) {
            val width = otherObject.getInteger("width") //不保证存在width
            val height = otherObject.getInteger("height") //不保证存在height
            val cover = holder.getView<CardView>(R.id.coverParent)
            val layoutParams = cover.layoutParams
            // The cover keeps the default width and scales height by the given ratio. For example,
            // width 300 and height 400 give 400/300 × 171dp = 228dp. If either key is missing or
            // the width is 0, the default height is used.
            if (width != null && height != null && width != 0) layoutParams.height = (height * 1.0f / width * defItemWidth).toInt() else layoutParams.height = defItemHeight
            cover.layoutParams = layoutParams

            // The placeholder is set first so that a recycled card shows it when the list is empty
            // or its first element is null.
            holder.setImageResource(R.id.cover, R.drawable.ic_pic_rectangle_placeholder)
            // Only the first element is read. If the array is empty, titleName and
            // titleInformation keep their earlier text.
            val array = otherObject.getJSONArray("list")
            if (CollectionUtils.isNotEmpty(array)) {
                val firstItem = array.getJSONObject(0)
                if (firstItem != null) {
                    holder.setText(R.id.titleName, firstItem.getString("atsTitle"))
                    holder.setText(R.id.titleInformation, firstItem.getString("titleInformation"))
                    PubUtils.setImageUrl(holder.getView(R.id.cover), firstItem.getString("atsImage"))
                }
            }
        }

        holder.getView<View>(R.id.style13Parent).setOnClickListener {
            if (otherObject != null) {
                // The "router" object is turned into a RouterEntity on each tap, then passed with
                // the home page name to RouterUtils.router.
                val trans = otherObject.getObject("router", RouterEntity::class.java)
                RouterUtils.router(trans, AddBagLogModel.PageNameConstants.HOME)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_image_text_1
}
