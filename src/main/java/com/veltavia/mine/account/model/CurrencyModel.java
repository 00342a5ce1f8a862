/*
 * Fetches the currency list from the server through MineApis and passes it, on the Android main
 * thread, to the observer that the caller supplies.
 */
package com.veltavia.mine.account.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.CurrencyEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CurrencyModel extends BaseModel {
    public void requestCurrency(ResponseObserver<List<CurrencyEntity>> responseObserver) {
        MineApis.INSTANCE.requestCurrency().observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
