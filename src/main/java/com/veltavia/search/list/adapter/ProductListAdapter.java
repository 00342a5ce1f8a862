/*
 * Shows a product list in a RecyclerView that switches between a one-column list of LittleEntity
 * rows and a two-column grid of ResponseGoodsEntity cards. It also drives a floating counter and a
 * scroll-to-top button. The constructor registers both binders and calls setMultiColumn, which
 * creates the GridLayoutManager that onScrolled and scrollTop use. setList and addData convert
 * every incoming item through fastjson into the class that matches the view model's column flag,
 * so the registered binder for that class handles it. The floating views are supplied later
 * through setters, so each use of them checks for null first.
 */
package com.veltavia.search.list.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.coreres.adapter.GoodsGeneralBinder;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.RxTimerUtils;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.search.list.vm.AggregationListVM;
import com.veltavia.search.search.result.adapter.LittleBinder;
import com.veltavia.search.search.result.adapter.MultiDecoration;
import com.veltavia.search.search.result.entity.LittleEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductListAdapter extends BaseBinderAdapter {
    private GridLayoutManager mLayoutManager;
    private AggregationListVM mViewModel;
    private RecyclerView mRecyclerList;
    private TextView mListCurrentNumber;
    private View mLayoutListScrollTop;
    private View mLayoutListNumber;
    /**
     * Running sum of every vertical dy reported by onScrolled, reset to 0 by scrollTop. It is
     * compared with mFirstPageHeight to decide which floating view to show.
     */
    private long mScrollYMount = 0;
    /**
     * Screen height in pixels, used as the one-page threshold: on a 2340 px screen, a scroll total
     * of 2400 shows the scroll-to-top button once scrolling stops.
     */
    private long mFirstPageHeight = 0;
    /**
     * First visible adapter position, which setMultiColumn restores after it replaces the layout
     * manager.
     */
    private int mCurrentScrollPosition;
    /**
     * Pending timer that reveals the scroll-to-top button; it is kept so a new scroll state or a
     * column switch can cancel it before it fires.
     */
    private Disposable mDelayVisibleDisposable;
    private String lastPageName;
    private String currentPageName;

    public ProductListAdapter(AggregationListVM viewModel, RecyclerView recyclerList, String lastPageName, String currentPageName) {
        mViewModel = viewModel;
        mRecyclerList = recyclerList;
        this.lastPageName = lastPageName;
        this.currentPageName = currentPageName;
        mFirstPageHeight = ScreenUtils.getScreenHeight();
        // init reads mViewModel, mRecyclerList and the page names, so it runs after they are
        // assigned.
        init();
    }

    private void init() {
        LittleBinder littleBinder = new LittleBinder();
        littleBinder.setLastPageName(lastPageName);
        // Both binders forward add-to-bag taps to the view model with the same page names, so the
        // spec sheet opens the same way in either layout.
        littleBinder.setAddBagInterface(new LittleBinder.AddBagInterface() {
            @Override
            public void onAddBag(ResponseGoodsEntity itemData) {
                mViewModel.showSpec(itemData, currentPageName, lastPageName);
            }
        });
        addItemBinder(LittleEntity.class, littleBinder);
        GoodsGeneralBinder goodsGeneralBinder = new GoodsGeneralBinder(false);
        goodsGeneralBinder.setLastPageName(lastPageName);
        goodsGeneralBinder.setAddBagInterface(new GoodsGeneralBinder.AddBagInterface() {
            @Override
            public void onAddBag(ResponseGoodsEntity itemData) {
                mViewModel.showSpec(itemData, currentPageName, lastPageName);
            }
        });
        addItemBinder(ResponseGoodsEntity.class, goodsGeneralBinder);
        // setMultiColumn creates mLayoutManager, which onScrolled and scrollTop dereference, so it
        // must run during construction.
        setMultiColumn(mViewModel.mIsMultiColumn.get());
        initScrollListener();
    }

    private void initScrollListener() {
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state change cancels a pending reveal, so the button only appears if
                // scrolling stays idle until the timer fires.
                cancelDelayVisible();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动
                    if (mScrollYMount >= mFirstPageHeight) {
                        delayVisible();
                    } else {
                        if (mLayoutListScrollTop != null) {
                            mLayoutListScrollTop.setVisibility(View.GONE);
                        }
                        if (mLayoutListNumber != null) {
                            mLayoutListNumber.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // While dragging or settling, the counter is shown and the button is hidden.
                    if (mLayoutListScrollTop != null) {
                        mLayoutListScrollTop.setVisibility(View.GONE);
                    }
                    if (mLayoutListNumber != null) {
                        mLayoutListNumber.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the total tracks the net offset since it
                // was last reset.
                mScrollYMount += dy;
                mCurrentScrollPosition = mLayoutManager.findFirstVisibleItemPosition();
                // If no item is fully visible, this is RecyclerView.NO_POSITION (-1) and the label
                // reads 0; otherwise a last fully visible position of 7 displays 8.
                int lastItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if (mListCurrentNumber != null) {
                    mListCurrentNumber.setText(String.valueOf(lastItem + 1));
                }
            }
        });
    }

    private void delayVisible() {
        // The timer runs on the io scheduler and its callback is observed on the main thread,
        // because it changes view visibility.
        mDelayVisibleDisposable = RxTimerUtils.timer(300).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (mLayoutListScrollTop != null) {
                mLayoutListScrollTop.setVisibility(View.VISIBLE);
            }
            if (mLayoutListNumber != null) {
                mLayoutListNumber.setVisibility(View.GONE);
            }
        });
    }

    private void cancelDelayVisible() {
        if (mDelayVisibleDisposable != null && !mDelayVisibleDisposable.isDisposed()) {
            mDelayVisibleDisposable.dispose();
            // Cleared so later cancel calls skip the already disposed subscription.
            mDelayVisibleDisposable = null;
        }
    }

    public void setListCurrentNumber(TextView listCurrentNumber) {
        mListCurrentNumber = listCurrentNumber;
    }

    public void setLayoutListScrollTop(View layoutListScrollTop) {
        mLayoutListScrollTop = layoutListScrollTop;
        // Setting the view also wires its click to scrollTop, so a null view cannot be passed
        // here.
        mLayoutListScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollTop();
            }
        });
    }

    public void scrollTop() {
        // Resetting the total while jumping to position 0 keeps the one-screen threshold in step
        // with the real offset.
        mScrollYMount = 0;
        mLayoutManager.scrollToPositionWithOffset(0, 0);
        if (mLayoutListScrollTop != null) {
            mLayoutListScrollTop.setVisibility(View.GONE);
        }
        if (mLayoutListNumber != null) {
            mLayoutListNumber.setVisibility(View.VISIBLE);
        }
    }

    public void setLayoutListNumber(View layoutListNumber) {
        mLayoutListNumber = layoutListNumber;
    }

    public void setMultiColumn(boolean isMultiColumn) {
        int itemDecorationCount = mRecyclerList.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            mRecyclerList.removeItemDecorationAt(i);
        }
        RecyclerView.ItemDecoration itemDecoration;
        // Grid mode uses MultiDecoration. List mode gives each item 12dp left, right and top
        // insets, with the first item using its own decoration instance.
        if (isMultiColumn) {
            itemDecoration = new MultiDecoration();
        } else {
            int topSpace = SizeUtils.dp2px(12f);
            int leftSpace = SizeUtils.dp2px(12f);
            UniversalItemDecoration.ColorDecoration firstTopDecorate = new UniversalItemDecoration.ColorDecoration();
            firstTopDecorate.top = topSpace;
            firstTopDecorate.left = leftSpace;
            firstTopDecorate.right = leftSpace;
            UniversalItemDecoration.ColorDecoration topDecorate = new UniversalItemDecoration.ColorDecoration();
            topDecorate.top = leftSpace;
            topDecorate.left = leftSpace;
            topDecorate.right = leftSpace;

            itemDecoration = new UniversalItemDecoration() {
                @Override
                public Decoration getItemOffsets(int position) {
                    if (position == 0) {
                        return firstTopDecorate;
                    } else {
                        return topDecorate;
                    }
                }
            };
        }
        mRecyclerList.addItemDecoration(itemDecoration);
        // Uses 2 spans in grid mode and 1 in list mode; the replaced manager loses the scroll
        // position, which is restored below.
        mLayoutManager = new GridLayoutManager(mRecyclerList.getContext(), isMultiColumn ? 2 : 1);
        mRecyclerList.setLayoutManager(mLayoutManager);
        List<Object> data = getData();
        List newData = new ArrayList();
        // Each current item goes through a JSON round trip into the entity class the new layout's
        // binder expects, because binders are chosen by item class.
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            if (isMultiColumn) {
                newData.add(JSONObject.parseObject(JSONObject.toJSONString(o), ResponseGoodsEntity.class));
            } else {
                newData.add(JSONObject.parseObject(JSONObject.toJSONString(o), LittleEntity.class));
            }
        }
        // setList ends in scrollTop, which zeroes mScrollYMount and jumps to the top. The total is
        // saved here and restored after scrolling back to the previous first visible position.
        long scrollYMount = mScrollYMount;
        setList(newData);
        mLayoutManager.scrollToPositionWithOffset(mCurrentScrollPosition, 0);
        mScrollYMount = scrollYMount;
        // No scroll-state change follows this programmatic scroll, so the button is rescheduled
        // here when the restored offset is past one screen.
        if (mScrollYMount >= mFirstPageHeight) {
            cancelDelayVisible();
            delayVisible();
        }
    }

    /**
     * Reused buffer for the converted items of the latest setList or addData call; both calls
     * clear it first.
     */
    List<Object> mNewData = new ArrayList<>();

    @Override
    public void setList(Collection<?> list) {
        mNewData.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            Object[] objects = list.toArray();
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                // The target class comes from the view model flag rather than a parameter, so the
                // flag must already hold the new mode when setMultiColumn calls this.
                if (mViewModel.mIsMultiColumn.get()) {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(object), ResponseGoodsEntity.class));
                } else {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(object), LittleEntity.class));
                }
            }
        }
        super.setList(mNewData);
        // A full replacement always returns the list to the top and resets the floating views.
        scrollTop();
    }

    @Override
    public void addData(@NonNull Collection<?> list) {
        mNewData.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            Object[] objects = list.toArray();
            for (int i = 0; i < objects.length; i++) {
                Object object = objects[i];
                if (mViewModel.mIsMultiColumn.get()) {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(object), ResponseGoodsEntity.class));
                } else {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(object), LittleEntity.class));
                }
            }
        }
        // Appended pages go through the same conversion but, unlike setList, keep the current
        // scroll position.
        super.addData(mNewData);
    }
}
