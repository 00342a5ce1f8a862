/*
 * Shows a fixed screen registered at the PAGE_NOT_FOUND_PAGE route. It uses the activity_not_found
 * layout, bound to a NotFoundVM that holds no state of its own. The two overrides only hand
 * BaseActivity the layout resource and the binding variable id.
 */
package com.veltavia.coreres.ui.notfound;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltavia.coreres.router.service.CorePubResPath;
import android.os.Bundle;

import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityNotFoundBinding;
import com.veltavia.coreres.ui.notfound.vm.NotFoundVM;

@Route(path = CorePubResPath.PAGE_NOT_FOUND_PAGE)
public class NotFoundActivity extends BaseActivity<ActivityNotFoundBinding, NotFoundVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_not_found;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
