/*
 * Shows a paged product search result list with a sort drop menu, a right-side filter drawer and
 * pull-to-refresh and load-more. initParam has ARouter inject the launch parameters, initData
 * copies them into the view model and wires the widgets, and loadData sends the first request.
 * Every request reads the current property string and price range from the filter panel and passes
 * them to requestByKeyword, with the page number reset to 0 first unless more pages are being
 * loaded. Results come back as LiveData events observed in initViewObservable, which fill the
 * adapter, rebuild the filter panel and end the refresh or load-more animation.
 */
package com.veltavia.search.search;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.FilterEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.widgets.dropmenu.ClickCallback;
import com.veltavia.coreres.widgets.dropmenu.DropMenuEntity;
import com.veltavia.coreres.widgets.filter1.SelectCallback;
import com.veltavia.search.BR;
import com.veltavia.search.R;
import com.veltavia.search.databinding.ActivitySearchListBinding;
import com.veltavia.search.search.adapter.ProductListAdapter;
import com.veltavia.search.search.vm.SearchListVM;
import com.veltavia.searchservice.params.SearchResultParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class SearchListActivity extends BaseActivity<ActivitySearchListBinding, SearchListVM> {

    /**
     * Filled by ARouter injection in initParam, before initData reads it; null if the launching
     * intent carried no such extra.
     */
    public SearchResultParams mSearchResultParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // 设置toolbar偏移量
        binding.filterToolbar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void initParam() {
        super.initParam();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // 设置开始参数
        viewModel.mSearchResultParams.set(mSearchResultParams);
        initDropMenu();
        initSmartRefreshLayout();
        initProductList();
        initSlideFilter();
    }

    private void initDropMenu() {
        binding.dropMenuLayout.setClickCallback(new ClickCallback() {
            @Override
            public void onClickPullDownMenu(DropMenuEntity data) {
                if (data != null) {
                    // Clearing before adding keeps exactly one sort column; the page reset makes
                    // the new sort start again from the first page.
                    viewModel.mSortColumn.clear();
                    viewModel.mSortColumn.add(data.value);
                    viewModel.getMCurrentPageNum().set(0);
                    String propsString = binding.filterLayout.getPropsString();
                    float minSelectPrice = binding.filterLayout.getMinSelectPrice();
                    float maxSelectPrice = binding.filterLayout.getMaxSelectPrice();
                    // The view model takes the maximum price before the minimum, so the order here
                    // is reversed from the reads above.
                    viewModel.requestByKeyword(true, propsString, maxSelectPrice, minSelectPrice);
                }
            }

            @Override
            public void onClickSales(DropMenuEntity data) {
                if (data != null) {
                    viewModel.mSortColumn.clear();
                    viewModel.mSortColumn.add(data.value);
                    viewModel.getMCurrentPageNum().set(0);
                    String propsString = binding.filterLayout.getPropsString();
                    float minSelectPrice = binding.filterLayout.getMinSelectPrice();
                    float maxSelectPrice = binding.filterLayout.getMaxSelectPrice();
                    viewModel.requestByKeyword(true, propsString, maxSelectPrice, minSelectPrice);
                }
            }

            @Override
            public void onClickFilter() {
                // The drop menu's filter entry toggles the side drawer rather than sending a
                // request.
                onClickSwitchSlide();
            }
        });
    }

    private void initSmartRefreshLayout() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                String propsString = binding.filterLayout.getPropsString();
                float minSelectPrice = binding.filterLayout.getMinSelectPrice();
                float maxSelectPrice = binding.filterLayout.getMaxSelectPrice();
                // Load more keeps the current page number so the view model continues past the
                // pages already shown.
                viewModel.requestByKeyword(false, propsString, maxSelectPrice, minSelectPrice);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh differs from load more only by resetting the page number first.
                viewModel.getMCurrentPageNum().set(0);
                String propsString = binding.filterLayout.getPropsString();
                float minSelectPrice = binding.filterLayout.getMinSelectPrice();
                float maxSelectPrice = binding.filterLayout.getMaxSelectPrice();
                viewModel.requestByKeyword(false, propsString, maxSelectPrice, minSelectPrice);
            }
        });
    }

    private ProductListAdapter mProductListAdapter;

    private void initProductList() {
        String currentPageName = AddBagLogModel.PageNameConstants.SEARCH_RESULT;
        SearchResultParams mSearchResultParams = viewModel.mSearchResultParams.get();
        // Falls back to an empty string when the activity was opened without search parameters.
        String lastPageName = mSearchResultParams != null ? mSearchResultParams.lastPageName : "";
        mProductListAdapter = new ProductListAdapter(viewModel, binding.rvProductList, lastPageName, currentPageName);
        // The adapter drives the product count view and the scroll-to-top button itself, so it is
        // given those views here.
        mProductListAdapter.setLayoutListNumber(binding.listShowProductNumber.getRoot());
        mProductListAdapter.setLayoutListScrollTop(binding.listScrollStopToTop);
        mProductListAdapter.setListCurrentNumber(binding.listShowProductNumber.listCurrentNumber);
        binding.rvProductList.setAdapter(mProductListAdapter);
    }

    private void initSlideFilter() {
        binding.filterLayout.setSelectCallback(new SelectCallback() {
            @Override
            public void onSelectCallback(int filterNumber, String propsString, float maxPrice, float minPrice) {
                // The drawer supplies the selection directly, so the panel is not read back;
                // filterNumber becomes the badge on the drop menu's filter entry.
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestByKeyword(true, propsString, maxPrice, minPrice);
                binding.dropMenuLayout.setTvFilterNumber(filterNumber);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first request uses whatever the filter panel holds before any filter list has
        // arrived, that is its initial state.
        String propsString = binding.filterLayout.getPropsString();
        float minSelectPrice = binding.filterLayout.getMinSelectPrice();
        float maxSelectPrice = binding.filterLayout.getMaxSelectPrice();
        viewModel.requestByKeyword(false, propsString, maxSelectPrice, minSelectPrice);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean is passed on as the success flag that ends the refresh animation.
                binding.smartRefresh.finishRefresh(aBoolean);
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.smartRefresh.finishLoadMore(aBoolean);
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Marks the footer as exhausted so further load-more gestures stop triggering
                // requests.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        // 监听页码，第一页替换列表，其余追加
        viewModel.mUc.mUpdateListEntitiesEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pageNum) {
                List<Object> dataByPageNum = viewModel.getDataByPageNum(pageNum);
                // For example, pages 1 then 2 call setList and then addData, while a later page-1
                // event after a re-sort wipes the old results.
                if (pageNum == 1) {
                    mProductListAdapter.setList(dataByPageNum);
                } else {
                    mProductListAdapter.addData(dataByPageNum);
                }
            }
        });

        // 监听过滤器列表
        viewModel.mUc.mUpdateFilterEvent.observe(this, new Observer<FilterEntity>() {
            @Override
            public void onChanged(FilterEntity filterEntity) {
                int salePriceMin = filterEntity.salePriceMin;
                int salePriceMax = filterEntity.salePriceMax;
                List<FilterEntity.PropsContainer> propsFilterList = filterEntity.propsFilterList;
                // Only the children of the first property container are shown; with none, an empty
                // list still clears stale entries and applies the new price range.
                if (CollectionUtils.isNotEmpty(propsFilterList)) {
                    binding.filterLayout
                            .getFilterManager()
                            .setFilterList(propsFilterList.get(0).children, binding.filterLayout, salePriceMax, salePriceMin);
                } else {
                    binding.filterLayout
                            .getFilterManager()
                            .setFilterList(new ArrayList<>(), binding.filterLayout, salePriceMax, salePriceMin);
                }
            }
        });

        // 监听是否切换多列
        viewModel.mUc.mUpdateMultiColumnEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The event carries no value, so the current column flag is read from the view
                // model.
                mProductListAdapter.setMultiColumn(viewModel.mIsMultiColumn.get());
            }
        });
    }

    /**
     * 点击切换过滤嚣布局
     */
    public void onClickSwitchSlide() {
        // Toggling checks the end-side drawer, the same gravity used by open, close and back
        // handling.
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            // Passes null because the close handler also serves as a view click handler and
            // ignores its argument.
            onClickSlideClose(null);
        } else {
            onClickSlideOpen();
        }
    }

    public void onClickSlideOpen() {
        binding.drawerLayout.openDrawer(Gravity.END);
    }

    public void onClickSlideClose(View view) {
        binding.drawerLayout.closeDrawer(Gravity.END);
    }

    public void onClickSlideDelete(View view) {
        // Resetting first means the property string and prices read below are the panel's cleared
        // values, and the filter badge is zeroed to match.
        binding.filterLayout.reset();
        binding.dropMenuLayout.setTvFilterNumber(0);
        viewModel.getMCurrentPageNum().set(0);
        String propsString = binding.filterLayout.getPropsString();
        float minSelectPrice = binding.filterLayout.getMinSelectPrice();
        float maxSelectPrice = binding.filterLayout.getMaxSelectPrice();
        viewModel.requestByKeyword(true, propsString, maxSelectPrice, minSelectPrice);
    }

    @Override
    public void onBackPressed() {
        // 如果是过滤嚣已经打开优先关闭
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            onClickSlideClose(null);
            return;
        }
        super.onBackPressed();
    }
}
