/*
 * Binds a horizontal top-seller strip from a TopSellerBinder1Entity. The expand entity gives the
 * title icon and the tip text, and it is the route target for every click: item rows, the "more"
 * footer and the section's parent view. Each bind builds a new adapter over data.list and resets
 * the item decoration. The decoration spaces the first item, the middle items and the trailing
 * footer differently. Each row shows the product picture, a rank badge for the first three
 * positions and a price string from BigDecimalUtils.div.
 */
package com.veltavia.style.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.coreres.http.entitynew.TransModeEntity
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration
import com.veltavia.style.R

class TopSellerBinder1 : QuickItemBinder<TopSellerBinder1Entity>() {

    override fun convert(holder: BaseViewHolder, data: TopSellerBinder1Entity) {
        val expand: TypeStyleExpandsEntity = data.expand
        val list = data.list

        PubUtils.setImageUrl(
                holder.getView(R.id.titleIcon),
                expand.titlePic,
                R.drawable.ic_pic_horizontal_placeholder,
                R.drawable.ic_pic_horizontal_placeholder
        )
        holder.setText(R.id.titleTips, expand.jumpDescription)

        val recycleList = holder.getView<RecyclerView>(R.id.recycleList)
        recycleList.setHasFixedSize(true)
        recycleList.isNestedScrollingEnabled = false
        recycleList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // The RecyclerView is recycled between binds, so decorations left by an earlier bind are
        // removed before one is added below; otherwise the offsets would stack.
        val count = recycleList.itemDecorationCount
        for (i in 0 until count) {
            recycleList.removeItemDecorationAt(i)
        }

        val decoration = UniversalItemDecoration.ColorDecoration()
        decoration.left = SizeUtils.dp2px(20f)
        decoration.bottom = SizeUtils.dp2px(15f)

        val decoration1 = UniversalItemDecoration.ColorDecoration()
        decoration1.bottom = SizeUtils.dp2px(15f)
        decoration1.left = SizeUtils.dp2px(15f)

        val decoration2 = UniversalItemDecoration.ColorDecoration()
        decoration2.left = SizeUtils.dp2px(15f)
        decoration2.right = SizeUtils.dp2px(20f)
        decoration2.bottom = SizeUtils.dp2px(15f)

        // Example: with 5 items, position 0 gets a 20dp left offset, positions 1 to 4 get 15dp,
        // and position 5 gets 15dp left and 20dp right. Position 5 is the footer appended after
        // the items. All positions get a 15dp bottom offset.
        recycleList.addItemDecoration(object : UniversalItemDecoration() {
            override fun getItemOffsets(position: Int): Decoration {
                return when {
                    position < 1 -> {
                        decoration
                    }
                    position < list.size -> {
                        decoration1
                    }
                    else -> {
                        decoration2
                    }
                }
            }
        })

        val adapter = object : BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_top_seller_1_item, list) {
            override fun convert(quickViewHolder: QuickViewHolder, transModeEntity: TransModeEntity) {
                // No placeholder is passed here, unlike the title icon above.
                quickViewHolder.setImageUrl(R.id.goodsPic, transModeEntity.productPicture.url)

                // No header is added, so the adapter position equals the index in list, and only
                // indices 0 to 2 get a badge.
                when (quickViewHolder.absoluteAdapterPosition) {
                    0 -> {
                        quickViewHolder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_first)
                        quickViewHolder.setGone(R.id.ranking, false)
                    }
                    1 -> {
                        quickViewHolder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_second)
                        quickViewHolder.setGone(R.id.ranking, false)
                    }
                    2 -> {
                        quickViewHolder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_third)
                        quickViewHolder.setGone(R.id.ranking, false)
                    }
                    else -> {
                        // Hidden again for later rows, because a recycled holder may still show a
                        // badge from a top-three row.
                        quickViewHolder.setGone(R.id.ranking, true)
                    }
                }

                // An empty price is stored back into the entity as "0" before the division call,
                // so that call never gets an empty string.
                if (StringUtils.isEmpty(transModeEntity.salePrice)) transModeEntity.salePrice = "0"
                quickViewHolder.setText(
                        R.id.salePrice,
                        BigDecimalUtils.div(transModeEntity.salePrice, "100", 2)
                )
            }
        }

        recycleList.adapter = adapter

        //add footer view
        val footerView = getFooter(context)
        footerView.setOnClickListener {
            RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME)
        }
        // The adapter is new on each bind, so the footer is added once per adapter and does not
        // build up. The horizontal orientation makes the footer container match the horizontal
        // list.
        adapter.addFooterView(footerView, 0, LinearLayout.HORIZONTAL)

        adapter.setOnItemClickListener { _, _, _ ->
            RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME)
        }

        // The section parent, the rows and the footer all route to expand, so tapping anywhere in
        // the section opens the same page.
        holder.getView<View>(R.id.style6Parent).setOnClickListener {
            RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_top_seller_1
    }

    /**
     * Inflating with a null root and attachToRoot false gives a detached view for the adapter's
     * footer container. Layout params declared on the XML root are not applied here.
     */
    private fun getFooter(context: Context): View {
        return LayoutInflater.from(context).inflate(
                R.layout.layout_top_seller_1_item_more,
                null,
                false
        )
    }
}
