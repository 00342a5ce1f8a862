/*
 * Binds a tile that shows a title image, up to three product pictures from the item's list, and
 * the name and price of the first product. Tapping anywhere on the tile routes with the item's
 * expand data and the home page name, not with any single product.
 */
package com.veltavia.style.binder

import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.style.R

class BuyMoreSaveMoreBinder1 : QuickItemBinder<BuyMoreSaveMoreBinder1Entity>() {

    override fun convert(holder: BaseViewHolder, data: BuyMoreSaveMoreBinder1Entity) {
        val list = data.list
        val expand = data.expand
        PubUtils.setImageUrl(holder.getView(R.id.titleIcon), expand.titlePic, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder)
        holder.getView<View>(R.id.style4Parent).setOnClickListener { RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME) }
        // An empty list leaves the name, price and first picture as they were; only the second and
        // third pictures are reset below.
        if (list.isNotEmpty()) {
            val transModeEntity = list[0]
            // A missing price is written back into the entry itself as "0" so the division gets a
            // number. For example, "12990" divided by "100" at scale 2 shows 129.90.
            if (StringUtils.isEmpty(transModeEntity.salePrice)) {
                transModeEntity.salePrice = "0"
            }
            holder.setText(R.id.productName, transModeEntity.productName)
            //分转换为元
            holder.setText(R.id.salePrice, BigDecimalUtils.div(transModeEntity.salePrice, "100", 2))

            // list[0] is the same entry as transModeEntity. This picture uses the rectangle
            // placeholder, and the other two use the horizontal one.
            PubUtils.setImageUrl(holder.getView(R.id.mainPic0), list[0].productPicture.url, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder)
        }

        // The second and third pictures are loaded when those items exist, else show the placeholder.
        if (list.size > 1) {
            PubUtils.setImageUrl(holder.getView(R.id.mainPic1), list[1].productPicture.url, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder)
        } else {
            // Setting the placeholder here replaces a picture left from an earlier bind of a
            // recycled holder.
            holder.setImageResource(R.id.mainPic1, R.drawable.ic_pic_horizontal_placeholder)
        }

        if (list.size > 2) {
            PubUtils.setImageUrl(holder.getView(R.id.mainPic2), list[2].productPicture.url, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder)
        } else {
            holder.setImageResource(R.id.mainPic2, R.drawable.ic_pic_horizontal_placeholder)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_buy_more_save_more_1
}
