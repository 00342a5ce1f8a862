/*
 * Shows a pull-to-refresh product list for the AggregationParams passed in through ARouter, with a
 * sort drop-down and a filter drawer on the right. Once injection has filled the params, initData
 * wires up the refresh layout, the filter drawer (which asks for filter options at once), the sort
 * menu and the list adapter, and loadData starts the first search. Every search sends the filter
 * layout's current category, cached checks and price ranges, along with the view model's page
 * number and sort column list. Results, counts and refresh outcomes come back through view model
 * LiveData, which initViewObservable binds to the views.
 */
package com.veltavia.search.list;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ShadowUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.widgets.dropdownmenu.DropEntity;
import com.veltavia.coreres.widgets.dropdownmenu.IDropDownMenuListener;
import com.veltavia.coreres.widgets.filter.FilterLayout;
import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;
import com.veltavia.coreres.widgets.filter.entity.NavEntity;
import com.veltavia.coreres.widgets.filter.entity.RangeCheckEntity;
import com.veltavia.search.BR;
import com.veltavia.search.R;
import com.veltavia.search.databinding.ActivityAggregationBinding;
import com.veltavia.search.list.vm.AggregationVM;
import com.veltavia.search.search.result.adapter.RecycleListAdapter;
import com.veltavia.searchservice.RouterSearchPath;
import com.veltavia.searchservice.params.AggregationParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = RouterSearchPath.PAGE_AGGREGATION)
public class AggregationActivity extends BaseActivity<ActivityAggregationBinding, AggregationVM> {

    /**
     * The name must match the extra key the injector reads and the key callers put in the intent;
     * otherwise the field stays null.
     */
    @Autowired(name = "/search/aggregation")
    public AggregationParams mAggregationParams;

    private RecycleListAdapter mRecycleListAdapter;
    private TextView mListTotalNumber;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_aggregation;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mAggregationParams from the intent; initData dereferences it, so a missing extra
        // ends in a NullPointerException there.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The view model keeps the params, and initRecycleList later reads lastPageName from this
        // copy.
        viewModel.mAggregationParams.set(mAggregationParams);
        setTitle(mAggregationParams.title);
        initSmartRefresh();
        initSlideFilter();
        initDropDownMenu();
        initRecycleList();
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Leaves the page number untouched so the view model can continue from the current
            // page; it passes false just as refresh does, while sort changes pass true.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                viewModel.requestSearch(false,
                        binding.filterLayout.getNavEntity(),//分类id
                        binding.filterLayout.getCacheMultiCheckEntities(),//筛选条件
                        binding.filterLayout.getCacheRangeCheckEntities());//价格区间
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestSearch(false,
                        binding.filterLayout.getNavEntity(),//分类id
                        binding.filterLayout.getCacheMultiCheckEntities(),//筛选条件
                        binding.filterLayout.getCacheRangeCheckEntities());//价格区间
            }
        });
    }

    /**
     * 排序
     */
    private void initDropDownMenu() {
        // The menu's initial entry seeds the sort list, so the first search from loadData already
        // carries a sort column.
        DropEntity DropEntity = binding.dropDownMenu.getDropEntity();
        // Adds without clearing because setup runs once; later changes go through the listener,
        // which clears first.
        viewModel.mSortColumn.add(DropEntity.value);

        binding.dropDownMenu.setDropDownMenuListener(new IDropDownMenuListener() {
            @Override
            public void onSelectSorts(DropEntity DropEntity) {
                // Each sort change resets to page 0 and replaces the sort list, so only one column
                // is sent, e.g. choosing sales leaves the list as ["saleCount:desc"].
                viewModel.getMCurrentPageNum().set(0);
                viewModel.mSortColumn.clear();
                viewModel.mSortColumn.add(DropEntity.value);
                viewModel.requestSearch(true,
                        binding.filterLayout.getNavEntity(),//分类id
                        binding.filterLayout.getCacheMultiCheckEntities(),//筛选条件
                        binding.filterLayout.getCacheRangeCheckEntities());//价格区间
            }

            @Override
            public void onSelectSales() {
                viewModel.getMCurrentPageNum().set(0);
                viewModel.mSortColumn.clear();
                viewModel.mSortColumn.add("saleCount:desc");
                viewModel.requestSearch(true,
                        binding.filterLayout.getNavEntity(),//分类id
                        binding.filterLayout.getCacheMultiCheckEntities(),//筛选条件
                        binding.filterLayout.getCacheRangeCheckEntities());//价格区间
            }

            @Override
            public void onFilter() {
                //侧滑
                onClickSlideOpen();
            }

            @Override
            public void onChangeListStyle(boolean isList) {
                // mRecycleListAdapter is created in initRecycleList, which initData calls after
                // this method, so it exists by the time a user tap reaches this callback.
                mRecycleListAdapter.changeLayoutManger(isList);
            }
        });
    }

    /**
     * 侧滑栏
     */
    private void initSlideFilter() {
        // Locked closed, the drawer cannot be swiped open; it opens only through onFilter, which
        // calls onClickSlideOpen.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.filterLayout.setFilterListener(new FilterLayout.FilterListener() {
            // A category tap reloads only the filter options, with the new category and the cached
            // selections; the product list is not searched again here.
            @Override
            public void onCategory() {
                //分类条目点击
                viewModel.requestFilter(false,
                        binding.filterLayout.getNavEntity(),//分类id
                        binding.filterLayout.getCacheMultiCheckEntities(),//筛选条件
                        binding.filterLayout.getCacheRangeCheckEntities());//价格区间
            }
        });

        //首次进入加载筛选条件
        viewModel.requestFilter(false,
                binding.filterLayout.getNavEntity(),//分类id
                binding.filterLayout.getCacheMultiCheckEntities(),//筛选条件
                binding.filterLayout.getCacheRangeCheckEntities());//价格区间
    }

    private void initRecycleList() {
        // The adapter receives the view model and the two floating views so it can drive the list
        // count and the scroll-to-top button itself.
        mRecycleListAdapter = new RecycleListAdapter(binding.recycleList, viewModel);
        mRecycleListAdapter.setLastPageName(viewModel.mAggregationParams.get().lastPageName);
        mRecycleListAdapter.setCurrentPageName(AddBagLogModel.PageNameConstants.CATEGORY);
        mRecycleListAdapter.setLayoutListNumber(binding.layoutListNumber);
        mRecycleListAdapter.setLayoutListScrollTop(binding.layoutListScrollTop);

        // The current-position label goes to the adapter, while the total label is kept in a field
        // for the total-count observer to update.
        TextView listCurrentNumber = binding.layoutListNumber.findViewById(R.id.listCurrentNumber);
        mListTotalNumber = binding.layoutListNumber.findViewById(R.id.listTotalNumber);

        mRecycleListAdapter.setListCurrentNumber(listCurrentNumber);


        // One circular shadow config, 5dp converted to pixels for this screen, is shared by both
        // floating buttons.
        ShadowUtils.Config config = new ShadowUtils.Config()
                .setCircle()
                .setShadowColor(ColorUtils.getColor(R.color.c_F5F5F5))
                .setShadowSize(AutoSizeUtils.dp2px(this, 5));
        ShadowUtils.apply(binding.layoutListNumber, config);
        ShadowUtils.apply(binding.layoutListScrollTop, config);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts the first product search using the page number and sort column that
        // initDropDownMenu seeded.
        viewModel.requestSearch(false,
                binding.filterLayout.getNavEntity(),//分类id
                binding.filterLayout.getCacheMultiCheckEntities(),//筛选条件
                binding.filterLayout.getCacheRangeCheckEntities());//价格区间
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mListTotalNumber.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null total shows as "0" rather than "null".
                if (integer == null) {
                    integer = 0;
                }
                // The label is looked up only in initRecycleList, so it is checked before use.
                if (mListTotalNumber != null) {
                    mListTotalNumber.setText(String.valueOf(integer));
                }
            }
        });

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
            public void onChanged(String productNum) {
                binding.productAllNum.setText(productNum);
            }
        });

        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refreshSuccess) {
                // The refresh animation finishes on both success and failure, but the list is
                // scrolled to the top and replaced with the cached goods only on success.
                binding.smartRefresh.finishRefresh(refreshSuccess);
                if (refreshSuccess) {
                    mRecycleListAdapter.scrollTop();
                    mRecycleListAdapter.setList(viewModel.mCacheGoodsEntities);
                }
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loadMoreSuccess) {
                // Only a successful page is appended; the load-more indicator is closed either
                // way, with the outcome passed on.
                if (loadMoreSuccess) {
                    mRecycleListAdapter.addData(viewModel.mCacheGoodsEntities);
                }
                binding.smartRefresh.finishLoadMore(loadMoreSuccess);
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void value) {
                // Ends loading and marks the list as having no more data, so the footer stops
                // requesting further pages.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        viewModel.mUc.mCartCountEvent.observe(this, new Observer<CartCountEvent>() {
            @Override
            public void onChanged(CartCountEvent event) {
                // The badge text is capped: a count of 0 or less clears it, 100 shows "99+", and 7
                // shows "7".
                if (event.count <= 0) {
                    viewModel.mBagNumber.set("");
                } else if (event.count > 99) {
                    viewModel.mBagNumber.set("99+");
                } else {
                    viewModel.mBagNumber.set(String.valueOf(event.count));
                }
            }
        });

    }

    /**
     * Called from the drawer-lock path above, since swiping cannot open the drawer.
     */
    public void onClickSlideOpen() {
        binding.drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * The View parameter allows this to be bound as a layout click handler; it closes the same
     * end-side drawer.
     */
    public void onClickSlideClose(View v) {
        binding.drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Clears only the filter layout's cached selections; no search or filter request starts here,
     * so the list changes on the next request.
     */
    public void onClickSlideDelete(View v) {
        binding.filterLayout.clearCache();
    }

}
