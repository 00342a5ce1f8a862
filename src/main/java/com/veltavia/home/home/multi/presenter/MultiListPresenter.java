/*
 * Drives a home feed RecyclerView: a two-column grid whose header view is a nested vertical list
 * of template blocks and whose body items are recommended goods. Callers push data through the set
 * and add methods, which fill the two adapters created here. A scroll listener keeps a net scroll
 * offset for scrollToTop and, half a second after scrolling stops, walks the laid-out rows to log
 * an exposure event for each header block and goods item through UbrSpmLog. The view must be
 * supplied at construction; with a null view nothing is built and every data method does nothing.
 */
package com.veltavia.home.home.multi.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.http.entitynew.MultiStyleEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.log.UbrConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.MultiStyleAdapter;
import com.veltavia.home.home.multi.adapter.header.HeaderMultiStyleAdapter;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner1Entity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner2Entity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderFlashPurchaseEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderGoodsListEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderHotZoneEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderNavigatorEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderTitleEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderVideoEntity;
import com.veltavia.home.home.multi.adapter.recommend.entity.RecommendGoodsEntity;
import com.veltavia.home.rehome.ReHomeVM;

import java.util.Collection;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MultiListPresenter {
    private MultiListView mMultiListView;
    private ReHomeVM mViewModel;

    private MultiStyleAdapter mMultiStyleAdapter;
    private HeaderMultiStyleAdapter mHeaderMultiStyleAdapter;

    /**
     * Net scroll offset since the last reset: each onScrolled subtracts dy, so scrolling down
     * 300px then up 100px leaves -200. Only whether it is zero is ever read, in scrollToTop.
     */
    private long mTotalDy;

    /**
     * Main-thread handler used only to debounce exposure logging; removeCallbacksAndMessages(null)
     * on it cancels any pending exposure pass.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the adapters and wires the list at once, so the view's getMultiList must already
     * return a RecyclerView.
     */
    public MultiListPresenter(ReHomeVM viewModel, MultiListView multiListView) {
        mViewModel = viewModel;
        mMultiListView = multiListView;
        init();
    }

    private void init() {
        if (mMultiListView == null) {
            return;
        }

        // The body adapter has to exist before the header view is added to it, and
        // getHeaderMultiStyle also creates the header adapter that setListHeaderMultiObjects and
        // addRecommendHeader later fill.
        mMultiStyleAdapter = new MultiStyleAdapter(mViewModel);

        Context context = mMultiListView.getContext();

        //添加header
        mMultiStyleAdapter.addHeaderView(getHeaderMultiStyle(context));

        RecyclerView multiList = mMultiListView.getMultiList();
        multiList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mTotalDy -= dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止0.5秒后统计曝光
                    mHandler.removeCallbacksAndMessages(null);
                    // Earlier callbacks are cleared first, so several stops within 500 ms produce
                    // a single exposure pass, run 500 ms after the last stop.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ubrHandler(multiList);
                        }
                    }, 500);
                }
            }
        });
        // Items are spaced 10dp, converted to pixels by AutoSizeUtils; the two-span
        // GridLayoutManager set below is what sends ubrHandler into its grid branch.
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(AutoSizeUtils.dp2px(context, 10));
        decoration.setNoShowSpace(1, 0);
        multiList.addItemDecoration(decoration);
        multiList.setLayoutManager(new GridLayoutManager(context, 2));
        multiList.setAdapter(mMultiStyleAdapter);
    }

    /**
     * Logs exposure for the rows now laid out. The first and last visible positions serve only to
     * get a count; children are then walked by child index from 0, each mapped back to its adapter
     * position and handled by view type: the header row is searched for the view tagged "header",
     * empty, footer and load-more rows are skipped, and any other row is read from the body
     * adapter's data.
     */
    public void ubrHandler(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // This branch takes the minimum and maximum over spans 0 and 1, so it needs at least two
        // spans; the layout manager set in init is a GridLayoutManager and takes the other branch.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // 第一个显示的item的下标数组
            int[] mFirstPositions = manager.findFirstVisibleItemPositions(null);
            // 最后显示的item的下标数组
            int[] mLastPositions = manager.findLastVisibleItemPositions(null);
            int first = Math.min(mFirstPositions[0], mFirstPositions[1]);
            int last = Math.max(mLastPositions[0], mLastPositions[1]);
            // With first 4 and last 9 the loop visits child indices 0 through 5, six children.
            for (int i = 0; i <= last - first; i++) {
                View child = manager.getChildAt(i);
                if (child == null) {
                    continue;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    continue;
                }
                final int viewType = adapter.getItemViewType(position);
                //header布局
                if (viewType == BaseQuickAdapter.HEADER_VIEW) {
                    headerUbr(child.findViewWithTag("header"));
                    //以下布局不需要统计
                } else if (viewType == BaseQuickAdapter.EMPTY_VIEW
                        || viewType == BaseQuickAdapter.FOOTER_VIEW
                        || viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
                    //不需要统计
                } else {
                    //正常item布局
                    MultiStyleAdapter multiStyleAdapter = (MultiStyleAdapter) adapter;
                    // Adapter positions include the header rows, so the data index subtracts them:
                    // with one header, adapter position 3 maps to data item 2.
                    recommendListUbr(multiStyleAdapter.getData().get(position - multiStyleAdapter.getHeaderLayoutCount()));
                }
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            // Same walk as the staggered branch, using the single first and last positions that
            // GridLayoutManager reports.
            for (int i = 0; i <= last - first; i++) {
                View child = layoutManager.getChildAt(i);
                if (child == null) {
                    continue;
                }
                int position = recyclerView.getChildAdapterPosition(child);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    continue;
                }
                final int viewType = adapter.getItemViewType(position);
                //header布局
                if (viewType == BaseQuickAdapter.HEADER_VIEW) {
                    headerUbr(child.findViewWithTag("header"));
                    //以下布局不需要统计
                } else if (viewType == BaseQuickAdapter.EMPTY_VIEW
                        || viewType == BaseQuickAdapter.FOOTER_VIEW
                        || viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
                    //不需要统计
                } else {
                    //正常item布局
                    MultiStyleAdapter multiStyleAdapter = (MultiStyleAdapter) adapter;
                    recommendListUbr(multiStyleAdapter.getData().get(position - multiStyleAdapter.getHeaderLayoutCount()));
                }
            }
        }
    }

    /**
     * Logs each header block whose view is fully visible inside the nested header list; a partly
     * clipped block is skipped until a later pass. Blocks log only their spmUbrId, with empty
     * product code and algo, and entity types not tested here, such as HeaderTitleEntity, log
     * nothing.
     */
    private void headerUbr(View view) {
        if (view == null) {
            return;
        }

        // The view tagged in getHeaderMultiStyle is a RecyclerView, which is what this cast relies
        // on.
        RecyclerView headerRecyclerView = (RecyclerView) view;

        int headerCount = headerRecyclerView.getChildCount();
        for (int i = 0; i < headerCount; i++) {
            View childAt = headerRecyclerView.getChildAt(i);
            if (childAt != null) {
                Rect rect = new Rect();
                childAt.getLocalVisibleRect(rect);
                // getLocalVisibleRect gives the unclipped part in the child's own coordinates: for
                // a 200px block whose top 30px is scrolled off, top is 30 and the block is not
                // counted.
                if (rect.top == 0 && rect.bottom == childAt.getHeight()) {
                    //已完全显示
                    int position = headerRecyclerView.getChildAdapterPosition(childAt);
                    RecyclerView.Adapter adapter = headerRecyclerView.getAdapter();
                    if (adapter != null) {
                        // The entity type decides only where spmUbrId is read from; every matching
                        // type logs the same event shape.
                        Object entity = ((HeaderMultiStyleAdapter) adapter).getData().get(position);
                        if (entity instanceof HeaderBanner1Entity) {
                            HeaderBanner1Entity headerBanner1Entity = (HeaderBanner1Entity) entity;
                            UbrSpmLog.addEvent(UbrConstant.getHomeMultiList(headerBanner1Entity.spmUbrId, "", ""));
                        } else if (entity instanceof HeaderBanner2Entity) {
                            HeaderBanner2Entity headerBanner2Entity = (HeaderBanner2Entity) entity;
                            UbrSpmLog.addEvent(UbrConstant.getHomeMultiList(headerBanner2Entity.spmUbrId, "", ""));
                        } else if (entity instanceof HeaderNavigatorEntity) {
                            HeaderNavigatorEntity headerNavigatorEntity = (HeaderNavigatorEntity) entity;
                            UbrSpmLog.addEvent(UbrConstant.getHomeMultiList(headerNavigatorEntity.spmUbrId, "", ""));
                        } else if (entity instanceof HeaderFlashPurchaseEntity) {
                            HeaderFlashPurchaseEntity flashPurchaseEntity = (HeaderFlashPurchaseEntity) entity;
                            UbrSpmLog.addEvent(UbrConstant.getHomeMultiList(flashPurchaseEntity.spmUbrId, "", ""));
                        } else if (entity instanceof HeaderHotZoneEntity) {
                            HeaderHotZoneEntity hotZoneEntity = (HeaderHotZoneEntity) entity;
                            UbrSpmLog.addEvent(UbrConstant.getHomeMultiList(hotZoneEntity.spmUbrId, "", ""));
                        } else if (entity instanceof HeaderGoodsListEntity) {
                            HeaderGoodsListEntity goodsListEntity = (HeaderGoodsListEntity) entity;
                            UbrSpmLog.addEvent(UbrConstant.getHomeMultiList(goodsListEntity.spmUbrId, "", ""));
                        } else if (entity instanceof HeaderVideoEntity) {
                            HeaderVideoEntity videoEntity = (HeaderVideoEntity) entity;
                            UbrSpmLog.addEvent(UbrConstant.getHomeMultiList(videoEntity.spmUbrId, "", ""));
                        }
                    }
                }
            }
        }
    }

    /**
     * An item can carry both a recommended product and an ad product. Each one that is not null
     * logs its own event under the item's spmUbrId, and only the recommended one passes its algo,
     * so an item holding both logs twice. Data of any other type is ignored.
     */
    private void recommendListUbr(Object recommendGoodsEntity) {
        if (recommendGoodsEntity instanceof RecommendGoodsEntity) {
            RecommendGoodsEntity recommendEntity = (RecommendGoodsEntity) recommendGoodsEntity;
            ResponseGoodsEntity recommendGoodsVO = recommendEntity.mRecommendGoodsVO;
            ResponseGoodsEntity responseGoodsEntity = recommendEntity.mResponseGoodsEntity;
            if (recommendGoodsVO != null) {
                UbrSpmLog.addEvent(UbrConstant.getHomeMultiList(recommendEntity.spmUbrId,
                        recommendGoodsVO.productCode, recommendGoodsVO.algo));
            }
            if (responseGoodsEntity != null) {
                UbrSpmLog.addEvent(UbrConstant.getHomeMultiList(recommendEntity.spmUbrId,
                        responseGoodsEntity.productCode, ""));
            }
        }
    }

    /**
     * 多样性组件数据源
     *
     * @return 子布局
     */
    private View getHeaderMultiStyle(@NonNull Context context) {
        // Full width with wrap-content height, so the nested list takes the height of its content
        // inside the outer grid's header row.
        FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        //注入header Adapter
        mHeaderMultiStyleAdapter = new HeaderMultiStyleAdapter(mViewModel);

        // The tag string must match the findViewWithTag lookup in ubrHandler, or no header
        // exposure is ever logged.
        RecyclerView headerMultiStyleRecyclerView = new RecyclerView(context);
        //用于查找header布局
        headerMultiStyleRecyclerView.setTag("header");
        headerMultiStyleRecyclerView.setLayoutParams(childParams);
        headerMultiStyleRecyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, so this inner list takes no part in the outer list's
        // nested-scroll chain.
        headerMultiStyleRecyclerView.setNestedScrollingEnabled(false);
        // 设置布局管理器
        headerMultiStyleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        headerMultiStyleRecyclerView.setAdapter(mHeaderMultiStyleAdapter);
        return headerMultiStyleRecyclerView;
    }

    /**
     * 添加多样性Header
     *
     * @param list 多样性数据源
     */
    public void setListHeaderMultiObjects(@NonNull Collection<Object> list) {
        // Replacing the header data resets mTotalDy, so scrollToTop reports no scroll until the
        // user scrolls again.
        if (mHeaderMultiStyleAdapter != null) {
            //重置高度
            mTotalDy = 0;
            mHeaderMultiStyleAdapter.setList(list);
        }

    }

    /**
     * 添加为你推荐
     *
     * @param context 上下文
     */
    public void addRecommendHeader(Context context) {
        // Each call appends one more title block, so calling it twice after one
        // setListHeaderMultiObjects leaves two titles.
        if (mHeaderMultiStyleAdapter == null) {
            return;
        }

        if (context == null) {
            return;
        }

        //添加为你推荐
        HeaderTitleEntity entity = new HeaderTitleEntity(new MultiStyleEntity.TemplateListEntity.ContentEntity());
        // A new, empty ContentEntity is used, so its style fields start unset and are filled from
        // the last existing title or from the defaults below.
        entity.content.titleName = context.getString(R.string.str_recommend_title);
        List<Object> list = mHeaderMultiStyleAdapter.getData();
        //沿用最后一个标题的字体样式
        for (int i = list.size() - 1; i >= 0; i--) {
            // Searching from the end picks the nearest title before the new block, and the break
            // keeps only that title's style.
            Object header = list.get(i);
            if (header instanceof HeaderTitleEntity) {
                HeaderTitleEntity headerEntity = (HeaderTitleEntity) header;
                entity.content.fontSize = headerEntity.content.fontSize;
                entity.content.color = headerEntity.content.color;
                entity.content.height = headerEntity.content.height;
                break;
            }
        }
        //防止字体样式没獲取到
        if (TextUtils.isEmpty(entity.content.fontSize)) {
            entity.content.fontSize = "20px";
        }
        if (TextUtils.isEmpty(entity.content.color)) {
            entity.content.color = "#000000";
        }
        // A height of 0 counts as unset and becomes 60; only fontSize and color get the
        // empty-string checks.
        if (entity.content.height == 0) {
            entity.content.height = 60;
        }
        // addData appends after the current header blocks, so this has to run after
        // setListHeaderMultiObjects, whose setList would otherwise replace the list and drop the
        // title.
        mHeaderMultiStyleAdapter.addData(entity);
    }

    /**
     * 添加多样性
     *
     * @param list 多样性数据源
     */
    public void setListRecommendMultiObjects(@NonNull Collection<RecommendGoodsEntity> list) {
        // Replaces all body items and resets mTotalDy, unlike addList, which appends and leaves
        // the offset as it is.
        if (mMultiStyleAdapter != null) {
            //重置高度
            mTotalDy = 0;
            mMultiStyleAdapter.setList(list);
        }

    }

    /**
     * Appends goods after the existing items; mTotalDy is kept because appending does not move the
     * scroll position.
     */
    public void addList(@NonNull Collection<RecommendGoodsEntity> list) {
        if (mMultiStyleAdapter != null) {
            mMultiStyleAdapter.addData(list);
        }

    }

    /**
     * 滑动到顶部
     *
     * @return 是否执行了滚动
     */
    public boolean scrollToTop() {
        if (mMultiListView == null) {
            return false;
        }
        //位置没有变化
        if (mTotalDy == 0) {
            // A net offset of zero means the list is at its last reset point, so no scroll is
            // issued and false is returned.
            return false;
        }

        //防止回到顶部时候Y轴存在偏移
        mTotalDy = 0;
        // GridLayoutManager extends LinearLayoutManager, so the grid set in init takes the second
        // branch; any other layout manager type is left unscrolled, yet true is still returned.
        RecyclerView.LayoutManager layoutManager = mMultiListView.getMultiList().getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        } else if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        }
        return true;
    }

    /**
     * Releases the header adapter and drops any pending exposure callback.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mHeaderMultiStyleAdapter != null) {
            mHeaderMultiStyleAdapter.release();
        }
    }
}
