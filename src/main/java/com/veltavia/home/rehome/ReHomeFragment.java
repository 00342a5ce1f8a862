/*
 * Builds a home screen from a vertical hot-word banner, a multi-style list and a bottom login
 * prompt. initData sets up the views and hands the RecyclerView to MultiListPresenter, and
 * loadData starts the first request. The view model answers through LiveData events observed in
 * initViewObservable, which feed header and recommend items to the presenter and end the refresh
 * or load-more states. The current hot word lives in the view model and is set by both banner
 * paging and clicks. Shared video playback in HomeVideoPlayerManager is resumed, paused and
 * cleared with the fragment lifecycle.
 */
package com.veltavia.home.rehome;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.home.BR;
import com.veltavia.home.R;
import com.veltavia.home.databinding.FragmentReHomeBinding;
import com.veltavia.home.home.multi.adapter.recommend.entity.RecommendGoodsEntity;
import com.veltavia.home.home.multi.manager.HomeVideoPlayerManager;
import com.veltavia.home.home.multi.presenter.MultiListPresenter;
import com.veltavia.home.home.multi.presenter.MultiListView;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Collection;

public class ReHomeFragment extends BaseFragment<FragmentReHomeBinding, ReHomeVM> implements MultiListView {
    /**
     * Created in initData, so observers that use it check for null first.
     */
    private MultiListPresenter mMultiListPresenter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_re_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public RecyclerView getMultiList() {
        return binding.rvMultiStyleList;
    }

    /**
     * The presenter is created before observers can deliver list data, and the login prompt starts
     * from the stored login state.
     */
    @Override
    public void initData() {
        super.initData();
        initHotSearch();
        initMultiList();
        initRefresh();
        initBottomLoginHint(AppStore.isLogin());
    }

    /**
     * Runs at start and again on every login status event, so the prompt hides after login and
     * reappears after logout.
     */
    private void initBottomLoginHint(boolean isLogin) {
        if (isLogin) {
            binding.bottomLoginActionLayout.setVisibility(View.GONE);
        } else {
            binding.bottomLoginActionLayout.setVisibility(View.VISIBLE);
            binding.bottomLoginActionLayout.setOnClickListener(view -> {
                LoginServiceProvider.INSTANCE.auth();
            });
            // With a stored last-login email the prompt offers sign-in, and with none (null or
            // empty) it offers registration; both hint strings are rendered as HTML.
            if (!TextUtils.isEmpty(AppStore.getLastLoginEmail())) {
                binding.bottomAction.setText(StringUtils.getString(R.string.str_Sign_in));
                binding.bottomHint.setText(Html.fromHtml(StringUtils.getString(R.string.str_signin_hint)));
            } else {
                binding.bottomAction.setText(StringUtils.getString(R.string.str_Register));
                binding.bottomHint.setText(Html.fromHtml(StringUtils.getString(R.string.str_register_hint)));
            }
        }
    }

    /**
     * Load-more fetches the next recommend page, while refresh reloads the whole multi-style data;
     * the matching finish calls come from the refresh observers.
     */
    private void initRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestMultiStyleRecommend();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.requestMultiStyle();
            }
        });
        binding.smartRefresh.setEnableRefresh(true);
        binding.smartRefresh.setEnableLoadMore(true);
    }


    private void initMultiList() {
        // The presenter gets the view model for data and this fragment as MultiListView, from
        // which it obtains the RecyclerView through getMultiList.
        mMultiListPresenter = new MultiListPresenter(viewModel, this);
    }


    /**
     * Hot words scroll vertically, one every 5000 ms.
     */
    private void initHotSearch() {
        Banner banner = binding.banner;
        banner.setOrientation(Banner.VERTICAL);
        banner.setLoopTime(5000);
        // Swiping is off, so pages change only through the automatic loop.
        banner.setUserInputEnabled(false);
        // Starts with no items; the words arrive through the mSearchHotWordEvent observer.
        banner.setAdapter(new BannerAdapter<ResponseSearchHotWordEntity, RecyclerView.ViewHolder>(new ArrayList<>()) {
            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                // Each page is one full-size text view, so no layout resource is inflated.
                FontTextView view = new FontTextView(parent.getContext());
                view.setFontTextView(parent.getContext(), FontTextView.FONT_REGULAR);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                view.setGravity(Gravity.CENTER_VERTICAL);
                view.setTextColor(ColorUtils.getColor(R.color.c_666666));
                view.setTextSize(13);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindView(RecyclerView.ViewHolder holder, ResponseSearchHotWordEntity data, int position, int size) {
                //插入数据到布局
                TextView textView = (TextView) holder.itemView;
                textView.setText(data.words);
            }
        });
        // Ties the banner's looping to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the view model's current word in step with the visible page, so a later
                // search uses the shown word.
                viewModel.mResponseSearchHotWordEntity = (ResponseSearchHotWordEntity) banner.getAdapter().getData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnBannerListener(new OnBannerListener() {

            @Override
            public void OnBannerClick(Object data, int position) {
                // The clicked word is stored first because onClickSearchGoods reads it from the
                // view model; the view argument is passed as null.
                viewModel.mResponseSearchHotWordEntity = (ResponseSearchHotWordEntity) banner.getAdapter().getData(position);
                viewModel.onClickSearchGoods(null);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // First load of the page data once the fragment is ready.
        viewModel.requestMultiStyle();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //监听下拉刷新完成
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                binding.smartRefresh.finishRefresh(status);
            }
        });
        //监听上拉加载完成
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status) {
                binding.smartRefresh.finishLoadMore(status);
            }
        });
        //监听没有更多数据
        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });
        // Old videos are cleared before the header objects are replaced, so no player outlives the
        // items it belonged to.
        viewModel.mUc.mUpdateHeaderMultiStyleObjectsEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                if (mMultiListPresenter != null) {
                    HomeVideoPlayerManager.clearAllVideo();
                    mMultiListPresenter.setListHeaderMultiObjects(viewModel.mHeaderMultiStyleObjects);
                }
            }
        });
        viewModel.mUc.mUpdateRecommendMultiStyleObjectsEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer pageIndex) {
                // A null page index counts as page 1. Page 1 replaces the recommend list and any
                // other page is appended, so index 3 adds the items stored under key 3 to the end.
                if (pageIndex == null) pageIndex = 1;
                Collection<RecommendGoodsEntity> currentItems = viewModel.mRecommendMultiStyleObjects.get(pageIndex);
                if (pageIndex == 1) {
                    if (mMultiListPresenter != null) {
                        mMultiListPresenter.setListRecommendMultiObjects(currentItems);
                    }
                } else {
                    if (mMultiListPresenter != null) {
                        mMultiListPresenter.addList(currentItems);
                    }
                }
            }
        });
        viewModel.mUc.mAutoRefreshOrTopEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                // An automatic refresh is started, with a 200 ms delay, only when scrollToTop
                // returns false and no refresh is already running.
                if (!mMultiListPresenter.scrollToTop()) {
                    if (!binding.smartRefresh.isRefreshing()) {
                        binding.smartRefresh.autoRefresh(200);
                    }
                }
            }
        });
        viewModel.mUc.mSearchHotWordEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void unused) {
                // Replaces all banner items with the latest hot words.
                binding.banner.setDatas(viewModel.mSearchHotWordEntities);
            }
        });
        viewModel.mUc.loginStatus.observe(this, new Observer<LoginStatusEvent>() {
            @Override
            public void onChanged(@Nullable LoginStatusEvent status) {
                initBottomLoginHint(status.isLogin);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Video playback follows the fragment's foreground state.
        HomeVideoPlayerManager.onResumeAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        HomeVideoPlayerManager.onPauseAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMultiListPresenter != null) {
            // The presenter is released before the shared video players are cleared.
            mMultiListPresenter.release();
        }
        HomeVideoPlayerManager.clearAllVideo();
    }
}
