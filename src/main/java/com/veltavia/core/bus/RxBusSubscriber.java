package com.veltavia.core.bus;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Subscriber of RxBus events. A failure in onEvent is logged and does not end the subscription,
 * so later events still arrive; dispose (RxSubscriptions.remove) stops it.
 */
public abstract class RxBusSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onEvent(T t);
}
