/*
 * Screen reached through the route /mine/couponsItem that lists, in a two-column grid, the goods
 * the view model loads for a coupon. ARouter injection in initParam must run before initData,
 * which hands the injected parameters to CouponsItemVM and sets up pull-to-refresh and the grid.
 * Loading is page based: the view model fetches a page and signals its number, and the activity
 * then replaces the adapter contents for page one or appends for later pages. Refresh, load-more
 * and no-more-data events from the view model end the matching SmartRefreshLayout states.
 */
package com.veltavia.mine.couponsitems;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.adapter.GoodsGeneralBinder;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.couponsitems.vm.CouponsItemVM;
import com.veltavia.mine.databinding.ActivityCouponsItemBinding;
import com.veltavia.mineservice.params.CouponsItemParams;

import java.util.List;

/**
 * The route path is also the extra key the generated injector reads the parameters from.
 */
@Route(path = "/mine/couponsItem")
public class CouponsItemActivity extends BaseActivity<ActivityCouponsItemBinding, CouponsItemVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_coupons_item;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Filled by ARouter.inject in initParam from the intent extra of this name.
     */
    @Autowired(name = "/mine/couponsItem")
    public CouponsItemParams mCouponsItemParams;

    @Override
    public void initParam() {
        super.initParam();
        // Must run before initData, which copies mCouponsItemParams into the view model.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Set before the first request in loadData, which the view model makes for this coupon.
        viewModel.mCouponsItemParams.set(mCouponsItemParams);
        initSmartRefresh();
        initCouponsItem();
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestProductByCouponId();
    }

    private BaseBinderAdapter mCouponsItemAdapter;

    private void initSmartRefresh() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests again with whatever page number the view model currently
                // holds.
                viewModel.requestProductByCouponId();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page counter is reset to 0 before requesting, so a refresh begins again from
                // the start.
                viewModel.getMCurrentPageNum().set(0);
                viewModel.requestProductByCouponId();
            }
        });
    }

    private int mBorderSpacing;
    private int mItemHorizontalSpacing;
    private int mItemVerticalSpacing;

    private void initCouponsItem() {
        mCouponsItemAdapter = new BaseBinderAdapter();
        GoodsGeneralBinder goodsGeneralBinder = new GoodsGeneralBinder(true);
        goodsGeneralBinder.setAddBagInterface(new GoodsGeneralBinder.AddBagInterface() {
            @Override
            public void onAddBag(ResponseGoodsEntity itemData) {
                // The add-to-bag action opens the spec chooser for that product with both extra
                // arguments empty.
                viewModel.showSpec(itemData, "", "");
            }
        });
        mCouponsItemAdapter.addItemBinder(ResponseGoodsEntity.class, goodsGeneralBinder);

        // Two columns; the item decoration below relies on span index 0 or 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.rvCouponsItem.setLayoutManager(gridLayoutManager);
        mBorderSpacing = SizeUtils.dp2px(3);
        mItemHorizontalSpacing = SizeUtils.dp2px(9);
        mItemVerticalSpacing = SizeUtils.dp2px(17);
        binding.rvCouponsItem.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                // The left column gets the border plus the full horizontal spacing on its outer
                // side and half the spacing on the inner side, mirrored for the right column, with
                // half the vertical spacing above and below. If the three values come out as 6, 18
                // and 34 px, a left item gets (24, 17, 9, 17) and a right item (9, 17, 24, 17),
                // leaving 18 px between columns and 34 px between rows.
                if (spanIndex == 0) {
                    outRect.set(mBorderSpacing + mItemHorizontalSpacing, mItemVerticalSpacing / 2, mItemHorizontalSpacing / 2, mItemVerticalSpacing / 2);
                } else {
                    outRect.set(mItemHorizontalSpacing / 2, mItemVerticalSpacing / 2, mBorderSpacing + mItemHorizontalSpacing, mItemVerticalSpacing / 2);
                }
            }
        });
        binding.rvCouponsItem.setAdapter(mCouponsItemAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Ends the pull-to-refresh with the view model's success flag.
                binding.smartRefresh.finishRefresh(aBoolean);
            }
        });

        viewModel.getUCRefresh().getMLoadMoreStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.smartRefresh.finishLoadMore(aBoolean);
            }
        });

        viewModel.getUCRefresh().getMNoMoreDataEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Stops load-more for good once the view model reports the last page.
                binding.smartRefresh.finishLoadMoreWithNoMoreData();
            }
        });

        viewModel.mUc.mUpdateListEntitiesEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer pageNum) {
                // The view model receives the page number as sent, which may be null.
                List<Object> entities = viewModel.getProductEntitiesByPageNum(pageNum);
                // A null page is treated as the first page.
                pageNum = (pageNum == null) ? 1 : pageNum;
                // Page one replaces the whole list; any other page is appended, so pages must
                // arrive in order.
                if (pageNum == 1) {
                    mCouponsItemAdapter.setList(entities);
                } else {
                    mCouponsItemAdapter.addData(entities);
                }
            }
        });
    }
}
