/*
 * Sends the check-order request through MineApis and moves its delivery to the Android main
 * thread, so the given ResponseObserver can update dialogs and views in its callbacks.
 */
package com.veltavia.mine.setting.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SettingModel extends BaseModel {

    public void requestCheckOrder(ResponseObserver<String> observer) {
        MineApis.INSTANCE.requestCheckOrder()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
