/*
 * Shows the orders the user has already reviewed as a one-column list in ReviewsCenterActivity,
 * drawing each row with ReviewedItemBinder and a divider below it. It relies on the activity's
 * SmartRefreshLayout for pull-to-refresh and load-more. initData registers the state layout's
 * refresh callback and builds the list. onResume triggers a refresh until the state layout counts
 * as loaded. onRefresh and onLoadMore pass the state layout, the refresh layout and the adapter to
 * ReviewedVM, which does the requests.
 */
package com.veltavia.order.reviewscenter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltavia.core.base.BaseFragment
import com.veltavia.coreres.http.entitynew.ResponseOrderReviewedEntity
import com.veltavia.coreres.log.SpmConstant
import com.veltavia.coreres.log.UbrSpmLog
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration
import com.veltavia.coreres.widgets.recyclelistener.OnScrollPositionListener
import com.veltavia.coreres.widgets.recyclelistener.RecycleScrollListener
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.FragmentReviewedBinding
import com.veltavia.order.databinding.LayoutReviewCenterEmptyBinding
import com.veltavia.order.reviewscenter.ReviewsCenterActivity
import com.veltavia.order.reviewscenter.adapter.ReviewedAdapter
import com.veltavia.order.reviewscenter.adapter.binder.ReviewedItemBinder
import com.veltavia.order.reviewscenter.vm.ReviewedVM
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.OrderListParams

class ReviewedFragment : BaseFragment<FragmentReviewedBinding, ReviewedVM>() {
    companion object{
        fun newInstance(): ReviewedFragment {
            return ReviewedFragment()
        }
    }
    /**
     * Only valid after initRecyclerView has run from initData; onRefresh or onLoadMore called
     * earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var mBaseBinderAdapter : BaseBinderAdapter
    override fun initContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_reviewed
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        // The cast to ReviewsCenterActivity and requireActivity() both throw if the fragment is
        // not attached to that activity.
        binding.stateLayout.onRefresh {
            (requireActivity() as ReviewsCenterActivity).apply {
                // Already loaded: let the pull-to-refresh header drive the reload
                if (this@ReviewedFragment.binding.stateLayout.loaded) {
                    refreshLayout.autoRefresh()
                } else {
                    this@ReviewedFragment.onRefresh(refreshLayout)
                }
            }
        }
       initRecyclerView()
    }

    private fun getSmartRefreshLayout(): SmartRefreshLayout{
        return (requireActivity() as ReviewsCenterActivity).refreshLayout
    }

    private  fun initRecyclerView() {
        val onScrollListener =  RecycleScrollListener()
        // The awaiting-review list toggles the same activity-owned refresh layout. This listener
        // turns load-more on only when it reports -1 and off for every other position.
        onScrollListener.setOnScrollPositionListener(object : OnScrollPositionListener {
            override fun scrollPosition(position: Int) {
                if (position == -1) {
                    getSmartRefreshLayout().setEnableLoadMore(true)
                } else {
                    getSmartRefreshLayout().setEnableLoadMore(false)
                }
            }
        })
        binding.recyclerView.addOnScrollListener(onScrollListener)
        // One span, so the grid is laid out as a single-column list.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        // One ColorDecoration is built here and shared by every row, using the line colour and a
        // 10dp bottom gap; on a density of 3, dp2px gives 10 × 3 + 0.5 rounded down, that is 30px.
        val decoration = UniversalItemDecoration.ColorDecoration().let {
            it.decorationColor = ColorUtils.getColor(R.color.c_app_line)
            it.bottom = SizeUtils.dp2px(10f)
            it
        }
        // getItemOffsets ignores the position and returns the same decoration for each row, so the
        // last row also gets the bottom gap.
        binding.recyclerView.addItemDecoration(object : UniversalItemDecoration() {
            override fun getItemOffsets(position: Int): Decoration {
                return decoration
            }
        })
        mBaseBinderAdapter = ReviewedAdapter()
        // Rows whose data is a ResponseOrderReviewedEntity are bound by ReviewedItemBinder, which
        // shares this fragment's view model.
        mBaseBinderAdapter.addItemBinder(
            ResponseOrderReviewedEntity::class.java,
            ReviewedItemBinder(viewModel)
        )
        binding.recyclerView.adapter = mBaseBinderAdapter
        val layoutEmpty =LayoutReviewCenterEmptyBinding.inflate(layoutInflater)
        layoutEmpty.emptyText.text=StringUtils.getString(R.string.str_order_reviews_center_no_reviewed_orders)
        // Sends the user to the full order list on its ALL tab and logs the
        // SpmConstant.getMineOrderMore event.
        layoutEmpty.viewAllOrders.setOnClickListener{
            val params = OrderListParams()
            params.mTabTypeEnums = "ALL"
            OrderServiceProvider.startOrderList(params)
            UbrSpmLog.addEvent(SpmConstant.getMineOrderMore())
        }
        // The adapter displays this view instead of rows whenever it holds no data.
        mBaseBinderAdapter.setEmptyView(layoutEmpty.root)
    }

    override fun onResume() {
        super.onResume()
        // While the state layout is not loaded, every resume starts a refresh again; once it is
        // loaded, resuming leaves the list as it is.
        if(binding.stateLayout.loaded.not()) binding.stateLayout.refreshing()
    }


    /**
     * Public entry point: the view model gets the state layout, the given refresh layout and the
     * adapter for a refresh request.
     */
    fun onRefresh(refreshLayout: SmartRefreshLayout){
        viewModel.requestRefresh(binding.stateLayout, refreshLayout,mBaseBinderAdapter)
    }

    /**
     * Hands the same three views to the view model's load-more request.
     */
    fun onLoadMore(refreshLayout: SmartRefreshLayout){
        viewModel.requestLoadMore(binding.stateLayout, refreshLayout,mBaseBinderAdapter)
    }
}
