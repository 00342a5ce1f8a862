/*
 * Binds one ranking card from the JSON string in data.otherModel, recreating the inner list on
 * every bind. The card height follows the background image's width and height, or a default when
 * either is missing. Up to three goods from the "list" field fill a one-column grid with price,
 * sold count and a rank badge. Tapping a goods row or the card's parent view opens the card's
 * "router" object on the home page, so no goods row opens a link of its own.
 */
package com.veltavia.style.binder

import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.adapter.QuickViewHolder
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.RouterEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.style.R
import me.jessyan.autosize.utils.AutoSizeUtils

class RankingBinder1 : QuickItemBinder<RankingBinder1Entity>() {

    /**
     * Computed once per binder instance from the application context, so both sizes are pixel
     * values fixed at construction.
     */
    private val defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171f)
    private val defItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 228f)

    override fun convert(holder: BaseViewHolder, data: RankingBinder1Entity) {

        val recycleList = holder.getView<RecyclerView>(R.id.recycleList)
        recycleList.setHasFixedSize(true)
        recycleList.isNestedScrollingEnabled = false
        recycleList.layoutManager = GridLayoutManager(context, 1)
        // The view is recycled, so the old adapter is dropped first; when otherModel or its list
        // is missing, no goods from an earlier card stay on screen.
        recycleList.adapter = null

        val otherModel = JSONObject.parseObject(data.otherModel)
        if (otherModel != null) {

            val w = otherModel.getInteger("width")
            val h = otherModel.getInteger("height")

            val cardParent = holder.getView<CardView>(R.id.coverParent)
            val lp = cardParent.layoutParams
            // A zero width would break the division, so it falls back to the default height along
            // with a missing width or height.
            if (w != null && h != null && w != 0) {
                //有的时候上传的背景图没有宽，高
                lp.height = (h * 1f / w * defItemWidth).toInt()
            } else {
                // Example: width 750 and height 1000 give 1000/750 × the 171dp width, which is
                // 228dp, the same as this default.
                lp.height = defItemHeight
            }
            cardParent.layoutParams = lp

            val imageUrl = otherModel.getString("imageUrl")
            PubUtils.setImageUrl(holder.getView(R.id.bigBackground), imageUrl)

            val list = otherModel.getString("list")
            if (!StringUtils.isEmpty(list)) {
                // A null parse result becomes an empty list, which gives an adapter with no rows.
                val dataList = JSONArray.parseArray(list, ResponseGoodsEntity::class.java) ?: arrayListOf()
                val subData = if (dataList.size > 3) {
                    // Only the first three goods are shown, so the rank switch below only needs
                    // badges for positions 0 to 2.
                    dataList.subList(0, 3)
                } else {
                    dataList
                }

                val adapter = object : BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(R.layout.layout_ranking_1_item, subData) {
                    override fun convert(holder: QuickViewHolder, goodsEntity: ResponseGoodsEntity) {
                        if (CollectionUtils.isNotEmpty(goodsEntity.pics)) {
                            holder.setImageUrl(
                                    R.id.goodsPic,
                                    goodsEntity.pics[0].url,
                                    R.drawable.ic_pic_rectangle_placeholder,
                                    R.drawable.ic_pic_rectangle_placeholder
                            )
                        } else {
                            holder.setImageRes(R.id.goodsPic, R.drawable.ic_pic_rectangle_placeholder)
                        }

                        // An empty price is written back into the entity as "0", so later binds of
                        // the same entity show 0 too.
                        if (StringUtils.isEmpty(goodsEntity.displaySalePrice)) goodsEntity.displaySalePrice = "0"
                        holder.setText(R.id.salePrice, goodsEntity.displaySalePrice)

                        if (StringUtils.isEmpty(goodsEntity.saleCount)) goodsEntity.saleCount = "0"
                        holder.setText(
                                R.id.soldNumber,
                                StringUtils.format(
                                        StringUtils.getString(R.string.str_sold),
                                        goodsEntity.saleCount
                                )
                        )

                        // The badge depends on where the row sits in the list, not on any field of
                        // the goods, so the rows must keep the server's order.
                        when (holder.layoutPosition) {
                            0 -> {
                                holder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_first)
                                holder.setGone(R.id.ranking, false)
                            }
                            1 -> {
                                holder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_second)
                                holder.setGone(R.id.ranking, false)
                            }
                            2 -> {
                                holder.setImageRes(R.id.ranking, R.mipmap.ic_top_seller_third)
                                holder.setGone(R.id.ranking, false)
                            }
                            else -> {
                                // Rows are recycled, so any row past the third must hide the badge
                                // again.
                                holder.setGone(R.id.ranking, true)
                            }
                        }

                    }
                }

                recycleList.adapter = adapter

                // Every row opens the same card-level router that the parent click opens,
                // whichever row is tapped.
                adapter.setOnItemClickListener { _, _, _ ->
                    val routerEntity = otherModel.getObject("router", RouterEntity::class.java)
                    RouterUtils.router(routerEntity, AddBagLogModel.PageNameConstants.HOME)
                }

            }
        }
        // The listener is set even when parsing gave null; in that case otherModel?.run skips the
        // tap and nothing opens.
        holder.getView<View>(R.id.style10Parent).setOnClickListener {
            otherModel?.run {
                val routerEntity = this.getObject("router", RouterEntity::class.java)
                RouterUtils.router(routerEntity, AddBagLogModel.PageNameConstants.HOME)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_ranking_1
    }
}
