/*
 * Shows search-result products in a RecyclerView that switches between a two-column grid and a
 * one-column list, and drives a floating position counter and a back-to-top button from scrolling.
 * Items are rebuilt through a fastjson round trip as either ResponseGoodsEntity or LittleEntity,
 * and each item's class picks which registered binder draws it. setMultiColumn rebuilds the
 * decoration and layout manager and reconverts the current data, while setList and addData convert
 * incoming data by the view model's multi-column flag.
 */
package com.veltavia.search.search.adapter;

import android.view.View;
import android.widget.TextView;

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
import com.veltavia.search.search.result.adapter.LittleBinder;
import com.veltavia.search.search.result.adapter.MultiDecoration;
import com.veltavia.search.search.result.entity.LittleEntity;
import com.veltavia.search.search.vm.SearchListVM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductListAdapter extends BaseBinderAdapter {

    private SearchListVM mViewModel;
    private RecyclerView mRecyclerList;
    /**
     * Index of the first visible item, refreshed on every scroll and used to restore the place
     * after a column switch.
     */
    private int mCurrentScrollPosition;
    private TextView mListCurrentNumber;
    private View mLayoutListScrollTop;
    private View mLayoutListNumber;
    /**
     * Running sum of vertical scroll deltas in pixels; reset by scrollTop and compared against
     * mFirstPageHeight.
     */
    private long mScrollYMount = 0 ;
    /**
     * Screen height in pixels, read once in the constructor, used as the distance past which the
     * back-to-top view appears.
     */
    private long mFirstPageHeight = 0;

    private String lastPageName;
    private String currentPageName;

    private GridLayoutManager mLayoutManager;
    /**
     * Reused buffer of converted items, cleared at the start of each setList and addData call.
     */
    List<Object> mNewData=new ArrayList<>();

    public ProductListAdapter(SearchListVM viewModel, RecyclerView recyclerView,String lastPageName,String currentPageName) {
        mViewModel=viewModel;
        mRecyclerList=recyclerView;
        this.lastPageName=lastPageName;
        this.currentPageName=currentPageName;
        this.mFirstPageHeight = ScreenUtils.getScreenHeight();
        init();
    }

    /**
     * Both binders send add-to-bag taps to the view model with the current and previous page
     * names. setMultiColumn must run before initScrollListener, since onScrolled reads
     * mLayoutManager, which only setMultiColumn assigns.
     */
    private void init(){
        LittleBinder littleBinder=new LittleBinder();
        littleBinder.setLastPageName(lastPageName);
        littleBinder.setAddBagInterface(new LittleBinder.AddBagInterface() {
            @Override
            public void onAddBag(ResponseGoodsEntity data) {
                mViewModel.showSpec(data,currentPageName,lastPageName);
            }
        });
        addItemBinder(LittleEntity.class, littleBinder);
        GoodsGeneralBinder goodsGeneralBinder=new GoodsGeneralBinder(false);
        goodsGeneralBinder.setLastPageName(lastPageName);
        goodsGeneralBinder.setAddBagInterface(new GoodsGeneralBinder.AddBagInterface() {
            @Override
            public void onAddBag(ResponseGoodsEntity data) {
                mViewModel.showSpec(data,currentPageName,lastPageName);
            }
        });
        addItemBinder(ResponseGoodsEntity.class, goodsGeneralBinder);
        setMultiColumn(mViewModel.mIsMultiColumn.get());
        initScrollListener();
    }

    private void initScrollListener(){
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any state change cancels a pending reveal, so the button only appears after the
                // list stays idle for the whole delay. Example: screen height 2000 px, list
                // scrolled 2400 px then stopped, so after 300 ms the back-to-top view shows and
                // the counter hides; below 2000 px, or while scrolling, the counter shows instead.
                super.onScrollStateChanged(recyclerView, newState);
                //cancel
                cancelDelayVisible();
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    if (mScrollYMount >= mFirstPageHeight){
                        delayVisible();
                    }else {
                        if (mLayoutListScrollTop != null){
                            mLayoutListScrollTop.setVisibility(View.GONE);
                        }
                        if (mLayoutListNumber != null){
                            mLayoutListNumber.setVisibility(View.VISIBLE);
                        }
                    }
                }else {
                    if (mLayoutListScrollTop != null){
                        mLayoutListScrollTop.setVisibility(View.GONE);
                    }
                    if (mLayoutListNumber != null){
                        mLayoutListNumber.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so moving back toward the top lowers the sum.
                mScrollYMount += dy;
                mCurrentScrollPosition= mLayoutManager.findFirstVisibleItemPosition();
                // The counter shows the last fully visible position plus one, so position 9 shows
                // "10"; with no fully visible item the layout manager returns -1 and the counter
                // reads "0".
                int lastVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                if (mListCurrentNumber != null){
                    mListCurrentNumber.setText(String.valueOf(lastVisibleItemPosition+1));
                }
            }
        });
    }

    /**
     * Pending 300 ms reveal of the back-to-top view, held so a scroll state change or a column
     * switch can cancel it.
     */
    private Disposable mDelayVisibleDisposable;
    private void delayVisible() {
        // The timer runs off the main thread, but the result is observed on the main thread
        // because view visibility must change there.
        mDelayVisibleDisposable = RxTimerUtils.timer(300)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((p) -> {
                    if (mLayoutListScrollTop != null){
                        mLayoutListScrollTop.setVisibility(View.VISIBLE);
                    }
                    if (mLayoutListNumber != null){
                        mLayoutListNumber.setVisibility(View.GONE);
                    }
                });
    }

    private void cancelDelayVisible() {
        // Nulling after dispose lets later calls skip the check cheaply.
        if (mDelayVisibleDisposable != null && !mDelayVisibleDisposable.isDisposed()) {
            mDelayVisibleDisposable.dispose();
            mDelayVisibleDisposable = null;
        }
    }

    public void setListCurrentNumber(TextView listCurrentNumber) {
        this.mListCurrentNumber = listCurrentNumber;
    }

    public void setLayoutListScrollTop(View layoutListScrollTop) {
        this.mLayoutListScrollTop = layoutListScrollTop;
        layoutListScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTop();
            }
        });
    }

    public void scrollTop(){
        // Zeroed because the list returns to position 0, so the distance counted for the reveal
        // threshold starts over.
        mScrollYMount = 0;
        mLayoutManager.scrollToPositionWithOffset(0,0);
        if (mLayoutListScrollTop != null){
            mLayoutListScrollTop.setVisibility(View.GONE);
        }
        if (mLayoutListNumber != null){
            mLayoutListNumber.setVisibility(View.VISIBLE);
        }
    }

    public void setLayoutListNumber(View layoutListNumber) {
        this.mLayoutListNumber = layoutListNumber;
    }

    public void setMultiColumn(boolean multiColumn) {
        int itemDecorationCount = mRecyclerList.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            mRecyclerList.removeItemDecorationAt(i);
        }
        // One decoration replaces any earlier one, so spacing does not build up across switches.
        RecyclerView.ItemDecoration mDecoration;
        if (multiColumn) {
            mDecoration = new MultiDecoration();
        } else {
            // Both gaps are 12 dp, so position 0 gets its own decoration object whose values, as
            // set here, match every other item's.
            int gap = SizeUtils.dp2px(12);
            int gap2 = SizeUtils.dp2px(12);

            UniversalItemDecoration.ColorDecoration firstTopDecoration = new UniversalItemDecoration.ColorDecoration();
            firstTopDecoration.top = gap;
            firstTopDecoration.left = gap2;
            firstTopDecoration.right = gap2;

            UniversalItemDecoration.ColorDecoration normalDecoration = new UniversalItemDecoration.ColorDecoration();
            normalDecoration.top = gap2;
            normalDecoration.left = gap2;
            normalDecoration.right = gap2;

            mDecoration = new UniversalItemDecoration() {
                @Override
                public Decoration getItemOffsets(int position) {
                    if (position == 0) {
                        return firstTopDecoration;
                    }
                    return normalDecoration;
                }
            };
        }

        mRecyclerList.addItemDecoration(mDecoration);
        // Two spans in grid mode and one in list mode; the new manager replaces the old one, so
        // mLayoutManager always refers to the attached manager.
        mLayoutManager = new GridLayoutManager(mRecyclerList.getContext(), multiColumn ? 2 : 1);
        mRecyclerList.setLayoutManager(mLayoutManager);

        List<Object> oldData = getData();
        List<Object> data = new ArrayList<>();
        // Each current item is reserialized into the class whose binder fits the new layout;
        // setList then converts every item again by the view model flag.
        for (int i = 0; i < oldData.size(); i++) {
            Object o = oldData.get(i);
            if (multiColumn) {
                data.add(JSONObject.parseObject(JSONObject.toJSONString(o), ResponseGoodsEntity.class));
            } else {
                data.add(JSONObject.parseObject(JSONObject.toJSONString(o), LittleEntity.class));
            }
        }
        // setList ends in scrollTop, which zeroes mScrollYMount and jumps to position 0. Saving
        // the sum first, then scrolling back to mCurrentScrollPosition and restoring it, keeps the
        // user's place across a switch.
        long scrollYMount = mScrollYMount;
        setList(data);
        mLayoutManager.scrollToPositionWithOffset(mCurrentScrollPosition,0);
        mScrollYMount = scrollYMount;
        // The restored distance may still be past one screen, so the reveal is scheduled again.
        if (mScrollYMount >= mFirstPageHeight) {
            cancelDelayVisible();
            delayVisible();
        }
    }

    @Override
    public void setList(Collection<?> list) {
        // Null or empty input gives an empty list, because CollectionUtils.isNotEmpty is false for
        // both. The view model flag, not a parameter, picks the target class.
        mNewData.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            Object[] array = list.toArray();
            for (int i = 0; i < array.length; i++) {
                if (mViewModel.mIsMultiColumn.get()) {//双列数据项大
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(array[i]), ResponseGoodsEntity.class));
                } else {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(array[i]), LittleEntity.class));
                }
            }
        }
        super.setList(mNewData);
        // Every full replacement jumps back to the top and shows the counter in place of the
        // back-to-top view.
        scrollTop();
    }

    @Override
    public void addData(Collection<?> newData) {
        // Appends converted items without moving the scroll position, unlike setList.
        mNewData.clear();
        if (CollectionUtils.isNotEmpty(newData)) {
            Object[] array = newData.toArray();
            for (int i = 0; i < array.length; i++) {
                if (mViewModel.mIsMultiColumn.get()) {//双列数据项大
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(array[i]), ResponseGoodsEntity.class));
                } else {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(array[i]), LittleEntity.class));
                }
            }
        }
        super.addData(mNewData);
    }
}
