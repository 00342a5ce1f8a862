/*
 * Plugs the community screen into BaseActivity. initContentView and initVariableId name the layout
 * and the binding variable. initData puts the forum service's fragment inside the loading
 * container. loadData then switches that container to its content state.
 */
package com.veltavia.mine.community;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.community.vm.CommunityVM;
import com.veltavia.mine.databinding.ActivityCommunityBinding;

/**
 * "My community" from the account tab's shortcuts: the forum service's community page under this
 * screen's title.
 */
@Route(path = "/mine/viewCommunity")
public class CommunityActivity extends BaseActivity<ActivityCommunityBinding, CommunityVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_community;
    }

    @Override
    public int initVariableId() {
        // Must stay BR.viewModel, the only id ActivityCommunityBindingImpl.setVariable accepts;
        // any other id makes it return false and leaves the model unset.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // replace drops whatever fragment already sits in R.id.loadingLayout, so running this
        // twice leaves one forum fragment, not two.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.loadingLayout, ForumServiceProvider.INSTANCE.getForumFragment())
                .commit();
    }

    @Override
    public void loadData() {
        super.loadData();
        showContent();
    }
}
