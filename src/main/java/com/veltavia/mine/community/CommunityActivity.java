package com.veltavia.mine.community;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.community.vm.CommunityVM;
import com.veltavia.mine.databinding.ActivityCommunityBinding;

/**
 * "My community" from the account tab's shortcuts. CommunityVM loads nothing, so the page shows
 * its empty state.
 */
@Route(path = "/mine/viewCommunity")
public class CommunityActivity extends BaseActivity<ActivityCommunityBinding, CommunityVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_community;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void loadData() {
        super.loadData();
        showEmpty();
    }
}
