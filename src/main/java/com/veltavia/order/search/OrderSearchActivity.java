/*
 * Opens the order search screen. The router-injected params go into the view model, and any
 * earlier keyword pre-fills the search field, which uses the Mulish font from assets.
 */
package com.veltavia.order.search;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Typeface;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.ActivityOrderSearchBinding;
import com.veltavia.order.search.vm.OrderSearchVM;
import com.veltavia.orderservice.params.OrderSearchParams;

@Route(path = "/order/orderSearch")
public class OrderSearchActivity extends BaseActivity<ActivityOrderSearchBinding, OrderSearchVM> {

    public OrderSearchParams mOrderSearchParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mOrderSearchParams from the launch extras; the field stays null when none were
        // passed.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The value is set even when null, so the view model holds exactly what was injected.
        viewModel.mOrderSearchParams.set(mOrderSearchParams);
        initSearchInput();
    }

    private void initSearchInput() {
        binding.searchInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf"));
        // A null params object or an empty keyword leaves the input at the view model's own value.
        if (null != mOrderSearchParams && !StringUtils.isEmpty(mOrderSearchParams.mSearchKeyword)) {
            viewModel.mInputKeyword.set(mOrderSearchParams.mSearchKeyword);
        }
    }

}
