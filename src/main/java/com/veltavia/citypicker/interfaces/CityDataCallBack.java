package com.veltavia.citypicker.interfaces;

import java.util.List;

/**
 * Hands the rows of one picker level (PickerEntity items) back to the picker; null or an empty
 * list means the level has no entries.
 */
public interface CityDataCallBack {
    void onCityEntities(List<Object> list);
}
