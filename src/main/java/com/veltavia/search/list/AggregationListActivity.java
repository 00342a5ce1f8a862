/*
 * Shows a paged product list for the AggregationParams the activity was launched with, along with
 * a sort drop menu and a filter drawer that slides in from the end edge. initParam injects the
 * launch parameters through ARouter, and initData copies them into the view model before it wires
 * up the title, sort menu, refresh layout, list and filter, so each of those steps can read them
 * back from the view model. Every query goes through viewModel.requestByCategoryId with the filter
 * layout's current props string and price range. Results come back as view model events, observed
 * in initViewObservable, which feed the adapter, the filter drawer and the refresh layout.
 */
package com.veltavia.search.list;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.FilterEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.UbrConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.widgets.dropmenu.ClickCallback;
import com.veltavia.coreres.widgets.dropmenu.DropMenuEntity;
import com.veltavia.coreres.widgets.filter1.SelectCallback;
import com.veltavia.search.BR;
import com.veltavia.search.R;
import com.veltavia.search.databinding.ActivityAggregationListBinding;
import com.veltavia.search.list.adapter.ProductListAdapter;
import com.veltavia.search.list.vm.AggregationListVM;
import com.veltavia.searchservice.params.AggregationParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

public class AggregationListActivity extends BaseActivity<ActivityAggregationListBinding, AggregationListVM> {
    /**
     * Public so the ARouter injector can assign it; it is null when the intent carries no extra
     * under the route key.
     */
    public AggregationParams mAggregationParams;

    private ProductListAdapter mProductListAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_aggregation_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Pads the toolbar's top by the status bar height so its content sits below the status
        // bar.
        binding.filterToolbar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mAggregationParams from the intent; initData reads that field, so this must have
        // run first.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Later init steps read the parameters back from the view model, so this copy must come
        // first.
        viewModel.mAggregationParams.set(mAggregationParams);
        initTitle();
        initDropMenu();
        initSmartRefreshLayout();
        initProductList();
        initSlideFilter();
    }

    private void initTitle() {
        AggregationParams aggregationParams = viewModel.mAggregationParams.get();
        if (aggregationParams != null) {
            setTitle(aggregationParams.title);
        }
    }

    private void initDropMenu() {
        binding.dropMenuLayout.setClickCallback(new ClickCallback() {
            @Override
            public void onClickPullDownMenu(DropMenuEntity entity) {
                if (entity != null) {
                    // A sort choice replaces the whole sort list with one column and resets the
                    // page counter to 0. It then re-queries with the filter drawer's current
                    // selection; note that max is passed before min.
                    viewModel.mSortColumn.clear();
                    viewModel.mSortColumn.add(entity.value);
                    viewModel.getMCurrentPageNum().set(0);
                    String propsString = binding.filterLayout.getPropsString();
                    float minValue = binding.filterLayout.getMinSelectPrice();
                    float maxValue = binding.filterLayout.getMaxSelectPrice();
                    viewModel.requestByCategoryId(true, propsString, maxValue, minValue);
                }
            }

            @Override
            public void onClickSales(DropMenuEntity entity) {
                if (entity != null) {
                    viewModel.mSortColumn.clear();
                    viewModel.mSortColumn.add(entity.value);
                    viewModel.getMCurrentPageNum().set(0);
                    String propsString = binding.filterLayout.getPropsString();
                    float minValue = binding.filterLayout.getMinSelectPrice();
                    float maxValue = binding.filterLayout.getMaxSelectPrice();
                    viewModel.requestByCategoryId(true, propsString, maxValue, minValue);
                }
            }

            @Override
            public void onClickFilter() {
                // The menu's filter button toggles the drawer instead of querying; queries start
                // from the drawer's own callback.
                onClickSwitchSlide();
            }
        });
    }

    private void initSmartRefreshLayout() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves the page counter as it is, so the view model decides which page
                // comes next.
                String propsString = binding.filterLayout.getPropsString();
                float minValue = binding.filterLayout.getMinSelectPrice();
                float maxValue = binding.filterLayout.getMaxSelectPrice();
                viewModel.requestByCategoryId(false, propsString, maxValue, minValue);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets the page counter but, like load-more and loadData, passes false
                // as the first flag.
                viewModel.getMCurrentPageNum().set(0);
                String propsString = binding.filterLayout.getPropsString();
                float minValue = binding.filterLayout.getMinSelectPrice();
                float maxValue = binding.filterLayout.getMaxSelectPrice();
                viewModel.requestByCategoryId(false, propsString, maxValue, minValue);
            }
        });
    }

    private void initProductList() {
        // spmCurrent is always the search-result page name; spmReferrer falls back to "" when no
        // parameters were passed.
        String spmCurrent = AddBagLogModel.PageNameConstants.SEARCH_RESULT;
        AggregationParams aggregationParams = viewModel.mAggregationParams.get();
        String spmReferrer = "";
        if (aggregationParams != null) {
            spmReferrer = aggregationParams.lastPageName;
        }
        mProductListAdapter = new ProductListAdapter(viewModel, binding.rvProductList, spmReferrer, spmCurrent);
        // Hands the adapter the count badge, the scroll-to-top button and the current-number text,
        // so it can update them itself.
        mProductListAdapter.setLayoutListNumber(binding.listShowProductNumber.getRoot());
        mProductListAdapter.setLayoutListScrollTop(binding.listScrollStopToTop);
        mProductListAdapter.setListCurrentNumber(binding.listShowProductNumber.listCurrentNumber);
        binding.rvProductList.setAdapter(mProductListAdapter);
        binding.rvProductList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure logging runs only when scrolling settles, so a fling logs once, at its
                // end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GridLayoutManager mLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int begin = mLayoutManager.findFirstVisibleItemPosition();
                    int end = mLayoutManager.findLastVisibleItemPosition();
                    // With begin 4 and end 9, visibleItemCount is 5 and the loop visits child
                    // indexes 0 through 5, six views in all.
                    int visibleItemCount = end - begin;
                    for (int i = 0; i <= visibleItemCount; i++) {
                        View view = mLayoutManager.getChildAt(i);
                        int position = recyclerView.getChildAdapterPosition(view);
                        // Skips views without an adapter position (RecyclerView.NO_POSITION is
                        // -1).
                        if (mProductListAdapter == null || position < 0) {
                            continue;
                        }
                        int itemViewType = mProductListAdapter.getItemViewType(position);
                        // skip special view types that are not product items
                        if (itemViewType == BaseQuickAdapter.EMPTY_VIEW
                                || itemViewType == BaseQuickAdapter.HEADER_VIEW
                                || itemViewType == BaseQuickAdapter.FOOTER_VIEW
                                || itemViewType == BaseQuickAdapter.LOAD_MORE_VIEW
                        ) {
                            continue;
                        }
                        // Converts the adapter position to a data index; with one header, adapter
                        // position 3 maps to data index 2.
                        int dataPosition = position - mProductListAdapter.getHeaderLayoutCount();
                        Object entity = mProductListAdapter.getData().get(dataPosition);
                        if (entity instanceof ResponseGoodsEntity) {
                            ResponseGoodsEntity goodsEntity = (ResponseGoodsEntity) entity;
                            // Logs the item's data index, the category id and the product code;
                            // non-product items are not logged.
                            UbrSpmLog.addEvent(UbrConstant.getCategoryList(dataPosition, mAggregationParams.categoryId, goodsEntity.productCode));
                        }
                    }
                }
            }
        });
    }

    private void initSlideFilter() {
        binding.filterLayout.setSelectCallback(new SelectCallback() {
            @Override
            public void onSelectCallback(int filterNumber, String select, float max, float min) {
                // A filter change resets the page counter, queries with the callback's selection,
                // and shows the count of selected filters on the menu badge.
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestByCategoryId(true, select, max, min);
                binding.dropMenuLayout.setTvFilterNumber(filterNumber);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first load uses whatever selection the filter layout holds at start.
        String propsString = binding.filterLayout.getPropsString();
        float minValue = binding.filterLayout.getMinSelectPrice();
        float maxValue = binding.filterLayout.getMaxSelectPrice();
        viewModel.requestByCategoryId(false, propsString, maxValue, minValue);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //下拉刷新完成
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Passes the view model's success flag so the refresh layout can show a completed
                // or failed refresh.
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
            public void onChanged(Void unused) {
                // Marks the list as exhausted so the refresh layout stops offering load-more.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });
        viewModel.mUc.mUpdateListEntitiesEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer page) {
                List entities = viewModel.getDataByPageNum(page);
                // Page 1 replaces the adapter's list; any other page, for example 2, is appended
                // to what is already shown.
                if (page == 1) {
                    mProductListAdapter.setList(entities);
                } else {
                    mProductListAdapter.addData(entities);
                }
            }
        });
        viewModel.mUc.mUpdateFilterEvent.observe(this, new Observer<FilterEntity>() {
            @Override
            public void onChanged(FilterEntity filterEntity) {
                int salePriceMin = filterEntity.salePriceMin;
                int salePriceMax = filterEntity.salePriceMax;
                List<FilterEntity.PropsContainer> propsContainerList = filterEntity.propsFilterList;
                // Only the first props container's children become filter options. When there are
                // none, an empty list is passed so the price range is still applied.
                if (CollectionUtils.isNotEmpty(propsContainerList)) {
                    binding.filterLayout.getFilterManager().setFilterList(propsContainerList.get(0).children, binding.filterLayout, salePriceMax, salePriceMin);
                } else {
                    binding.filterLayout.getFilterManager().setFilterList(new ArrayList<>(), binding.filterLayout, salePriceMax, salePriceMin);
                }
            }
        });

        viewModel.mUc.mUpdateMultiColumnEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Reads the view model's column flag when the event fires and passes it on to the
                // adapter.
                mProductListAdapter.setMultiColumn(viewModel.mIsMultiColumn.get());
            }
        });
    }

    public void onClickSwitchSlide() {
        // Toggles the drawer at the end edge, passing null because the close handler ignores its
        // view.
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            onClickSlideClose(null);
        } else {
            onClickSlideOpen();
        }
    }


    /**
     * @description 打开筛选项
     */
    public void onClickSlideOpen() {
        binding.drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * @description 关闭筛选项
     */
    public void onClickSlideClose(View view) {
        binding.drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * @description 筛选清空
     */
    public void onClickSlideDelete(View view) {
        // Reset runs first so the props string and prices read below come from the cleared state;
        // the badge is set to 0 to match.
        binding.filterLayout.reset();
        binding.dropMenuLayout.setTvFilterNumber(0);
        viewModel.getMCurrentPageNum().set(0);
        String propsString = binding.filterLayout.getPropsString();
        float minValue = binding.filterLayout.getMinSelectPrice();
        float maxValue = binding.filterLayout.getMaxSelectPrice();
        viewModel.requestByCategoryId(true, propsString, maxValue, minValue);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first and leaves the activity only when the drawer is
        // already closed.
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            onClickSlideClose(null);
            return;
        }
        super.onBackPressed();
    }

}
