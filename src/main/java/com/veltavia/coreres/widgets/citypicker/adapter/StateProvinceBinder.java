/*
 * Binds StateProvinceEntity items for the navigator adapter, which registers it under that class;
 * its public field holds the label "State/Province".
 */
package com.veltavia.coreres.widgets.citypicker.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.router.service.entity.StateProvinceEntity;

public class StateProvinceBinder extends QuickItemBinder<StateProvinceEntity> {

    public String mNavName = "State/Province";

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(QuickViewHolder holder, StateProvinceEntity data) {

    }

}
