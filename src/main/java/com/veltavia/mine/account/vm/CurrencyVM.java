/*
 * Loads the currency list from CurrencyModel into mCurrencyEntities for the screen to show, then
 * signals the view. mCurrencyEvent fires after each successful load, and the page status switches
 * to content, empty or error.
 */
package com.veltavia.mine.account.vm;

import androidx.databinding.ObservableArrayList;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.CurrencyEntity;
import com.veltavia.mine.account.model.CurrencyModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CurrencyVM extends BaseViewModel {
    private CurrencyModel mModel = new CurrencyModel();

    /**
     * The screen's list is cleared and refilled on each successful load, so a reload replaces the
     * entries instead of appending to them.
     */
    public ObservableArrayList<CurrencyEntity> mCurrencyEntities = new ObservableArrayList<>();

    public UIChangeObservable mUc = new UIChangeObservable();

    public static class UIChangeObservable {
        public SingleLiveEvent<Void> mCurrencyEvent = new SingleLiveEvent<>();
    }

    public void requestCurrency() {
        mModel.requestCurrency(new ResponseObserver<List<CurrencyEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<CurrencyEntity> bean) {
                mCurrencyEntities.clear();
                mCurrencyEntities.addAll(bean);
                // Fires before the page status changes, whether or not the list is empty.
                mUc.mCurrencyEvent.call();

                // Checked on the refilled list, so an empty response shows the no-data state.
                if (CollectionUtils.isNotEmpty(mCurrencyEntities)) {
                    getUCPageStatus().getMPageShowContent().call();
                } else {
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure leaves the previous list as it was and only shows the error state.
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }
}
