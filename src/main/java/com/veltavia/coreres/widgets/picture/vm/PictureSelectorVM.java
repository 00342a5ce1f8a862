/*
 * ViewModel for the picture selector screen. It holds two RxBus subscriptions. A
 * PictureSelectEvent fires the mSelectEvent single live event for the view to observe, and a
 * FinishEvent finishes the screen. Both subscribers are stored in fields so removeRxBus removes
 * exactly the ones registerRxBus added. Confirm does not use this model's state; it hands the
 * upload to PictureSelectorManager with the activity currently on top.
 */
package com.veltavia.coreres.widgets.picture.vm;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.widgets.picture.PictureSelectorManager;
import com.veltavia.coreres.widgets.picture.event.FinishEvent;
import com.veltavia.coreres.widgets.picture.event.PictureSelectEvent;

public class PictureSelectorVM extends BaseViewModel {
    public UIChangeObservable mUc = new UIChangeObservable();
    private RxBusSubscriber<PictureSelectEvent> mPictureSelectEventRxBusSubscriber;
    private RxBusSubscriber<FinishEvent> mFinishEventRxBusSubscriber;

    public static class UIChangeObservable {
        /**
         * A single live event delivers each call to the view as a one-time action; Void means it
         * carries no data.
         */
        public SingleLiveEvent<Void> mSelectEvent = new SingleLiveEvent<>();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // The subscriber is added to RxSubscriptions before it is subscribed, so removal in
        // removeRxBus can find it.
        RxSubscriptions.add(mPictureSelectEventRxBusSubscriber = new RxBusSubscriber<PictureSelectEvent>() {
            @Override
            protected void onEvent(PictureSelectEvent pictureSelectEvent) {
                PictureSelectorVM.this.mUc.mSelectEvent.call();
            }
        });
        RxBus.getDefault().toObservable(PictureSelectEvent.class).subscribe(mPictureSelectEventRxBusSubscriber);
        RxSubscriptions.add(mFinishEventRxBusSubscriber = new RxBusSubscriber<FinishEvent>() {
            @Override
            protected void onEvent(FinishEvent finishEvent) {
                PictureSelectorVM.this.finish();
            }
        });
        RxBus.getDefault().toObservable(FinishEvent.class).subscribe(mFinishEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mPictureSelectEventRxBusSubscriber);
        RxSubscriptions.remove(mFinishEventRxBusSubscriber);
    }

    /**
     * The top activity is passed rather than this screen's own activity.
     */
    public void onClickConfirm(View view){
        Activity topActivity = ActivityUtils.getTopActivity();
        PictureSelectorManager.getInstance().handleUpload(topActivity);
    }
}
