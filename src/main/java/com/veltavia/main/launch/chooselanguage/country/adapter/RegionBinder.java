/*
 * Binds one region row of the country list: it shows the region's English name and puts a check
 * mark on the row whose country code matches the view model's chosen country. A tap on the row
 * passes that region to the view model to save.
 */
package com.veltavia.main.launch.chooselanguage.country.adapter;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.main.R;
import com.veltavia.main.launch.chooselanguage.country.ChoiceCountryVM;
import com.veltavia.main.launch.chooselanguage.country.entity.RegionEntity;
import com.veltavia.mainservice.params.ChoiceCountryParams;

public class RegionBinder extends QuickItemBinder<RegionEntity> {

    private ChoiceCountryVM mViewModel;

    public RegionBinder(ChoiceCountryVM viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void convert(QuickViewHolder holder, RegionEntity mData) {
        holder.setText(R.id.name, mData.englishName);

        // The chosen country is read from the view model each time a row binds, so rebinding the
        // list shows the current choice.
        ChoiceCountryParams params = mViewModel.mChooseCountryParams.get();
        // With no chosen country yet, the check view's visibility is not touched; the match
        // ignores case, so a region code "cn" checks the row when the chosen code is "CN".
        if (params != null) {
            holder.setVisible(R.id.address_checked, StringUtils.equalsIgnoreCase(mData.countryCode, params.countryCode));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_choice_country_region;
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, RegionEntity data, int position) {
        super.onClick(holder, view, data, position);
        // The base click handling runs first, then the view model saves the region.
        mViewModel.saveCountryRegion(data);
    }
}
