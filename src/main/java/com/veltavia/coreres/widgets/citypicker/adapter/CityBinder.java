/*
 * Binds CityEntity items for an adapter that picks a binder by item class, and keeps the label
 * "City/Town" in a public field.
 */
package com.veltavia.coreres.widgets.citypicker.adapter;

import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.router.service.entity.CityEntity;

public class CityBinder extends QuickItemBinder<CityEntity> {

    public String mNavName = "City/Town";

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void convert(QuickViewHolder holder, CityEntity data) {

    }

}
