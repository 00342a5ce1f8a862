/*
 * Fragment that shows one user's forum posts in a two-column staggered grid, with videos playing
 * inline. It gets its ForumMineListParams from the fragment arguments and copies them into the
 * view model; the grid spacing, the empty view and the click routing all read them from there.
 * Pages come from viewModel.requestForumMineList, and the adapter is filled only through the
 * refresh, load-more and no-more-data events observed in initViewObservable. The first load waits
 * for the first onResume, gated by viewModel.isFirst. Playback is driven through GSYVideoManager:
 * it starts when scrolling stops or the fragment resumes, and stops when the fragment pauses or
 * the playing row leaves the screen.
 */
package com.veltavia.forum.mine.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.databinding.LayoutEmptyItemBinding;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.FragmentMineListBinding;
import com.veltavia.forum.databinding.LayoutEmptyForumMinePostBinding;
import com.veltavia.forum.mine.adapter.ForumMineListAdapter;
import com.veltavia.forum.mine.vm.ForumMineListVM;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.forumservice.params.ViewVideoParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ForumMineListFragment extends BaseFragment<FragmentMineListBinding, ForumMineListVM> {

    /**
     * Also the Bundle key under which getInstance stores the params and initData reads them back.
     */
    public static final String TAG = "ForumMineListFragment";
    private BaseLoadMoreModule loadMoreModule;

    private ForumMineListAdapter forumMineListAdapter;

    /**
     * Params go into the arguments Bundle rather than a field, so the fragment framework keeps
     * them when it recreates the fragment.
     */
    public static ForumMineListFragment getInstance(ForumMineListParams forumMineListParams) {
        ForumMineListFragment forumMineListFragment = new ForumMineListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, forumMineListParams);
        forumMineListFragment.setArguments(bundle);
        return forumMineListFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ForumMineListVM initViewModel() {
        return new ForumMineListVM();
    }

    /**
     * Filled in initData; the other methods read the view model's copy instead.
     */
    private ForumMineListParams forumMineListParams;

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            forumMineListParams = arguments.getParcelable(TAG);
            // With no arguments or no params the view model field stays unset, so the grid gets no
            // empty view and uses the non-self spacing.
            if (forumMineListParams != null) {
                viewModel.forumMineListParams.set(forumMineListParams);
            }
        }

        // Must run after the params are set, because the spacing and the empty view chosen inside
        // depend on them.
        initRecycleView();
    }

    private void initRecycleView() {
        ((SimpleItemAnimator) binding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        // 设置布局管理器
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the grid does not rebalance columns by itself; the scroll
        // listener below calls invalidateSpanAssignments for that.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recycleView.setLayoutManager(layoutManager);

        // Converts dp to px: a 12dp top gap, plus 4.5dp on each side of an item, so two
        // neighbouring columns end up 9dp apart.
        int spacingTop = AutoSizeUtils.dp2px(requireContext(), 12);
        int spacing = AutoSizeUtils.dp2px(requireContext(), 4.5f);
        ForumMineListParams forumMineListParams = viewModel.forumMineListParams.get();
        // Captured as a final local so the anonymous decoration can use it.
        boolean self = forumMineListParams != null && forumMineListParams.self;
        // 相邻的item之间的间隔
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // On the user's own list every item gets the top gap. On anyone else's list,
                // adapter positions 0 and 1 (the first row of the two columns) get none, and
                // position 2 onward gets spacingTop.
                if (self) {
                    outRect.set(spacing, spacingTop, spacing, 0);
                } else {
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    if (childAdapterPosition == 1 || childAdapterPosition == 0) {
                        outRect.set(spacing, 0, spacing, 0);
                    } else {
                        outRect.set(spacing, spacingTop, spacing, 0);
                    }
                }
            }
        });

        forumMineListAdapter = new ForumMineListAdapter();
        forumMineListAdapter.setOnItemClickListener(this::onItemClick);
        forumMineListAdapter.setOnItemChildClickListener(this::onItemChildClick);
        if (forumMineListParams != null) {
            View emptyView = null;
            // Position selects the list: 0 for posts, 1 for collection, 2 for likes. Only the
            // user's own post list gets a button that calls viewModel.onClickSendPost. Any other
            // position value leaves the adapter without an empty view.
            if (forumMineListParams.position == 0) {
                if (forumMineListParams.self) {
                    LayoutEmptyForumMinePostBinding layoutEmptyForumMinePostBinding = LayoutEmptyForumMinePostBinding.inflate(getLayoutInflater());
                    layoutEmptyForumMinePostBinding.postNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewModel.onClickSendPost(v);
                        }
                    });
                    emptyView = layoutEmptyForumMinePostBinding.getRoot();
                } else {
                    LayoutEmptyItemBinding mEmptyView = LayoutEmptyItemBinding.inflate(getLayoutInflater());
                    mEmptyView.emptyImage.setImageResource(R.mipmap.ic_forum_empty_mine_post);
                    mEmptyView.emptyText.setText(StringUtils.getString(R.string.str_forum_mine_no_post));
                    emptyView = mEmptyView.getRoot();
                }
            } else if (forumMineListParams.position == 1) {
                LayoutEmptyItemBinding mEmptyView = LayoutEmptyItemBinding.inflate(getLayoutInflater());
                mEmptyView.emptyImage.setImageResource(R.mipmap.ic_forum_empty_mine_collect);
                mEmptyView.emptyText.setText(StringUtils.getString(R.string.str_forum_mine_no_collection));
                emptyView = mEmptyView.getRoot();
            } else if (forumMineListParams.position == 2) {
                LayoutEmptyItemBinding mEmptyView = LayoutEmptyItemBinding.inflate(getLayoutInflater());
                mEmptyView.emptyImage.setImageResource(R.mipmap.ic_forum_empty_mine_likes);
                mEmptyView.emptyText.setText(StringUtils.getString(R.string.str_forum_mine_no_likes));
                emptyView = mEmptyView.getRoot();
            }

            if (emptyView != null) {
                forumMineListAdapter.setEmptyView(emptyView);
            }
        }

        // The load-more listener asks the view model for the next page; the results arrive through
        // the load-more observer.
        loadMoreModule = forumMineListAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                viewModel.requestForumMineList();
            }
        });

        // Load-more starts disabled, so the listener above fires only once something enables it.
        loadMoreModule.setEnableLoadMore(false);

        binding.recycleView.setAdapter(forumMineListAdapter);

        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Recomputes the span assignment on every scroll state change, because automatic
                // gap handling is off.
                layoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, the adapter decides which visible video to play.
                    forumMineListAdapter.playVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The arrays hold one entry per span, so with 2 spans indexes 0 and 1 are both
                // present.
                int[] firstVisiblePositions = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(null);
                // A negative play position means nothing is playing, so the range check is
                // skipped.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("PopularAdapter")
                            && (position < Math.min(firstVisiblePositions[0], firstVisiblePositions[1])
                            || position > Math.max(lastVisiblePositions[0], lastVisiblePositions[1]))) {
                        GSYVideoManager.releaseAllVideos();
                        forumMineListAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    /**
     * Type 2 posts open the video viewer and all others open the detail page. This requires the
     * view model's params, because userId and position are read from them.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ForumEntity forumEntity = forumMineListAdapter.getData().get(position);
        if (forumEntity.type == 2) {
            ForumMineListParams forumMineListParams = viewModel.forumMineListParams.get();
            ViewVideoParams viewVideoParams = new ViewVideoParams();
            viewVideoParams.mPostId = forumEntity.id;
            viewVideoParams.mUserId = forumMineListParams.userId;
            viewVideoParams.mType = forumMineListParams.position;
            int video = 0;
            List<ForumEntity> data = forumMineListAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).type == 2) {
                    video++;
                }
            }
            // Counts the type-2 items already loaded, then asks for enough pages to cover them.
            // Example: 45 videos gives pageNum 45/20+1 = 3 and pageSize 60; 0 videos gives pageNum
            // 1 and pageSize 20.
            viewVideoParams.mPageNum = (video / 20) + 1;
            viewVideoParams.mPageSize = viewVideoParams.mPageNum * 20;
            // The empty onArrival means nothing else happens after navigating.
            ForumServiceProvider.INSTANCE.startForumViewVideo(requireActivity(), viewVideoParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        } else {
            ForumDetailParams forumDetailParams = new ForumDetailParams();
            forumDetailParams.id = forumEntity.id;
            ForumServiceProvider.INSTANCE.startForumDetail(requireActivity(), forumDetailParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        }
    }

    /**
     * Dispatches on the id of the tapped child. The like area hands the adapter and index to
     * viewModel.like so that row can be updated. The avatar opens the author's own page with
     * influencerId and self. The thumbnail behaves like a row click. The video surface always
     * opens the video viewer, whatever the post type.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int index) {
        if (view.getId() == R.id.likeParent) {
            ForumEntity forumEntity = forumMineListAdapter.getData().get(index);
            viewModel.like(forumMineListAdapter, forumEntity, index);
        } else if (view.getId() == R.id.userIcon) {
            ForumEntity forumEntity = forumMineListAdapter.getData().get(index);
            ForumMineParams forumMineParams = new ForumMineParams();
            forumMineParams.userId = forumEntity.influencerId;
            forumMineParams.self = forumEntity.self;
            ForumServiceProvider.INSTANCE.startForumMine(getContext(), forumMineParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });

        } else if (view.getId() == R.id.thumbImage) {
            ForumEntity forumEntity = forumMineListAdapter.getData().get(index);
            if (forumEntity.type == 2) {
                ForumMineListParams forumMineListParams = viewModel.forumMineListParams.get();
                ViewVideoParams viewVideoParams = new ViewVideoParams();
                viewVideoParams.mPostId = forumEntity.id;
                viewVideoParams.mUserId = forumMineListParams.userId;
                viewVideoParams.mType = forumMineListParams.position;
                int video = 0;
                List<ForumEntity> data = forumMineListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).type == 2) {
                        video++;
                    }
                }
                viewVideoParams.mPageNum = (video / 20) + 1;
                viewVideoParams.mPageSize = viewVideoParams.mPageNum * 20;
                ForumServiceProvider.INSTANCE.startForumViewVideo(requireActivity(), viewVideoParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });

            } else {
                ForumDetailParams forumDetailParams = new ForumDetailParams();
                forumDetailParams.id = forumEntity.id;
                ForumServiceProvider.INSTANCE.startForumDetail(requireActivity(), forumDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
            }


        } else if (view.getId() == R.id.surface_container) {
            ForumEntity forumEntity = forumMineListAdapter.getData().get(index);
            ForumMineListParams forumMineListParams = viewModel.forumMineListParams.get();
            ViewVideoParams viewVideoParams = new ViewVideoParams();
            viewVideoParams.mPostId = forumEntity.id;
            viewVideoParams.mUserId = forumMineListParams.userId;
            viewVideoParams.mType = forumMineListParams.position;
            int video = 0;
            List<ForumEntity> data = forumMineListAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).type == 2) {
                    video++;
                }
            }
            // Same page arithmetic as in onItemClick: for example, 19 videos gives page 1 and size
            // 20, and 20 videos gives page 2 and size 40.
            viewVideoParams.mPageNum = (video / 20) + 1;
            viewVideoParams.mPageSize = viewVideoParams.mPageNum * 20;
            ForumServiceProvider.INSTANCE.startForumViewVideo(requireActivity(), viewVideoParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // On refresh the whole list is replaced with the view model's entities and playback
        // restarts; isSuccess is not checked here.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                List<ForumEntity> forumListEntities = viewModel.getForumListEntities();
                forumMineListAdapter.setList(forumListEntities);
                forumMineListAdapter.playVideo();
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    // addData appends, so on load-more getForumListEntities must hold only the
                    // latest page, or rows appear twice. An empty page leaves it null.
                    List<ForumEntity> page = viewModel.getForumListEntities();
                    if (page != null) {
                        forumMineListAdapter.addData(page);
                    }
                    // loadMoreComplete lets the module request the next page again, while
                    // loadMoreFail leaves the row in its failed state.
                    loadMoreModule.loadMoreComplete();
                } else {
                    loadMoreModule.loadMoreFail();
                }
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Marks the end of the list, so the load-more listener stops firing.
                loadMoreModule.loadMoreEnd();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isResumed()) {
            // Only the first resume triggers a load. It clears isFirst and then calls the base
            // initLoadData directly, because the override below skips that call while isFirst is
            // still true.
            if (viewModel.isFirst.get()) {
                viewModel.isFirst.set(false);
                super.initLoadData();
            }
            // Pauses whatever GSYVideoManager holds before the adapter picks a video for this
            // list. The null check covers a resume that happens before initRecycleView has created
            // the adapter.
            GSYVideoManager.onPause();
            if (forumMineListAdapter != null) {
                forumMineListAdapter.playVideo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses shared playback while the fragment is not visible; onResume starts it again.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing until onResume has cleared isFirst, so the first load is tied to the first
     * resume.
     */
    @Override
    public void initLoadData() {
        if (!viewModel.isFirst.get()) {
            super.initLoadData();
        }
    }

    @Override
    public void loadData() {
        // Asks the view model for the list; the rows reach the adapter only through the observers
        // in initViewObservable.
        super.loadData();
        viewModel.requestForumMineList();
    }
}
