package com.veltavia.citypicker.interfaces;

import com.veltavia.citypicker.entity.PickerEntity;

/**
 * Receives the finished selection; levels below the last one picked are null.
 */
public interface ICitySelectListener {
    void onSelect(PickerEntity province, PickerEntity city, PickerEntity district, PickerEntity town);
}
