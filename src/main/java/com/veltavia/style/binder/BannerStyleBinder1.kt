/*
 * Binds a list item that shows a swiping image carousel. Each entry in the item's list becomes a
 * page, and its picUrl image loads with a placeholder. A rectangle indicator from the layout
 * tracks the current page. Tapping a page routes with that page's own entry and the home page
 * name. Nested scrolling is turned off on the banner and on the RecyclerView inside its
 * ViewPager2.
 */
package com.veltavia.style.binder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.coreres.http.entitynew.TransModeEntity
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.style.R
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import me.jessyan.autosize.utils.AutoSizeUtils

class BannerStyleBinder1 : QuickItemBinder<BannerStyleBinder1Entity>() {

    override fun convert(holder: BaseViewHolder, data: BannerStyleBinder1Entity) {
        val expand = data.expand
        val list = data.list
        val banner: Banner<TransModeEntity, BannerAdapter<TransModeEntity, *>> = holder.getView(R.id.banner)
        banner.isNestedScrollingEnabled = false
        //获取第0个元素
        val childAt: View = banner.viewPager2.getChildAt(0)
        // ViewPager2 keeps its pages in a RecyclerView that is its first child. This cast relies
        // on that, and would throw if the child were of another type.
        val recyclerView = childAt as RecyclerView
        recyclerView.isNestedScrollingEnabled = false
        // The inner RecyclerView's size does not change with its content, so adapter updates skip
        // a relayout of it.
        recyclerView.setHasFixedSize(true)
        val indicator: RectangleIndicator = holder.getView(R.id.rectangleIndicator)

        val bannerImageAdapter: BannerImageAdapter<TransModeEntity> =
            object : BannerImageAdapter<TransModeEntity>(list) {
                override fun onBindView(holder: BannerImageHolder, data: TransModeEntity, position: Int, size: Int) {
                    holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                    PubUtils.setImageUrl(holder.imageView, data.picUrl, R.drawable.ic_pic_rectangle_placeholder, R.drawable.ic_pic_rectangle_placeholder)
                }
            }
        // A new adapter is set on every bind, so a recycled holder shows the current item's list.
        banner.setAdapter(bannerImageAdapter)
        // Passing false keeps the indicator where the layout places it, instead of attaching it
        // inside the banner.
        banner.setIndicator(indicator, false)
        banner.setIndicatorSpace(AutoSizeUtils.dp2px(context, 5f))
        banner.setIndicatorHeight(AutoSizeUtils.dp2px(context, 6f))
        // Unselected dots are 6dp wide and the selected one is 12dp, so the current page shows as
        // a wider bar.
        banner.setIndicatorWidth(AutoSizeUtils.dp2px(context, 6f), AutoSizeUtils.dp2px(context, 12f))
        banner.setIndicatorNormalColor(ColorUtils.getColor(R.color.c_translucent_white_60))
        banner.setIndicatorSelectedColor(ColorUtils.getColor(R.color.c_white))
        banner.setOnBannerListener(OnBannerListener<TransModeEntity> { it, _ ->
            RouterUtils.router(it, AddBagLogModel.PageNameConstants.HOME)
        })
    }

    override fun getLayoutId(): Int = R.layout.layout_banner_1
}
