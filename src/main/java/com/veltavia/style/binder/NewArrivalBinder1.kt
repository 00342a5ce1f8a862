/*
 * Lays out a new-arrival card from a JSON string held in otherModel. The card height follows the
 * JSON width and height, the background image comes from imageUrl, and a goods list drives an
 * auto-playing banner of picture-and-price pages. A tap on a banner page and a tap on the card
 * both route with the JSON's router object, so every page leads to the same target. When parsing
 * yields null, nothing is bound and the card tap does nothing.
 */
package com.veltavia.style.binder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.RouterEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.style.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import me.jessyan.autosize.utils.AutoSizeUtils

class NewArrivalBinder1 : QuickItemBinder<NewArrivalBinder1Entity>() {
    override fun getLayoutId(): Int = R.layout.layout_new_arrival_1

    /**
     * Default card size in pixels, converted once from 171 × 228 dp when the binder is created.
     * The width serves only as the base for the ratio.
     */
    private val defItemWidth = AutoSizeUtils.dp2px(Utils.getApp(), 171f)
    private val defItemHeight = AutoSizeUtils.dp2px(Utils.getApp(), 228f)

    override fun convert(holder: BaseViewHolder, data: NewArrivalBinder1Entity) {
        val jsonObject = JSONObject.parseObject(data.otherModel)
        jsonObject?.apply {
            val inWidth = getInteger("width")
            val inHeight = getInteger("height")
            val coverParent = holder.getView<CardView>(R.id.coverParent)
            val coverParentParams = coverParent.layoutParams
            if (inWidth != null && inHeight != null && inWidth != 0) {
                // For example, 300 × 400 gives 400 / 300 × 171 = 228 dp, the same as the default
                // height.
                coverParentParams.height = (inHeight * 1.0f / inWidth * defItemWidth).toInt()
            } else {
                // If either dimension is absent or the width is 0, the default 228 dp height is
                // used.
                coverParentParams.height = defItemHeight
            }
            coverParent.layoutParams = coverParentParams
            val imageUrl = getString("imageUrl")
            PubUtils.setImageUrl(
                holder.getView(R.id.bigBackground),
                imageUrl,
            )


            // The goods list arrives as a JSON string under "list" and is parsed into goods
            // entities. When it is empty, the banner is left unconfigured.
            val items = JSON.parseArray<ResponseGoodsEntity>(
                getString("list"), ResponseGoodsEntity::class.java
            )
            if (CollectionUtils.isNotEmpty(items)) {
                val bannerView = holder.getView<Banner<ResponseGoodsEntity, BannerAdapter<ResponseGoodsEntity, *>>>(R.id.banner)
                // Input is disabled, so pages change only through the 5000 ms auto loop set below.
                bannerView.setUserInputEnabled(false)
                bannerView.setAdapter(object : BannerAdapter<ResponseGoodsEntity, RecyclerView.ViewHolder>(items) {
                    override fun onCreateHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): RecyclerView.ViewHolder {
                        val inflate =
                            BannerUtils.getView(parent, R.layout.layout_new_arrival_1_item)
                        // The holder is an anonymous subclass because its views are looked up with
                        // findViewById in onBindView.
                        return object : RecyclerView.ViewHolder(inflate) {

                        }
                    }

                    override fun onBindView(
                        holder: RecyclerView.ViewHolder,
                        data: ResponseGoodsEntity,
                        position: Int,
                        size: Int
                    ) {
                        val goodsPic = holder.itemView.findViewById<ImageView>(R.id.goodsPic)
                        val salePrice = holder.itemView.findViewById<TextView>(R.id.salePrice)
                        // Goods without pictures get resource 0 passed to setImageRes instead of a
                        // URL.
                        if (CollectionUtils.isNotEmpty(data.pics)) {
                            PubUtils.setImageUrl(goodsPic, data.pics[0].url)
                        } else {
                            PubUtils.setImageRes(goodsPic, 0)
                        }
                        // An empty price is replaced by "0" on the entity itself, so later binds
                        // of the same entity see "0".
                        if (StringUtils.isEmpty(data.displaySalePrice)) {
                            data.displaySalePrice = "0"
                        }
                        salePrice.text = data.displaySalePrice
                    }

                })
                // The listener ignores the clicked page and position and routes with the
                // module-level router object.
                bannerView.setOnBannerListener { data, position ->
                    val router =
                        getObject("router", RouterEntity::class.java)
                    RouterUtils.router(
                        router,
                        AddBagLogModel.PageNameConstants.HOME,
                    )
                }
                bannerView.setLoopTime(5000)
                bannerView.removeIndicator()
            }
        }
        holder.getView<View>(R.id.style9Parent).setOnClickListener {
            jsonObject?.apply {
                val router = getObject("router", RouterEntity::class.java)
                RouterUtils.router(
                    router,
                    AddBagLogModel.PageNameConstants.HOME,
                )
            }
        }
    }

}
