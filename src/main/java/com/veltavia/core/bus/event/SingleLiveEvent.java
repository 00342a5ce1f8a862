package com.veltavia.core.bus.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A LiveData for one-off events (navigation, toasts, dialogs): each value set is delivered once to
 * every observer, and not again when the observer becomes active later. An observer registered
 * after an event has been delivered does not get it; one registered while the event is still
 * undelivered does. getValue still returns the last value.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final List<EventObserver> mObservers = new ArrayList<>();
    private int mVersion;
    private boolean mPending;

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        EventObserver wrapper = new EventObserver(observer, mPending ? mVersion - 1 : mVersion);
        mObservers.add(wrapper);
        super.observe(owner, wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        for (Iterator<EventObserver> it = mObservers.iterator(); it.hasNext(); ) {
            EventObserver wrapper = it.next();
            if (wrapper == observer || wrapper.mObserver == observer) {
                it.remove();
                super.removeObserver(wrapper);
                return;
            }
        }
        super.removeObserver(observer);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        mVersion++;
        mPending = true;
        super.setValue(value);
    }

    /**
     * Sends an event without data.
     */
    @MainThread
    public void call() {
        setValue(null);
    }

    private class EventObserver implements Observer<T> {
        final Observer<? super T> mObserver;
        int mSeenVersion;

        EventObserver(Observer<? super T> observer, int seenVersion) {
            mObserver = observer;
            mSeenVersion = seenVersion;
        }

        @Override
        public void onChanged(T value) {
            if (mSeenVersion < mVersion) {
                mSeenVersion = mVersion;
                mPending = false;
                mObserver.onChanged(value);
            }
        }
    }
}
