/*
 * Binds a flash-sale tile: a countdown that hides itself when it ends, a title image, and a
 * horizontal row of products with price and discount, followed by a "more" footer. The binder
 * records each countdown view it binds in a SparseArray keyed by the view's hashCode. When the
 * same view is bound again, its earlier countdown is cleared first. Taps on the tile, on any
 * product and on the footer all route with the item's expand data and the home page name.
 */
package com.veltavia.style.binder

import android.content.Context
import android.util.SparseArray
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
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.utils.BigDecimalUtils
import com.veltavia.coreres.utils.PubUtils
import com.veltavia.coreres.utils.RouterUtils
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration
import com.veltavia.coreres.widgets.flash.CountdownView
import com.veltavia.style.R

class FlashStyleBinder1 : QuickItemBinder<FlashStyleBinder1Entity>() {

    /**
     * This array is shared by every item this binder binds, and nothing here removes entries from
     * it.
     */
    var mCountdownViewSparseArray: SparseArray<CountdownView> = SparseArray()

    override fun convert(holder: BaseViewHolder, data: FlashStyleBinder1Entity) {
        val list = data.list
        val expand = data.expand

        val countdownView = holder.getView<CountdownView>(R.id.countdownView)


        // A recycled holder gives back the same view and hash, so its running countdown stops
        // before a new time is set. On the first bind the lookup is null and nothing happens.
        mCountdownViewSparseArray[countdownView.hashCode()]?.clearCountDown()

        mCountdownViewSparseArray[countdownView.hashCode()] = countdownView

        // The listener hides the view when time runs out. The next line shows it again, because a
        // recycled view may still be hidden from an earlier countdown.
        countdownView.setCountDownListener { countdownView.visibility = View.GONE }
        countdownView.visibility = View.VISIBLE
        countdownView.setCountdownTime(expand.endsIn)

        PubUtils.setImageUrl(holder.getView(R.id.titleIcon), expand.titlePic, R.drawable.ic_pic_horizontal_placeholder, R.drawable.ic_pic_horizontal_placeholder)
        val recycleList = holder.getView<RecyclerView>(R.id.recycleList)
        recycleList.setHasFixedSize(true)
        recycleList.isNestedScrollingEnabled = false
        recycleList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Item间距
        val itemDecorationCount = recycleList.itemDecorationCount
        // Each bind adds exactly one decoration, so clearing the old one first keeps offsets from
        // stacking on a recycled list.
        for (i in 0 until itemDecorationCount) {
            recycleList.removeItemDecorationAt(i)
        }

        // The first item gets 20dp on its left, middle items get 15dp, and the last decoration
        // adds 15dp on the left and 20dp on the right. All of them get 15dp below.
        val firstDecoration = UniversalItemDecoration.ColorDecoration()
        firstDecoration.left = SizeUtils.dp2px(20f)
        firstDecoration.bottom = SizeUtils.dp2px(15f)
        val centerDecoration = UniversalItemDecoration.ColorDecoration()
        centerDecoration.bottom = SizeUtils.dp2px(15f)
        centerDecoration.left = SizeUtils.dp2px(15f)
        val lastDecoration = UniversalItemDecoration.ColorDecoration()
        lastDecoration.left = SizeUtils.dp2px(15f)
        lastDecoration.right = SizeUtils.dp2px(20f)
        lastDecoration.bottom = SizeUtils.dp2px(15f)

        recycleList.addItemDecoration(object : UniversalItemDecoration() {
            override fun getItemOffsets(position: Int): UniversalItemDecoration.Decoration {
                // Positions 0 to list.size − 1 are products, and position list.size is the footer.
                // With three products, position 0 is first, 1 and 2 are center, and 3, the footer,
                // takes the last decoration.
                return when {
                    position < 1 -> firstDecoration
                    position < list.size -> centerDecoration
                    else -> lastDecoration
                }
            }
        })

        val adapter: BaseQuickAdapter<TransModeEntity, QuickViewHolder> =
            object : BaseQuickAdapter<TransModeEntity, QuickViewHolder>(R.layout.layout_flash_1_item, list) {

                override fun convert(holder: QuickViewHolder, item: TransModeEntity) {
                    holder.setImageUrl(R.id.goodsPic, item.productPicture.url)
                    // As in the buy-more tile, a missing price becomes "0" in the entry itself
                    // before the cents-to-yuan division.
                    if (StringUtils.isEmpty(item.salePrice)) {
                        item.salePrice = "0"
                    }
                    //分转换为元
                    holder.setText(R.id.salePrice, BigDecimalUtils.div(item.salePrice, "100", 2))
                    //去掉折扣的小数部分
                    if (!StringUtils.isEmpty(item.discountRate)) {
                        // Only the whole part is kept: "15.5" becomes "15", so the badge reads
                        // "-15%". This rewrites the entry's own field.
                        if (item.discountRate.contains(".")) {
                            item.discountRate = item.discountRate.split(".").toTypedArray()[0]
                        }
                    }
                    // An empty rate hides the badge, although its text is still set on the next
                    // line.
                    holder.getView<View>(R.id.goodsDiscount).visibility = if (StringUtils.isEmpty(item.discountRate)) View.GONE else View.VISIBLE
                    holder.setText(R.id.goodsDiscount, "-" + item.discountRate + "%")
                }
            }
        // A new adapter is made on every bind, so the footer and the listeners below are attached
        // to it fresh each time.
        recycleList.adapter = adapter

        val footer = getFooter(context)

        footer.setOnClickListener { RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME) }
        // The footer is added at index 0 with horizontal orientation, so it follows the products
        // in the same row.
        adapter.addFooterView(footer, 0, LinearLayout.HORIZONTAL)
        // Tapping any product routes with the tile's expand data, not with the tapped product's
        // entry.
        adapter.setOnItemClickListener { _, _, _ -> RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME) }
        holder.getView<View>(R.id.style3Parent).setOnClickListener { RouterUtils.router(expand, AddBagLogModel.PageNameConstants.HOME) }
    }

    override fun getLayoutId(): Int = R.layout.layout_flash_1

    private fun getFooter(context: Context): View {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        return LayoutInflater.from(context).inflate(R.layout.layout_flash_3_item_more, null, false)
    }
}
