/*
 * Loads forum video posts page by page into an observable list and asks for a refresh whenever a
 * currency event arrives on the bus. The page number sent to the server is kept in shared
 * preferences. After each response it is replaced with the server's next page number. A separate
 * in-memory page counter decides whether a response replaces the list or is appended to it.
 */
package com.veltavia.forum.forumvideo.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.forumvideo.model.ForumVideoModel;
import com.veltavia.mineservice.events.CurrencyEvent;

import io.reactivex.rxjava3.disposables.Disposable;

public class ForumVideoVM extends BaseViewModel {

    /**
     * Shared-preferences key that holds the page number for the next request, read by
     * getCachePageNum and written by savePageNum.
     */
    public static final String TAG = "ForumVideoVM_pageNum";

    private ForumVideoModel mModel = new ForumVideoModel();
    public ObservableBoolean isFirst = new ObservableBoolean(true);
    /**
     * 论坛列表
     */
    public ObservableList<ForumEntity> mForumEntities = new ObservableArrayList<>();

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        //货币
        mCurrencyEventSubscriber = new RxBusSubscriber<CurrencyEvent>() {
            @Override
            protected void onEvent(CurrencyEvent currencyEvent) {
                // Any currency event only raises the focus-refresh flag of the base view model; no
                // request is made here.
                getFocusRefreshData().set(true);
            }
        };
        // Registering it with RxSubscriptions is what lets removeRxBus detach the same subscriber
        // later.
        RxSubscriptions.add(mCurrencyEventSubscriber);
        RxBus.getDefault().toObservable(CurrencyEvent.class).subscribe(mCurrencyEventSubscriber);
    }

    private RxBusSubscriber<CurrencyEvent> mCurrencyEventSubscriber;

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mCurrencyEventSubscriber);
    }

    /**
     * 请求论坛视频列表
     */
    public void requestForumVideoList(boolean showLoading) {
        // The local counter plus one marks the page being loaded; for example a counter of 0 gives
        // 1, which makes this a first-page refresh.
        int currentPage = getMCurrentPageNum().get() + 1;//当前请求页
        // The page actually requested is the stored value, defaulting to 1, not currentPage.
        int cachePageNum = getCachePageNum();
        mModel.requestForumVideoList(cachePageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Handing the disposable to the base view model ties the request to its lifetime.
                addSubscribe(d);
                if (showLoading) {
                    showDialog(false);//显示加载中弹窗
                }
            }

            @Override
            public void onSuccess(PageList<ForumEntity> data) {
                dismissDialog();
                if (data != null) {
                    // The server's next page number is stored even when the returned list is
                    // empty, so the following request moves on regardless.
                    savePageNum(data.nextPageNum);
                }
                // A first-page response replaces the list instead of appending to it.
                if (currentPage == 1) {
                    mForumEntities.clear();
                }
                if (data != null && CollectionUtils.isNotEmpty(data.list)) {
                    // The counter advances only when items came back, so after an empty page the
                    // next call computes the same currentPage again.
                    getMCurrentPageNum().set(currentPage);
                    mForumEntities.addAll(data.list);
                }
                if (currentPage == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // The empty check runs on the merged list, so an empty later page does not show
                // the no-data state while earlier items remain.
                if (CollectionUtils.isEmpty(mForumEntities)) {
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
                // Only a failed first page shows the error page; a failed later page just ends
                // load-more with false.
                if (currentPage == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * 获取缓存的页码
     */
    private int getCachePageNum() {
        return SPStaticUtils.getInt(TAG, 1);
    }

    /**
     * 保存页码
     *
     * @param pageNum 页码
     */
    private void savePageNum(int pageNum) {
        SPStaticUtils.put(TAG, pageNum);
    }
}
