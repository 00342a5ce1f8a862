/*
 * Requests the states or provinces of one country through the shared API client, then hands the
 * result to an observer the caller supplies.
 */
package com.veltavia.coreres.widgets.citypicker.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.StateOrProvinceOrCityEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityPickerModel extends BaseModel {

    public void requestStateProvinceByCountryCode(
            String countryCode,
            ResponseObserver<List<StateOrProvinceOrCityEntity>> observer) {
        // The country code is sent as the only request parameter, under the key "countryCode".
        Map<String, String> map = new HashMap<>();
        map.put("countryCode", countryCode);
        // observeOn runs the observer's callbacks on the Android main thread, so they can update
        // UI-bound state.
        CoreApis.INSTANCE.requestStateProvinceByCountryCode(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
