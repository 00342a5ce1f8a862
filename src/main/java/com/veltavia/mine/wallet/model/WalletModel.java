/*
 * Wraps the two wallet requests from MineApis and delivers their results to the caller's observer
 * on the Android main thread. Callbacks can therefore update views and LiveData directly.
 */
package com.veltavia.mine.wallet.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseWalletBalanceEntity;
import com.veltavia.coreres.http.entitynew.ResponseWalletHistoryEntity;
import com.veltavia.mine.apis.MineApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletModel extends BaseModel {
    public void requestBalanceList(ResponseObserver<List<ResponseWalletBalanceEntity>> observer) {
        MineApis.INSTANCE.requestBalanceList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestWalletHistoryList(int pageNum, ResponseObserver<PageList<ResponseWalletHistoryEntity>> observer) {
        Map<String,Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // The page size is fixed at 20. WalletVM treats a page of 20 or more rows as full, so both
        // values must change together.
        params.put("pageSize", 20);
        MineApis.INSTANCE.requestWalletHistoryList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
