/*
 * Address-management screen, opened by route "/mine/address". It injects its launch parameters,
 * hands them to the view model, and sets up a vertical list with 10 dp spacing. It asks the view
 * model to load addresses. Each refresh-status event then replaces the adapter's list with the
 * view model's `mShippingAddressEntities` and shows the content.
 */
package com.veltavia.mine.address;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.address.adapter.ShippingAddressAdapter;
import com.veltavia.mine.address.vm.ShippingAddressMangerVM;
import com.veltavia.mine.databinding.ActivityShippingAddressMangerBinding;
import com.veltavia.mineservice.params.ShippingAddressMangerParams;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * <desc>地址管理页面</desc>
 */
@Route(path = "/mine/address")
public class ShippingAddressMangerActivity extends BaseActivity<ActivityShippingAddressMangerBinding, ShippingAddressMangerVM> {

    /**
     * Public because the injector assigns it directly. It is null until `initParam` runs the
     * injection.
     */
    public ShippingAddressMangerParams mShippingAddressMangerParams;
    protected ShippingAddressAdapter mShippingAddressAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shipping_address_manger;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injection has to happen here, before `initData` copies the parameters into the view
        // model.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Parameters go to the view model before the list is built, so the adapter, which gets the
        // view model, can read them.
        viewModel.mShippingAddressParams.set(mShippingAddressMangerParams);
        initShippingAddressList();
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestShippingAddress();
    }

    private void initShippingAddressList() {
        // The first item gets 10 dp above and below, and every later item only 10 dp below. So
        // items are separated by 10 dp, with a 10 dp margin at the list's top and bottom.
        UniversalItemDecoration.ColorDecoration firstDecoration = new UniversalItemDecoration.ColorDecoration();
        firstDecoration.top = AutoSizeUtils.dp2px(this, 10);
        firstDecoration.bottom = AutoSizeUtils.dp2px(this, 10);
        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        decoration.bottom = AutoSizeUtils.dp2px(this, 10);
        binding.recycleList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position == 0) {
                    return firstDecoration;
                }
                return decoration;
            }
        });
        binding.recycleList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, so refresh events must not arrive before `initData` has
        // run, or `mShippingAddressAdapter` is still null.
        mShippingAddressAdapter = new ShippingAddressAdapter(viewModel);
        binding.recycleList.setAdapter(mShippingAddressAdapter);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                // The value of the refresh event is ignored. Whatever it is, the current list from
                // the view model is shown and the content state restored.
                mShippingAddressAdapter.setList(viewModel.mShippingAddressEntities);
                showContent();
            }
        });
    }
}
