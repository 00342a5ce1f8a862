/*
 * Fetches the language list from the server through MineApis and passes it, on the Android main
 * thread, to the observer that the caller supplies.
 */
package com.veltavia.mine.account.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.LanguageEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class LanguageModel extends BaseModel {
    public void requestLanguage(ResponseObserver<List<LanguageEntity>> responseObserver) {
        MineApis.INSTANCE.requestLanguage().observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
