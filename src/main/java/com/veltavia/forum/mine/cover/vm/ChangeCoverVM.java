/*
 * Holds the state for choosing a cover: the routed params, the selected URL and each fetched page
 * of covers, keyed by page number. requestCoverList fetches the page after getMCurrentPageNum and
 * stores its entities. It then advances the counter and signals the activity through
 * changeCoverEvent and the inherited refresh, load-more and no-more-data events. requestCoverSet
 * submits selectedUrl and shows a dialog while the call runs. On success it posts
 * NotifyMineRefreshEvent on RxBus and finishes the screen.
 */
package com.veltavia.forum.mine.cover.vm;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ChangeCoverEntity;
import com.veltavia.forum.mine.cover.model.ChangeCoverModel;
import com.veltavia.forum.mine.events.NotifyMineRefreshEvent;
import com.veltavia.forumservice.params.ChangeCoverParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class ChangeCoverVM extends BaseViewModel {

    private ChangeCoverModel model = new ChangeCoverModel();

    public ObservableParcelable<ChangeCoverParams> changeCoverParams = new ObservableParcelable<>();
    /**
     * Maps a page number to that page's entities. A page that came back empty gets no entry, so
     * looking it up returns null.
     */
    public ObservableMap<Integer, List<ChangeCoverEntity>> changeCoverObservableMap = new ObservableArrayMap<>();
    public ObservableField<String> selectedUrl = new ObservableField<>("");

    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        /**
         * Carries the page number just loaded; the activity reads that page's entities from the
         * map.
         */
        public SingleLiveEvent<Integer> changeCoverEvent = new SingleLiveEvent<>();
    }

    public List<ChangeCoverEntity> getChangeCoverEntities(int pageNum) {
        return changeCoverObservableMap.get(pageNum);
    }

    public void requestCoverList() {
        // Computed once and captured by the callbacks, so a response is filed under the page that
        // was requested: a counter of 0 gives page 1.
        int pageNum = getMCurrentPageNum().get() + 1;
        model.requestCoverList(pageNum, new ResponseObserver<PageList<ChangeCoverEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ChangeCoverEntity> result) {
                // Page 1 is a fresh load, so earlier pages are dropped before it is stored.
                if (pageNum == 1) changeCoverObservableMap.clear();
                if (CollectionUtils.isNotEmpty(result.list)) {
                    changeCoverObservableMap.put(pageNum, result.list);
                }
                // The counter advances only on success, so a failed page is requested again with
                // the same number next time.
                getMCurrentPageNum().set(pageNum);
                uc.changeCoverEvent.setValue(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // Fewer than 20 items, the page size the model sends, marks the last page: 13
                // items ends the list, while 20 allows another request.
                if (CollectionUtils.isEmpty(result.list) || CollectionUtils.size(result.list) < 20) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed first page switches to the error page state; a failed later page only
                // marks load-more as failed.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }


    public void requestCoverSet() {
        String url = selectedUrl.get();
        // Nothing is sent while no cover is selected.
        if (StringUtils.isEmpty(url)) return;

        model.requestCoverSet(url, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String result) {
                dismissDialog();
                // Posts the refresh event for any RxBus subscriber before this screen closes.
                RxBus.getDefault().post(new NotifyMineRefreshEvent());
                finish();
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }
}
