/*
 * Shows a two-column grid of recommended goods, loaded page by page through the view model into
 * the refresh layout. newInstance stores the search parameters, initParam reads them back, and
 * initData sets up the scroll listener, grid, item types and click handlers before it requests the
 * first page. initViewObservable then appends each page the view model delivers, and adds a single
 * title header before the first one. The scroll listener keeps a running scroll offset that the
 * back-to-top button both reads and resets, allows load-more only at the end of the list, and logs
 * which goods were visible once scrolling stops.
 */
package com.veltavia.search.search.persenter.searchlist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.utils.getBindingAdapter
import com.drake.brv.utils.setup
import com.veltavia.core.base.BaseFragment
import com.veltavia.coreres.http.model.AddBagLogModel
import com.veltavia.coreres.log.UbrConstant
import com.veltavia.coreres.log.UbrSpmLog
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration
import com.veltavia.coreres.widgets.listRecommend.GoodsRecommendItemBind
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider
import com.veltavia.goodsdetailservice.params.GoodsDetailParams
import com.veltavia.search.BR
import com.veltavia.search.R
import com.veltavia.search.databinding.FragmentGoodsRecommendBinding
import com.veltavia.search.search.SearchListKotlinActivity
import com.veltavia.searchservice.params.SearchResultParams
import me.jessyan.autosize.utils.AutoSizeUtils

class GoodsRecommendFragment :
    BaseFragment<FragmentGoodsRecommendBinding, GoodsRecommendVM>() {
    private var mSearchResultParams: SearchResultParams? = null

    /**
     * Running sum of every vertical dy from onScrolled; the back-to-top click sets it back to 0.
     */
    private var mScrollYMount: Long = 0
    /**
     * Offset threshold of one screen height: with a 2000 px screen, the back-to-top button appears
     * at the first scroll-state change after 2000 px of downward scrolling.
     */
    private var mFirstPageHeight: Long = ScreenUtils.getScreenHeight().toLong()
    /**
     * Main-looper handler, so the delayed exposure logging touches views on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_goods_recommend
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initParam() {
        super.initParam()
        // The key must match the one newInstance writes; if the argument is missing, the keyword
        // is logged as null.
        mSearchResultParams = arguments?.getParcelable("/search/searchResult")
    }

    override fun initData() {
        super.initData()
        binding.listScrollStopToTop.setOnClickListener {
            // Restarts offset tracking from the top, so the button hides again at the next
            // scroll-state change.
            mScrollYMount = 0
            (binding.recyclerView.layoutManager as GridLayoutManager).scrollToPositionWithOffset(
                0,
                0
            )
            (activity as SearchListKotlinActivity).mSearchListPresenter.scrollTop()
        }
        // Each load-more request passes the layout's current page index; load-more starts disabled
        // until onScrolled or a delivered page enables it.
        binding.pageRefreshLayout.onLoadMore { viewModel.requestRecommend(index, binding.pageRefreshLayout) }
        binding.pageRefreshLayout.setEnableLoadMore(false)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Log exposure of the visible recommended goods once scrolling has settled
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed({
                        val layoutManager = (binding.recyclerView.layoutManager as GridLayoutManager)
                        // Counts the visible span by adapter position: first 4 and last 9 give 6.
                        // The loop then walks child indexes 0 to 5, because getChildAt takes a
                        // child index, not an adapter position.
                        val visibleItemCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition() + 1
                        (0 until visibleItemCount).forEach {
                            val position = layoutManager.getChildAt(it)
                            if (position != null) {
                                val childAdapterPosition = recyclerView.getChildAdapterPosition(position)
                                // The header's model is a TitleHeader, so the type check below
                                // skips it and only goods items are logged, each with its adapter
                                // position.
                                val model = recyclerView.getBindingAdapter().getModel<Any?>(childAdapterPosition)
                                if (model is GoodsRecommendItemBind) {
                                    val mRecommendGoodsVO = model.mRecommendGoodsVO
                                    UbrSpmLog.addEvent(
                                        UbrConstant.getSearchRecommendList(
                                            childAdapterPosition,
                                            mSearchResultParams?.mSearchKeyword,
                                            mRecommendGoodsVO?.productCode,
                                            mRecommendGoodsVO?.algo
                                        )
                                    )
                                }
                            }
                        }
                    }, 500)
                }
                // Button visibility is updated only when the scroll state changes, not on every
                // scrolled frame.
                if (mScrollYMount < mFirstPageHeight) {
                    binding.listScrollStopToTop.visibility = View.GONE
                } else {
                    binding.listScrollStopToTop.visibility = View.VISIBLE
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mScrollYMount += dy
                val layoutManager = binding.recyclerView.layoutManager
                if (layoutManager is StaggeredGridLayoutManager) {
                    val lastPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)
                    // Takes the larger of the first two column positions as the furthest fully
                    // visible item.
                    val lastPos = Math.max(lastPositions[0], lastPositions[1])
                    if (lastPos == layoutManager.itemCount - 1) {
                        binding.pageRefreshLayout.setEnableLoadMore(true)
                    } else {
                        binding.pageRefreshLayout.setEnableLoadMore(false)
                    }
                } else if (layoutManager is GridLayoutManager) {
                    val lastPositions = layoutManager.findLastCompletelyVisibleItemPosition()
                    // Load-more is allowed only while the very last adapter item, header included,
                    // is completely visible: with itemCount 21, the last fully visible position
                    // must be 20.
                    if (lastPositions == layoutManager.itemCount - 1) {
                        binding.pageRefreshLayout.setEnableLoadMore(true)
                    } else {
                        binding.pageRefreshLayout.setEnableLoadMore(false)
                    }
                }
            }
        })
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Negative positions get the full two-span width.
                if (position < 0) return 2
                val model =
                    binding.recyclerView.getBindingAdapter().getModel<Any?>(position)
                // The title header spans both columns, while each goods item takes one column.
                return if (model is TitleHeader) {
                    2
                } else 1
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        val gridSpaceItemDecoration =
            GridSpaceItemDecoration(AutoSizeUtils.dp2px(requireContext(), 12F), false)
        gridSpaceItemDecoration.setNoShowSpace(1, 0)
        binding.recyclerView.addItemDecoration(gridSpaceItemDecoration)
        binding.recyclerView.setup {
            addType<GoodsRecommendItemBind>(R.layout.layout_recommend_goods_item)
            addType<TitleHeader>(R.layout.layout_recommend_title_new)
            // Tapping a goods card opens its detail page with the item id and HOME as the previous
            // page name; nothing happens when the item has no goods data.
            onClick(R.id.item) {
                val mRecommendGoodsVO =
                    getModel<GoodsRecommendItemBind>().mRecommendGoodsVO
                if (mRecommendGoodsVO != null) {
                    val mParams = GoodsDetailParams().apply {
                        id = mRecommendGoodsVO.id
                        lastPageName = AddBagLogModel.PageNameConstants.HOME
                    }
                    GoodsDetailServiceProvider.startGoodsDetail(mParams)
                }

            }
            onClick(R.id.addToBag) {
                val mRecommendGoodsVO =
                    getModel<GoodsRecommendItemBind>().mRecommendGoodsVO
                mRecommendGoodsVO?.let {
                    // Add-to-bag first asks the view model for the goods detail by id.
                    viewModel.requestGoodsDetail(it.id)
                }

            }
        }
        // First page request, using the refresh layout's starting index.
        viewModel.requestRecommend(binding.pageRefreshLayout.index, binding.pageRefreshLayout)
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.getmUc().mRecommendListObjects.observe(this) {
            // The header is added only when none exists yet, so later pages do not repeat it.
            if (binding.recyclerView.getBindingAdapter().headerCount == 0) {
                binding.recyclerView.getBindingAdapter().addHeader(TitleHeader())
            }
            // Re-enabled after every page; the next onScrolled call turns it off again unless the
            // last item is fully visible.
            binding.pageRefreshLayout.setEnableLoadMore(true)

            binding.pageRefreshLayout.addData(it)
        }
    }

    companion object {
        /**
         * Parcels the possibly null parameters under the same key that initParam reads.
         */
        fun newInstance(searchResultParams: SearchResultParams?): GoodsRecommendFragment {
            val fragment = GoodsRecommendFragment()
            val bundle = Bundle()
            bundle.putParcelable("/search/searchResult", searchResultParams)
            fragment.arguments = bundle
            return fragment
        }
    }

}
