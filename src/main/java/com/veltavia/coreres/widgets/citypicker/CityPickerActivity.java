/*
 * Hosts the city picker reached at route /base/cityPicker. ARouter injection fills
 * mCityPickerParams from the launching intent. initData hands that value to the view model, then
 * builds a horizontal navigator list and a paged container. Tapping a navigator item jumps the
 * container to the page at the same position, so the two adapters rely on matching item order.
 */
package com.veltavia.coreres.widgets.citypicker;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityCityPickerBinding;
import com.veltavia.coreres.router.service.params.CityPickerParams;
import com.veltavia.coreres.widgets.citypicker.adapter.PickerNavigatorAdapter;
import com.veltavia.coreres.widgets.citypicker.adapter.Vp2ContainerAdapter;
import com.veltavia.coreres.widgets.citypicker.vm.CityPickerVM;

@Route(path = "/base/cityPicker")
public class CityPickerActivity extends BaseActivity<ActivityCityPickerBinding, CityPickerVM> {
    
    /**
     * Public so the generated injector can assign it directly.
     */
    public CityPickerParams mCityPickerParams;

    private PickerNavigatorAdapter mPickerNavigatorAdapter;
    private Vp2ContainerAdapter mVp2ContainerAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_city_picker;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mCityPickerParams, which initData passes to the view model.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.mCityPickerParams.set(mCityPickerParams);
        initRvNavigator();
        initVp2Container();
    }

    private void initRvNavigator() {
        binding.rvPickerNavigator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPickerNavigatorAdapter = new PickerNavigatorAdapter();
        binding.rvPickerNavigator.setAdapter(mPickerNavigatorAdapter);
        mPickerNavigatorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passing false switches pages without the smooth-scroll animation.
                binding.vp2Container.setCurrentItem(position, false);
            }
        });
    }

    private void initVp2Container() {
        // Keeps up to five pages on each side of the current one alive, so switching pages does
        // not rebuild them.
        binding.vp2Container.setOffscreenPageLimit(5);
        // Swiping is off, so only navigator taps change the page.
        binding.vp2Container.setUserInputEnabled(false);
        mVp2ContainerAdapter = new Vp2ContainerAdapter(this);
        binding.vp2Container.setAdapter(mVp2ContainerAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
    }
}
