/*
 * Shows forum search results in a two-column staggered grid, and falls back to recommended posts
 * when the search finds nothing. Pull-to-refresh and load-more only ask the view model for data.
 * The view model's searchEvent and recommendEvent observers then read each page back and put it
 * into the adapter, while its refresh and load-more status events drive the spinner and footer.
 * The injected parameters must be in place before initData copies them into the view model, and
 * the adapter must exist before the observers fire. Scroll and lifecycle callbacks start, pause or
 * release list video through the shared GSYVideoManager.
 */
package com.veltavia.forum.forumsearch;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.adapter.RecommendTitleEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivityForumSearchResultBinding;
import com.veltavia.forum.databinding.LayoutSearchEmptyBinding;
import com.veltavia.forum.forumsearch.adapter.ForumSearchAdapter;
import com.veltavia.forum.forumsearch.vm.ForumSearchResultVM;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.ForumSearchResultParams;
import com.veltavia.forumservice.params.VideoDetailParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The route path doubles as the Intent extra key for the parameters (see the Autowired name
 * below).
 */
@Route(path = "/forum/forumSearchResult")
public class ForumSearchResultActivity extends BaseActivity<ActivityForumSearchResultBinding, ForumSearchResultVM>{

    private ForumSearchAdapter forumSearchAdapter;


    /**
     * Null until initRecycleList runs, which is why the refresh listener checks it; the observers
     * use it unchecked and so need the list set up first.
     */
    private BaseLoadMoreModule loadMoreModule;

    private StaggeredGridLayoutManager layoutManager;

    /**
     * 空布局
     */
    private LayoutSearchEmptyBinding searchEmptyBinding;

    /**
     * Filled by ARouter.inject in initParam; stays null when the caller passed no parameters, so
     * later readers check for null.
     */
    @Autowired(name = "/forum/forumSearchResult")
    public ForumSearchResultParams forumSearchResultParams;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forum_search_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Passed on even when null, so the view model sees exactly what the launcher sent.
        viewModel.searchResultParams.set(forumSearchResultParams);
        initSearchInput();
        initSmartRefresh();
        initRecycleList();
    }

    private void initSearchInput() {
        // With no parameters or an empty keyword, the input keeps whatever the view model already
        // holds.
        if (forumSearchResultParams == null || StringUtils.isEmpty(forumSearchResultParams.searchKeyword)) {
            return;
        }
        viewModel.mInputKeyword.set(forumSearchResultParams.searchKeyword);
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts both pagings at 0 and clears searchNoData, so the next
                // load-more goes back to the search branch. Load-more stays off until the refresh
                // status event turns it back on, so a page load cannot overlap the first-page
                // request.
                viewModel.searchPageNum.set(0);
                viewModel.recommendPageNum.set(0);
                viewModel.searchNoData.set(false);
                if (loadMoreModule != null) {
                    loadMoreModule.setEnableLoadMore(false);
                }
                viewModel.requestForumSearch();
            }
        });
    }

    private void initRecycleList() {
        ((SimpleItemAnimator) binding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With no automatic gap handling, columns are re-balanced only when
        // invalidateSpanAssignments runs on each scroll-state change below.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recycleView.setLayoutManager(layoutManager);
        int spacingTop = AutoSizeUtils.dp2px(this, 12);

        int spacing = AutoSizeUtils.dp2px(this, 4.5f);
        binding.recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each card gets 4.5dp on the left, right and bottom and 12dp on top, so cards in
                // neighbouring columns sit 9dp apart (4.5 + 4.5).
                outRect.set(spacing, spacingTop, spacing, spacing);
            }
        });

        forumSearchAdapter = new ForumSearchAdapter();
        // The header goes in before the adapter is attached, so it always sits ahead of the data
        // rows.
        addHeaderView(forumSearchAdapter);
        forumSearchAdapter.setOnItemClickListener(this::onItemClick);
        forumSearchAdapter.setOnItemChildClickListener(this::onItemChildClick);
        loadMoreModule = forumSearchAdapter.getLoadMoreModule();
        // Off until the first refresh completes, so an empty list cannot trigger paging on its
        // own.
        loadMoreModule.setEnableLoadMore(false);
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a search has come back empty, every further page comes from the
                // recommendation list instead of the search.
                if (viewModel.searchNoData.get()) {
                    viewModel.requestFollowSearchRecommendList();
                } else {
                    viewModel.requestForumSearch();
                }
            }
        });
        binding.recycleView.setAdapter(forumSearchAdapter);
        binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    forumSearchAdapter.playVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 最上一行在开始的位置
                int[] firstPositions = layoutManager.findFirstVisibleItemPositions(null);
                // 最下面一行在最后的位置
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
                // A negative play position means nothing is playing. The two array entries are the
                // two columns. For example, with the first visible items at 4 and 5 and the last
                // at 9 and 10, a video playing at position 2 (below 4) is released, and one at 7
                // keeps playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("PopularAdapter")
                            && (position < Math.min(firstPositions[0], firstPositions[1]) || position > Math.max(lastPositions[0], lastPositions[1]))) {
                        GSYVideoManager.releaseAllVideos();
                        // Rebinds the row that held the released player so it is drawn again from
                        // the adapter.
                        forumSearchAdapter.notifyItemChanged(position);
                    }
                }
            }
        });
    }

    /**
     * Video posts (type 2) open the video page with the whole entity serialized to JSON; all other
     * posts open the forum detail page by id. Rows that are not ForumEntity, such as the recommend
     * title, do nothing.
     */
    private void onItemClick(BaseQuickAdapter<?,?> baseQuickAdapter, View view, int position) {
        Object itemObject = forumSearchAdapter.getData().get(position);
        if (itemObject instanceof ForumEntity) {
            ForumEntity entity = (ForumEntity) itemObject;
            if (entity.type == 2) {
                VideoDetailParams videoDetailParams = new VideoDetailParams();
                videoDetailParams.forumEntityJsonStr = JSON.toJSONString(entity);
                ForumServiceProvider.INSTANCE.startVideoDetail(this, videoDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            } else {
                ForumDetailParams forumDetailParams = new ForumDetailParams();
                forumDetailParams.id = entity.id;
                ForumServiceProvider.INSTANCE.startForumDetail(this, forumDetailParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        }
    }

    /**
     * Child clicks are routed by view id: the like area, the thumbnail or avatar (which open
     * details like a row click), and the video surface.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.likeParent) {
            Object itemObject = forumSearchAdapter.getData().get(position);
            if (itemObject instanceof ForumEntity) {
                ForumEntity entity = (ForumEntity) itemObject;
                // The view model gets one more than the data index, which matches the single
                // header placed ahead of the data rows.
                viewModel.like(forumSearchAdapter, view, entity, position + 1);
            }
        } else if (id == R.id.thumbImage || id == R.id.userIcon) {
            Object itemObject = forumSearchAdapter.getData().get(position);
            if (itemObject instanceof ForumEntity) {
                ForumEntity entity = (ForumEntity) itemObject;
                if (entity.type == 2) {
                    VideoDetailParams videoDetailParams = new VideoDetailParams();
                    videoDetailParams.forumEntityJsonStr = JSON.toJSONString(entity);
                    ForumServiceProvider.INSTANCE.startVideoDetail(this, videoDetailParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } else {
                    ForumDetailParams forumDetailParams = new ForumDetailParams();
                    forumDetailParams.id = entity.id;
                    ForumServiceProvider.INSTANCE.startForumDetail(this, forumDetailParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                }
            }
        } else if (id == R.id.surface_container) {
            // The video surface always opens the video page, whatever the entity's type.
            ForumEntity entity = (ForumEntity) forumSearchAdapter.getData().get(position);
            //窗口模式，播放的View
            VideoDetailParams videoDetailParams = new VideoDetailParams();
            videoDetailParams.forumEntityJsonStr = JSON.toJSONString(entity);
            ForumServiceProvider.INSTANCE.startVideoDetail(this, videoDetailParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        }
    }

    private void addHeaderView(ForumSearchAdapter forumSearchAdapter) {
        // Inflated once per list setup and hidden at once; the two list observers switch its
        // visibility.
        searchEmptyBinding = LayoutSearchEmptyBinding.inflate(getLayoutInflater());
        forumSearchAdapter.addHeaderView(searchEmptyBinding.getRoot());
        searchEmptyBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Refreshing after a 100 ms delay calls the OnRefreshListener, which issues the first
        // search request.
        binding.smartRefresh.autoRefresh(100);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.searchEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pageIndex) {
                // Visibility is updated before the empty check, so an empty result still shows the
                // empty layout.
                searchEmptyBinding.getRoot().setVisibility(viewModel.searchNoData.get() ? View.VISIBLE : View.GONE);
                if (pageIndex == null) {
                    pageIndex = 1;
                }
                List<ForumEntity> entityList = viewModel.getSearchEntities(pageIndex);
                if (CollectionUtils.isEmpty(entityList)) {
                    return;
                }
                // A null index counts as page 1. Page 1 replaces the list and later pages append.
                if (pageIndex == 1) {
                    forumSearchAdapter.setList(entityList);
                } else {
                    forumSearchAdapter.addData(entityList);
                }
                forumSearchAdapter.playVideo();
            }
        });
        viewModel.uc.recommendEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pageIndex) {
                searchEmptyBinding.getRoot().setVisibility(viewModel.searchNoData.get() ? View.VISIBLE : View.GONE);
                if (pageIndex == null) {
                    pageIndex = 1;
                }
                List<ForumEntity> entityList = viewModel.getRecommendEntities(pageIndex);
                if (CollectionUtils.isEmpty(entityList)) {
                    return;
                }
                // Page 1 adds a title row ahead of the recommendations. It replaces the list when
                // no search results are stored, and otherwise goes below them; for example, 3
                // recommendations become 4 rows.
                if (pageIndex == 1) {
                    // holds the recommend title followed by the forum entities
                    List resultEntityList = new ArrayList<>();
                    resultEntityList.add(new RecommendTitleEntity());
                    resultEntityList.addAll(entityList);
                    if (MapUtils.isEmpty(viewModel.searchObservableMap)) {
                        forumSearchAdapter.setList(resultEntityList);
                    } else {
                        forumSearchAdapter.addData(resultEntityList);
                    }
                } else {
                    forumSearchAdapter.addData(entityList);
                }
                forumSearchAdapter.playVideo();
            }
        });

        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A finished refresh, whatever its outcome, stops the spinner and allows paging
                // again.
                binding.smartRefresh.finishRefresh();
                loadMoreModule.setEnableLoadMore(true);
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // True marks the page as done; false shows the footer's failure state.
                if (aBoolean) {
                    loadMoreModule.loadMoreComplete();
                } else {
                    loadMoreModule.loadMoreFail();
                }
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Shows the end footer, and load-more stops asking for pages.
                loadMoreModule.loadMoreEnd();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoType.setShowType(4);
        // Pauses whatever the shared manager holds before the adapter, once it exists, starts
        // playback again.
        GSYVideoManager.onPause();
        if (forumSearchAdapter != null) {
            forumSearchAdapter.playVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The manager is shared across screens, so playback is paused while this one is in the
        // background.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player the manager holds when the screen goes away.
        GSYVideoManager.releaseAllVideos();
    }
}
