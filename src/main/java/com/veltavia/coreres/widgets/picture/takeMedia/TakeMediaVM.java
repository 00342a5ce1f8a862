/*
 * ViewModel for the capture preview screen. It subscribes to FinishEvent on the RxBus and finishes
 * when one arrives, so the screen closes when the flow signals completion. The subscriber is kept
 * in a field so removeRxBus removes the same instance that registerRxBus added.
 */
package com.veltavia.coreres.widgets.picture.takeMedia;

import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.coreres.widgets.picture.event.FinishEvent;

public class TakeMediaVM extends BaseViewModel {
    public UIChangeObservable mUc = new UIChangeObservable();
    private RxBusSubscriber<FinishEvent> mFinishEventRxBusSubscriber;

    public static class UIChangeObservable {

    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        RxSubscriptions.add(mFinishEventRxBusSubscriber = new RxBusSubscriber<FinishEvent>() {
            @Override
            protected void onEvent(FinishEvent finishEvent) {
                TakeMediaVM.this.finish();
            }
        });
        RxBus.getDefault().toObservable(FinishEvent.class).subscribe(mFinishEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mFinishEventRxBusSubscriber);
    }
}
