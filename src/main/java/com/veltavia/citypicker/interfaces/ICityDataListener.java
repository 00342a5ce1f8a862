package com.veltavia.citypicker.interfaces;

import com.veltavia.citypicker.entity.PickerEntity;

/**
 * Supplies the picker's lists: each level is asked for with the selection of the level above it
 * and answers through the callback, now or once a request returns.
 */
public interface ICityDataListener {
    void getProvinceEntities(PickerEntity province, CityDataCallBack callBack);

    void getCityEntities(PickerEntity province, CityDataCallBack callBack);

    void getDistrictEntities(PickerEntity city, CityDataCallBack callBack);

    void getTownEntities(PickerEntity district, CityDataCallBack callBack);
}
