/*
 * Lets the user pick a coupon. It lists coupons from requestUCouponsList(false), checks the row
 * whose id matches the UCouponsParams given to getInstance, and on a tap posts the chosen coupon
 * as JSON in a UseCouponEvent on RxBus, then finishes. The params travel in the fragment
 * arguments, are read back in initParam, and are copied into viewModel.mUCouponsParams in
 * initData, where convert and onItemClick read them.
 */
package com.veltavia.mine.coupons.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.mine.R;
import com.veltavia.mine.coupons.vm.CouponsListVM;
import com.veltavia.mine.databinding.FragmentCouponsBinding;
import com.veltavia.mineservice.events.UseCouponEvent;
import com.veltavia.mineservice.params.UCouponsParams;

public class UCouponsAvailableFragment extends BaseCouponsFragment<FragmentCouponsBinding, CouponsListVM> {

    public UCouponsParams mCouponsParams;

    public UCouponsAvailableFragment() {
    }

    public static UCouponsAvailableFragment getInstance(UCouponsParams uCouponsParams) {
        UCouponsAvailableFragment fragment = new UCouponsAvailableFragment();
        Bundle bundle = new Bundle();
        // initParam reads the params back under this same key, so the two strings must match.
        bundle.putParcelable("/mine/uCouponsView", uCouponsParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mCouponsParams = arguments.getParcelable("/mine/uCouponsView");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // When no params were passed, nothing is stored here.
        if (mCouponsParams != null)
            viewModel.mUCouponsParams.set(mCouponsParams);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The list is fetched only after the first onResume has cleared mIsFirst.
        if (!viewModel.mIsFirst.get()) {
            viewModel.requestUCouponsList(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.mIsFirst.get()) {
            viewModel.mIsFirst.set(false);
            initLoadData();
        }
    }

    @Override
    public void convert(@NonNull QuickViewHolder holder, CouponsData item) {
        FrameLayout couponsBackground = holder.getView(R.id.couponsBackground);
        couponsBackground.setBackgroundResource(R.mipmap.ic_coupons_available_bg);
        holder.setGone(R.id.useIt, true);
        holder.setGone(R.id.expired, true);
        holder.setGone(R.id.used, true);
        // Only the check mark is shown, and it is selected when the coupon's id equals the id in
        // the stored params.
        holder.setGone(R.id.couponsCheckStatus, false);

        ImageView view = holder.getView(R.id.couponsCheckStatus);
        UCouponsParams uCouponsParams = viewModel.mUCouponsParams.get();
        if (uCouponsParams != null) {
            view.setSelected(StringUtils.equals(uCouponsParams.id, item.id));
        } else {
            view.setSelected(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<CouponsData, QuickViewHolder> baseQuickAdapter, View view, int position) {
        CouponsData item = baseQuickAdapter.getData().get(position);
        UCouponsParams uCouponsParams = viewModel.mUCouponsParams.get();
        // Selecting the coupon that is already in use does nothing
        if (uCouponsParams != null && StringUtils.equals(uCouponsParams.id, item.id)) {
            return;
        }
        UseCouponEvent eventBean = new UseCouponEvent();
        // The whole item is serialized with fastjson, so the event carries every field as one JSON
        // string.
        eventBean.couponJsonStr = JSON.toJSONString(item);
        RxBus.getDefault().post(eventBean);
        // The screen closes after posting, so the selected coupon is handed over only through the
        // event.
        viewModel.finish();
    }
}
