/*
 * Renders each row with one tint on both the fill and the 1dp border, shows the use button, and
 * hides the expired, used and selection markers. Tapping a row opens that coupon through
 * MineServiceProvider using its couponId. The list is fetched with requestCouponsAvailableList
 * once the first onResume has cleared mIsFirst.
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
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.params.CouponsItemParams;

/**
 * List of the user's available coupons. Callers create instances through getInstance.
 */
public class CouponsAvailableFragment extends BaseCouponsFragment<FragmentCouponsBinding, CouponsListVM> {

    public CouponsAvailableFragment() {
    }

    public static CouponsAvailableFragment getInstance() {
        return new CouponsAvailableFragment();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Any load that happens before the first onResume sends no request.
        if (!viewModel.mIsFirst.get()) {
            viewModel.requestCouponsAvailableList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume with mIsFirst set starts a load, and the flag is cleared before
        // initLoadData so that later resumes do not reload.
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
        shapeDrawableBuilder.setStrokeColor(color);
        shapeDrawableBuilder.setStrokeWidth(SizeUtils.dp2px(1));
        shapeDrawableBuilder.buildBackgroundDrawable();
        int reason = Integer.parseInt(item.reason);
        // Only the use button is shown for available coupons.
        holder.setGone(R.id.useIt, false);
        holder.setGone(R.id.expired, true);
        holder.setGone(R.id.used, true);
        holder.setGone(R.id.couponsCheckStatus, true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<CouponsData, QuickViewHolder> baseQuickAdapter, View view, int position) {
        // Only couponId is passed on to the detail screen.
        CouponsData item = baseQuickAdapter.getData().get(position);
        CouponsItemParams params = new CouponsItemParams();
        params.couponId = item.couponId;
        MineServiceProvider.INSTANCE.startCouponsItem(params);
    }
}
