/*
 * Single-column feed of buyer-show posts reached through the /forum/buyersShowDetailList route.
 * Injected params go into the view model, which requests pages of posts; its searchEvent reports a
 * page number, and the observer replaces the list for the start page or appends for later pages,
 * then calls playVideo. Pull-to-refresh and load-more trigger the same request, and the view
 * model's refresh events close those gestures. Taps on share, collect, like, comment, follow and
 * avatar views go to the view model or to the forum profile route.
 */
package com.veltavia.forum.buyers.detaillist;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.buyers.detaillist.adapter.DetailListAdapter;
import com.veltavia.forum.buyers.detaillist.vm.DetailListVM;
import com.veltavia.forum.databinding.ActivityDetailListBinding;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BuyerShowDetailListParams;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.loginservice.LoginServiceProvider;

import java.util.List;

/**
  * 
  * desc DetailListActivity
  */
@Route(path = "/forum/buyersShowDetailList")
public class DetailListActivity extends BaseActivity<ActivityDetailListBinding, DetailListVM> {



  /**
   * Set by ARouter in initParam and copied into the view model in initData; its pageNum is the
   * first page of the feed.
   */
  public BuyerShowDetailListParams mBuyerShowDetailListParams;


  private DetailListAdapter mDetailListAdapter;

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_detail_list;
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
    // Refresh, loadData and the searchEvent observer read the params back from the view model
    // rather than from this field.
    viewModel.mBuyerShowDetailListParams.set(mBuyerShowDetailListParams);

    initSmartRefresh();

    initRecycleView();



  }

  private void initRecycleView() {
    ((SimpleItemAnimator) binding.recycleView.getItemAnimator()).setSupportsChangeAnimations(false);

    // A grid with span count 1 lays the posts out in a single column.
    binding.recycleView.setLayoutManager(new GridLayoutManager(this, 1));

    mDetailListAdapter = new DetailListAdapter(viewModel);

    mDetailListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        int id = view.getId();
        ForumEntity item = mDetailListAdapter.getData().get(position);
        if (id == R.id.share) {
          viewModel.share(mDetailListAdapter, item, position);
        } else if (id == R.id.collectParent) {
          viewModel.collect(mDetailListAdapter, item, position);
        } else if (id == R.id.likeParent) {
          viewModel.like(mDetailListAdapter, view, item, position,true);
        } else if (id == R.id.commentParent) {
          viewModel.showComment(mDetailListAdapter, item, position);
        } else if (id == R.id.followBtn) {
          // Following needs a logged-in user; otherwise the login flow starts and the tap does
          // nothing else.
          if (AppStore.isLogin())
            viewModel.follow(mDetailListAdapter,item,position);
          else
            LoginServiceProvider.INSTANCE.auth();
        } else if (id == R.id.userIcon) {
          Activity topActivity = ActivityUtils.getTopActivity();
          ForumMineParams paramBean = new ForumMineParams();
          // Opens the poster's forum profile from the top activity, copying self from the post and
          // starting at showPosition 0.
          paramBean.userId = item.influencerId;
          paramBean.self = item.self;
          paramBean.showPosition = 0;
          ForumServiceProvider.INSTANCE.startForumMine(topActivity,paramBean, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
          });
        }
      }
    });

    binding.recycleView.setAdapter(mDetailListAdapter);

  }

  private void initSmartRefresh() {
    binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load more requests again without resetting the page counter, unlike onRefresh.
        viewModel.requestForumSearch();
      }

      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        BuyerShowDetailListParams detailListParams = viewModel.mBuyerShowDetailListParams.get();

        // Refresh rewinds the counter to one below the start page, e.g. 0 when pageNum is 1,
        // before requesting, the same way loadData does.
        viewModel.getMCurrentPageNum().set(detailListParams.pageNum-1);

        viewModel.requestForumSearch();
      }
    });
  }

  @Override
  public void loadData() {
    super.loadData();
    BuyerShowDetailListParams detailListParams = viewModel.mBuyerShowDetailListParams.get();
    viewModel.getMCurrentPageNum().set(detailListParams.pageNum-1);
    viewModel.requestForumSearch();
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();

    viewModel.uc.searchEvent.observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer o) {
        int currentRequestPageNum = viewModel.mBuyerShowDetailListParams.get().pageNum;
        // A null event is treated as the start page, so it replaces the whole list.
        if (o==null)
          o = currentRequestPageNum;

        List<ForumEntity> searchEntities = viewModel.getSearchEntities(o);

        // the first requested page replaces the list, later pages are appended
        if (o == currentRequestPageNum) {
          mDetailListAdapter.setList(searchEntities);
        } else {
          mDetailListAdapter.addData(searchEntities);
        }
        mDetailListAdapter.playVideo();
      }
    });

    viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isSuccess) {
        // The boolean from the view model closes the refresh gesture as succeeded or failed.
        binding.smartRefresh.finishRefresh(isSuccess);
      }
    });
    viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean isSuccess) {

        binding.smartRefresh.finishLoadMore(isSuccess);
      }
    });

    viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
      @Override
      public void onChanged(Void unused) {

        // Ends the load-more gesture and puts the footer into its no-more-data state.
        binding.smartRefresh.finishLoadMoreWithNoMoreData();
      }
    });


  }

  @Override
  public void onResume() {
    super.onResume();
    // Any playing video is paused before playVideo runs again; the null check covers a resume
    // before initRecycleView has created the adapter.
    GSYVideoManager.onPause();
    if (mDetailListAdapter!=null)
      mDetailListAdapter.playVideo();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pauses the shared video player whenever the screen leaves the foreground.
    GSYVideoManager.onPause();
  }
}
