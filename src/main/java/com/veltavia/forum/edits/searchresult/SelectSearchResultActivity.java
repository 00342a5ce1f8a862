/*
 * Search result screen for picking products, where the user can re-sort, filter through an
 * end-side drawer, pull to refresh and page through results. Each of these actions calls
 * requestSearch or requestFilter on SelectSearchResultVM with the filter layout's current nav,
 * multi-check and range selections. The results come back as view model events, and
 * initViewObservable pushes them into the drawer, the count label and the list adapter. Page
 * number, sort columns and the goods cache live in the view model, and the activity resets them
 * before each fresh query. Selection state is shared with SelectedCacheProductManger, which calls
 * back into this screen while it is registered.
 */
package com.veltavia.forum.edits.searchresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.widgets.dropdownmenu.DropEntity;
import com.veltavia.coreres.widgets.dropdownmenu.IDropDownMenuListener;
import com.veltavia.coreres.widgets.filter.FilterLayout;
import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;
import com.veltavia.coreres.widgets.filter.entity.NavEntity;
import com.veltavia.coreres.widgets.filter.entity.RangeCheckEntity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivitySelectSearchResultBinding;
import com.veltavia.forum.edits.searchresult.adapter.RecycleListAdapter;
import com.veltavia.forum.edits.searchresult.vm.SelectSearchResultVM;
import com.veltavia.forum.edits.selectproduct.SelectedCacheProductManger;
import com.veltavia.coreres.widgets.loadmore.LoadMoreView;
import com.veltavia.forumservice.params.ForumSelectSearchResultParams;

import java.util.List;

/**
 * @description 搜索结果页
 *
 */
@Route(path = "/forum/forumEditSearchSelectProduct")
public class SelectSearchResultActivity extends BaseActivity<ActivitySelectSearchResultBinding, SelectSearchResultVM>
        implements SelectedCacheProductManger.ISelectListener {

    /**
     * Filled by ARouter from the intent extra keyed by this activity's route path, and null when
     * that extra is absent, which initSearchInput checks for.
     */
    @Autowired
    public ForumSelectSearchResultParams mSearchResultParams;
    private RecycleListAdapter mRecycleListAdapter; //列表适配器
    private BaseLoadMoreModule loadMoreModule; //加载更多模块

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_select_search_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mSearchResultParams from the launching intent; initData copies that field into the
        // view model, and initSearchInput reads its keyword.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The injector reads getIntent, which keeps returning the first intent until setIntent is
        // called, so setIntent must come before inject for the new parameters to take effect.
        super.onNewIntent(intent);
        //接受新的请求
        setIntent(intent);
        //重新获取传入参数
        ARouter.getInstance().inject(this);
        //重新加载数据
        showLoading();
        // Clears the state left by the previous query. The sort list must be emptied because
        // initDropDownMenu adds the default sort again, which would otherwise leave two sort
        // entries.
        viewModel.getMCurrentPageNum().set(0);
        viewModel.mCacheGoodsEntities.clear();
        viewModel.mSortColumn.clear();
        // Runs the whole setup again: listeners are set anew on the same views and the screen
        // registers with SelectedCacheProductManger again, then loadData starts the new search.
        initData();
        loadData();
    }

    @Override
    public void initData() {
        super.initData();
        // Set before initSlideFilter issues the first requestFilter, so any request made during
        // setup finds the current parameters, possibly null, in place.
        viewModel.mSearchResultParams.set(mSearchResultParams);
        //初始化刷新
        initSmartRefresh();
        //初始化侧拉筛选条件
        initSlideFilter();
        //初始化搜索框
        initSearchInput();
        //初始化下拉列表
        initDropDownMenu();
        //初始化商品列表
        initRecycleList();
        //注册选中商品的监听器
        SelectedCacheProductManger.registerSelectListener(this);
    }

    /**
     * A pull always restarts from page 0 and passes false to requestSearch. Load more stays
     * disabled until the refresh status observer re-enables it on success, so after a failed
     * refresh load more remains off.
     */
    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //重置页码置第一页，关闭加载更多
                loadMoreModule.setEnableLoadMore(false);
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestSearch(false,
                        binding.filterLayout.getNavEntity(),
                        binding.filterLayout.getCacheMultiCheckEntities(),
                        binding.filterLayout.getCacheRangeCheckEntities());
            }
        });
    }

    private void initDropDownMenu() {
        //初始化默认排序
        DropEntity dropEntity = binding.dropDownMenu.getDropEntity();
        // The dropdown's current entry seeds the sort list at setup, so searches made later
        // already use it.
        viewModel.mSortColumn.add(dropEntity.value);
        binding.dropDownMenu.setDropDownMenuListener(new IDropDownMenuListener() {
            @Override
            public void onSelectSorts(DropEntity dropEntity) {
                //排序变更则请求网络
                viewModel.getMCurrentPageNum().set(0);
                // Each sort change leaves exactly one entry in mSortColumn and passes true to
                // requestSearch, whereas refresh and load more pass false.
                viewModel.mSortColumn.clear();
                viewModel.mSortColumn.add(dropEntity.value);
                viewModel.requestSearch(true,
                        binding.filterLayout.getNavEntity(),
                        binding.filterLayout.getCacheMultiCheckEntities(),
                        binding.filterLayout.getCacheRangeCheckEntities());
            }

            @Override
            public void onSelectSales() {
                //排序变更则请求网络
                viewModel.getMCurrentPageNum().set(0);
                viewModel.mSortColumn.clear();
                // Sales sorting uses a fixed column string for descending sale count instead of a
                // value from the dropdown.
                viewModel.mSortColumn.add("saleCount:desc");
                viewModel.requestSearch(true,
                        binding.filterLayout.getNavEntity(),
                        binding.filterLayout.getCacheMultiCheckEntities(),
                        binding.filterLayout.getCacheRangeCheckEntities());
            }

            @Override
            public void onFilter() {
                //打开筛选条件
                onClickSlideOpen();
            }

            @Override
            public void onChangeListStyle(boolean linearToGrid) {
                // Only the adapter's layout manager switches; no new search is made.
                mRecycleListAdapter.changeLayoutManger(linearToGrid);
            }
        });
    }

    private void initSearchInput() {
        // The keyword is copied only when parameters exist and the keyword is non-empty; otherwise
        // the input keeps what it held, including a keyword from an earlier intent.
        if (mSearchResultParams != null &&
                !StringUtils.isEmpty(mSearchResultParams.mSearchKeyword)) {
            viewModel.mInputKeyword.set(mSearchResultParams.mSearchKeyword);
        }
    }

    //侧滑筛选条件设置初始化
    private void initSlideFilter() {
        // Locked closed, so swiping cannot open the drawer; openDrawer still works while locked,
        // which is how onClickSlideOpen shows it.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.filterLayout.setFilterListener(new FilterLayout.FilterListener() {
            @Override
            public void onCategory() {
                //分类变更时更新筛选条件
                viewModel.requestFilter(false,
                        binding.filterLayout.getNavEntity(),
                        binding.filterLayout.getCacheMultiCheckEntities(),
                        binding.filterLayout.getCacheRangeCheckEntities());
            }
        });
        // Loads the filter options once at setup; the drawer content itself is set only from the
        // mUc events observed in initViewObservable.
        viewModel.requestFilter(false,
                binding.filterLayout.getNavEntity(),
                binding.filterLayout.getCacheMultiCheckEntities(),
                binding.filterLayout.getCacheRangeCheckEntities());
    }

    /**
     * Load more starts disabled and is enabled only after a successful refresh in the refresh
     * status observer, so the footer cannot ask for more before the first page is shown.
     */
    private void initRecycleList() {
        //搜索结果列表
        mRecycleListAdapter = new RecycleListAdapter(binding.recycleList, viewModel);
        //设置加载更多组件
        loadMoreModule = mRecycleListAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new LoadMoreView());
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多期间禁用下拉刷新
                binding.smartRefresh.setEnableRefresh(false);
                // Unlike refresh and sort changes, this does not reset the page number, so the
                // view model keeps whatever page number it holds.
                viewModel.requestSearch(false,
                        binding.filterLayout.getNavEntity(),
                        binding.filterLayout.getCacheMultiCheckEntities(),
                        binding.filterLayout.getCacheRangeCheckEntities());
            }
        });
        //初始数据未加载好之前不触发加载
        loadMoreModule.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        // autoRefresh fires the OnRefreshListener set in initSmartRefresh, so the first page goes
        // through the same path as a manual pull.
        super.loadData();
        //默认加载数据
        binding.smartRefresh.autoRefresh();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // These three events feed the drawer's category, multi-select and range sections with
        // whatever lists the view model posts.
        viewModel.mUc.mNavEntityEvent.observe(this, new Observer<List<NavEntity>>() {
            @Override
            public void onChanged(List<NavEntity> navEntities) {
                //为侧拉设置顶部类别
                binding.filterLayout.setNavContent(navEntities);
            }
        });
        viewModel.mUc.mMultiCheckEntityEvent.observe(this, new Observer<List<MultiCheckEntity>>() {
            @Override
            public void onChanged(List<MultiCheckEntity> multiCheckEntities) {
                //为侧拉设置多选项
                binding.filterLayout.setMultiList(multiCheckEntities);
            }
        });
        viewModel.mUc.mRangeCheckEntityEvent.observe(this, new Observer<List<RangeCheckEntity>>() {
            @Override
            public void onChanged(List<RangeCheckEntity> rangeCheckEntities) {
                //为侧拉设置区间段选项
                binding.filterLayout.setRangList(rangeCheckEntities);
            }
        });
        viewModel.mUc.mProductsNumberEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //设置结果商品总数
                binding.productAllNum.setText(s);
            }
        });
        //页面刷新
        viewModel.getUCRefresh().getMRefreshStatusEvent()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean refreshStatus) {
                        //刷新结束
                        binding.smartRefresh.finishRefresh(refreshStatus);
                        // On failure only the refresh animation ends: the list keeps its old items
                        // and load more stays disabled from the start of the refresh. On success
                        // the list scrolls to the top, then is replaced with the goods cache.
                        if (refreshStatus) {
                            //刷新成功后回到顶部,开启加载更多
                            loadMoreModule.setEnableLoadMore(true);
                            mRecycleListAdapter.scrollTop();
                            mRecycleListAdapter.setList(viewModel.mCacheGoodsEntities);
                        }
                    }
                });
        //加载更多
        viewModel.getUCRefresh().getMLoadMoreStatusEvent()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        //加载结束后恢复下拉刷新
                        binding.smartRefresh.setEnableRefresh(true);
                        if (aBoolean) {
                            // Appends whatever mCacheGoodsEntities holds at this moment, while a
                            // refresh replaces the whole list with that same cache.
                            mRecycleListAdapter.addData(viewModel.mCacheGoodsEntities);
                            loadMoreModule.loadMoreComplete();
                        } else {
                            // A failed page leaves the footer in its failure state; pull to
                            // refresh is already re-enabled above for both outcomes.
                            loadMoreModule.loadMoreFail();
                        }
                    }
                });
        //无更多
        viewModel.getUCRefresh().getMNoMoreDataEvent()
                .observe(this, new Observer<Void>() {
                    @Override
                    public void onChanged(Void unused) {
                        //设置无更多
                        loadMoreModule.loadMoreEnd();
                    }
                });
    }

    //打开筛选
    public void onClickSlideOpen() {
        binding.drawerLayout.openDrawer(Gravity.END);
    }

    //关闭筛选
    public void onClickSlideClose(View view) {
        binding.drawerLayout.closeDrawer(Gravity.END);
    }

    //清除侧拉条件
    public void onClickSlideDelete(View view) {
        // Only clears the filter layout's cached selections; this method issues no search or
        // filter request itself.
        binding.filterLayout.clearCache();
    }

    @Override
    public void onSelectNotify() {
        // Called by SelectedCacheProductManger while this screen is registered, from initData
        // until onDestroy.
        updateSelect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the selection state each time the screen returns to the foreground, not only on
        // manager notifications.
        updateSelect();
    }

    //刷新适配器选中商品
    private void updateSelect() {
        // A full redraw makes each row re-read its checked state. The confirm button shows only
        // when the shared selection is non-empty, and CollectionUtils counts null as empty.
        mRecycleListAdapter.notifyDataSetChanged();
        //刷新下方显示
        List<ResponseGoodsEntity> cacheSelectedGoods = SelectedCacheProductManger.getEditsManger().getCacheSelectedGoods();
        binding.confirm.setVisibility(CollectionUtils.isNotEmpty(cacheSelectedGoods) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放监听器
        SelectedCacheProductManger.removeSelectListener(this);
    }
}
