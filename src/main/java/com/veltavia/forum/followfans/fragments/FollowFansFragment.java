/*
 * Shows one paged list of users, either followed users or fans, in a RecyclerView and forwards
 * taps to FollowFansVM. The list kind comes from the FollowFansParams in the arguments, which
 * initData copies into the view model before initRecycleView reads their position. The first fetch
 * waits for the first onResume through the view model's isFirst flag, and each later page is
 * requested by the adapter's load-more module. The view model answers with refresh, load-more and
 * no-more-data events, and the observers here use them to replace, extend or close the adapter's
 * list from the page the view model last stored.
 */
package com.veltavia.forum.followfans.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.databinding.LayoutEmptyItemBinding;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.FragmentFollowFansBinding;
import com.veltavia.forum.followfans.adapter.FollowFansAdapter;
import com.veltavia.forum.followfans.vm.FollowFansVM;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.FollowFansParams;
import com.veltavia.forumservice.params.ForumMineParams;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FollowFansFragment extends BaseFragment<FragmentFollowFansBinding, FollowFansVM> {

    /**
     * Key under which both factory methods store their argument and under which initData reads the
     * parameters back.
     */
    public static final String TAG = "FollowFansFragment";

    private FollowFansAdapter followFansAdapter;
    /**
     * Load-more module of followFansAdapter, kept so the event observers can report each page's
     * outcome to it.
     */
    private BaseLoadMoreModule loadMoreModule;

    public static FollowFansFragment getInstance(int position) {
        FollowFansFragment followFansFragment = new FollowFansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, position);
        followFansFragment.setArguments(bundle);
        return followFansFragment;
    }

    /**
     * Factory that passes the full FollowFansParams; initData reads them with getParcelable under
     * TAG, and initRecycleView needs their position to pick the empty view.
     */
    public static FollowFansFragment getInstance(FollowFansParams followFansParams) {
        FollowFansFragment followFansFragment = new FollowFansFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, followFansParams);
        followFansFragment.setArguments(bundle);
        return followFansFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_follow_fans;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FollowFansVM initViewModel() {
        return new FollowFansVM();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The parameters must reach the view model before initRecycleView runs, because it
            // reads their position.
            viewModel.followFansParams.set(bundle.getParcelable(TAG));
        }
        initRecycleView();
    }

    @Override
    public void initLoadData() {
        // Skipped while isFirst is still true, so the first load happens in onResume instead; once
        // onResume has cleared the flag, later calls go through to the base class.
        if (!viewModel.isFirst.get()) {
            super.initLoadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests the page after the view model's pageNum, so the first call fetches page 1.
        viewModel.requestFollowFans();
    }

    private void initRecycleView() {
        ((SimpleItemAnimator) binding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.recycleView.setLayoutManager(new LinearLayoutManager(requireContext()));
        UniversalItemDecoration.ColorDecoration colorDecoration = new UniversalItemDecoration.ColorDecoration();
        // Every item gets the same 20 dp top and 4 dp bottom offset, converted to pixels for the
        // current screen.
        colorDecoration.top = AutoSizeUtils.dp2px(requireContext(), 20);
        colorDecoration.bottom = AutoSizeUtils.dp2px(requireContext(), 4);
        binding.recycleView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                return colorDecoration;
            }
        });
        followFansAdapter = new FollowFansAdapter();
        followFansAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the follow button is handled here; the view model decides between following at
            // once and asking to confirm an unfollow.
            if (view.getId() == R.id.followBtn) {
                viewModel.requestFollowUser(followFansAdapter, position);
            }
        });

        followFansAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the tapped user's forum page with that user's id and self flag; the navigation
            // callback does nothing on arrival.
            UserInfoEntity userInfoEntity = followFansAdapter.getData().get(position);
            ForumMineParams forumMineParams = new ForumMineParams();
            forumMineParams.userId = userInfoEntity.id;
            forumMineParams.self = userInfoEntity.self;
            ForumServiceProvider.INSTANCE.startForumMine(getContext(), forumMineParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        });

        int position = viewModel.followFansParams.get().position;
        // Position 0 is the followed-users list and 1 the fans list, matching the branches in
        // FollowFansVM.requestFollowFans; any other value sets no empty view.
        if (position == 0) {
            LayoutEmptyItemBinding layoutEmptyItemBinding = LayoutEmptyItemBinding.inflate(getLayoutInflater());
            layoutEmptyItemBinding.emptyImage.setImageResource(R.mipmap.ic_empty_follow_fans_follow);
            layoutEmptyItemBinding.emptyText.setText(StringUtils.getString(R.string.str_forum_fans_empty_follow));
            followFansAdapter.setEmptyView(layoutEmptyItemBinding.getRoot());
        } else if (position == 1) {
            LayoutEmptyItemBinding layoutEmptyItemBinding = LayoutEmptyItemBinding.inflate(getLayoutInflater());
            layoutEmptyItemBinding.emptyImage.setImageResource(R.mipmap.ic_empty_follow_fans_fans);
            layoutEmptyItemBinding.emptyText.setText(StringUtils.getString(R.string.str_forum_fans_empty_fans));
            followFansAdapter.setEmptyView(layoutEmptyItemBinding.getRoot());
        }
        loadMoreModule = followFansAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same request as the first load; the view model's pageNum has already advanced,
                // so this fetches the next page.
                viewModel.requestFollowFans();
            }
        });
        // Load more stays off until a first page has loaded successfully, so the list cannot ask
        // for page 2 before page 1.
        loadMoreModule.setEnableLoadMore(false);
        binding.recycleView.setAdapter(followFansAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only on the first resume: isFirst is cleared before the base initLoadData is
        // called, so the initLoadData override lets later calls through.
        if (viewModel.isFirst.get()) {
            viewModel.isFirst.set(false);
            super.initLoadData();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A successful first page turns load more on; on success or failure the adapter
                // list is then replaced with the page the view model last stored, which is null
                // when nothing is stored for it.
                if (aBoolean) {
                    loadMoreModule.setEnableLoadMore(true);
                }
                followFansAdapter.setList(viewModel.getUserInfoListEntities());
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // Marks this page done before appending; after an empty page the no-more-data
                    // event follows, so loadMoreEnd sets the final state.
                    loadMoreModule.loadMoreComplete();
                    // An empty page leaves the page's entities null.
                    if (viewModel.getUserInfoListEntities() != null) {
                        followFansAdapter.addData(viewModel.getUserInfoListEntities());
                    }
                } else {
                    // A failed page leaves pageNum unchanged in the view model, so the next
                    // load-more request asks for the same page again.
                    loadMoreModule.loadMoreFail();
                }
            }
        });
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Sent after an empty page and after that page's refresh or load-more event, so
                // the end state is the last one set.
                loadMoreModule.loadMoreEnd();
            }
        });
    }
}
