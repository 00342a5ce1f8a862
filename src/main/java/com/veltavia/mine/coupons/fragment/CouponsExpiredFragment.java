/*
 * Rows from requestCouponsExpiredList get a tinted fill with a separate border color and grey
 * text, and each row is marked used or expired from its reason code. The list is fetched only
 * after the first onResume clears mIsFirst, and tapping a row does nothing.
 */
package com.veltavia.mine.coupons.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.mine.R;
import com.veltavia.mine.coupons.vm.CouponsListVM;
import com.veltavia.mine.databinding.FragmentCouponsBinding;

/**
 * List of expired and used coupons, with grayed text. Callers create instances through getInstance.
 */
public class CouponsExpiredFragment extends BaseCouponsFragment<FragmentCouponsBinding, CouponsListVM> {

    public CouponsExpiredFragment() {
    }

    public static CouponsExpiredFragment getInstance() {
        return new CouponsExpiredFragment();
    }

    @Override
    public void loadData() {
        super.loadData();
        // No request is sent until the first onResume has cleared mIsFirst.
        if (!viewModel.mIsFirst.get()) {
            viewModel.requestCouponsExpiredList();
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
        ShapeFrameLayout couponsBackground = holder.getView(R.id.couponsBackground);
        ShapeDrawableBuilder shapeDrawableBuilder = couponsBackground.getShapeDrawableBuilder();
        int color = ColorUtils.getColor(R.color.c_1AB12704);
        shapeDrawableBuilder.setSolidColor(color);
        // The border uses a different color from the fill, unlike the available list, where both
        // share one tint.
        shapeDrawableBuilder.setStrokeColor(ColorUtils.getColor(R.color.c_1A000000));
        shapeDrawableBuilder.setStrokeWidth(SizeUtils.dp2px(1));
        shapeDrawableBuilder.buildBackgroundDrawable();
        // Recolors every text that the base fills except the shipping-type line.
        holder.setTextColor(R.id.couponsMinLimit, ColorUtils.getColor(R.color.c_AAAAAA));
        holder.setTextColor(R.id.couponsUseRang, ColorUtils.getColor(R.color.c_AAAAAA));
        holder.setTextColor(R.id.couponsTimeRang, ColorUtils.getColor(R.color.c_AAAAAA));
        holder.setTextColor(R.id.couponsMoney, ColorUtils.getColor(R.color.c_AAAAAA));
        holder.setTextColor(R.id.couponsCode, ColorUtils.getColor(R.color.c_AAAAAA));
        // reason is at least "0" here, because the base adapter fills in empty values before it
        // calls convert.
        int reason = Integer.parseInt(item.reason);
        holder.setGone(R.id.useIt, true);
        holder.setGone(R.id.couponsCheckStatus, true);
        // A reason of 3 shows the used marker and 4 shows the expired marker; any other value
        // changes neither marker.
        if (reason == 3) {
            holder.setGone(R.id.expired, true);
            holder.setGone(R.id.used, false);
        } else if (reason == 4) {
            holder.setGone(R.id.expired, false);
            holder.setGone(R.id.used, true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<CouponsData, QuickViewHolder> baseQuickAdapter, View view, int position) {
    }
}
