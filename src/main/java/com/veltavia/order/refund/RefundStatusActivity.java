/*
 * Shows a refund status screen whose text lines and image come entirely from RefundStatusParams
 * passed through ARouter. initParam injects the parameters, and initData copies them into the view
 * model and then writes their information text, description and drawable into the bound views.
 */
package com.veltavia.order.refund;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.ActivityRefundStatusBinding;
import com.veltavia.order.refund.vm.RefundStatusVM;
import com.veltavia.orderservice.params.RefundStatusParams;

@Route(path = "/order/refundStatus")
public class RefundStatusActivity extends BaseActivity<ActivityRefundStatusBinding, RefundStatusVM> {

    /**
     * Filled by ARouter inject during initParam; initData reads it afterwards.
     */
    public RefundStatusParams mRefundStatusParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_refund_status;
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
        viewModel.mRefundStatusParams.set(mRefundStatusParams);


        // The views are filled from the view model's copy, so this must come after the set call
        // above.
        RefundStatusParams refundStatusParams = viewModel.mRefundStatusParams.get();

        binding.statusInformation.setText(refundStatusParams.mStatusInformation);
        binding.statusDescription.setText(refundStatusParams.mStatusDescription);
        binding.statusImage.setImageResource(refundStatusParams.mDrawableRes);
    }
}
