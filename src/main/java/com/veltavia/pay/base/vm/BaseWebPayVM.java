/*
 * Loads order details for the web payment screen and passes them to the view through an event.
 * refreshOrderDetail shows a loading dialog when the request subscribes and hands the subscription
 * to the base view model. It hides the dialog on both success and failure, and only success
 * publishes the order entity.
 */
package com.veltavia.pay.base.vm;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.pay.base.model.BaseWebModel;

import io.reactivex.rxjava3.disposables.Disposable;

public class BaseWebPayVM extends BaseViewModel {
    private BaseWebModel mModel;
    public UIChangeObservable mUc;

    public BaseWebPayVM() {
        this.mModel = new BaseWebModel();
        this.mUc = new UIChangeObservable();
    }

    /**
     * Holds the events the view observes; the order detail event carries the loaded entity.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<ResponseOrderInfoEntity> mResponseOrderDetailEvent = new SingleLiveEvent<>();
    }

    public void refreshOrderDetail(String orderId) {
        mModel.requestOrderDetail(orderId, new ResponseObserver<ResponseOrderInfoEntity>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The base view model keeps the subscription along with its others.
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseOrderInfoEntity orderInfoEntity) {
                dismissDialog();
                mUc.mResponseOrderDetailEvent.setValue(orderInfoEntity);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // A failure only closes the loading dialog; no event is posted, so observers
                // receive nothing.
                dismissDialog();
            }
        });
    }
}
