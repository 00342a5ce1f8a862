/*
 * Fetches the selectable country list from MineApis and delivers the result to the caller's
 * observer on the Android main thread, so its callbacks can touch UI state.
 */
package com.veltavia.mine.choiceregion.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseCountryEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ChoiceRegionModel extends BaseModel {
    public ChoiceRegionModel() {}

    public void requestRegionList(ResponseObserver<List<ResponseCountryEntity>> observer) {
        MineApis.INSTANCE.requestRegionList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
