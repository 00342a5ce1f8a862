/*
 * Shows a feed in two stacked parts inside a continuous nested scroll layout wrapped by a
 * pull-to-refresh: a top list of posts from followed accounts and a bottom list of recommended
 * posts, plus a small list of pending upload tasks taken from MultiTaskUploader. Refresh and
 * load-more call the view-model's request methods, and its events (followingEvent, recommendEvent
 * and the refresh status events) push each page back into two FollowAdapter instances. Load-more
 * pages the following list until followingNoMoreData is true, then pages the recommend list. Video
 * playback is started through playVideo after scrolling stops, after each page arrives and on
 * resume, and released when the playing row leaves the visible range.
 */
package com.veltavia.forum.follow;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.widgets.poptip.ViewTooltip;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.FragmentFollowBinding;
import com.veltavia.forum.databinding.LayoutFollowEmptyBinding;
import com.veltavia.forum.databinding.LayoutFollowRecommendHeaderBinding;
import com.veltavia.forum.databinding.LayoutFollowUnauthBinding;
import com.veltavia.forum.edits.EditsPostTask;
import com.veltavia.forum.edits.MultiTaskUploader;
import com.veltavia.forum.follow.adapter.FollowAdapter;
import com.veltavia.forum.follow.vm.FollowVM;
import com.veltavia.forum.forum.adapter.SubmitPostAdapter;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.events.DarkNavEvent;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.qmui.nestedScroll.QMUIContinuousNestedBottomAreaBehavior;
import com.veltavia.qmui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;
import com.veltavia.qmui.nestedScroll.QMUIContinuousNestedScrollLayout;
import com.veltavia.qmui.nestedScroll.QMUIContinuousNestedTopAreaBehavior;
import com.veltavia.qmui.nestedScroll.QMUIContinuousNestedTopRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers registered in initViewObservable use mFollowingAdapter and mRecommendAdapter
 * without null checks, so they rely on initData having created both adapters first.
 */
public class FollowFragment extends BaseFragment<FragmentFollowBinding, FollowVM> {
    /**
     * Created on the first recommend page only when the recommend adapter has no header yet. It is
     * kept so the same root view can be removed once a later following page is appended.
     */
    private LayoutFollowRecommendHeaderBinding mRecommendHeader;
    /**
     * Both adapters are the same class and are built with the shared view-model, so share, like,
     * collect, comment and follow go through one FollowVM for either list.
     */
    private FollowAdapter mFollowingAdapter;
    private FollowAdapter mRecommendAdapter;
    /**
     * Sum of totalY and hiddenHeadHeight from the last coordinator scroll event. Zero is taken to
     * mean the layout is at its top, and scrollToTop uses it to decide whether there is anything
     * to scroll.
     */
    private long mTotalDy;
    /**
     * Created with the looper of the thread that builds the fragment. It defers the upload list
     * scroll and the delayed playVideo calls until after the current message has been handled.
     */
    private Handler mHandler = new Handler();
    /**
     * The most recent upload-options popup. Each showUploadMore call replaces it, and both the
     * delete button and the hide listener close it through this field.
     */
    private ViewTooltip.TooltipView mTooltipView;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_follow;
    }

    @Override
    public int initVariableId() {
        // Id of the binding variable that BaseFragment fills with the view-model.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // Order: the upload list, the refresh and scroll listeners, then the top and bottom
        // coordinator areas. The last two calls create the adapters that the observers and
        // playVideo use.
        initForumPostHeader();
        initSmartRefresh();
        addFollowingRecycleView();
        addRecommendRecycleView();
    }

    private void initForumPostHeader() {
        // Kept in a local so the LiveData observer below can scroll this same list back to
        // position 0.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        binding.forumPostRecycleView.setLayoutManager(linearLayoutManager);

        SubmitPostAdapter submitPostAdapter = new SubmitPostAdapter();
        // A tap on resend uploads the tapped task again, and a tap on arrow opens the options
        // popup anchored to that arrow view.
        submitPostAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                EditsPostTask task = submitPostAdapter.getData().get(i);

                int id = view.getId();
                if (id == R.id.resend) {
                    MultiTaskUploader.upload(task);

                } else if (id == R.id.arrow) {
                    showUploadMore(view, task);
                }
            }
        });
        binding.forumPostRecycleView.setAdapter(submitPostAdapter);

        //当前正在更新的任务列表
        MultiTaskUploader.getAllTaskUploaderNotify().observe(this, new Observer<List<EditsPostTask>>() {
            @Override
            public void onChanged(List<EditsPostTask> editsPostTasks) {
                submitPostAdapter.setList(editsPostTasks);

                // Posted rather than called directly, so the scroll runs after setList's change
                // has been queued and the first task stays in view.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        linearLayoutManager.scrollToPosition(0);
                    }
                });
            }
        });
    }

    private void showUploadMore(View anchor, EditsPostTask task) {
        // Inflated with no parent; ViewTooltip attaches it as the popup's custom view.
        View view = LayoutInflater.from(anchor.getContext()).inflate(R.layout.layout_show_upload_more, null, false);

        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the task from the uploader only. The list on screen changes when the
                // observer above receives the uploader's next list.
                MultiTaskUploader.removeTask(task);
                if (mTooltipView != null) {
                    mTooltipView.close();
                }
            }
        });

        // Transparent background, zero padding and a 4dp corner mean that only the custom view is
        // visible. With autoHide disabled, the popup stays open until it is tapped or delete
        // closes it.
        mTooltipView = ViewTooltip.on(anchor)
                .clickToHide(true)
                .autoHide(false, 0)
                .position(ViewTooltip.Position.BOTTOM)
                .color(ColorUtils.getColor(R.color.c_transparent))
                .customView(view)
                .corner(SizeUtils.dp2px(4f))
                .padding(0, 0, 0, 0)
                .onHide(new ViewTooltip.ListenerHide() {
                    @Override
                    public void onHide(View view) {

                        mTooltipView.close();
                    }
                })
                .show();
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the following list reports no more data, load-more switches to paging the
                // recommend list. Until then it keeps requesting following pages.
                if (viewModel.followingNoMoreData.get()) {
                    viewModel.requestRecommendList();
                } else {
                    viewModel.requestFollowingList();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets both page counters and both following flags, matching loadData. Only
                // following is requested here; recommend pages come from onLoadMore after
                // followingNoMoreData becomes true.
                viewModel.mPageNumFollowing.set(0);
                viewModel.mPageNumRecommend.set(0);
                viewModel.followingNoData.set(false);
                viewModel.followingNoMoreData.set(false);
                viewModel.requestFollowingList();
            }
        });

        binding.coordinator.addOnScrollListener(new QMUIContinuousNestedScrollLayout.OnScrollListener() {
            @Override
            public void onScroll(QMUIContinuousNestedScrollLayout layout, int dx, int dy, int totalY, int maxY, int hiddenHeadHeight, int hiddenHeadHeightMax) {
                // Refresh stays enabled only while dx is below 100. Load-more is enabled only when
                // hiddenHeadHeight is within 100 of hiddenHeadHeightMax: with a max of 1000, a
                // value of 950 enables it and 850 disables it.
                binding.smartRefresh.setEnableRefresh(dx < 100);
                binding.smartRefresh.setEnableLoadMore(hiddenHeadHeight > hiddenHeadHeightMax - 100);

            }

            @Override
            public void onScrollStateChange(QMUIContinuousNestedScrollLayout layout, int newScrollState, boolean isBottomOpen) {

                // 滚动停止后播放视频
                if (newScrollState == 0) {
                    // A scroll state of 0 triggers playVideo on both adapters.
                    playVideo();
                }

            }
        });
    }

    private void addFollowingRecycleView() {
        // The following list is the coordinator's top area. Its behavior hands scrolling over to
        // the bottom recommend list once it has been scrolled through.
        QMUIContinuousNestedTopRecyclerView recyclerView = new QMUIContinuousNestedTopRecyclerView(requireContext());

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        final CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setBehavior(new QMUIContinuousNestedTopAreaBehavior(getContext()));

        binding.coordinator.setTopAreaView(recyclerView, lp);
        mFollowingAdapter = new FollowAdapter(viewModel);
        mFollowingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Entities of type 2 open video detail with the whole entity serialized to JSON by
                // fastjson. Every other type opens forum detail with only its id. The NavCallback
                // bodies are empty.
                ForumEntity forumEntity = mFollowingAdapter.getData().get(i);

                if (forumEntity.type == 2) {
                    VideoDetailParams videoDetailParams = new VideoDetailParams();
                    videoDetailParams.forumEntityJsonStr = JSON.toJSONString(forumEntity);
                    ForumServiceProvider.INSTANCE.startVideoDetail(getContext(), videoDetailParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }
                    });
                } else {
                    ForumDetailParams forumDetailParams = new ForumDetailParams();
                    forumDetailParams.id = forumEntity.id;

                    ForumServiceProvider.INSTANCE.startForumDetail(getContext(), forumDetailParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }
                    });
                }
            }
        });

        mFollowingAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                int id = view.getId();
                // The tapped position is passed straight to the view-model, because no header is
                // added to the following adapter in this code; compare the shifted position in the
                // recommend list.
                ForumEntity forumEntity = mFollowingAdapter.getData().get(i);
                if (id == R.id.share) {
                    viewModel.share(mFollowingAdapter, forumEntity, i);

                } else if (id == R.id.collectParent) {

                    viewModel.collect(mFollowingAdapter, forumEntity, i);

                } else if (id == R.id.likeParent) {

                    viewModel.like(mFollowingAdapter, view, forumEntity, i, true);

                } else if (id == R.id.commentParent) {

                    viewModel.showComment(mFollowingAdapter, forumEntity, i);

                } else if (id == R.id.followBtn) {
                    // Following requires a logged-in user; otherwise the login flow is started and
                    // nothing is followed.
                    if (AppStore.isLogin()) {
                        viewModel.follow(mFollowingAdapter, forumEntity, i);
                    } else {
                        LoginServiceProvider.INSTANCE.auth();
                    }
                } else if (id == R.id.userIcon) {
                    // Uses the top activity as the navigation context. A tap on the avatar opens
                    // the same post or video detail as a tap on the item, not a separate screen.
                    Activity activity = ActivityUtils.getTopActivity();
                    if (forumEntity.type == 2) {
                        VideoDetailParams videoDetailParams = new VideoDetailParams();
                        videoDetailParams.forumEntityJsonStr = JSON.toJSONString(forumEntity);
                        ForumServiceProvider.INSTANCE.startVideoDetail(activity, videoDetailParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
                    } else {
                        ForumDetailParams forumDetailParams = new ForumDetailParams();
                        forumDetailParams.id = forumEntity.id;

                        ForumServiceProvider.INSTANCE.startForumDetail(activity, forumDetailParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
                    }
                }
            }
        });
        recyclerView.setAdapter(mFollowingAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Visible adapter positions, used to tell whether the playing row has scrolled off
                // screen.
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int end = linearLayoutManager.findLastVisibleItemPosition();

                // Acts only when the video manager reports a non-negative play position.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Releases playback only when the play tag equals "PopularAdapter" and the
                    // position lies outside [first, end]. Example: with first 3 and end 6, a play
                    // position of 8 is released and row 8 is rebound, while 5 is left playing.
                    if (GSYVideoManager.instance().getPlayTag().equals("PopularAdapter") && (position < first || position > end)) {
                        GSYVideoManager.releaseAllVideos();
                        // Rebinds the released row so its player view is drawn again after the
                        // release.
                        mFollowingAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    private void addRecommendRecycleView() {
        // A second coordinator listener, added beside the one in initSmartRefresh. It only records
        // scroll depth: totalY 0 with hiddenHeadHeight 0 gives mTotalDy 0, so scrollToTop returns
        // false.
        binding.coordinator.addOnScrollListener(new QMUIContinuousNestedScrollLayout.OnScrollListener() {
            @Override
            public void onScroll(QMUIContinuousNestedScrollLayout layout, int dx, int dy, int totalY, int maxY, int hiddenHeadHeight, int hiddenHeadHeightMax) {
                mTotalDy = totalY + hiddenHeadHeight;

            }

            @Override
            public void onScrollStateChange(QMUIContinuousNestedScrollLayout layout, int newScrollState, boolean isBottomOpen) {

            }
        });

        // The recommend list is the coordinator's bottom area and scrolls on after the top area
        // has been scrolled through.
        final QMUIContinuousNestedBottomRecyclerView recyclerView = new QMUIContinuousNestedBottomRecyclerView(requireContext());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        final CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setBehavior(new QMUIContinuousNestedBottomAreaBehavior());

        binding.coordinator.setBottomAreaView(recyclerView, lp);

        mRecommendAdapter = new FollowAdapter(viewModel);
        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                ForumEntity forumEntity = mRecommendAdapter.getData().get(i);

                if (forumEntity.type == 2) {
                    VideoDetailParams videoDetailParams = new VideoDetailParams();
                    videoDetailParams.forumEntityJsonStr = JSON.toJSONString(forumEntity);

                    ForumServiceProvider.INSTANCE.startVideoDetail(getContext(), videoDetailParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }
                    });
                } else {
                    ForumDetailParams forumDetailParams = new ForumDetailParams();
                    forumDetailParams.id = forumEntity.id;

                    ForumServiceProvider.INSTANCE.startForumDetail(getContext(), forumDetailParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                        }
                    });
                }
            }
        });

        mRecommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                int id = view.getId();
                ForumEntity forumEntity = mRecommendAdapter.getData().get(i);
                // The recommend adapter may carry a header view, so while it does the data
                // index is shifted by one before it is passed to the view-model calls that take a
                // position. Example: tapping data item 0 passes position 1.
                int pagePosition = mRecommendAdapter.hasHeaderLayout() ? i + 1 : i;
                if (id == R.id.share) {

                    viewModel.share(mRecommendAdapter, forumEntity, pagePosition);

                } else if (id == R.id.collectParent) {

                    viewModel.collect(mRecommendAdapter, forumEntity, pagePosition);

                } else if (id == R.id.likeParent) {

                    viewModel.like(mRecommendAdapter, view, forumEntity, pagePosition, true);

                } else if (id == R.id.commentParent) {

                    viewModel.showComment(mRecommendAdapter, forumEntity, pagePosition);

                } else if (id == R.id.followBtn) {
                    if (AppStore.isLogin()) {
                        viewModel.follow(mRecommendAdapter, forumEntity, pagePosition);
                    } else {
                        LoginServiceProvider.INSTANCE.auth();
                    }
                } else if (id == R.id.userIcon) {
                    Activity activity = ActivityUtils.getTopActivity();
                    if (forumEntity.type == 2) {
                        VideoDetailParams videoDetailParams = new VideoDetailParams();
                        videoDetailParams.forumEntityJsonStr = JSON.toJSONString(forumEntity);

                        ForumServiceProvider.INSTANCE.startVideoDetail(activity, videoDetailParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
                    } else {
                        ForumDetailParams forumDetailParams = new ForumDetailParams();
                        forumDetailParams.id = forumEntity.id;

                        ForumServiceProvider.INSTANCE.startForumDetail(activity, forumDetailParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
                    }
                }
            }
        });

        recyclerView.setAdapter(mRecommendAdapter);

        // The same release rule as the following list. Here getPlayPosition is compared with
        // adapter positions, which count the header row while it is present.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int first = linearLayoutManager.findFirstVisibleItemPosition();
                int end = linearLayoutManager.findLastVisibleItemPosition();

                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals("PopularAdapter") && (position < first || position > end)) {
                        GSYVideoManager.releaseAllVideos();
                        mRecommendAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each event carries the page index that was loaded. A null value is treated as page 1,
        // and the page's entities are then read back from the view-model.
        viewModel.uc.followingEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pageIndex) {
                if (pageIndex == null) {
                    pageIndex = 1;
                }
                List<ForumEntity> listData = viewModel.getFollowingEntities(pageIndex);
                // A logged-out user gets the unauthorized empty view with an empty list, whatever
                // data was fetched.
                if (AppStore.isLogin()) {
                    // followingNoData shows the empty layout by clearing the list, because
                    // BaseQuickAdapter shows an empty view only while its data is empty.
                    if (viewModel.followingNoData.get()) {
                        LayoutFollowEmptyBinding emptyBinding = LayoutFollowEmptyBinding.inflate(getLayoutInflater());

                        mFollowingAdapter.setEmptyView(emptyBinding.getRoot());
                        mFollowingAdapter.setList(new ArrayList<>());
                    } else {
                        // Page 1 replaces the list. A later, non-empty page is appended, and the
                        // recommend header is then removed.
                        if (pageIndex == 1) {
                            mFollowingAdapter.setList(listData);
                        } else if (listData != null) {
                            // An empty later page leaves listData null.
                            mFollowingAdapter.addData(listData);
                            // Both checks are needed: the header may never have been added, and
                            // mRecommendHeader stays null until the first recommend page.
                            if (mRecommendAdapter.hasHeaderLayout() && mRecommendHeader != null) {
                                mRecommendAdapter.removeHeaderView(mRecommendHeader.getRoot());
                            }
                        }
                    }

                } else {

                    LayoutFollowUnauthBinding unauthBinding = LayoutFollowUnauthBinding.inflate(getLayoutInflater());

                    // The unauthorized layout is bound to the view-model, so its bindings can
                    // reach it.
                    unauthBinding.setViewModel(viewModel);

                    mFollowingAdapter.setEmptyView(unauthBinding.getRoot());
                    mFollowingAdapter.setList(new ArrayList<>());
                }

                // Playback is deferred by 400 ms so the new rows can lay out before the adapters
                // look for a video to play.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playVideo();
                    }
                }, 400);
            }
        });

        viewModel.uc.recommendEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pageIndex) {
                if (pageIndex == null) {
                    pageIndex = 1;
                }

                List<ForumEntity> listData = viewModel.getRecommendEntities(pageIndex);
                // On page 1 the header is added only if missing, which prevents duplicates across
                // refreshes. The list is then replaced and the coordinator is scrolled back to the
                // top if it had moved.
                if (pageIndex == 1) {
                    if (!mRecommendAdapter.hasHeaderLayout()) {
                        mRecommendHeader = LayoutFollowRecommendHeaderBinding.inflate(getLayoutInflater());
                        mRecommendAdapter.addHeaderView(mRecommendHeader.getRoot());
                    }

                    mRecommendAdapter.setList(listData);
                    scrollToTop();
                } else if (listData != null) {
                    // An empty later page leaves listData null.
                    mRecommendAdapter.addData(listData);
                }

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playVideo();
                    }
                }, 400);

            }
        });

        //刷新
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Ends the pull-to-refresh animation, passing whether the request succeeded.
                binding.smartRefresh.finishRefresh(success);
            }
        });

        //加载更多
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // Ends the load-more footer, passing whether the page request succeeded.
                binding.smartRefresh.finishLoadMore(success);
            }
        });

        //无更多
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Marks load-more as exhausted, so the footer stops requesting further pages.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        // A first trigger while scrolled down only returns to the top. A trigger at the top
        // (mTotalDy 0) starts an auto refresh after 200 ms, unless a refresh is already running.
        viewModel.uc.mAutoRefreshOrTopEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                boolean scrolled = scrollToTop();
                if (!scrolled) {
                    if (!binding.smartRefresh.isRefreshing()) {
                        binding.smartRefresh.autoRefresh(200);
                    }
                }
            }
        });

    }

    /**
     * mTotalDy is cleared before scrolling, so a second call right after returns false until the
     * scroll listener reports depth again. It returns true only when it started a scroll.
     */
    private boolean scrollToTop() {
        if (mTotalDy != 0) {
            mTotalDy = 0;
            binding.coordinator.scrollToTop();
            return true;
        }

        return false;

    }

    /**
     * The null checks let this run before the add methods have created the adapters.
     */
    private void playVideo() {
        if (mFollowingAdapter != null) {
            mFollowingAdapter.playVideo();
        }

        if (mRecommendAdapter != null) {
            mRecommendAdapter.playVideo();
        }
    }

    /**
     * 首次加载由 onResume 处理
     */
    @Override
    public void initLoadData() {
        // While isFirst is still true, base loading is skipped. onResume clears isFirst and calls
        // loadData itself.
        if (!viewModel.isFirst.get()) {
            super.initLoadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();

        // Page counters restart at 0 and both following flags are cleared, so the following list
        // reloads from its first page and load-more goes back to following pages.
        viewModel.mPageNumFollowing.set(0);
        viewModel.mPageNumRecommend.set(0);
        viewModel.followingNoData.set(false);
        viewModel.followingNoMoreData.set(false);

        viewModel.requestFollowingList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // GSYVideoType holds one static show type, so it is set here and changed again in onPause
        // to apply only while this fragment is resumed.
        GSYVideoType.setShowType(0);
        boolean focusRefresh = viewModel.getFocusRefreshData().get();

        // Any one of the three flags causes a reload, and all three are cleared first. Example:
        // after a login change, the next resume reloads; a later resume with no flags set does
        // not.
        if (viewModel.isFirst.get() || viewModel.mLoginStatusChangeRefresh.get() || focusRefresh) {
            viewModel.isFirst.set(false);
            viewModel.mLoginStatusChangeRefresh.set(false);
            viewModel.getFocusRefreshData().set(false);
            binding.coordinator.scrollToTop();
            loadData();
        }

        // Pauses whatever the video manager is playing, then calls playVideo on both adapters.
        GSYVideoManager.onPause();
        playVideo();
        // Sets a transparent status bar with dark text and a white navigation bar with dark icons.
        // DarkNavEvent(false) is then posted on the RxBus for its subscribers.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.c_white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .init();
        RxBus.getDefault().post(new DarkNavEvent(false));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Switches the show type away from the resume value and pauses playback when the fragment
        // leaves the foreground.
        GSYVideoType.setShowType(4);
        LogUtils.e("-------FollowFragment--onPause");
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
