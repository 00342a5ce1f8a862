/*
 * Shows the popular feed in a two-column staggered grid with pull-to-refresh, load more and videos
 * that play inside cells. A refresh resets viewModel.pageNum to 0, disables load more and requests
 * data. The view model's events then drive the adapter: the refresh event replaces the list and
 * re-enables load more, the load-more event appends or reports failure, and the no-more-data event
 * ends paging. A scroll listener releases the playing video once its cell leaves the visible range
 * and asks the adapter to play when scrolling stops. mTotalDy records whether the list has moved,
 * so the top event scrolls back first and refreshes only when already at the top. The first load
 * waits for onResume while isFirst is set.
 */
package com.veltavia.forum.popular;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.databinding.LayoutEmptyItemBinding;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.FragmentPopularBinding;
import com.veltavia.forum.popular.adapter.PopularAdapter;
import com.veltavia.forum.popular.vm.PopularVM;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.VideoDetailParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 流行
 */
public class PopularFragment  extends BaseFragment<FragmentPopularBinding, PopularVM> {

    /**
     * Kept so the scroll listener can query visible positions per span and reset span assignments.
     */
    private StaggeredGridLayoutManager layoutManager;
    private PopularAdapter popularAdapter;
    /**
     * Null until initRecycleView runs, which is why the refresh listener checks it.
     */
    private BaseLoadMoreModule loadMoreModule;
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_popular;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The refresh listener is set before the recycler view; loadMoreModule is assigned inside
        // initRecycleView.
        initSmartRefresh();
        initRecycleView();
    }


    @Override
    public void initLoadData() {
        // While isFirst is set, the base initial load is skipped here. onResume clears the flag
        // and runs it there instead.
        if (viewModel.isFirst.get()){

        }else{
            super.initLoadData();
        }
    }

    @Override
    public void loadData(){
        super.loadData();
        // autoRefresh fires the refresh listener set in initSmartRefresh, which sends the request.
        binding.smartRefresh.setEnableRefresh(true);
        binding.smartRefresh.autoRefresh();
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pageNum is reset to 0, and load more is switched off so onLoadMore cannot fire
                // while the refresh is in flight. The refresh event handler turns it back on.
                viewModel.pageNum.set(0);
                if(loadMoreModule != null){
                    loadMoreModule.setEnableLoadMore(false);
                }
                viewModel.requestPopularList();
            }
        });
    }

    private void initRecycleView() {
        ((SimpleItemAnimator) binding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between spans by itself.
        // The scroll listener calls invalidateSpanAssignments instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        ///默认配置
        binding.recycleView.setLayoutManager(layoutManager);
        // Each cell gets 4.5dp left and right, 12dp on top and nothing below. These are converted
        // to pixels once, outside getItemOffsets.
        int top = AutoSizeUtils.dp2px(requireContext(),12);
        int hor = AutoSizeUtils.dp2px(requireContext(),4.5f);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(hor,top,hor,0);

            }
        });
        PopularAdapter adapter = new PopularAdapter();
        popularAdapter = adapter;
        adapter.setOnItemClickListener(this::onItemClickListener);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        LayoutEmptyItemBinding emptyBinding = LayoutEmptyItemBinding.inflate(getLayoutInflater());
        emptyBinding.emptyImage.setImageResource(R.mipmap.ic_popular_empty);
        //空布局
        emptyBinding.emptyText.setText(StringUtils.getString(R.string.str_popular_empty));
        adapter.setEmptyView(emptyBinding.getRoot());
        loadMoreModule = adapter.getLoadMoreModule();
        // Load more stays off until the first refresh event has delivered data.
        loadMoreModule.setEnableLoadMore(false);
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                viewModel.requestPopularList();
            }
        });

        binding.recycleView.setAdapter(adapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are recomputed on every scroll state change. Once scrolling
                // stops, the adapter's playVideo is asked to start playback.
                layoutManager.invalidateSpanAssignments();
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    adapter.playVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates the negative of each dy; the value is only ever compared with 0, to
                // tell whether the list has moved from the top.
                mTotalDy -= dy;
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
                // Each find call returns one position per span. With two spans, the smaller first
                // and the larger last bound the visible range: for first {4,5} and last {10,11},
                // the range is 4..11, so a video playing at 3 is released.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("PopularAdapter")) {
                        // 当前滑动的视图
                        if (position < Math.min(firstVisibleItemPositions[0], firstVisibleItemPositions[1]) || position > Math.max(lastVisibleItemPositions[0], lastVisibleItemPositions[1])) {
                            // 释放掉视频
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds the cell whose player was just released.
                            adapter.notifyItemChanged(position);
                        }
                    }
                }
            }
        });
    }

    /**
     * Like taps go to the view model. Thumbnail and avatar taps open video detail for type 2 and
     * post detail otherwise, while the video surface always opens video detail. Video detail
     * receives the whole entity as fastjson JSON; post detail receives only the id.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        int id = view.getId();
        if (id == R.id.likeParent){
            ForumEntity model = popularAdapter.getData().get(pos);
            viewModel.like(popularAdapter,view,model, pos);
        } else if (id == R.id.thumbImage) {
            ForumEntity model = popularAdapter.getData().get(pos);
            if (model.type == 2) {
                //视频详情
                VideoDetailParams videoDetailParams = new VideoDetailParams();
                videoDetailParams.forumEntityJsonStr = JSON.toJSONString(model);
                ForumServiceProvider.INSTANCE.startVideoDetail(requireActivity(), videoDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }else{
                //帖子详情
                ForumDetailParams forumDetailParams = new ForumDetailParams();
                forumDetailParams.id = model.id;
                ForumServiceProvider.INSTANCE.startForumDetail(requireActivity(), forumDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        } else if (id == R.id.userIcon) {
            ForumEntity model = popularAdapter.getData().get(pos);
            if (model.type == 2) {
                //视频详情
                VideoDetailParams videoDetailParams = new VideoDetailParams();
                videoDetailParams.forumEntityJsonStr = JSON.toJSONString(model);
                ForumServiceProvider.INSTANCE.startVideoDetail(requireActivity(), videoDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }else{
                //帖子详情
                ForumDetailParams forumDetailParams = new ForumDetailParams();
                forumDetailParams.id = model.id;
                ForumServiceProvider.INSTANCE.startForumDetail(requireActivity(), forumDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        } else if (id == R.id.surface_container) {
            ForumEntity model = popularAdapter.getData().get(pos);
            //视频详情
            VideoDetailParams videoDetailParams = new VideoDetailParams();
            videoDetailParams.forumEntityJsonStr = JSON.toJSONString(model);
            ForumServiceProvider.INSTANCE.startVideoDetail(requireActivity(), videoDetailParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        }
    }

    /**
     * A tap on the whole item follows the same type 2 rule as the thumbnail.
     */
    private void onItemClickListener(BaseQuickAdapter baseQuickAdapter, View view, int pos) {

        ForumEntity model = popularAdapter.getData().get(pos);
        if (model.type == 2) {
            //视频详情
            VideoDetailParams videoDetailParams = new VideoDetailParams();
            videoDetailParams.forumEntityJsonStr = JSON.toJSONString(model);
            ForumServiceProvider.INSTANCE.startVideoDetail(requireActivity(), videoDetailParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        }else{
            //帖子详情
            ForumDetailParams forumDetailParams = new ForumDetailParams();
            forumDetailParams.id = model.id;
            ForumServiceProvider.INSTANCE.startForumDetail(requireActivity(), forumDetailParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Runs whatever the success value: it ends the refresh, re-enables load more, replaces the
        // adapter data with the view model's list, starts playback and jumps to the top.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                binding.smartRefresh.finishRefresh();

                loadMoreModule.setEnableLoadMore(true);
                List<ForumEntity> data = viewModel.getForumListEntities();
                popularAdapter.setList(data);
                popularAdapter.playVideo();
                scrollToTop();
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if(success){
                    List<ForumEntity> data = viewModel.getForumListEntities();
                    // addData appends, so the list returned here is added after the rows already
                    // shown. An empty page leaves it null.
                    if (data != null) {
                        popularAdapter.addData(data);
                    }
                    loadMoreModule.loadMoreComplete();
                }else{
                    // Marks the load as failed.
                    loadMoreModule.loadMoreFail();
                }
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Ends paging; load more is enabled again only in the refresh handler above.
                loadMoreModule.loadMoreEnd();
            }
        });
        viewModel.uc.mAutoRefreshOrTopEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The first trigger scrolls back to the top if the list has moved. When already at
                // the top and not refreshing, it starts a refresh after 200 ms.
                if(!scrollToTop()){
                    if(!binding.smartRefresh.isRefreshing()){
                        binding.smartRefresh.autoRefresh(200);
                    }
                }
            }
        });
    }

    private long mTotalDy;
    /**
     * Returns true only when it actually scrolled. mTotalDy is reset because position 0 with
     * offset 0 puts the list at its top.
     */
    private boolean scrollToTop() {
        if(mTotalDy != 0){
            mTotalDy = 0;
            StaggeredGridLayoutManager layoutManager =  (StaggeredGridLayoutManager)binding.recycleView.getLayoutManager();
            if(layoutManager != null){
                layoutManager.scrollToPositionWithOffset(0,0);
            }
            return  true;
        }else{
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(isResumed()){
            // The deferred first load runs once here, after the fragment is resumed.
            if(viewModel.isFirst.get()){
                viewModel.isFirst.set(false);
                super.initLoadData();
            }
            // Whatever is playing is paused first, then the adapter is asked to play.
            GSYVideoManager.onPause();
            if(popularAdapter != null){
                popularAdapter.playVideo();
            }
        }
        // When the view model flags a login change, a full reload runs once and the flag is
        // cleared.
        if(viewModel.loginStatusChangeRefresh.get()){
            loadData();
            viewModel.loginStatusChangeRefresh.set(false);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever the fragment leaves the foreground.
        GSYVideoManager.onPause();
        LogUtils.e("-------PopularFragment--onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
