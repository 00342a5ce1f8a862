/*
 * Shows a two-column staggered feed that is built from navigator JSON passed in through route
 * parameters. initParam injects the parameters, and initData then parses them and builds the
 * refresh layout and the list. The first onResume triggers the first load. The view model pushes
 * header items and paged list items back through observed events, while pull-to-refresh, load-more
 * and their status events share the SmartRefreshLayout and loadMoreModule flags. Feed video
 * playback is run by GSYVideoManager, keyed by the tag "PLAY_TAG", and is paused, started or
 * released on scroll and lifecycle changes.
 */
package com.veltavia.home.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.home.BR;
import com.veltavia.home.R;
import com.veltavia.home.databinding.FragmentNativeBinding;
import com.veltavia.home.home.vm.NativeVM;
import com.veltavia.homeservice.RouterHomePath;
import com.veltavia.homeservice.params.NativeParams;
import com.veltavia.style.adapter.MultiStyleAdapter;
import com.veltavia.style.emums.MultiStyleEnum;
import com.veltavia.style.entity.MultiStyleEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = RouterHomePath.PAGE_HOME_NATIVE)
public class NativeFragment extends BaseFragment<FragmentNativeBinding, NativeVM> {
    /**
     * Set by ARouter injection in initParam; initData reads nativeJsonStr from it, so it must be
     * non-null by then.
     */
    public NativeParams mNativeParams;
    /**
     * Taken from recycleListAdapter in initRecycleView. onSmartRefresh dereferences it, so a
     * refresh must not run before initRecycleView.
     */
    private BaseLoadMoreModule loadMoreModule;
    private MultiStyleAdapter recycleListAdapter;
    /**
     * Holds the header items; its RecyclerView is attached as the single header view of
     * recycleListAdapter.
     */
    private MultiStyleAdapter headerAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_native;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injection must come before initData, which parses mNativeParams.nativeJsonStr.
        ARouter.getInstance().inject(this);
    }

    @Override
    public NativeVM initViewModel() {
        return new NativeVM();
    }

    @Override
    public void initData() {
        super.initData();
        ResponseHomeNavigatorEntity homeNavigatorEntity = JSONObject.parseObject(mNativeParams.nativeJsonStr, ResponseHomeNavigatorEntity.class);
        viewModel.homeNavigatorEntity.set(homeNavigatorEntity);
        // initSmartRefresh only registers a listener, so it can run before initRecycleView creates
        // loadMoreModule as long as no refresh fires in between.
        this.initSmartRefresh();
        this.initRecycleView();
    }

    @Override
    public void initLoadData() {
        // initLoadData is skipped while mIsFirst is true, because onResume does the first load and
        // clears the flag. After that, the base behaviour runs.
        if (!viewModel.mIsFirst.get()) {
            super.initLoadData();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Every loadData ends in a full refresh from page 0.
        onSmartRefresh();
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onSmartRefresh();
            }
        });
    }

    private void onSmartRefresh() {
        // Auto load-more is switched off while the page counter is reset, so a scroll cannot
        // append a page in the middle of a refresh. The refresh status observer turns it back on
        // after a success.
        loadMoreModule.setAutoLoadMore(false);
        viewModel.getMCurrentPageNum().set(0);
        viewModel.requestListData();
    }

    private void initRecycleView() {
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recycleList.setLayoutManager(gridLayoutManager);
        final int spacing = AutoSizeUtils.dp2px(requireContext(), 9);
        final int spacingBorder = AutoSizeUtils.dp2px(requireContext(), 12);

        binding.recycleList.addItemDecoration(new androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull androidx.recyclerview.widget.RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Position 0 is the header view added by addHeaderView, so it takes no spacing.
                if (childAdapterPosition == 0) {
                    return;
                }
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                if (layoutParams.getSpanIndex() == 0) {
                    // The left column gets the full border on its outer side and half the item
                    // spacing on its inner side. Half the border on the top and bottom of each
                    // cell adds up to one border between stacked cells.
                    outRect.set(spacingBorder, spacingBorder / 2, spacing / 2, spacingBorder / 2);
                } else {
                    outRect.set(spacing / 2, spacingBorder / 2, spacingBorder, spacingBorder / 2);
                }
            }
        });

        recycleListAdapter = new MultiStyleAdapter();
        recycleListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // Add-to-bag only acts on style-14 items. It parses their spuModel JSON into a
                // goods entity and passes it to showSpec.
                if (id == R.id.addToBag) {
                    MultiStyleEntity entity = (MultiStyleEntity) recycleListAdapter.getData().get(position);
                    if (entity.getItemType() == MultiStyleEnum.MULTI_STYLE_14.getType()) {
                        ResponseGoodsEntity jsonProductEntity = JSONObject.parseObject(entity.spuModel, ResponseGoodsEntity.class);
                        viewModel.showSpec(jsonProductEntity);
                    }
                } else if (id == R.id.style11Parent||id==R.id.surface_container) {
                    MultiStyleEntity entity = (MultiStyleEntity) recycleListAdapter.getData().get(position);
                    if(entity.getItemType() == MultiStyleEnum.MULTI_STYLE_11.getType()) {
                        viewModel.requestForumData(entity);
                    }
                }else if(id == R.id.thumbImage){
                    MultiStyleEntity entity = (MultiStyleEntity) recycleListAdapter.getData().get(position);
                    if(entity.getItemType() == MultiStyleEnum.MULTI_STYLE_11.getType()) {
                        viewModel.requestForumData(entity);
                    }
                }
            }
        });
        recycleListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A whole-item click only responds for style-14 items; it opens goods detail with
                // the parsed spuId and HOME as the previous page name.
                MultiStyleEntity entity = (MultiStyleEntity) recycleListAdapter.getData().get(position);
                if (entity.getItemType() == MultiStyleEnum.MULTI_STYLE_14.getType()) {
                    ResponseGoodsEntity jsonProductEntity = JSONObject.parseObject(entity.spuModel, ResponseGoodsEntity.class);
                    GoodsDetailParams mParams = new GoodsDetailParams();
                    mParams.id = jsonProductEntity.spuId;
                    mParams.lastPageName = AddBagLogModel.PageNameConstants.HOME;
                    GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(mParams);
                }
            }
        });
        // This tag must match the string compared in onScrolled; otherwise scrolling never
        // releases this list's videos.
        recycleListAdapter.setPlayTag("PLAY_TAG");
        // The header is attached before the adapter is set on the RecyclerView, so it sits at
        // adapter position 0, which the decoration skips.
        this.addHeaderView(recycleListAdapter);
        loadMoreModule = recycleListAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while a page loads. The load-more status and
                // no-more-data observers turn it back on.
                binding.smartRefresh.setEnableRefresh(false);
                viewModel.requestListData();
            }
        });
        // The list starts with load-more disabled.
        loadMoreModule.setEnableLoadMore(false);
        binding.recycleList.setAdapter(recycleListAdapter);
        binding.recycleList.addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each call returns one position per span, so both arrays have length 2.
                int[] first = gridLayoutManager.findFirstVisibleItemPositions(null);
                int[] last = gridLayoutManager.findLastVisibleItemPositions(null);
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // If the playing item lies outside the visible range, all videos are released
                    // and that item is redrawn. For example, with first = [4,5] and last = [9,10],
                    // a play position of 2 is below 4, so playback stops.
                    if (GSYVideoManager.instance().getPlayTag().equals("PLAY_TAG") && (playPosition < Math.min(first[0], first[1]) || playPosition > Math.max(last[0], last[1]))) {
                        GSYVideoManager.releaseAllVideos();
                        recycleListAdapter.notifyItemChanged(playPosition);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is requested only when scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recycleListAdapter.playVideo();
                }
            }
        });
    }

    /**
     * Builds the header as an inner single-column RecyclerView with nested scrolling off, so the
     * outer list handles all scrolling. The title image is the inner adapter's footer, so it shows
     * below the header items and above the feed.
     */
    private void addHeaderView(MultiStyleAdapter adapter) {
        headerAdapter = new MultiStyleAdapter();
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        recyclerView.setAdapter(headerAdapter);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View titleImageView = inflater.inflate(R.layout.layout_recommend_title_image,null);
        headerAdapter.addFooterView(titleImageView);
        adapter.addHeaderView(recyclerView);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.listDataEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A null page number is treated as page 1. Page 1 replaces the list and starts
                // playback; any other page is appended. For example, 2 adds its items to the end.
                if (integer == null) integer = 1;
                List<MultiStyleEntity> list = viewModel.getListData(integer);
                if (integer == 1) {
                    recycleListAdapter.setList(list);
                    recycleListAdapter.playVideo();
                } else {
                    recycleListAdapter.addData(list);
                }

            }
        });
        viewModel.uc.listDataHeaderEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                List<MultiItemEntity> entities = viewModel.getListDataHeader();
                // The header items are replaced as a whole each time the event fires.
                headerAdapter.setList(entities);
            }
        });
        viewModel.getUCRefresh()
                .getMRefreshStatusEvent()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isSuccess) {
                        // A successful refresh turns auto load-more back on after onSmartRefresh
                        // turned it off. The refresh indicator is finished and refresh re-enabled
                        // either way.
                        if (isSuccess) {
                            loadMoreModule.setAutoLoadMore(true);
                        }
                        binding.smartRefresh.finishRefresh();
                        binding.smartRefresh.setEnableRefresh(true);
                    }
                });

        viewModel.getUCRefresh()
                .getMLoadMoreStatusEvent()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isSuccess) {
                        binding.smartRefresh.setEnableRefresh(true);
                        if (isSuccess) {
                            // A success lets the next page load on a later scroll; a failure shows
                            // the retry state.
                            loadMoreModule.loadMoreComplete();
                        } else {
                            loadMoreModule.loadMoreFail();
                        }
                    }
                });

        viewModel.getUCRefresh()
                .getMNoMoreDataEvent()
                .observe(this, new Observer<Void>() {
                    @Override
                    public void onChanged(Void unused) {
                        binding.smartRefresh.setEnableRefresh(true);
                        // Shows the end-of-list footer, so no further load-more requests start.
                        loadMoreModule.loadMoreEnd();
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume clears mIsFirst and loads. If the login-change or focus-refresh flag is
        // also set, the code further down loads a second time.
        if (viewModel.mIsFirst.get()) {
            viewModel.mIsFirst.set(false);
            this.loadData();
        }
        // Pauses any current video before asking the adapter to start playback in the list it now
        // shows.
        GSYVideoManager.onPause();
        if (recycleListAdapter != null) {
            recycleListAdapter.playVideo();
        }
        boolean focusRefresh=viewModel.getFocusRefreshData().get();
        // Unless the login status changed or a focus refresh was requested, resume stops here.
        // Otherwise it reloads and clears both flags so the next resume does not reload again.
        if (!viewModel.loginStatusChangeRefresh.get()&&!focusRefresh) {
            return;
        }
        loadData();
        viewModel.loginStatusChangeRefresh.set(false);
        viewModel.getFocusRefreshData().set(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses video whenever the fragment leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases all players when the view goes, since the adapter holding them is tied to that
        // view.
        GSYVideoManager.releaseAllVideos();
    }

}
