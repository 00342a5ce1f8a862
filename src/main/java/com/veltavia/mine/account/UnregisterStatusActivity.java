/*
 * Result screen shown after a deactivation request, choosing between a success layout and a
 * failure layout from a boolean extra. The router fills mEmail and mStatus in initParam. The
 * chosen sub-layout is inflated, added to the container view and given the same view model.
 */
package com.veltavia.mine.account;

import android.graphics.Paint;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.UnregisterStatusVM;
import com.veltavia.mine.databinding.ActivityUnregisterStatusBinding;
import com.veltavia.mine.databinding.LayoutUnregisterFailBinding;
import com.veltavia.mine.databinding.LayoutUnregisterSuccessBinding;

/**
 * 注销账户状态
 */
@Route(path = "/mine/unregisterStatus")
public class UnregisterStatusActivity extends BaseActivity<ActivityUnregisterStatusBinding, UnregisterStatusVM> {

    @Autowired(name = "email")
    public String mEmail;
    /**
     * The key is the route path string, so a caller must put the extra under this exact key. When
     * the extra is absent, the flag stays false and the failure layout is shown.
     */
    @Autowired(name = "/mine/unregisterStatus")
    public boolean mStatus;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_unregister_status;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mEmail and mStatus from the launching intent. initData reads both fields to pick
        // the layout and fill the success text.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // 添加下划线
        binding.email.getPaint().setAntiAlias(true);// 抗锯齿
        binding.email.getPaint().setFlags(binding.email.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        if (mStatus) {
            // This local binding shadows the activity's binding field, which is why the container
            // is reached through this.binding.
            final LayoutUnregisterSuccessBinding binding = LayoutUnregisterSuccessBinding.inflate(getLayoutInflater());
            // The success string is a format string that takes mEmail as its argument.
            binding.successHint.setText(StringUtils.format(StringUtils.getString(R.string.str_deactivate_status_success_hint), mEmail));
            this.binding.container.addView(binding.getRoot());
            binding.setViewModel(this.viewModel);
        } else {
            final LayoutUnregisterFailBinding binding = LayoutUnregisterFailBinding.inflate(getLayoutInflater());
            this.binding.container.addView(binding.getRoot());
            binding.setViewModel(this.viewModel);
        }
    }

}
