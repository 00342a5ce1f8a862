/*
 * Shows the coupons that cannot be used for a given set of order items, drawn greyed out and
 * without any action buttons. The order items arrive as UCouponsParams in the fragment arguments,
 * are read in initParam and copied into CouponsListVM in initData. The view model's mIsFirst flag
 * holds the first fetch back until onResume: loadData only requests once the flag is false, and
 * the first onResume clears it and calls initLoadData. Every fetch passes true, so only the
 * response's invalid list is shown.
 */
package com.veltavia.mine.coupons.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.mine.R;
import com.veltavia.mine.coupons.vm.CouponsListVM;
import com.veltavia.mine.databinding.FragmentCouponsBinding;
import com.veltavia.mineservice.params.UCouponsParams;

public class UCouponsExpiredFragment extends BaseCouponsFragment<FragmentCouponsBinding, CouponsListVM> {
    public UCouponsParams mCouponsParams;

    public UCouponsExpiredFragment() {
    }

    /**
     * Builds the fragment with its parameters in the arguments bundle; the key must match the one
     * initParam reads back, or mCouponsParams stays null.
     */
    public static UCouponsExpiredFragment getInstance(UCouponsParams params) {
        UCouponsExpiredFragment fragment = new UCouponsExpiredFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("/mine/uCouponsView", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Left null when there are no arguments, in which case initData never sets the view
            // model's parameters.
            mCouponsParams = bundle.getParcelable("/mine/uCouponsView");
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (mCouponsParams != null) {
            viewModel.mUCouponsParams.set(mCouponsParams);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!viewModel.mIsFirst.get()) {
            // True asks the view model for the invalid list rather than the usable one.
            viewModel.requestUCouponsList(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume triggers a load; later resumes keep the list already shown.
        if (viewModel.mIsFirst.get()) {
            viewModel.mIsFirst.set(false);
            initLoadData();
        }
    }

    @Override
    public void convert(@NonNull QuickViewHolder holder, CouponsData couponsData) {
        // Every text in the row is set to the same grey so the coupon reads as unusable.
        holder.setTextColor(R.id.couponsMinLimit, ColorUtils.getColor(R.color.c_999999));
        holder.setTextColor(R.id.couponsUseRang, ColorUtils.getColor(R.color.c_999999));
        holder.setTextColor(R.id.couponsTimeRang, ColorUtils.getColor(R.color.c_999999));
        holder.setTextColor(R.id.couponsMoney, ColorUtils.getColor(R.color.c_999999));
        holder.setTextColor(R.id.couponsCode, ColorUtils.getColor(R.color.c_999999));
        ((FrameLayout) holder.getView(R.id.couponsBackground)).setBackgroundResource(R.mipmap.ic_coupons_expired_bg);
        // The reason text is set even when empty, but the view is only made visible when there is
        // text.
        holder.setText(R.id.info, couponsData.reason);
        holder.setVisible(R.id.info, !StringUtils.isEmpty(couponsData.reason));
        // Hides the use button, the status badges and the selection mark, so expired rows offer no
        // action.
        holder.setGone(R.id.useIt, true);
        holder.setGone(R.id.expired, true);
        holder.setGone(R.id.used, true);
        holder.setGone(R.id.couponsCheckStatus, true);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<CouponsData, QuickViewHolder> adapter, @NonNull View view, int position) {

    }
}
