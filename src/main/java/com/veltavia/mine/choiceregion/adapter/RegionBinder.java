/*
 * Binds one selectable region row, showing the English name and loading the flag URL into the icon
 * view. A tap runs the default click handling and then passes the row's entity to the view model
 * given at construction. That view model either stores the chosen country or reports it back to
 * the screen that asked for it.
 */
package com.veltavia.mine.choiceregion.adapter;

import android.view.View;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.mine.R;
import com.veltavia.mine.choiceregion.entity.RegionEntity;
import com.veltavia.mine.choiceregion.vm.ChoiceRegionVM;

public class RegionBinder extends QuickItemBinder<RegionEntity> {
    private ChoiceRegionVM mViewModel;

    public RegionBinder(ChoiceRegionVM viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void convert(QuickViewHolder holder, RegionEntity data) {
        holder.setText(R.id.name, data.englishName);
        holder.setImageUrl(R.id.coutryicon, data.nationalFlagUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_choice_region;
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, RegionEntity data, int position) {
        super.onClick(holder, view, data, position);
        mViewModel.saveCountryRegion(data);
    }
}
