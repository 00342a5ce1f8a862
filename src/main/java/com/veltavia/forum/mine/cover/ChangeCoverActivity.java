/*
 * Shows a paged list of cover images with pull-to-refresh and load-more, lets the user mark one,
 * and submits it through the toolbar's right-hand text. initParam injects the routed
 * ChangeCoverParams, initData passes them to ChangeCoverVM and wires the refresh layout and list,
 * and loadData requests the first page. The view model reports results through events observed in
 * initViewObservable, which fill the adapter and toggle the two gestures. The two gestures turn
 * each other off until the running request finishes. The view model's current page number is
 * shared state: refresh resets it to 0 so the next request fetches page 1.
 */
package com.veltavia.forum.mine.cover;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.ChangeCoverEntity;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivityChangeCoverBinding;
import com.veltavia.forum.mine.cover.adapter.ChangeCoverAdapter;
import com.veltavia.forum.mine.cover.vm.ChangeCoverVM;
import com.veltavia.forumservice.params.ChangeCoverParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/forum/changeCover")
public class ChangeCoverActivity extends BaseActivity<ActivityChangeCoverBinding, ChangeCoverVM> {

    private ChangeCoverAdapter changeCoverAdapter;

    /**
     * Taken from the adapter in initRecycleView; the refresh listener and the status observers use
     * it, so they depend on initRecycleView having run.
     */
    private BaseLoadMoreModule loadMoreModule;

    /**
     * Set by ARouter.inject in initParam from the intent extra with this name, then copied into
     * the view model in initData.
     */
    @Autowired(name = "/forum/changeCover")
    public ChangeCoverParams changeCoverParams;

    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_cover;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // initData reads changeCoverParams, so this injection needs to have happened before it.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.changeCoverParams.set(changeCoverParams);
        initSmartRefresh();
        initRecycleView();
    }

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A page of 0 makes requestCoverList ask for page 1 (0 + 1), which the view model
                // treats as a full reload; load-more is turned off so it cannot run during the
                // refresh.
                viewModel.getMCurrentPageNum().set(0);
                loadMoreModule.setEnableLoadMore(false);
                viewModel.requestCoverList();
            }
        });
    }

    private void initRecycleView() {

        changeCoverAdapter = new ChangeCoverAdapter(viewModel);
        changeCoverAdapter.setOnItemClickListener(this::onItemClick);

        loadMoreModule = changeCoverAdapter.getLoadMoreModule();
        loadMoreModule.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is turned off while a further page loads, so a refresh cannot
                // reset the page number in the middle of that request; the load-more status
                // observer turns it back on.
                binding.smartRefresh.setEnableRefresh(false);
                viewModel.requestCoverList();
            }
        });
        // Load-more stays off until a first page succeeds and the refresh status observer enables
        // it.
        loadMoreModule.setEnableLoadMore(false);

        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));


        UniversalItemDecoration.ColorDecoration decorationFooter = new UniversalItemDecoration.ColorDecoration();
        decorationFooter.top = AutoSizeUtils.dp2px(this, 10);
        decorationFooter.bottom = AutoSizeUtils.dp2px(this, 20);

        UniversalItemDecoration.ColorDecoration decorationHeader = new UniversalItemDecoration.ColorDecoration();
        decorationHeader.top = AutoSizeUtils.dp2px(this, 20);
        decorationHeader.bottom = AutoSizeUtils.dp2px(this, 10);

        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        decoration.top = AutoSizeUtils.dp2px(this, 10);
        decoration.bottom = AutoSizeUtils.dp2px(this, 10);

        // The checks run in order: position 0 gets 20dp above and 10dp below, the second-to-last
        // position gets 10dp above and 20dp below, and the last position gets no offset. Every
        // other row gets 10dp on each side, so neighbours sit 20dp apart. With a single item,
        // position 0 still gets the header offsets.
        binding.recycleView.addItemDecoration(new UniversalItemDecoration() {

            @Override
            public Decoration getItemOffsets(int position) {

                if (position == 0) return decorationHeader;
                if (position == changeCoverAdapter.getItemCount() - 2) return decorationFooter;
                if (position == changeCoverAdapter.getItemCount() - 1) return null;
                return decoration;
            }
        });

        binding.recycleView.setAdapter(changeCoverAdapter);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the adapter's data list. The chosen cover's URL becomes the selection,
        // and notifyDataSetChanged rebinds every row so convert moves the checkbox.
        ChangeCoverEntity entity = changeCoverAdapter.getData().get(position);
        viewModel.selectedUrl.set(entity.coverImage);
        changeCoverAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first request also runs with pull-to-refresh off, which the refresh status observer
        // re-enables when it completes.
        binding.smartRefresh.setEnableRefresh(false);
        viewModel.requestCoverList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.changeCoverEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer page) {
                // A null page is treated as page 1. Page 1 replaces the whole list, even if that
                // page stored no entities. A later page is appended only when the view model has
                // an entry for it.
                if (page == null) page = 1;
                List<ChangeCoverEntity> entities = viewModel.getChangeCoverEntities(page);
                if (page == 1) {
                    changeCoverAdapter.setList(entities);
                } else if (entities != null) {
                    changeCoverAdapter.addData(entities);
                }
            }
        });
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refreshSuccess) {
                // Load-more is enabled only after a successful first page; either way the refresh
                // animation stops and pull-to-refresh is enabled again.
                if (refreshSuccess) {
                    // refreshSuccess is unboxed here, so the event is expected to carry a non-null
                    // value.
                    loadMoreModule.setEnableLoadMore(true);
                }
                binding.smartRefresh.finishRefresh();
                binding.smartRefresh.setEnableRefresh(true);
            }
        });
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // On success the load-more footer is marked complete so it can trigger again; on
                // failure it shows its failed state.
                if (success) {
                    loadMoreModule.loadMoreComplete();
                } else {
                    loadMoreModule.loadMoreFail();
                }
                // Re-enabled in both cases, undoing the switch-off made in onLoadMore.
                binding.smartRefresh.setEnableRefresh(true);
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void data) {
                // Sent when a page returns fewer than 20 items; the footer moves to its end state.
                loadMoreModule.loadMoreEnd();
            }
        });
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        // Submits the currently selected cover URL; the view model sends nothing when no cover has
        // been chosen.
        viewModel.requestCoverSet();
    }
}
