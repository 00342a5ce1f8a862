/*
 * Shows one tab of posts under a forum tag as a two-column staggered grid, with pull-to-refresh,
 * paging and inline video autoplay. The launch params come from the arguments bundle and are
 * passed to ForumTagVM. The refresh and load-more listeners both call requestForumTagList, and the
 * view model answers through refresh, load-more and no-more-data events; the observers in
 * initViewObservable put its list into ForumTagAdapter. The first load waits until the fragment is
 * first resumed, using the view model's isFirst flag. Video is paused on pause, released on
 * destroy, and released when the playing cell scrolls out of view.
 */
package com.veltavia.forum.forumtag;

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
import com.veltavia.forum.databinding.FragmentForumTagBinding;
import com.veltavia.forum.forumtag.adapter.ForumTagAdapter;
import com.veltavia.forum.forumtag.vm.ForumTagVM;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.ForumTagParams;
import com.veltavia.forumservice.params.VideoDetailParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ForumTagFragment extends BaseFragment<FragmentForumTagBinding, ForumTagVM> {

    /**
     * TAG is also the bundle key for the params, so getInstance and initData must both use it.
     */
    public static String TAG = "ForumTagFragment";
    /**
     * Stays null when the fragment has no arguments or no Parcelable under TAG.
     */
    public ForumTagParams forumTagParams; // 启动参数

    /**
     * The params go into the arguments bundle as a Parcelable, so a fragment recreated from its
     * arguments can read them again in initData.
     */
    public static ForumTagFragment getInstance(ForumTagParams forumTagParams) {
        ForumTagFragment forumTagFragment = new ForumTagFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, forumTagParams);
        forumTagFragment.setArguments(bundle);
        return forumTagFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_forum_tag;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ForumTagVM initViewModel() {
        return new ForumTagVM();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arg = getArguments();
        if (arg != null) {
            forumTagParams = arg.getParcelable(TAG);
            // When the params are missing, the view model's field keeps whatever value it already
            // had.
            if (forumTagParams != null) {
                viewModel.forumTagParams.set(forumTagParams);
            }
        }
        // The observers in initViewObservable use forumTagAdapter and loadMoreModule, which are
        // created in these two calls.
        initSmartRefresh();
        initRecycleView();
    }

    @Override
    public void initLoadData() {
        // While isFirst is still true the base load is skipped. onResume clears the flag and calls
        // super.initLoadData itself, so the first load waits until the page is actually resumed.
        if (!viewModel.isFirst.get()) {
            super.initLoadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // autoRefresh shows the refresh header after 100 ms and fires the OnRefreshListener, so a
        // programmatic load takes the same path as a user's pull.
        binding.smartRefresh.autoRefresh(100);
    }

    private void initSmartRefresh() {
        // 监听加载控件
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                viewModel.pageNum.set(0);
                // The page is reset to 0 first, so a refresh reloads from the first page instead
                // of continuing from wherever paging stopped.
                viewModel.requestForumTagList();
            }
        });
    }

    private ForumTagAdapter forumTagAdapter;
    private BaseLoadMoreModule loadMoreModule;
    /**
     * Kept as a field because the scroll listener reads the visible positions from it.
     */
    private StaggeredGridLayoutManager layoutManager; // 瀑布流效果
    private void initRecycleView() {
        ((SimpleItemAnimator)binding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        //禁止加载更多时item抖动
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns on its own;
        // columns are re-balanced through invalidateSpanAssignments when the scroll state changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //控制item不交叉现象
        binding.recycleView.setLayoutManager(layoutManager);
        // Both values are converted from dp to pixels. Each item gets 7.5 dp on every side, so
        // neighbours end up 15 dp apart and the outer edges 7.5 dp from the list. The first row
        // gets 20 dp above it.
        final int spacingTop = AutoSizeUtils.dp2px(requireContext(), 20f);
        final int spacing = AutoSizeUtils.dp2px(requireContext(), 7.5f);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // With two spans, positions 0 and 1 form the first row, so only they get the
                // larger top margin. A detached view reports -1 and falls into the else branch.
                if (position == 1 || position == 0) {
                    // 上边距
                    outRect.set(spacing, spacingTop, spacing, spacing);
                } else {
                    outRect.set(spacing, spacing, spacing, spacing);
                }
            }
        });
        forumTagAdapter = new ForumTagAdapter();
        forumTagAdapter.setOnItemClickListener(this::onItemClick);
        forumTagAdapter.setOnItemChildClickListener(this::onItemChildClick);
        LayoutEmptyItemBinding layoutEmptyItemBinding = LayoutEmptyItemBinding.inflate(getLayoutInflater()); // databinding 创建
        layoutEmptyItemBinding.emptyImage.setImageResource(R.mipmap.ic_popular_empty);
        layoutEmptyItemBinding.emptyText.setText(StringUtils.getString(R.string.str_follow_tag_empty));
        forumTagAdapter.setEmptyView(layoutEmptyItemBinding.getRoot());
        loadMoreModule = forumTagAdapter.getLoadMoreModule();
        // Load more stays off until the refresh observer gets a successful result. The second
        // setting stops load more from firing when the first page does not fill the screen.
        loadMoreModule.setEnableLoadMore(false);
        loadMoreModule.setEnableLoadMoreIfNotFullPage(false);
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Unlike the refresh listener, this does not reset pageNum, so the request
                // continues from the view model's current page.
                viewModel.requestForumTagList();
            }
        });
        binding.recycleView.setAdapter(forumTagAdapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are recomputed on every scroll-state change so that uneven
                // columns get re-balanced. When scrolling stops, the adapter is asked to start
                // video playback.
                layoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    forumTagAdapter.playVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each array has one entry per span, two here, so indices 0 and 1 cover both
                // columns.
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
                int playPosition = GSYVideoManager.instance().getPlayPosition(); // 返回当前播放正在播放的adapter的position
                // A negative play position means no video is playing.
                if (playPosition >= 0) {
                    playPosition = GSYVideoManager.instance().getPlayPosition();
                    // The video is released only when the play tag is "PopularAdapter" and its
                    // position lies outside the visible range of both columns. For example, with
                    // first positions {4,5} and last positions {9,10}, a video at 2 or 11 is
                    // released, while one at 7 keeps playing. notifyItemChanged rebinds that cell.
                    if (GSYVideoManager.instance().getPlayTag().equals("PopularAdapter") &&
                            (playPosition < Math.min(firstVisibleItemPositions[0], firstVisibleItemPositions[1]) ||
                            playPosition > Math.max(lastVisibleItemPositions[0],lastVisibleItemPositions[1]))) {
                        GSYVideoManager.releaseAllVideos();
                        forumTagAdapter.notifyItemChanged(playPosition);
                    }
                }
            }
        });
    }

    private void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The click position indexes straight into the adapter's data list.
        ForumEntity item = forumTagAdapter.getData().get(position);
        // Type 2 opens video detail and passes the whole entity as a fastjson string; every other
        // type opens post detail by id only. The navigation callbacks do nothing.
        if (item.type == 2) {
            // 视频
            VideoDetailParams videoDetailParams = new VideoDetailParams();
            videoDetailParams.forumEntityJsonStr = JSON.toJSONString(item);
            ForumServiceProvider.INSTANCE.startVideoDetail(requireActivity(), videoDetailParams, new NavCallback() {
                @Override
                public void onArrival(@NonNull Postcard postcard) {

                }
            });
        } else {
            // 跳转动态详情
            ForumDetailParams forumDetailParams = new ForumDetailParams();
            forumDetailParams.id = item.id;
            ForumServiceProvider.INSTANCE.startForumDetail(requireActivity(), forumDetailParams, new NavCallback() {
                @Override
                public void onArrival(@NonNull Postcard postcard) {

                }
            });
        }

    }

    private void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        // The like is handled by the view model, which is given the adapter and the position.
        if (id == R.id.likeParent) {
            ForumEntity item = forumTagAdapter.getData().get(position);
            viewModel.like(forumTagAdapter, item, position);
        } else if (id == R.id.thumbImage || id == R.id.userIcon) {
            ForumEntity item = forumTagAdapter.getData().get(position);
            // A tap on the thumbnail or avatar routes the same way as a click on the whole item.
            if (item.type == 2) {
                // 视频
                VideoDetailParams videoDetailParams = new VideoDetailParams();
                videoDetailParams.forumEntityJsonStr = JSON.toJSONString(item);
                ForumServiceProvider.INSTANCE.startVideoDetail(requireActivity(), videoDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(@NonNull Postcard postcard) {

                    }
                });
            } else {
                // 跳转动态详情
                ForumDetailParams forumDetailParams = new ForumDetailParams();
                forumDetailParams.id = item.id;
                ForumServiceProvider.INSTANCE.startForumDetail(requireActivity(), forumDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(@NonNull Postcard postcard) {

                    }
                });
            }
        } else if (id == R.id.surface_container) {
            // A tap on the video surface always opens video detail, without checking the item
            // type.
            ForumEntity item = forumTagAdapter.getData().get(position);
            VideoDetailParams videoDetailParams = new VideoDetailParams();
            videoDetailParams.forumEntityJsonStr = JSON.toJSONString(item);
            ForumServiceProvider.INSTANCE.startVideoDetail(requireActivity(), videoDetailParams, new NavCallback() {
                @Override
                public void onArrival(@NonNull Postcard postcard) {

                }
            });
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // finishRefresh runs whether the event is true or false, so the header always
                // closes. Only a true result enables load more.
                binding.smartRefresh.finishRefresh();
                if (aBoolean) {
                    loadMoreModule.setEnableLoadMore(true);
                }
                List<ForumEntity> forumListEntities = viewModel.getForumListEntities();
                // The adapter's list is replaced with the view model's list whatever the outcome.
                // playVideo then runs on the new rows.
                forumTagAdapter.setList(forumListEntities);
                forumTagAdapter.playVideo();
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // Whatever the view model returns is appended, so after load more this list
                    // must hold only the new page or rows repeat. An empty page leaves it null.
                    if (viewModel.getForumListEntities() != null) {
                        forumTagAdapter.addData(viewModel.getForumListEntities());
                    }
                    // loadMoreComplete lets the next page be requested, while loadMoreFail puts
                    // the footer into its failed state.
                    loadMoreModule.loadMoreComplete();
                } else {
                    loadMoreModule.loadMoreFail();
                }
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // loadMoreEnd shows the end footer, and no more pages are requested.
                loadMoreModule.loadMoreEnd();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumed()) {
            // The deferred first load runs only once, because the flag is kept in the view model
            // and cleared here.
            if (viewModel.isFirst.get()) {
                viewModel.isFirst.set(false);
                super.initLoadData();
            }
            // Any current video is paused before the adapter is asked to play again. The null
            // check is needed because the adapter exists only after initRecycleView.
            GSYVideoManager.onPause();
            if (forumTagAdapter != null) {
                forumTagAdapter.playVideo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the fragment is not in the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all videos on destroy.
        GSYVideoManager.releaseAllVideos();
    }
}
