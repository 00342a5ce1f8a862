/*
 * Fetches the region list from MainApis and hands the result to the caller's ResponseObserver.
 * Delivery is switched to the Android main thread so the callbacks can update view-model state
 * that is bound to the UI.
 */
package com.veltavia.main.launch.chooselanguage.country;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseCountryEntity;
import com.veltavia.main.apis.MainApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ChoiceCountryModel extends BaseModel {
    public ChoiceCountryModel() {

    }

    public void requestRegionList(ResponseObserver<List<ResponseCountryEntity>> responseObserver) {
        MainApis.INSTANCE.requestRegionList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
