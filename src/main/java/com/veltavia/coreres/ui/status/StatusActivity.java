/*
 * Shows a screen whose header text, image and buttons come from StatusParams passed through the
 * router. It also shows an optional advert banner and a two-column grid of recommended goods that
 * can page in more. initParam injects the params, initData copies them into the view model and
 * builds the header and refresh behaviour, and loadData starts the first recommendation request.
 * Results return through view-model LiveData observed in initViewObservable.
 */
package com.veltavia.coreres.ui.status;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.coreres.router.service.CorePubResPath;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.databinding.ActivityStatusBinding;
import com.veltavia.coreres.databinding.LayoutStatusHeaderBinding;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.params.StatusParams;
import com.veltavia.coreres.ui.status.adapter.StatusItemDecoration;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.recommend.RecommendGoodsBinder;

import java.util.List;

@Route(path = CorePubResPath.PAGE_STATUS)
public class StatusActivity extends BaseActivity<ActivityStatusBinding, StatusViewModel> {

    /**
     * Null until the inject call in initParam runs. A missing "/base/status" extra leaves it null,
     * and initStatusHeader then throws on its first field read.
     */
    @Autowired(name = "/base/status")
    public StatusParams mStatusParams;
    private BaseBinderAdapter mStatusAdapter;
    private LayoutStatusHeaderBinding mStatusHeaderBinding;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_status;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Runs the generated syringe for this class, which reads the "/base/status" extra into
        // mStatusParams; the later setup reads the params from there.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // This must come first: initStatusHeader and initSmartRefresh both read
        // viewModel.mStatusParams, not the field.
        viewModel.mStatusParams.set(mStatusParams);
        initStatusHeader();
        initSmartRefresh();

        // Requested whatever mIsLoadRecommend says; its result reaches the banner only through the
        // mUpdateAdvertEvent observer.
        viewModel.requestAdvert();
    }

    private void initSmartRefresh() {
        // loadData checks the same flag, so with it false no page of recommendations is ever
        // requested.
        if (viewModel.mStatusParams.get().mIsLoadRecommend) {
            binding.smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    viewModel.requestRecommend();
                }
            });
        } else {
            binding.smartRefresh.setEnableLoadMore(false);
        }

    }

    private void initStatusHeader() {
        mStatusAdapter = new BaseBinderAdapter();
        StatusParams statusParams = viewModel.mStatusParams.get();

        mStatusHeaderBinding = LayoutStatusHeaderBinding.inflate(getLayoutInflater());
        mStatusHeaderBinding.setViewModel(viewModel);
        mStatusHeaderBinding.continueShopping.setVisibility(statusParams.mIsShowContinueShopping ? View.VISIBLE : View.GONE);
        mStatusHeaderBinding.viewOrderDetail.setVisibility(statusParams.mIsShowViewOrderDetail ? View.VISIBLE : View.GONE);
        mStatusHeaderBinding.close.setVisibility(statusParams.mIsShowClose ? View.VISIBLE : View.GONE);
        mStatusHeaderBinding.statusInformation.setText(statusParams.mStatusInformation);
        mStatusHeaderBinding.statusDescription.setText(statusParams.mStatusDescription);
        // Zero is never a valid resource id, so it keeps whatever image the header layout
        // declares.
        if (statusParams.mDrawableRes != 0) {
            mStatusHeaderBinding.statusImage.setImageResource(statusParams.mDrawableRes);
        }
        mStatusHeaderBinding.advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the advert list at click time, so a tap before any advert has arrived, or
                // after an empty list, does nothing.
                List<ResponseAdvertEntity> value = viewModel.mUc.mUpdateAdvertEvent.getValue();
                if (CollectionUtils.isNotEmpty(value)) {
                    RouterUtils.router(value.get(0), AddBagLogModel.PageNameConstants.PRODUCT_DETAIL, "category_list");
                }
            }
        });
        // Headers appear in the order added: the status header first, then the recommendation
        // title.
        mStatusAdapter.addHeaderView(mStatusHeaderBinding.getRoot());

        View mRecommendTitle = LayoutInflater.from(this).inflate(R.layout.layout_recommend_title, null);
        mStatusAdapter.addHeaderView(mRecommendTitle);

        RecommendGoodsBinder recommendGoodsBinder = new RecommendGoodsBinder(true);
        recommendGoodsBinder.setLastPageName(AddBagLogModel.PageNameConstants.PAY_SUCCESS);
        recommendGoodsBinder.setOnClickListener(new RecommendGoodsBinder.OnClickListener() {
            @Override
            public void onClick(@NonNull QuickViewHolder helper, @NonNull View view, SpuModelParent data, int position) {
                viewModel.requestGoodsDetail(data.spuModel.id);
            }
        });
        mStatusAdapter.addItemBinder(SpuModelParent.class, recommendGoodsBinder);
        binding.recommendRecycleList.addItemDecoration(new StatusItemDecoration());
        binding.recommendRecycleList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recommendRecycleList.setAdapter(mStatusAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        if (viewModel.mStatusParams.get().mIsLoadRecommend) {
            // Paging restarts from zero each time loadData runs with recommendations enabled.
            viewModel.getMCurrentPageNum().set(0);
            viewModel.requestRecommend();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(StatusActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSucceed) {
                // Page 1 calls setList whether or not the request succeeded. Any later page adds
                // mResponseGoodsEntities only on success. For example, a failed page 3 adds
                // nothing and only ends the load-more indicator with isSucceed false.
                if (viewModel.getMCurrentPageNum().get() == 1) {
                    mStatusAdapter.setList(viewModel.mResponseGoodsEntities);
                } else if (isSucceed) {
                    mStatusAdapter.addData(viewModel.mResponseGoodsEntities);
                }
                binding.smartRefresh.finishLoadMore(isSucceed);
            }
        });
        viewModel.mUc.mUpdateAdvertEvent.observe(StatusActivity.this, new Observer<List<ResponseAdvertEntity>>() {
            @Override
            public void onChanged(List<ResponseAdvertEntity> entities) {
                // The header is built in initStatusHeader; this guard skips an event that arrives
                // while it is still null.
                if (null != mStatusHeaderBinding) {
                    // A null or empty list leaves the banner as it was; nothing here hides it
                    // again.
                    if (CollectionUtils.isNotEmpty(entities)) {
                        mStatusHeaderBinding.advertParent.setVisibility(View.VISIBLE);
                        PubUtils.setImageUrl(mStatusHeaderBinding.advertImage, entities.get(0).pic);
                    }
                }
            }
        });
    }
}
