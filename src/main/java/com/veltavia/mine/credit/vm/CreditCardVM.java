/*
 * Holds the credit card screen's state: requestCreditList fills mCacheCreditCardEntities from the
 * server and signals refresh or no-data, while requestDeleteCredit deletes one card and removes it
 * from the adapter that asked. Each request's Disposable is handed to addSubscribe from
 * BaseViewModel, and callbacks arrive on the main thread.
 */
package com.veltavia.mine.credit.vm;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.mine.credit.adapter.CreditCardAdapter;
import com.veltavia.mine.credit.model.CreditCardModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CreditCardVM extends BaseViewModel {
    private final CreditCardModel mModel;
    public UIChangeObservable mUc;
    /**
     * Replaced wholesale on each successful list load; a failed load leaves the previous contents.
     */
    public List<ResponseCreditEntity> mCacheCreditCardEntities;

    public CreditCardVM() {
        mModel = new CreditCardModel();
        mUc = new UIChangeObservable();
        mCacheCreditCardEntities = new ArrayList<>();
    }

    public void requestCreditList() {
        mModel.requestCreditCard(new ResponseObserver<List<ResponseCreditEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseCreditEntity> responseCreditEntities) {
                mCacheCreditCardEntities.clear();
                mCacheCreditCardEntities.addAll(responseCreditEntities);
                // An empty list raises the no-data event; a non-empty one sets the refresh status
                // to true.
                if (CollectionUtils.isNotEmpty(responseCreditEntities)) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMNoDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failed load shows the same no-data state as an empty list.
                getUCRefresh().getMNoDataEvent().call();
            }
        });
    }

    public void requestDeleteCredit(CreditCardAdapter adapter, ResponseCreditEntity responseCreditEntity) {
        mModel.deleteCreditCard(responseCreditEntity.id, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The progress dialog opens on subscribe and is dismissed in both onSuccess and
                // onFailed.
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                CreditCardVM.this.dismissDialog();
                adapter.remove(responseCreditEntity);
                // Checks the adapter's remaining rows, not mCacheCreditCardEntities, which this
                // deletion leaves unchanged; removing the last card switches the screen to
                // no-data.
                if(CollectionUtils.isEmpty(adapter.getData())){
                    getUCRefresh().getMNoDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                CreditCardVM.this.dismissDialog();
            }
        });
    }

    public class UIChangeObservable {

    }
}
