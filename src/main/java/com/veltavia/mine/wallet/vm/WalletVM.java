/*
 * Drives the wallet screen. A refresh fires the balance request and page 1 of history at the same
 * time, while load-more fetches the layout's next page. Balances reach the view through the
 * single-fire mWalletBalanceEvent. History rows go straight to the PagingStateRefreshLayout, which
 * also receives the finish calls on failure. Every subscription is passed to addSubscribe so the
 * base view model tracks it.
 */
package com.veltavia.mine.wallet.vm;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseWalletBalanceEntity;
import com.veltavia.coreres.http.entitynew.ResponseWalletHistoryEntity;
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout;
import com.veltavia.mine.wallet.model.WalletModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class WalletVM extends BaseViewModel {

    private final WalletModel mModel;

    public UIChangeObservable mUc;

    public UIChangeObservable getmUc() {
        return mUc;
    }

    public WalletVM() {
        mModel =  new WalletModel();
        mUc = new UIChangeObservable();
    }

    public static class UIChangeObservable {
        /**
         * Set from the balance callback, which runs on the main thread because WalletModel
         * observes there.
         */
        public SingleLiveEvent<List<ResponseWalletBalanceEntity>> mWalletBalanceEvent = new SingleLiveEvent<>();
    }

    /**
     * 下拉刷新
     */
    public void requestRefreshData(PagingStateRefreshLayout refreshLayout) {
        //查询余额列表
         mModel.requestBalanceList(new ResponseObserver<List<ResponseWalletBalanceEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered in onSubscribe, before any result arrives, so the request is tracked
                // from its start.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseWalletBalanceEntity> responseWalletBalanceEntities) {
                mUc.mWalletBalanceEvent.setValue(responseWalletBalanceEntities);
            }

            //仅用于获取钱包余额，对界面无异常影响
            @Override
            public void onFailed(int code, String msg) {

            }
        });

         //查询钱包历史
        mModel.requestWalletHistoryList(1, new ResponseObserver<PageList<ResponseWalletHistoryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The loading dialog appears only when the layout reports it has not loaded yet,
                // so only a refresh before the first load shows it. Only the history request
                // drives the dialog.
                if(!refreshLayout.getLoaded()) {
                    showDialog();
                }
            }

            @Override
            public void onSuccess(PageList<ResponseWalletHistoryEntity> responseWalletHistoryEntityPageList) {
                // Dismissed in both onSuccess and onFailed, pairing with the conditional
                // showDialog.
                dismissDialog();
                List<ResponseWalletHistoryEntity> data = responseWalletHistoryEntityPageList.list;

                refreshLayout.addData(data, new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        // First callback: true when the page has no rows, including a null list.
                        return CollectionUtils.isEmpty(data);
                    }
                }, new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        // Second callback: true for a full page, so 20 rows gives true and 7 gives
                        // false, matching the page size WalletModel requests.
                        return CollectionUtils.size(data) >= 20;
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                // On failure the refresh is only stopped, and no rows are passed to the layout.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 上拉加载
     */
    public void requestWalletHistoryList(PagingStateRefreshLayout refreshLayout) {
        // Requests the layout's index, the page after the last one added. No dialog is shown for
        // load-more.
        mModel.requestWalletHistoryList(refreshLayout.getIndex(), new ResponseObserver<PageList<ResponseWalletHistoryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ResponseWalletHistoryEntity> responseWalletHistoryEntityPageList) {
                refreshLayout.addData(responseWalletHistoryEntityPageList.list, new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        // Reads the list from the response rather than from a captured local, with
                        // the same empty and full-page checks as the refresh path.
                        return CollectionUtils.isEmpty(responseWalletHistoryEntityPageList.list);
                    }
                }, new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        return CollectionUtils.size(responseWalletHistoryEntityPageList.list) >= 20;
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                // A load-more failure calls finish(false, true) instead of finishRefresh. No
                // dialog needs dismissing because none was shown.
                refreshLayout.finish(false, true);
            }
        });
    }
}
