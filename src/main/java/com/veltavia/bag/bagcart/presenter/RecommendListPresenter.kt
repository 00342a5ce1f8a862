/*
 * Runs the recommendation grid shown below the cart on the bag fragment's RecyclerView. At
 * construction it sets up a two-column grid, spacing, the title and goods binders and a scroll
 * listener, and hands the adapter to CartListPresenter. Scroll distance is summed in mTotalDy,
 * which scrollToTop reads and resets. Each time scrolling stops, ubrHandler logs a tracking event
 * for every visible recommended product. setList and addData then fill or extend the adapter's
 * data.
 */
package com.veltavia.bag.bagcart.presenter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.veltavia.bag.bagcart.adapter.BagCartRecommendGoodsBinder
import com.veltavia.bag.bagcart.adapter.BagCartRecommendTitleBinder
import com.veltavia.bag.bagcart.entity.BagCartRecommendGoodsEntity
import com.veltavia.bag.bagcart.entity.BagCartRecommendTitleEntity
import com.veltavia.bag.bagcart.vm.BagCartVM
import com.veltavia.bag.databinding.BagFragmentBagCartBinding
import com.veltavia.core.base.IPresenterView
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity
import com.veltavia.coreres.http.entitynew.SpuModelParent
import com.veltavia.coreres.log.UbrConstant
import com.veltavia.coreres.log.UbrSpmLog
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 *  购物车推荐列表的实现
 */
class RecommendListPresenter(
        var mPresenterView: IPresenterView<BagFragmentBagCartBinding, BagCartVM>,
        var mCartListPresenter:CartListPresenter

) {

    /*** 总位移量 使用场景：滚动到顶部 ***/
    private var mTotalDy = 0L

    /*** 推荐列表Items适配器 ***/
    lateinit var mRecommendAdapter: BaseBinderAdapter

    /**
     * Setup runs during construction, so the view's binding and context must already exist when
     * this presenter is created.
     */
    init {
        setupRecommendList()
    }

    /**
     *  初始化 推荐列表
     */
    private fun setupRecommendList() {
        val binding = mPresenterView.getBinding()
        val bagCartList = binding.bagCartList
        setScrollListener(bagCartList)
        // Positions 0 and 1 span both columns; from position 2 on, items take one column, so
        // positions 2 and 3 share a row.
        val spanCount = 2

        val gridLayoutManager = GridLayoutManager(mPresenterView.getViewContext(), spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when {
                    position <= 1 -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
            }
        }
        binding.bagCartList.layoutManager = gridLayoutManager
        val context = mPresenterView.getViewContext()
        val space = AutoSizeUtils.dp2px(context, 12F)
        val edgeSpacing = GridSpaceItemDecoration(space)
        // Uses the grid span count so the decoration's spacing matches the two-column layout.
        edgeSpacing.setNoShowSpace(spanCount, 0)
        binding.bagCartList.addItemDecoration(edgeSpacing)

        mRecommendAdapter = BaseBinderAdapter()
        mRecommendAdapter
                .addItemBinder(BagCartRecommendTitleEntity::class.java, BagCartRecommendTitleBinder())
        mRecommendAdapter
                .addItemBinder(BagCartRecommendGoodsEntity::class.java, BagCartRecommendGoodsBinder(mPresenterView.getViewModel()))
        binding.bagCartList.adapter = mRecommendAdapter
        // Shares the same adapter with the cart presenter, so cart and recommendations render in
        // one list.
        mCartListPresenter.connectViewList(mRecommendAdapter)
    }

    private fun setScrollListener(bagCartList: RecyclerView) {
        bagCartList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only zero versus non-zero matters: scrolling down 300 and back up 300 returns
                // the total to 0, and scrollToTop then does nothing.
                mTotalDy -= dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Logging only when scrolling stops records what the user actually paused on, not
                // every frame passed during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ubrHandler(bagCartList)
                }
            }
        })
    }

    /**
     * 列表有滚动位移时将其滚动到顶部
     * 返回 true 表示进行了滑动，返回 false 表示没有进行滑动
     */
    fun scrollToTop(bagCartList: RecyclerView): Boolean {
        // Resets the counter before jumping, because scrollToPositionWithOffset does not reliably
        // fire onScrolled to bring it back to zero.
        return if (mTotalDy != 0L) {
            mTotalDy = 0L
            val layoutManager = bagCartList.layoutManager as GridLayoutManager
            layoutManager.scrollToPositionWithOffset(0, 0)
            true
        } else {
            false
        }
    }

    /**
     * 列表UBR处理
     */
    fun ubrHandler(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val startPosition = layoutManager.findFirstVisibleItemPosition()
            val endPosition = layoutManager.findLastVisibleItemPosition()
            // With items 4 to 9 visible, length is 5 and the loop visits child indexes 0 to 5.
            val length = endPosition - startPosition

            for (i in 0..length) {
                layoutManager.getChildAt(i)?.let {
                    val childAdapterPosition = recyclerView.getChildAdapterPosition(it)
                    when (recyclerView.adapter?.getItemViewType(childAdapterPosition)) {
                        // Header, footer, load-more and empty views have no data item, so they are
                        // skipped; a null type means there is no adapter.
                        null, BaseQuickAdapter.HEADER_VIEW, BaseQuickAdapter.FOOTER_VIEW,
                        BaseQuickAdapter.LOAD_MORE_VIEW, BaseQuickAdapter.EMPTY_VIEW -> {
                            //Empty
                        }
                        else -> {
                            // Headers come before the data, so they are subtracted: with one
                            // header, adapter position 3 maps to data index 2.
                            recommendListUbr(
                                    mRecommendAdapter.data[childAdapterPosition - mRecommendAdapter.headerLayoutCount],
                                    childAdapterPosition - mRecommendAdapter.headerLayoutCount
                            )
                        }
                    }
                }
            }
        }
    }

    private fun recommendListUbr(obj: Any?, position: Int) {
        // Only SpuModelParent items with a spuModel are logged; the title entity and other rows
        // are ignored.
        if (obj is SpuModelParent) {
            val spuModelParent = obj as SpuModelParent
            spuModelParent.spuModel?.let {
                //DataBuried
                UbrSpmLog.addEvent(UbrConstant.getBagRecommendList(position, it.productCode, it.algo))
            }
        }
    }

    /**
     * 设置推荐列表，非空时在头部插入标题
     */
    fun setList(recommendEntities: MutableList<Any>){
        // Adds the title only when items exist, so an empty result shows no header. Note this
        // changes the caller's list in place.
        if(CollectionUtils.isNotEmpty(recommendEntities)){
            recommendEntities.add(0,
                    BagCartRecommendTitleEntity())
        }
        mRecommendAdapter.setList(recommendEntities)
    }

    /**
     * 追加推荐列表数据
     */
    fun addData(recommendEntities: MutableList<Any>){
        // Appends the next page without a new title, so call setList first.
        mRecommendAdapter.addData(recommendEntities)
    }
}
