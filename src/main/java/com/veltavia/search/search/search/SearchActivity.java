/*
 * Search preview screen that shows a search input, a flexbox list of recent searches and a
 * two-column ranked list of hot search words. Params are injected in initParam and copied into the
 * view model's mSearchParams. loadData reads them from there and requests hot words only for
 * product searches. The view model answers through two LiveData events: mHistorySearchEvent
 * carries the history list itself, while mSearchHotWordEvent is only a signal, and the activity
 * then reads viewModel.mSearchHotWordEntities. onNewIntent repeats injection, the params update
 * and hot-word loading for a reused instance, and history is re-requested on every resume.
 */
package com.veltavia.search.search.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.search.BR;
import com.veltavia.search.R;
import com.veltavia.search.databinding.ActivitySearchBinding;
import com.veltavia.search.search.search.adapter.HistorySearchBinder;
import com.veltavia.search.search.search.adapter.HistorySearchMoreBinder;
import com.veltavia.search.search.search.entity.HistorySearchEntity;
import com.veltavia.search.search.search.vm.SearchVM;
import com.veltavia.searchservice.RouterSearchPath;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.SearchParams;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouterSearchPath.PAGE_SEARCH_PREVIEW)
public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchVM> {

    /**
     * Public so the generated injector can assign it directly. It is null when the intent lacks
     * the extra, so initSearchInput and loadData test for null before use.
     */
    public SearchParams mSearchParams;

    /**
     * Holds mixed items: HistorySearchEntity entries go to HistorySearchBinder, and the binder
     * registered for Object draws the expand row.
     */
    private BaseBinderAdapter mHistoryAdapter;
    private BaseQuickAdapter<ResponseSearchHotWordEntity, QuickViewHolder> mHotSearchAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before inject, because the injector reads getIntent(); without it the params
        // of the first launch would be injected again.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        viewModel.mSearchParams.set(mSearchParams);
        // Reloads hot words for the new params; history is not reloaded here but by the onResume
        // that follows.
        loadData();
        // Re-applies the hint keyword; the editor listener set again inside simply replaces the
        // previous one.
        initSearchInput();
    }

    @Override
    public void initData() {
        super.initData();
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);
        // loadData reads the params from the view model, not from this field, so they are copied
        // there.
        viewModel.mSearchParams.set(mSearchParams);
        initSearchInput();
        initHistorySearch();
        initHotSearch();
    }

    private void initSearchInput() {
        // The incoming keyword only goes to mInputHintKeyword; a null params object or an empty
        // keyword leaves it unchanged.
        if (mSearchParams != null && !StringUtils.isEmpty(mSearchParams.mSearchKeyword)) {
            viewModel.mInputHintKeyword.set(mSearchParams.mSearchKeyword);
        }
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and is consumed; other actions
                // return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.onClickSearch(v);
                    return true;
                }
                return false;
            }
        });
    }

    private void initHistorySearch() {
        mHistoryAdapter = new BaseBinderAdapter();
        mHistoryAdapter.addItemBinder(HistorySearchEntity.class, new HistorySearchBinder(viewModel));
        mHistoryAdapter.addItemBinder(Object.class, new HistorySearchMoreBinder(viewModel));
        binding.historySearchRecycleList.setLayoutManager(new FlexboxLayoutManager(this));
        final UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        // The same offsets apply to every chip regardless of position: 10dp above, below and to
        // the right, and none on the left, so neighbours are 10dp apart.
        decoration.top = SizeUtils.dp2px(10);
        decoration.bottom = decoration.top;
        decoration.right = decoration.top;
        binding.historySearchRecycleList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                return decoration;
            }
        });
        binding.historySearchRecycleList.setAdapter(mHistoryAdapter);
    }

    private void initHotSearch() {
        //初始化热门搜索
        final UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        // No top or left offset; every cell gets 21dp below and 19dp to the right, whichever
        // column it sits in.
        decoration.bottom = SizeUtils.dp2px(21);
        decoration.right = SizeUtils.dp2px(19);
        binding.hotSearchRecycleList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                return decoration;
            }
        });

        binding.hotSearchRecycleList.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts with an empty list; rows arrive only through the mSearchHotWordEvent observer.
        binding.hotSearchRecycleList.setAdapter(mHotSearchAdapter = new BaseQuickAdapter<ResponseSearchHotWordEntity, QuickViewHolder>(R.layout.layout_hot_search_item, new ArrayList()) {
            @Override
            protected void convert(QuickViewHolder helper, ResponseSearchHotWordEntity item) {
                // The rank comes from the adapter position, so position 0 shows "1". Positions 0
                // to 2 (ranks 1 to 3) are red and the rest grey. Both branches set a colour
                // because recycled holders keep the previous one.
                int position = helper.getAdapterPositionEx();
                helper.setText(R.id.number, "" + (position + 1));
                helper.setText(R.id.name, item.words);
                if (position < 3) {
                    helper.setTextColor(R.id.number, ColorUtils.getColor(R.color.c_FF2136));
                } else {
                    helper.setTextColor(R.id.number, ColorUtils.getColor(R.color.c_999999));
                }
            }
        });
        mHotSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the clicked row from the adapter's current data, routes to that entry's
                // target, and then logs its words as a search.
                ResponseSearchHotWordEntity entity = mHotSearchAdapter.getData().get(position);
                RouterUtils.router(entity, AddBagLogModel.PageNameConstants.SEARCH_RESULT, "category_list");
                viewModel.searchLog(entity.words);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        SearchParams searchParams = viewModel.mSearchParams.get();
        // Hot words are requested only for SEARCH_PRODUCT; for other types, or with no params, the
        // hot section keeps its initial state.
        if (searchParams != null && searchParams.searchTypeEnum == SearchTypeEnum.SEARCH_PRODUCT) {
            viewModel.requestHotSearch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the history list is refreshed each time
        // the screen returns.
        viewModel.requestHistorySearch();
        // Posted on the input view with a 200 ms delay, so the keyboard request runs on the main
        // thread after the current resume work.
        binding.searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(binding.searchInput);
            }
        }, 200);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mHistorySearchEvent.observe(this, new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> objects) {
                // A null or empty list hides the whole history block and clears the adapter, so no
                // stale chips remain.
                if (CollectionUtils.isNotEmpty(objects)) {
                    binding.historySearchRecycleListParent.setVisibility(View.VISIBLE);
                    mHistoryAdapter.setList(objects);
                } else {
                    binding.historySearchRecycleListParent.setVisibility(View.GONE);
                    mHistoryAdapter.setList(new ArrayList<Object>());
                }
            }
        });

        viewModel.mUc.mSearchHotWordEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The event itself carries no data; the list is read from the view model at the
                // moment the event fires.
                if (CollectionUtils.isNotEmpty(viewModel.mSearchHotWordEntities)) {
                    binding.hotSearchRecycleListParent.setVisibility(View.VISIBLE);
                    mHotSearchAdapter.setList(viewModel.mSearchHotWordEntities);
                } else {
                    binding.hotSearchRecycleListParent.setVisibility(View.GONE);
                    mHotSearchAdapter.setList(new ArrayList<ResponseSearchHotWordEntity>());
                }
            }
        });
    }

    /**
     * 点击空白位置 隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on ACTION_DOWN, and always passes the event on, so the tap still reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(getCurrentFocus(), ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its on-screen
     * bounds; null focus or any other view gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive, so a touch exactly on an edge counts as outside. Example:
            // an input at left 0, top 100, 1080x120 has bottom 220; a tap at rawY 150 keeps the
            // keyboard, while one at rawY 300 hides it.
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }
}
