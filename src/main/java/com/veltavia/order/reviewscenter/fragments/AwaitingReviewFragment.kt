/*
 * Shows the orders awaiting review as a one-column list inside ReviewsCenterActivity, and uses
 * that activity's SmartRefreshLayout for pull-to-refresh and load-more. initData wires the state
 * layout's refresh callback and then builds the list and its empty view. onResume asks the state
 * layout to refresh until it reports loaded. Reloads go through onRefresh and onLoadMore, which
 * hand the state layout, the activity's refresh layout and the adapter to AwaitingReviewVM.
 */
package com.veltavia.order.reviewscenter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltavia.core.base.BaseFragment
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity
import com.veltavia.coreres.log.SpmConstant
import com.veltavia.coreres.log.UbrSpmLog
import com.veltavia.coreres.widgets.recyclelistener.OnScrollPositionListener
import com.veltavia.coreres.widgets.recyclelistener.RecycleScrollListener
import com.veltavia.order.BR
import com.veltavia.order.R
import com.veltavia.order.databinding.FragmentAwaitingReviewBinding
import com.veltavia.order.databinding.LayoutReviewCenterEmptyBinding
import com.veltavia.order.reviewscenter.ReviewsCenterActivity
import com.veltavia.order.reviewscenter.adapter.AwaitingReviewAdapter
import com.veltavia.order.reviewscenter.adapter.binder.AwaitingReviewItemBinder
import com.veltavia.order.reviewscenter.vm.AwaitingReviewVM
import com.veltavia.orderservice.OrderServiceProvider
import com.veltavia.orderservice.params.OrderListParams

class AwaitingReviewFragment : BaseFragment<FragmentAwaitingReviewBinding, AwaitingReviewVM>() {
    companion object{
        fun newInstance(): AwaitingReviewFragment {
            return AwaitingReviewFragment()
        }
    }
    /**
     * Assigned in initRecyclerView, which initData calls; onRefresh or onLoadMore running before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBaseBinderAdapter :BaseBinderAdapter
    override fun initContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_awaiting_review
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        // requireActivity() throws if the fragment is detached, and the cast fails if the host is
        // not ReviewsCenterActivity; getSmartRefreshLayout has the same precondition.
        binding.stateLayout.onRefresh {
            (requireActivity() as ReviewsCenterActivity).apply {
                // Already loaded: let the pull-to-refresh header drive the reload
                if (this@AwaitingReviewFragment.binding.stateLayout.loaded) {
                    refreshLayout.autoRefresh()
                } else {
                    this@AwaitingReviewFragment.onRefresh(refreshLayout)
                }
            }
        }
        initRecyclerView()
    }

    private fun getSmartRefreshLayout(): SmartRefreshLayout{
       return (requireActivity() as ReviewsCenterActivity).refreshLayout
    }
   private fun initRecyclerView() {
        val onScrollListener =  RecycleScrollListener()
        // The refresh layout belongs to the activity, so this fragment switches load-more for it:
        // on only while the listener reports -1, and off for any other position.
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
        // A span count of 1 makes the grid a plain one-column list.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        mBaseBinderAdapter = AwaitingReviewAdapter()
        // Rows whose data is a ResponseOrderInfoEntity are drawn by AwaitingReviewItemBinder,
        // which gets this fragment's view model.
        mBaseBinderAdapter.addItemBinder(
            ResponseOrderInfoEntity::class.java,
            AwaitingReviewItemBinder(viewModel)
        )
        binding.recyclerView.adapter = mBaseBinderAdapter

       val layoutEmpty =LayoutReviewCenterEmptyBinding.inflate(layoutInflater)
        layoutEmpty.emptyText.text= StringUtils.getString(R.string.str_order_reviews_center_no_recent_orders)
        // Opens the full order list on its ALL tab and records the SpmConstant.getMineOrderMore
        // event.
        layoutEmpty.viewAllOrders.setOnClickListener{
            val params = OrderListParams()
            params.mTabTypeEnums = "ALL"
            OrderServiceProvider.startOrderList(params)
            UbrSpmLog.addEvent(SpmConstant.getMineOrderMore())
        }
        // The adapter shows this view in place of rows while its data list is empty.
        mBaseBinderAdapter.setEmptyView(layoutEmpty.root)
    }

    override fun onResume() {
        super.onResume()
        // On each resume the refresh is retried while the state layout is not yet loaded; after a
        // load, resuming does not reload.
        if(binding.stateLayout.loaded.not()) binding.stateLayout.refreshing()
    }


    /**
     * Public entry point that passes the state layout, the given refresh layout and the adapter to
     * the view model, which makes the request.
     */
    fun onRefresh(refreshLayout: SmartRefreshLayout){
        viewModel.requestRefresh(binding.stateLayout, refreshLayout,mBaseBinderAdapter)
    }

    /**
     * Same three views as onRefresh, handed to the view model's load-more request instead.
     */
    fun onLoadMore(refreshLayout: SmartRefreshLayout){
        viewModel.requestLoadMore(binding.stateLayout, refreshLayout,mBaseBinderAdapter)
    }
}
