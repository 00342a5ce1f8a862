/*
 * Drives the product search results in either a one-column list of LittleEntity rows or a
 * two-column grid of ResponseGoodsEntity cards. setList and addData convert every incoming item
 * through fastjson into the entity type of the current mode. This lets changeLayoutManger re-type
 * the existing items when it swaps the layout manager and decoration. A scroll listener sums
 * vertical scroll distance and, once scrolling stops past one screen height, shows the host's
 * back-to-top view and hides its position counter after a short timer. Both card binders toggle
 * selection in the shared SelectedCacheProductManger, capped at nine items.
 */
package com.veltavia.forum.edits.searchresult.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.veltavia.coreres.adapter.GoodsGeneralBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.adapter.RecommendTitleBinder;
import com.veltavia.coreres.adapter.RecommendTitleEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.RxTimerUtils;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.searchresult.entity.LittleEntity;
import com.veltavia.forum.edits.searchresult.vm.SelectSearchResultVM;
import com.veltavia.forum.edits.selectproduct.SelectedCacheProductManger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecycleListAdapter extends BaseBinderAdapter implements LoadMoreModule {
    private RecyclerView mRecyclerList;
    private SelectSearchResultVM viewModel;
    private Context mContext;
    private GridLayoutManager mGridLayoutManager;
    /**
     * The first visible position from the last scroll, restored after a layout switch.
     */
    private int mCurrentScrollPosition;
    private View mLayoutListScrollTop;
    /**
     * The running sum of dy since the last scrollTop; scrollTop is the only place that resets it.
     */
    private long mScrollYMount = 0;
    /**
     * The threshold is the screen height in pixels, read once at construction.
     */
    private long mFirstPageHeight = 0;
    private View mLayoutListNumber;
    private TextView mListCurrentNumber;
    List<Object> mNewData = new ArrayList<>();
    /**
     * False until changeLayoutManger(true) is called, so the adapter starts as the two-column
     * grid.
     */
    private boolean mIsLittle;

    public RecycleListAdapter(RecyclerView recyclerList, SelectSearchResultVM viewModel) {
        mRecyclerList = recyclerList;
        this.viewModel = viewModel;
        mContext = mRecyclerList.getContext();
        mFirstPageHeight = ScreenUtils.getScreenHeight();
        init();
    }

    private void init() {
        // The binder is chosen by the item's runtime class.
        addItemBinder(RecommendTitleEntity.class, new RecommendTitleBinder());
        addItemBinder(LittleEntity.class, new LittleBinder(viewModel));

        // The two-column card gets its checkbox from the shared selection cache. Clicks follow the
        // same nine-item rule as LittleBinder but do not call super.onClick, and child clicks do
        // nothing.
        addItemBinder(ResponseGoodsEntity.class, new GoodsGeneralBinder(false) {
            @Override
            public void convert(QuickViewHolder holder, ResponseGoodsEntity data) {
                super.convert(holder, data);
                boolean hasGoodsEntity = SelectedCacheProductManger.getEditsManger().hasGoodsEntity(data);
                View checkbox = holder.getView(R.id.checkbox);
                checkbox.setSelected(hasGoodsEntity);
            }

            @Override
            public void onClick(QuickViewHolder holder, View view, ResponseGoodsEntity data, int position) {
                if (SelectedCacheProductManger.getEditsManger().hasGoodsEntity(data)) {
                    SelectedCacheProductManger.getEditsManger().removeGoodEntities(data);
                } else {
                    if (SelectedCacheProductManger.getEditsManger().getCacheSelectedGoods().size() < 9) {
                        SelectedCacheProductManger.getEditsManger().addGoodsEntities(data);
                    } else {
                        viewModel.showToast(StringUtils.getString(R.string.str_forum_edit_select_product_no_more_than));
                    }
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_select_goods;
            }

            @Override
            public void onChildClick(QuickViewHolder holder, View view, ResponseGoodsEntity shopProductsEntity, int position) {

            }
        });

        // Runs before setAdapter so that mGridLayoutManager exists before the scroll listener
        // reads it.
        changeLayoutManger(mIsLittle);
        mRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every state change cancels a pending show, so a new drag within the delay keeps
                // the counter visible.
                cancelDelayVisible();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with a 2000px screen and 2500px scrolled, the back-to-top view
                    // appears once the timer fires; below 2000px the counter stays.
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
                // dy is negative when scrolling up, so the sum tracks net downward distance.
                mScrollYMount += dy;

                mCurrentScrollPosition = mGridLayoutManager.findFirstVisibleItemPosition();

                int findLastCompletelyVisibleItemPosition = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
                if (mListCurrentNumber != null) {
                    // The counter is the 1-based index of the last fully visible item.
                    mListCurrentNumber.setText(String.valueOf(findLastCompletelyVisibleItemPosition + 1));
                }
            }
        });

        mRecyclerList.setAdapter(this);
    }

    private Disposable mDelayVisibleDisposable;

    private void delayVisible() {
        // observeOn moves the result to the main thread, which touching views requires. The
        // disposable is replaced each time, and the listener cancels it before starting another.
        mDelayVisibleDisposable = RxTimerUtils.timer(300)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (mLayoutListScrollTop != null) {
                        mLayoutListScrollTop.setVisibility(View.VISIBLE);
                    }

                    if (mLayoutListNumber != null) {
                        mLayoutListNumber.setVisibility(View.GONE);
                    }
                });
    }

    private void cancelDelayVisible() {
        if (mDelayVisibleDisposable != null) {
            if (!mDelayVisibleDisposable.isDisposed()) {
                mDelayVisibleDisposable.dispose();
            }
        }
    }

    public void changeLayoutManger(boolean isLittle) {
        mIsLittle = isLittle;
        int itemDecorationCount = mRecyclerList.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            mRecyclerList.removeItemDecorationAt(i);
        }
        RecyclerView.ItemDecoration itemDecoration;

        // In one-column mode the first item gets a 12dp top margin and side margins, and each
        // later item gets the same 12dp top and sides.
        if (isLittle) {
            final int topMargin = SizeUtils.dp2px(12);

            final int sideMargin = SizeUtils.dp2px(12);

            final UniversalItemDecoration.ColorDecoration firstTopDecoration = new UniversalItemDecoration.ColorDecoration();
            firstTopDecoration.top = topMargin;
            firstTopDecoration.left = sideMargin;
            firstTopDecoration.right = sideMargin;

            final UniversalItemDecoration.ColorDecoration spacingDecoration = new UniversalItemDecoration.ColorDecoration();
            spacingDecoration.top = sideMargin;
            spacingDecoration.left = sideMargin;
            spacingDecoration.right = sideMargin;

            itemDecoration = new UniversalItemDecoration() {
                @NonNull
                @Override
                public Decoration getItemOffsets(int position) {

                    if (position == 0) {
                        return firstTopDecoration;
                    } else {
                        return spacingDecoration;
                    }
                }

            };
        } else {
            itemDecoration = new MultiDecoration();
        }

        mRecyclerList.addItemDecoration(itemDecoration);

        // One span for the list mode, two for the grid.
        mGridLayoutManager = new GridLayoutManager(mRecyclerList.getContext(), isLittle ? 1 : 2);
        mRecyclerList.setLayoutManager(mGridLayoutManager);
        // A switch after attaching sets again the lookup that attaching gives, so the load-more
        // row spans every column.
        if (getRecyclerViewOrNull() != null) {
            onAttachedToRecyclerView(mRecyclerList);
        }

        // Re-map the current items to the entity type of the new layout
        List<Object> data = getData();
        List convertedItems = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            if (isLittle) {
                // Each item is round-tripped through JSON, so fields with matching JSON names
                // carry over and the rest keep their defaults.
                String obj = JSONObject.toJSONString(o);
                LittleEntity littleEntity = JSONObject.parseObject(obj, LittleEntity.class);
                convertedItems.add(littleEntity);
            } else {
                String obj = JSONObject.toJSONString(o);
                ResponseGoodsEntity shopProductsEntity = JSONObject.parseObject(obj, ResponseGoodsEntity.class);
                convertedItems.add(shopProductsEntity);
            }
        }
        // setList converts again by mIsLittle, which is why the mode is stored at the top of this
        // method.
        setList(convertedItems);
        // Restores the first visible position recorded by the scroll listener.
        mGridLayoutManager.scrollToPositionWithOffset(mCurrentScrollPosition, 0);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setList(@Nullable Collection<?> list) {
        mNewData.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            Object[] listTem = list.toArray();
            for (int i = 0; i < listTem.length; i++) {
                Object o = listTem[i];
                if (mIsLittle) {
                    String obj = JSONObject.toJSONString(o);
                    LittleEntity littleEntity = JSONObject.parseObject(obj, LittleEntity.class);
                    mNewData.add(littleEntity);
                } else {
                    String obj = JSONObject.toJSONString(o);
                    ResponseGoodsEntity shopProductsEntity = JSONObject.parseObject(obj, ResponseGoodsEntity.class);
                    mNewData.add(shopProductsEntity);
                }
            }
        }
        super.setList(mNewData);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void addData(Collection<?> list) {
        mNewData.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            Object[] listTem = list.toArray();
            for (int i = 0; i < listTem.length; i++) {
                Object o = listTem[i];
                if (mIsLittle) {
                    String obj = JSONObject.toJSONString(o);
                    LittleEntity littleEntity = JSONObject.parseObject(obj, LittleEntity.class);
                    mNewData.add(littleEntity);
                } else {
                    String obj = JSONObject.toJSONString(o);
                    ResponseGoodsEntity shopProductsEntity = JSONObject.parseObject(obj, ResponseGoodsEntity.class);
                    mNewData.add(shopProductsEntity);
                }
            }
        }
        super.addData(mNewData);
    }


    public void setListCurrentNumber(TextView listCurrentNumber) {
        mListCurrentNumber = listCurrentNumber;
    }

    /**
     * The view must be non-null, because its click listener is set right away.
     */
    public void setLayoutListScrollTop(View layoutListScrollTop) {
        mLayoutListScrollTop = layoutListScrollTop;
        mLayoutListScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollTop();
            }
        });
    }

    public void scrollTop() {
        // A jump does not report its distance through dy, so the sum is cleared here, or the
        // back-to-top view would reappear at the top.
        mScrollYMount = 0;
        mGridLayoutManager.scrollToPositionWithOffset(0, 0);
        if (mLayoutListScrollTop != null) {
            mLayoutListScrollTop.setVisibility(View.GONE);
        }
        if (mLayoutListNumber != null)
            mLayoutListNumber.setVisibility(View.VISIBLE);
    }

    public void setLayoutListNumber(View layoutListNumber) {
        mLayoutListNumber = layoutListNumber;
    }
}
