/*
 * Shows forum entries in a two-column staggered grid with pull-to-refresh, load-more, inline video
 * autoplay and taps that open detail screens. initParam fills mBuyersShowParams through ARouter,
 * initData copies it into the view model and wires the refresh layout and list, and loadData asks
 * for the first page. The view model answers through searchEvent with a page number, and the
 * activity replaces or extends the adapter's list. The adapter's playVideo starts playback when
 * scrolling stops, on resume and after new data arrives, and a video scrolled out of view is
 * released. Taps turn a list index into a 1-based page of 20 plus an offset for the detail
 * screens.
 */
package com.veltavia.forum.buyers.list;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.buyers.list.adapter.BuyersShowAdapter;
import com.veltavia.forum.buyers.list.vm.BuyersShowListVM;
import com.veltavia.forum.databinding.ActivityBuyersShowBinding;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BuyerShowDetailListParams;
import com.veltavia.forumservice.params.BuyerShowDetailVideoParams;
import com.veltavia.forumservice.params.BuyersShowParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/forum/buyersShow")
public class BuyersShowListActivity extends BaseActivity<ActivityBuyersShowBinding, BuyersShowListVM> {

    /**
     * Created in initRefreshView, so it is null until initData has run; onResume checks for this.
     */
    private BuyersShowAdapter mBuyersShowAdapter;

    /**
     * Public so the generated injector can assign it from the intent; it is null when the extra is
     * missing.
     */
    public BuyersShowParams mBuyersShowParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_buyers_show;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // initData copies the field this call fills, so the injection has to happen before
        // initData.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.mBuyersShowParams.set(mBuyersShowParams);
        initSmartRefresh();
        initRefreshView();
    }

    private void initRefreshView() {
        ((SimpleItemAnimator) binding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        mBuyersShowAdapter = new BuyersShowAdapter();
        mBuyersShowAdapter.setOnItemClickListener(this::onItemClickListener);
        mBuyersShowAdapter.setOnItemChildClickListener(this::onItemChildClick);
        // Both values are converted from dp once. Each cell gets 4.5dp on both sides, so the two
        // columns are 9dp apart with 4.5dp at the outer edges, plus 12dp above and nothing below.
        final int spacingTop = AutoSizeUtils.dp2px(this, 12);
        final int spacing = AutoSizeUtils.dp2px(this, 4.5f);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(spacing, spacingTop, spacing, 0);
            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager never moves items between columns on its own;
        // invalidateSpanAssignments below asks it to recompute spans.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recycleView.setLayoutManager(layoutManager);
        binding.recycleView.setAdapter(mBuyersShowAdapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are rebuilt on every scroll state change, so the next layout
                // can close gaps left by cells of differing heights.
                layoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Playback is started only once the list has settled, not on every scroll
                    // frame.
                    mBuyersShowAdapter.playVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With two spans, each array holds one position per column, so indexes 0 and 1 are
                // always present.
                int[] firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null);
                // A negative play position means the shared player is not playing anything.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // The tag limits this to videos this adapter started. Example: first visible
                    // positions are 6 and 7 and last are 13 and 14, so the visible range is 6..14,
                    // and a video playing at 5 or 15 is released.
                    if (GSYVideoManager.instance().getPlayTag().equals("BuyersShowAdapter")) {
                        // Stop the playing video once it has scrolled out of view
                        if (position < Math.min(firstVisiblePositions[0], firstVisiblePositions[1]) || position > Math.max(lastVisiblePositions[0], lastVisiblePositions[1])) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinding the item puts its cell back into its non-playing state.
                            mBuyersShowAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests the page given by the view model's current page counter; only
                // a refresh resets that counter.
                viewModel.requestForumSearch();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting the shared counter back to 0 before the request makes this a reload, not
                // a request for the next page.
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestForumSearch();
            }
        });
    }

    /**
     * A tap on the like area passes the entry to the view model's like handling. The thumbnail and
     * avatar open video detail for type 2 entries and list detail for the rest. The video surface
     * always opens video detail.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.likeParent) {
            ForumEntity forumEntity = mBuyersShowAdapter.getData().get(position);
            viewModel.like(mBuyersShowAdapter, view, forumEntity, position);
        } else if (id == R.id.thumbImage || id == R.id.userIcon) {
            ForumEntity forumEntity = mBuyersShowAdapter.getData().get(position);
            if(forumEntity.type == 2) {
                // Index of this entry among the video entries only
                int pos = 0;
                List<ForumEntity> data = mBuyersShowAdapter.getData();
                // Entries are matched by id and only type 2 entries are counted. Example: types
                // [1,2,1,2,2] with a tap at index 4 count the videos at indexes 1 and 3, giving
                // pos = 2. With duplicate ids the loop stops at the first match.
                for (int i = 0; i < data.size(); i++) {
                    ForumEntity fe = data.get(i);
                    if(fe.type == 2){
                        if (StringUtils.equals(forumEntity.id, fe.id)) {
                            break;
                        }else{
                            pos++;
                        }
                    }
                }
                BuyerShowDetailVideoParams buyerShowDetailVideoParams = new BuyerShowDetailVideoParams();
                // Video detail uses pages of 20: pos 2 gives page 1, offset 2; pos 45 gives page
                // 3, offset 5.
                buyerShowDetailVideoParams.pageNum = pos / 20 + 1;
                buyerShowDetailVideoParams.position = pos % 20;
                // The id comes from the screen's params held by the view model, not from the
                // tapped entry.
                buyerShowDetailVideoParams.id = viewModel.mBuyersShowParams.get().id;
                // The callback does nothing on arrival, so the navigation result is not used here.
                ForumServiceProvider.INSTANCE.startForumBuyersShowDetailVideo(this, buyerShowDetailVideoParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            } else {
                BuyerShowDetailListParams buyerShowDetailListParams = new BuyerShowDetailListParams();
                // List detail uses the adapter position over all entry types, also in pages of 20:
                // position 25 gives page 2, offset 5.
                buyerShowDetailListParams.pageNum = position / 20 + 1;
                buyerShowDetailListParams.position = position % 20;
                buyerShowDetailListParams.id = viewModel.mBuyersShowParams.get().id;
                ForumServiceProvider.INSTANCE.startForumBuyersShowDetailList(this, buyerShowDetailListParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        } else if (id == R.id.surface_container) {
            // A tap on the video surface goes to video detail without checking the entry type,
            // using the same video-only index as above.
            ForumEntity forumEntity = mBuyersShowAdapter.getData().get(position);
            // Index of this entry among the video entries only
            int pos = 0;
            List<ForumEntity> data = mBuyersShowAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ForumEntity fe = data.get(i);
                if(fe.type == 2){
                    if (StringUtils.equals(forumEntity.id, fe.id)) {
                        break;
                    }else{
                        pos++;
                    }
                }
            }
            BuyerShowDetailVideoParams buyerShowDetailVideoParams = new BuyerShowDetailVideoParams();
            buyerShowDetailVideoParams.pageNum = pos / 20 + 1;
            buyerShowDetailVideoParams.position = pos % 20;
            buyerShowDetailVideoParams.id = viewModel.mBuyersShowParams.get().id;
            ForumServiceProvider.INSTANCE.startForumBuyersShowDetailVideo(this, buyerShowDetailVideoParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        }
    }

    /**
     * A tap on the whole item is routed the same way as a tap on the thumbnail: type 2 entries
     * open video detail, others open list detail.
     */
    private void onItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        ForumEntity forumEntity = mBuyersShowAdapter.getData().get(position);
        if (forumEntity.type == 2) {
            // Index of this entry among the video entries only
            int pos = 0;
            List<ForumEntity> data = mBuyersShowAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ForumEntity fe = data.get(i);
                if(fe.type == 2){
                    if (StringUtils.equals(forumEntity.id, fe.id)) {
                        break;
                    }else{
                        pos++;
                    }
                }
            }
            BuyerShowDetailVideoParams buyerShowDetailVideoParams = new BuyerShowDetailVideoParams();
            buyerShowDetailVideoParams.pageNum = pos / 20 + 1;
            buyerShowDetailVideoParams.position = pos % 20;
            buyerShowDetailVideoParams.id = viewModel.mBuyersShowParams.get().id;
            ForumServiceProvider.INSTANCE.startForumBuyersShowDetailVideo(this, buyerShowDetailVideoParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        } else {
            BuyerShowDetailListParams buyerShowDetailListParams = new BuyerShowDetailListParams();
            buyerShowDetailListParams.pageNum = position / 20 + 1;
            buyerShowDetailListParams.position = position % 20;
            buyerShowDetailListParams.id = viewModel.mBuyersShowParams.get().id;
            ForumServiceProvider.INSTANCE.startForumBuyersShowDetailList(this, buyerShowDetailListParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Asks for the first page when the screen loads; results come back through searchEvent.
        viewModel.requestForumSearch();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.uc.searchEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null page number is treated as page 1, so the list is replaced.
                if (integer == null) {
                    integer = 1;
                }
                List<ForumEntity> searchEntities = viewModel.getSearchEntities(integer);
                // Page 1 replaces the whole list; any other page is appended after the rows
                // already loaded.
                if (integer == 1) {
                    mBuyersShowAdapter.setList(searchEntities);
                } else {
                    mBuyersShowAdapter.addData(searchEntities);
                }
                // Runs after the list changes so that a video in the new rows can start without
                // waiting for a scroll.
                mBuyersShowAdapter.playVideo();
            }
        });
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The flag tells the refresh header whether the reload succeeded.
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
            public void onChanged(Void v) {
                // Switches the footer to its no-more-data state once the view model reports the
                // last page.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // GSYVideoManager is a process-wide singleton, so it is paused first to stop whatever it
        // was playing before the adapter picks its own video.
        GSYVideoManager.onPause();
        // Guards against the adapter not having been created yet.
        if (mBuyersShowAdapter != null) {
            mBuyersShowAdapter.playVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player whenever this screen leaves the foreground.
        GSYVideoManager.onPause();
    }
}
