package com.veltavia.mine.message;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.databinding.ActivityMessageBinding;
import com.veltavia.mine.message.vm.MessageVM;

/**
 * The message centre opened by the bell of the home and account tabs. MessageVM loads nothing,
 * so the page shows its empty state.
 */
@Route(path = "/mine/message")
public class MessageActivity extends BaseActivity<ActivityMessageBinding, MessageVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message;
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
