/*
 * Loads the language list from LanguageModel into mLanguageEntities for the screen to show, then
 * signals the view. mLanguageEvent fires after each successful load, and the page status switches
 * to content, empty or error.
 */
package com.veltavia.mine.account.vm;

import androidx.databinding.ObservableArrayList;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.LanguageEntity;
import com.veltavia.mine.account.model.LanguageModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class LanguageVM extends BaseViewModel {
    private LanguageModel mModel = new LanguageModel();

    /**
     * The screen's list is cleared and refilled on each successful load, so a reload replaces the
     * entries instead of appending to them.
     */
    public ObservableArrayList<LanguageEntity> mLanguageEntities = new ObservableArrayList<>();

    public UIChangeObservable mUc = new UIChangeObservable();

    public static class UIChangeObservable {
        public SingleLiveEvent<Void> mLanguageEvent = new SingleLiveEvent<>();
    }

    public void requestLanguage() {
        mModel.requestLanguage(new ResponseObserver<List<LanguageEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<LanguageEntity> bean) {
                mLanguageEntities.clear();
                mLanguageEntities.addAll(bean);
                // Fires before the page status changes, whether or not the list is empty.
                mUc.mLanguageEvent.call();

                // Checked on the refilled list, so an empty response shows the no-data state.
                if (CollectionUtils.isNotEmpty(mLanguageEntities)) {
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
