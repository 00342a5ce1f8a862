/*
 * Backs the picture preview screen by relaying bus events to it. A PictureSelectPreviewEvent fires
 * mUc.mSelectEvent for the view to observe, and a FinishEvent closes the screen through finish().
 * Subscribers are created in registerRxBus and kept in fields so removeRxBus can detach the same
 * objects. The confirm button hands the upload to PictureSelectorManager.
 */
package com.veltavia.coreres.widgets.picture.preview.vm;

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
import com.veltavia.coreres.widgets.picture.event.PictureSelectPreviewEvent;

/**
 * <pre>
 *     desc  : 图片预览界面 vm
 * </pre>
 */
public class PicturePreviewVM extends BaseViewModel {

    /**
     * 事件封装
     */
    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Kept only so removeRxBus can remove the exact subscriber that was registered; both are null
     * until registerRxBus runs.
     */
    private RxBusSubscriber<PictureSelectPreviewEvent> mPictureSelectPreviewEventRxBusSubscriber;
    private RxBusSubscriber<FinishEvent> mFinishEventRxBusSubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // 选择
        mPictureSelectPreviewEventRxBusSubscriber = new RxBusSubscriber<PictureSelectPreviewEvent>() {
            @Override
            protected void onEvent(PictureSelectPreviewEvent event) {
                mUc.mSelectEvent.call();
            }
        };
        RxBus.getDefault().toObservable(PictureSelectPreviewEvent.class).subscribe(mPictureSelectPreviewEventRxBusSubscriber);
        // Registering with RxSubscriptions is what lets removeRxBus remove this subscription
        // later.
        RxSubscriptions.add(mPictureSelectPreviewEventRxBusSubscriber);

        // 关闭界面
        mFinishEventRxBusSubscriber = new RxBusSubscriber<FinishEvent>() {
            @Override
            protected void onEvent(FinishEvent finishEvent) {
                finish();
            }
        };
        RxBus.getDefault().toObservable(FinishEvent.class).subscribe(mFinishEventRxBusSubscriber);
        RxSubscriptions.add(mFinishEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mPictureSelectPreviewEventRxBusSubscriber);
        RxSubscriptions.remove(mFinishEventRxBusSubscriber);
    }

    public void onClickConfirm(View view){
        // The upload runs against whatever activity is on top, not the context of the clicked
        // view.
        Activity activity = ActivityUtils.getTopActivity();
        PictureSelectorManager.getInstance().handleUpload(activity);
    }

    /**
     * SingleLiveEvent<Void> carries no data; each call() is a one-off signal to the observing
     * view.
     */
    public static class UIChangeObservable {
        //选中某图片
        public SingleLiveEvent<Void> mSelectEvent = new SingleLiveEvent<>();
    }
}
