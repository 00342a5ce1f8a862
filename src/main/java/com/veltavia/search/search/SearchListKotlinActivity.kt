/*
 * Runs the search results screen, which is reached by route and fed a SearchResultParams that the
 * injector reads from the intent. The activity copies those params into the view model. It then
 * links the sort menu, the pull-to-refresh layout and the side filter drawer to
 * viewModel.requestByKeyword, always passing the filter layout's current props string and price
 * bounds. The view model answers through observable events, and the activity uses them to end
 * refresh animations, add result pages or show an empty state, fill the filter panel and switch
 * the column layout. initData depends on injection having already filled mSearchResultParams.
 */
package com.veltavia.search.search

import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.veltavia.core.base.BaseActivity
import com.veltavia.coreres.widgets.dropmenu.ClickCallback
import com.veltavia.coreres.widgets.dropmenu.DropMenuEntity
import com.veltavia.search.BR
import com.veltavia.search.R
import com.veltavia.search.databinding.ActivityKotlinSearchListBinding
import com.veltavia.search.search.persenter.searchlist.ListEmptyHeader
import com.veltavia.search.search.persenter.searchlist.ListRecommendFooter
import com.veltavia.search.search.persenter.searchlist.SearchListPresenter
import com.veltavia.search.search.vm.SearchList1VM
import com.veltavia.searchservice.RouterSearchPath
import com.veltavia.searchservice.params.SearchResultParams
import me.jessyan.autosize.utils.ScreenUtils

@Route(path = RouterSearchPath.PAGE_SEARCH_RESULT)
class SearchListKotlinActivity : BaseActivity<ActivityKotlinSearchListBinding, SearchList1VM>() {
    /**
     * Built in initProductList. The update-list and multi-column observers call it, so those
     * events must not fire before initData has run.
     */
    lateinit var mSearchListPresenter: SearchListPresenter

    // Filled in by the ARouter injector from the intent extra
    @JvmField
    var mSearchResultParams: SearchResultParams? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_kotlin_search_list
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initToolbar() {
        super.initToolbar()
        // The toolbar starts under the status bar because its top padding is set to the status bar
        // height.
        binding.filterToolbar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
    }

    override fun initParam() {
        super.initParam()
        // Fills mSearchResultParams from the intent through the generated injector. This must
        // happen before initData copies the value into the view model, or the view model gets
        // null.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        super.initData()
        viewModel.mSearchResultParams.set(mSearchResultParams)
        initDropMenu()
        initSmartRefreshLayout()
        initProductList()
        initSlideFilter()
    }

    private fun initDropMenu() {
        binding.dropMenuLayout.setClickCallback(object : ClickCallback {

            // A new sort choice replaces the single sort column, resets paging to the first page
            // and refetches with the current filters. The second argument is true here, while pull
            // refresh and the initial load pass false.
            override fun onClickPullDownMenu(currentSelected: DropMenuEntity) {
                viewModel.mSortColumn.clear()
                viewModel.mSortColumn.add(currentSelected.value)
                viewModel.mCurrentPageNum.set(0)
                val propsString = binding.filterLayout.propsString
                val minSelectPrice = binding.filterLayout.minSelectPrice
                val maxSelectPrice = binding.filterLayout.maxSelectPrice
                binding.pageRefreshLayout.setIndex(1)
                viewModel.requestByKeyword(1, true, propsString, maxSelectPrice, minSelectPrice)
            }

            // Handled the same way as the pull-down menu; only the entity passed in differs.
            override fun onClickSales(currentSelected: DropMenuEntity) {
                viewModel.mSortColumn.clear()
                viewModel.mSortColumn.add(currentSelected.value)
                viewModel.mCurrentPageNum.set(0)
                val propsString = binding.filterLayout.propsString
                val minSelectPrice = binding.filterLayout.minSelectPrice
                val maxSelectPrice = binding.filterLayout.maxSelectPrice
                binding.pageRefreshLayout.setIndex(1)
                viewModel.requestByKeyword(1, true, propsString, maxSelectPrice, minSelectPrice)
            }

            override fun onClickFilter() {
                onClickSwitchSlide()
            }
        })
    }

    /**
     * 初始化 上下拉刷新
     */
    private fun initSmartRefreshLayout() {
        // Refresh restarts at page 1. Load more asks for whatever index the layout holds at that
        // moment, with the same filter values.
        binding.pageRefreshLayout.onRefresh {

            viewModel.mCurrentPageNum.set(0)
            val propsString = binding.filterLayout.propsString
            val minSelectPrice = binding.filterLayout.minSelectPrice
            val maxSelectPrice = binding.filterLayout.maxSelectPrice
            binding.pageRefreshLayout.setIndex(1)
            viewModel.requestByKeyword(1, false, propsString, maxSelectPrice, minSelectPrice)
        }.onLoadMore {
            val propsString = binding.filterLayout.propsString
            val minSelectPrice = binding.filterLayout.minSelectPrice
            val maxSelectPrice = binding.filterLayout.maxSelectPrice
            viewModel.requestByKeyword(binding.pageRefreshLayout.index, false, propsString, maxSelectPrice, minSelectPrice)
        }
    }

    private fun initProductList() {
        mSearchListPresenter = SearchListPresenter(this, binding.rvProductList, viewModel)
        mSearchListPresenter.setLayoutListNumber(binding.listShowProductNumber.root)
        mSearchListPresenter.setLayoutListScrollTop(binding.listScrollStopToTop)
        mSearchListPresenter.setListCurrentNumber(binding.listShowProductNumber.listCurrentNumber)
    }

    private fun initSlideFilter() {
        // A filter selection restarts paging at page 1 and puts selectNum on the filter badge in
        // the drop menu.
        binding.filterLayout.setSelectCallback { selectNum, propsString, maxSelectPrice, minSelectPrice ->
            viewModel.mCurrentPageNum.set(0)
            binding.pageRefreshLayout.setIndex(1)
            viewModel.requestByKeyword(1, true, propsString, maxSelectPrice, minSelectPrice)
            binding.dropMenuLayout.setTvFilterNumber(selectNum)
        }//过滤栏内容选择监听回调
    }

    override fun loadData() {
        super.loadData()
        //加载数据
        val propsString = binding.filterLayout.propsString
        val minSelectPrice = binding.filterLayout.minSelectPrice
        val maxSelectPrice = binding.filterLayout.maxSelectPrice
        binding.pageRefreshLayout.setIndex(1)
        // The first request uses the same arguments as a pull refresh.
        viewModel.requestByKeyword(1, false, propsString, maxSelectPrice, minSelectPrice)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Refresh and load-more status events both end the layout's current animation, using the
        // value sent with the event.
        viewModel.uCRefresh.mRefreshStatusEvent.observe(this, Observer {
            binding.pageRefreshLayout.finish(it)
        })

        viewModel.uCRefresh.mLoadMoreStatusEvent.observe(this, Observer {
            binding.pageRefreshLayout.finish(it)
        })
        viewModel.uCRefresh.mNoMoreDataEvent.observe(this, Observer {
            binding.pageRefreshLayout.finishLoadMoreWithNoMoreData()
        })

        // An empty or null list counts as "no results" only when the layout is refreshing, idle,
        // or at its start index. For example, a first-page search that returns nothing adds the
        // empty header and recommendation footer and turns off load more. An empty later page
        // while loading more takes the else branch, which clears both views.
        viewModel.mUc.mUpdateListEntitiesEvent.observe(this, Observer { list ->
            if ((binding.pageRefreshLayout.state == RefreshState.Refreshing
                        || binding.pageRefreshLayout.state == RefreshState.None
                        || binding.pageRefreshLayout.index == PageRefreshLayout.startIndex)
                && (list == null || list.isEmpty())) {    //重刷数据,检查有无数据显示失败布局
                //显示无数据文案
                binding.rvProductList.bindingAdapter.clearHeader()
                binding.rvProductList.bindingAdapter.clearFooter()
                binding.rvProductList.bindingAdapter.addHeader(ListEmptyHeader())
                binding.rvProductList.bindingAdapter.addFooter(ListRecommendFooter())  //显示推荐瀑布流
                binding.pageRefreshLayout.setEnableLoadMore(false) //禁止上拉
            } else {                                 //有数据隐藏失败布局
                binding.rvProductList.bindingAdapter.clearHeader()
                binding.rvProductList.bindingAdapter.clearFooter()
                binding.pageRefreshLayout.setEnableLoadMore(true)
            }
            // Only the first page scrolls the list back to the top, so appended pages keep the
            // user's position.
            if (binding.pageRefreshLayout.index == 1) {
                mSearchListPresenter.scrollTop()
            }
            // The list is passed on even when it is null or empty.
            binding.pageRefreshLayout.addData(list)
        })
        //初始化过滤栏
        viewModel.mUc.mUpdateFilterEvent.observe(this, Observer { entity ->
            val salePriceMin = entity.salePriceMin
            val salePriceMax = entity.salePriceMax
            val propsFilterList = entity.propsFilterList
            // Only the children of the first props group reach the filter panel, and that first
            // element is asserted non-null.
            if (CollectionUtils.isNotEmpty(propsFilterList)) {
                binding.filterLayout.filterManager.setFilterList(
                    propsFilterList[0]!!.children,
                    binding.filterLayout, salePriceMax, salePriceMin
                )
            } else {
                // With no props groups, an empty list is still sent so the price bounds are set
                // anyway.
                binding.filterLayout.filterManager.setFilterList(
                    ArrayList(),
                    binding.filterLayout, salePriceMax, salePriceMin
                )//传空给 FilterManager
            }
        })

        viewModel.mUc.mUpdateMultiColumnEvent.observe(this, Observer {
            // Reads the column flag from the view model rather than from the event's value.
            mSearchListPresenter.setMultiColumn(viewModel.mIsMultiColumn.get())
        })
    }

    fun onClickSwitchSlide() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            onClickSlideClose(null)
        } else {
            onClickSlideOpen()
        }
    }

    fun onClickSlideOpen() {
        binding.drawerLayout.openDrawer(GravityCompat.END)
    }

    fun onClickSlideClose(view: View?) {
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    /**
     * Clears all filter selections and sets the badge to zero. It then refetches page 1 using the
     * values the filter layout holds after the reset.
     */
    fun onClickSlideDelete(view: View?) {
        binding.filterLayout.reset()
        binding.dropMenuLayout.setTvFilterNumber(0)
        val propsString = binding.filterLayout.propsString
        val minSelectPrice = binding.filterLayout.minSelectPrice
        val maxSelectPrice = binding.filterLayout.maxSelectPrice
        binding.pageRefreshLayout.setIndex(1)
        viewModel.requestByKeyword(1, true, propsString, maxSelectPrice, minSelectPrice)
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is already
        // closed.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            onClickSlideClose(null)
        } else {
            super.onBackPressed()
        }
    }
}
