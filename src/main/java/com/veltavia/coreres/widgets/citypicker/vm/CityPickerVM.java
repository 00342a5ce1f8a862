/*
 * View model for the city picker that keeps the picker's input parameters, a model for network
 * calls and a set of UI events. The state/province request reads the country code from
 * mCityPickerParams, so those params and their country entity must be set before it is called. The
 * request's Disposable is passed to addSubscribe on this view model. UIChangeObservable groups two
 * payload-free events that signal the view to refresh its state/province list or its city list.
 */
package com.veltavia.coreres.widgets.citypicker.vm;

import androidx.databinding.ObservableParcelable;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.StateOrProvinceOrCityEntity;
import com.veltavia.coreres.router.service.params.CityPickerParams;
import com.veltavia.coreres.widgets.citypicker.model.CityPickerModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CityPickerVM extends BaseViewModel {

    public ObservableParcelable<CityPickerParams> mCityPickerParams = new ObservableParcelable<>();

    protected CityPickerModel mModel = new CityPickerModel();

    public UIChangeObservable mUc = new UIChangeObservable();

    public void requestStateProvinceByCountryCode() {
        // A NullPointerException is thrown here if the params or their country entity are null.
        String countryCode = mCityPickerParams.get().mCountryEntity.countryCode;
        mModel.requestStateProvinceByCountryCode(countryCode, new ResponseObserver<List<StateOrProvinceOrCityEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The parent observer still receives the subscription before the view model
                // registers it.
                super.onSubscribe(d);
                CityPickerVM.this.addSubscribe(d);
            }

            @Override
            public void onSuccess(List<StateOrProvinceOrCityEntity> data) {

            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }


    public static class UIChangeObservable {
        public SingleLiveEvent<Void> mUpdateStateProvinceListEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mUpdateCityListEvent = new SingleLiveEvent<>();
    }

}
