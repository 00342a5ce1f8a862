/*
 * Drives the search result RecyclerView through binders for recommendation titles, LittleEntity
 * rows and ResponseGoodsEntity cards. It switches the view between a one-column list and a
 * two-column grid. The constructor runs init, which registers the binders, applies grid mode,
 * hooks a scroll listener and finally sets this adapter on the view. Every list passed to setList
 * or addData is rebuilt by a fastjson round trip into the entity class of the current mode, so the
 * class-keyed binder lookup picks the matching row layout. A running scroll distance decides, once
 * scrolling stops, whether the position counter or the scroll-to-top button is shown. The views
 * involved are supplied later through setters and may be null.
 */
package com.veltavia.search.search.result.adapter;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.veltavia.coreres.adapter.RecommendTitleBinder;
import com.veltavia.coreres.adapter.RecommendTitleEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.RxTimerUtils;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.search.databinding.LayoutSearchEmptyHeaderBinding;
import com.veltavia.search.search.result.entity.LittleEntity;
import com.veltavia.search.search.result.vm.SearchResultVM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecycleListAdapter extends BaseBinderAdapter {


    //上一个界面名称
    private String lastPageName;

    public void setLastPageName(String lastPageName) {
        this.lastPageName = lastPageName;
    }

    private GridLayoutManager mGridLayoutManager;
    //当前滚动的Position
    private int mCurrentScrollPosition;
    private RecyclerView mRecyclerList;

    //滚动的总高度
    private long mScrollYMount = 0;
    //第一屏的高度
    private long mFirstPageHeight = 0;

    private TextView mListCurrentNumber;
    private View mLayoutListScrollTop;
    private Disposable mDelayVisibleDisposable;
    private View mLayoutListNumber;
    private SearchResultVM mViewModel;

    private Context mContext;

    public RecycleListAdapter(RecyclerView recyclerList, SearchResultVM viewModel) {
        this.mRecyclerList = recyclerList;
        this.mViewModel = viewModel;
        mContext = mRecyclerList.getContext();
        // One screen height is the scroll distance past which, once scrolling is idle, the
        // scroll-to-top button replaces the counter.
        mFirstPageHeight = ScreenUtils.getScreenHeight();
        init();
    }

    private String currentPageName;

    public void setCurrentPageName(String currentPageName) {
        this.currentPageName = currentPageName;
    }

    private void init() {
        addItemBinder(RecommendTitleEntity.class, new RecommendTitleBinder());

        LittleBinder littleBinder = new LittleBinder();

        littleBinder.setLastPageName(lastPageName);
        littleBinder.setAddBagInterface(new LittleBinder.AddBagInterface() {
            @Override
            public void onAddBag(ResponseGoodsEntity entity) {
                mViewModel.showSpec(entity, currentPageName, lastPageName);
            }
        });
        addItemBinder(LittleEntity.class, littleBinder);

        GoodsGeneralBinder goodsGeneralBinder = new GoodsGeneralBinder();
        goodsGeneralBinder.setLastPageName(lastPageName);

        goodsGeneralBinder.setAddBagInterface(new GoodsGeneralBinder.AddBagInterface() {
            @Override
            public void onAddBag(ResponseGoodsEntity entity) {
                mViewModel.showSpec(entity, currentPageName, lastPageName);
            }
        });
        addItemBinder(ResponseGoodsEntity.class, goodsGeneralBinder);
        // Starts in two-column grid mode with MultiDecoration.
        changeLayoutManger(false);

        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every state change first cancels a pending delayed swap, so a scroll that
                // resumes before the timer fires keeps the counter in view.
                cancelDelayVisible();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // For example, with a 2000 px screen: after 2400 px of net downward scrolling
                    // and a stop, the button appears once the timer fires; after 1500 px, the
                    // counter stays.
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
                // dy is signed, so this is the net downward distance; only scrollTop resets it,
                // and setList and mode switches leave it unchanged.
                mScrollYMount += dy;
                mCurrentScrollPosition = mGridLayoutManager.findFirstVisibleItemPosition();
                int lastCompletelyVisibleItemPosition = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                if (mListCurrentNumber != null) {
                    // The counter shows the last fully visible adapter position plus one; for
                    // example, positions up to 5 fully visible show "6".
                    mListCurrentNumber.setText(String.valueOf(lastCompletelyVisibleItemPosition + 1));
                }

            }
        });
        mRecyclerList.setAdapter(this);
    }


    private void delayVisible() {
        // The Disposable is kept so that cancelDelayVisible can stop the swap if scrolling starts
        // again before the timer emits.
        mDelayVisibleDisposable = RxTimerUtils.timer(300)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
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
        }
    }


    private boolean mIsLittle;

    public void changeLayoutManger(boolean isLittle) {
        mIsLittle = isLittle;
        // With the single decoration that each earlier call adds, this loop removes it before the
        // new one goes on, so offsets do not stack.
        int itemDecorationCount = mRecyclerList.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            mRecyclerList.removeItemDecorationAt(i);
        }
        RecyclerView.ItemDecoration itemDecoration;
        if (isLittle) {
            int addition = SizeUtils.dp2px(12);
            int elementTopPadding = SizeUtils.dp2px(12);

            UniversalItemDecoration.ColorDecoration firstTopDecoration = new UniversalItemDecoration.ColorDecoration();
            // Position 0 has its own object so its top offset can differ from the rest. Both tops
            // are 12dp, so every row gets 12dp on the top, left and right.
            firstTopDecoration.top = addition;
            firstTopDecoration.left = elementTopPadding;
            firstTopDecoration.right = elementTopPadding;

            UniversalItemDecoration.ColorDecoration normalDecoration = new UniversalItemDecoration.ColorDecoration();
            normalDecoration.top = elementTopPadding;
            normalDecoration.left = elementTopPadding;
            normalDecoration.right = elementTopPadding;

            itemDecoration = new UniversalItemDecoration() {

                @Override
                public Decoration getItemOffsets(int position) {
                    if (position == 0) {
                        return firstTopDecoration;
                    } else {
                        return normalDecoration;
                    }
                }
            };
        } else {
            itemDecoration = new MultiDecoration();
        }

        mRecyclerList.addItemDecoration(itemDecoration);
        // One span in list mode and two in grid mode. MultiDecoration needs the GridLayoutManager
        // layout params that this manager provides.
        mGridLayoutManager = new GridLayoutManager(mRecyclerList.getContext(), isLittle ? 1 : 2);
        mRecyclerList.setLayoutManager(mGridLayoutManager);
        // A switch after attaching sets again the lookup that attaching gives, so headers span
        // every column.
        if (getRecyclerViewOrNull() != null) {
            // In the call made from the constructor, this check comes before setAdapter in init.
            onAttachedToRecyclerView(mRecyclerList);
        }

        List<Object> data = getData();
        List<Object> newData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Object objectData = data.get(i);
            if (isLittle) {
                // Each item is copied into the new mode's class by a JSON round trip, so fields
                // with matching names carry over and that class's binder draws it. setList then
                // converts the list once more.
                newData.add(JSONObject.parseObject(JSONObject.toJSONString(objectData), LittleEntity.class));
            } else {
                newData.add(JSONObject.parseObject(JSONObject.toJSONString(objectData), ResponseGoodsEntity.class));
            }

        }

        setList(newData);

        // Returns to the first visible position recorded by the last onScrolled, so switching
        // modes keeps the user's place.
        mGridLayoutManager.scrollToPositionWithOffset(mCurrentScrollPosition, 0);
    }


    public void showSearchEmptyHeader() {
        // The cached view is inserted at header index 0.
        addHeaderView(getSearchEmptyHeader(), 0, 1);
    }

    public void goneSearchEmptyHeader() {
        removeHeaderView(getSearchEmptyHeader());
    }


    private View mSearchEmptyHeaderBindingRoot;

    public View getSearchEmptyHeader() {
        // Inflated once and cached, so goneSearchEmptyHeader removes the same instance that
        // showSearchEmptyHeader added.
        if (mSearchEmptyHeaderBindingRoot == null) {
            mSearchEmptyHeaderBindingRoot = LayoutSearchEmptyHeaderBinding.inflate(LayoutInflater.from(mContext)).getRoot();
        }
        return mSearchEmptyHeaderBindingRoot;
    }


    /**
     * A scratch list shared by setList and addData. Each call clears it first, so it only ever
     * holds the last input, converted.
     */
    List<Object> mNewData = new ArrayList<>();

    @Override
    public void setList(Collection<?> list) {
        mNewData.clear();
        // A null or empty input passes an empty list to super.
        if (CollectionUtils.isNotEmpty(list)) {
            Object[] objects = list.toArray();
            for (int i = 0; i < objects.length; i++) {
                if (mIsLittle) {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(objects[i]), LittleEntity.class));
                } else {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(objects[i]), ResponseGoodsEntity.class));
                }
            }
        }
        super.setList(mNewData);

    }


    @Override
    public void addData(@NonNull Collection<?> newData) {
        mNewData.clear();
        if (CollectionUtils.isNotEmpty(newData)) {
            Object[] objects = newData.toArray();
            for (int i = 0; i < objects.length; i++) {
                if (mIsLittle) {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(objects[i]), LittleEntity.class));
                } else {
                    mNewData.add(JSONObject.parseObject(JSONObject.toJSONString(objects[i]), ResponseGoodsEntity.class));
                }
            }
        }
        // Only the new items are converted. Rows already present keep the class they had when they
        // were added, even after a later mode change.
        super.addData(mNewData);
    }

    public void setListCurrentNumber(TextView listCurrentNumber) {
        mListCurrentNumber = listCurrentNumber;
    }

    public void setLayoutListScrollTop(View layoutListScrollTop) {
        mLayoutListScrollTop = layoutListScrollTop;
        mLayoutListScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTop();
            }
        });
    }

    public void scrollTop() {
        // Resetting the sum makes the next idle state count as within the first screen, so the
        // counter stays shown instead of the button.
        mScrollYMount = 0;
        mGridLayoutManager.scrollToPositionWithOffset(0, 0);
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
}
