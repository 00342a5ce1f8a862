/*
 * Multi-type list adapter that chooses a binder from each item's class, so state/province entities
 * and city entities can appear in one list.
 */
package com.veltavia.coreres.widgets.citypicker.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.coreres.router.service.entity.CityEntity;
import com.veltavia.coreres.router.service.entity.StateProvinceEntity;

public class PickerNavigatorAdapter extends BaseBinderAdapter {

    public PickerNavigatorAdapter() {
        // Each registration maps one entity class to its own binder instance.
        addItemBinder(StateProvinceEntity.class, new StateProvinceBinder());
        addItemBinder(CityEntity.class, new CityBinder());
    }


}
