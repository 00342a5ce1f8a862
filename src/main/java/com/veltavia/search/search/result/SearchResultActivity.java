/*
 * Shows product search results with a sort menu, a side filter drawer and a paged list backed by
 * SearchResultVM. initParam injects the routed params, initData copies them into the view model
 * and wires the widgets, and loadData reads the filter widget's props and price bounds and calls
 * requestSearch. Sort, filter, refresh, reset, resume and new-intent paths set the view model's
 * page number to 0 before searching, while load more leaves it as is. The view model answers
 * through observables that this class turns into list, counter, filter-panel and badge updates.
 */
package com.veltavia.search.search.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.FilterEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.widgets.dropdownmenu.DropEntity;
import com.veltavia.coreres.widgets.dropdownmenu.IDropDownMenuListener;
import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;
import com.veltavia.coreres.widgets.filter.entity.NavEntity;
import com.veltavia.coreres.widgets.filter.entity.RangeCheckEntity;
import com.veltavia.coreres.widgets.filter1.SelectCallback;
import com.veltavia.search.BR;
import com.veltavia.search.R;
import com.veltavia.search.databinding.ActivitySearchResultBinding;
import com.veltavia.search.search.result.adapter.RecycleListAdapter;
import com.veltavia.search.search.result.vm.SearchResultVM;
import com.veltavia.searchservice.params.SearchResultParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SearchResultActivity extends BaseActivity<ActivitySearchResultBinding, SearchResultVM> {
    /**
     * Public so the ARouter injector can assign it; null when the intent has no such extra, which
     * initSearchInput checks for.
     */
    public SearchResultParams mSearchResultParams;
    private RecycleListAdapter mRecycleListAdapter;
    /**
     * Total-count label inside layoutListNumber, looked up in initRecycleList; the total observer
     * skips it while it is still null.
     */
    private TextView mListTotalNumber;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Assigns mSearchResultParams from the intent, which initData then copies into the view
        // model.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so the inject below reads its params rather than those of the
        // launching intent.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        showLoading();
        //初始化请求数据
        viewModel.getMCurrentPageNum().set(0);
        // Cached goods and sort columns are cleared before initData runs again, because
        // initDropDownMenu appends the menu's sort value and would otherwise leave two entries.
        viewModel.mCacheGoodsEntities.clear();
        viewModel.mSortColumn.clear();

        initData();
        loadData();
    }

    @Override
    public void initData() {
        super.initData();
        // initRecycleList reads lastPageName back from the view model, so this set must come
        // before the init calls.
        viewModel.mSearchResultParams.set(mSearchResultParams);
        initSmartRefresh();
        initSlideFilter();
        initSearchInput();
        initDropDownMenu();
        initRecycleList();
    }


    /**
     * 初始化 smartRefresh
     */
    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                String mFilterProps = binding.filter1Layout.getPropsString();
                float minSelectPrice = binding.filter1Layout.getMinSelectPrice();
                float maxSelectPrice = binding.filter1Layout.getMaxSelectPrice();
                // Unlike onRefresh, this does not reset the page number, so the request uses
                // whatever page the view model currently holds.
                viewModel.requestSearch(false, mFilterProps, maxSelectPrice, minSelectPrice);
            }

            // Refresh restarts from page 0 with the current filter state and passes false to
            // requestSearch, as loadData and load more do.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                viewModel.getMCurrentPageNum().set(0);
                String mFilterProps = binding.filter1Layout.getPropsString();
                float minSelectPrice = binding.filter1Layout.getMinSelectPrice();
                float maxSelectPrice = binding.filter1Layout.getMaxSelectPrice();
                viewModel.requestSearch(false, mFilterProps, maxSelectPrice, minSelectPrice);
            }
        });
    }

    /**
     * 初始化筛选组件
     */
    private void initDropDownMenu() {
        // Seeds mSortColumn with the menu's current sort value so the first search is already
        // sorted.
        DropEntity dropEntity = binding.dropDownMenu.getDropEntity();
        //请求数据携带的排序参数
        viewModel.mSortColumn.add(dropEntity.value);

        binding.dropDownMenu.setDropDownMenuListener(new IDropDownMenuListener() {
            @Override
            public void onSelectSorts(DropEntity dropEntity) {
                //刷新并且重置参数与页码
                viewModel.getMCurrentPageNum().set(0);
                // Clearing before adding keeps exactly one sort column; sort and filter changes
                // pass true to requestSearch, unlike refresh and load more.
                viewModel.mSortColumn.clear();
                viewModel.mSortColumn.add(dropEntity.value);
                String mFilterProps = binding.filter1Layout.getPropsString();
                float minSelectPrice = binding.filter1Layout.getMinSelectPrice();
                float maxSelectPrice = binding.filter1Layout.getMaxSelectPrice();
                viewModel.requestSearch(true, mFilterProps, maxSelectPrice, minSelectPrice);
            }

            @Override
            public void onSelectSales() {
                // Sales sort ignores the menu entity and sends the fixed "saleCount:desc" column
                // instead.
                viewModel.getMCurrentPageNum().set(0);
                //重置
                viewModel.mSortColumn.clear();
                //添加销量排序参数
                viewModel.mSortColumn.add("saleCount:desc");
                String mFilterProps = binding.filter1Layout.getPropsString();
                float minSelectPrice = binding.filter1Layout.getMinSelectPrice();
                float maxSelectPrice = binding.filter1Layout.getMaxSelectPrice();
                viewModel.requestSearch(true, mFilterProps, maxSelectPrice, minSelectPrice);
            }

            @Override
            public void onFilter() {
                // The drawer is locked closed, so this menu action is the way it gets opened here.
                onClickSlideOpen();
            }

            @Override
            public void onChangeListStyle(boolean isLine) {
                mRecycleListAdapter.changeLayoutManger(isLine);
            }
        });

    }


    private void initSearchInput() {
        //搜索框关键字
        if (null != mSearchResultParams && !StringUtils.isEmpty(mSearchResultParams.mSearchKeyword)) {
            // Only a non-empty keyword replaces mInputKeyword; null params or an empty keyword
            // leave the field unchanged.
            viewModel.mInputKeyword.set(mSearchResultParams.mSearchKeyword);
        }
    }

    private void initSlideFilter() {
        // Locked closed blocks swipe gestures, but openDrawer and closeDrawer still work, so the
        // drawer moves only through the slide handlers and back press.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.filter1Layout.setSelectCallback(new SelectCallback() {
            @Override
            public void onSelectCallback(int hasFilterCount, String props, float maxSelectPrice, float minSelectPrice) {
                viewModel.getMCurrentPageNum().set(0);
                // The callback supplies props and the price range itself, so the filter getters
                // are not read here.
                viewModel.requestSearch(true, props, maxSelectPrice, minSelectPrice);
            }
        });
    }

    private void initRecycleList() {
        // viewModel 用于绑定
        mRecycleListAdapter = new RecycleListAdapter(binding.recycleList, viewModel);
        // Reads lastPageName from the params initData just put into the view model.
        mRecycleListAdapter.setLastPageName(viewModel.mSearchResultParams.get().lastPageName);
        mRecycleListAdapter.setCurrentPageName(AddBagLogModel.PageNameConstants.SEARCH_RESULT);

        // Gives the adapter the counter overlay, its current-number label and the scroll-to-top
        // button.
        mRecycleListAdapter.setLayoutListNumber(binding.layoutListNumber);
        mRecycleListAdapter.setLayoutListScrollTop(binding.layoutListScrollTop);

        mRecycleListAdapter.setListCurrentNumber(binding.layoutListNumber.findViewById(R.id.listCurrentNumber));
        mListTotalNumber = binding.layoutListNumber.findViewById(R.id.listTotalNumber);
        // One circular shadow of 5dp, converted to pixels for the current screen, is shared by
        // both floating overlays.
        ShadowUtils.Config shadowConfig = new ShadowUtils.Config().setCircle().setShadowColor(ColorUtils.getColor(R.color.c_F5F5F5)).setShadowSize(AutoSizeUtils.dp2px(SearchResultActivity.this, 5));
        ShadowUtils.apply(binding.layoutListNumber, shadowConfig);
        ShadowUtils.apply(binding.layoutListScrollTop, shadowConfig);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Reading the widget on every load keeps the user's current filter; note requestSearch
        // takes the max price before the min.
        String mFilterProps = binding.filter1Layout.getPropsString();
        float minSelectPrice = binding.filter1Layout.getMinSelectPrice();
        float maxSelectPrice = binding.filter1Layout.getMaxSelectPrice();
        viewModel.requestSearch(false, mFilterProps, maxSelectPrice, minSelectPrice);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading from page 0, so a later resume reloads only if
        // something sets it again.
        if (viewModel.getFocusRefreshData().get()) {
            viewModel.getFocusRefreshData().set(false);
            viewModel.getMCurrentPageNum().set(0);
            loadData();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //订阅 viewModel list 总数
        viewModel.mUc.mListTotalNumber.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null total is shown as 0.
                if (null == integer) {
                    integer = 0;
                }

                // Null until initRecycleList has looked the label up.
                if (null != mListTotalNumber) {
                    mListTotalNumber.setText(String.valueOf(integer));
                }
            }
        });

        // This and the next two observers fill filterLayout's nav, multi-check and range sections;
        // filter1Layout gets its data from mFilterEntityEvent below.
        viewModel.mUc.mNavEntityEvent.observe(this, new Observer<List<NavEntity>>() {
            @Override
            public void onChanged(List<NavEntity> navEntities) {
                binding.filterLayout.setNavContent(navEntities);
            }
        });

        viewModel.mUc.mMultiCheckEntityEvent.observe(this, new Observer<List<MultiCheckEntity>>() {
            @Override
            public void onChanged(List<MultiCheckEntity> multiCheckEntities) {
                binding.filterLayout.setMultiList(multiCheckEntities);
            }
        });
        viewModel.mUc.mRangeCheckEntityEvent.observe(this, new Observer<List<RangeCheckEntity>>() {
            @Override
            public void onChanged(List<RangeCheckEntity> rangeCheckEntities) {
                binding.filterLayout.setRangList(rangeCheckEntities);
            }
        });

        viewModel.mUc.mProductsNumberEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.productAllNum.setText(s);
            }
        });

        //下拉刷新
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                // The refresh header is finished with the result flag; only on success is the list
                // scrolled up and replaced with the view model's cached goods.
                binding.smartRefresh.finishRefresh(result);
                if (result) {
                    mRecycleListAdapter.scrollTop();
                    mRecycleListAdapter.setList(viewModel.mCacheGoodsEntities);
                }

            }
        });

        //上拉加载
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    // Success appends the cached goods to the rows already shown, whereas refresh
                    // replaces them.
                    mRecycleListAdapter.addData(viewModel.mCacheGoodsEntities);
                }
                binding.smartRefresh.finishLoadMore(result);
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Ends the load-more footer in its no-more-data state.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        viewModel.mUc.mCartCountEvent.observe(this, new Observer<CartCountEvent>() {
            @Override
            public void onChanged(CartCountEvent cartCountEvent) {
                // Badge text: zero or less gives an empty string, 1 to 99 the number itself, above
                // 99 "99+"; for example 150 shows "99+" and 7 shows "7".
                if (cartCountEvent.count <= 0) {
                    viewModel.mBagNumber.set("");
                } else if (cartCountEvent.count > 99) {
                    viewModel.mBagNumber.set("99+");
                } else {
                    viewModel.mBagNumber.set(String.valueOf(cartCountEvent.count));
                }
            }
        });

        viewModel.mUc.mFilterEntityEvent.observe(this, new Observer<FilterEntity>() {
            @Override
            public void onChanged(FilterEntity filterEntity) {
                //设置筛选组件的参数
                int salePriceMin = filterEntity.salePriceMin;
                int salePriceMax = filterEntity.salePriceMax;
                List<FilterEntity.PropsContainer> propsFilterList = filterEntity.propsFilterList;
                // Only the first props container's children reach the filter manager, with prices
                // passed max then min; a null or empty list leaves filter1Layout unchanged.
                if (CollectionUtils.isNotEmpty(propsFilterList)) {
                    binding.filter1Layout.getFilterManager().setFilterList(propsFilterList.get(0).children, binding.filter1Layout, salePriceMax, salePriceMin);
                }
            }
        });
    }



    //region slide event
    public void onClickSlideOpen() {
        binding.drawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * onBackPressed calls this with null, so the view argument must not be relied on.
     */
    public void onClickSlideClose(View view) {
        binding.drawerLayout.closeDrawer(GravityCompat.END);
    }

    public void onClickSlideDelete(View view) {
        // Reset comes first so the getters below read the cleared state and the search runs
        // unfiltered from page 0.
        binding.filter1Layout.reset();
        viewModel.getMCurrentPageNum().set(0);
        String mFilterProps = binding.filter1Layout.getPropsString();
        float minSelectPrice = binding.filter1Layout.getMinSelectPrice();
        float maxSelectPrice = binding.filter1Layout.getMaxSelectPrice();
        viewModel.requestSearch(true, mFilterProps, maxSelectPrice, minSelectPrice);
    }
    //endregion

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer instead of leaving the screen.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            onClickSlideClose(null);
        } else {
            super.onBackPressed();
        }
    }
}
