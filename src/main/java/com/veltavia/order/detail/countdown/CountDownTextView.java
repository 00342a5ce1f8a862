/*
 * Shows a remaining time in milliseconds as HH:MM:SS and refreshes it on each tick of an RxJava
 * timer, calling the listener once it reaches zero. setCountdownTime stores the time, stops any
 * running timer and subscribes a new one. Each tick formats the stored value and then lowers it by
 * 1000 ms. The subscription handle is captured on subscribe and released by clearCountDown.
 */
package com.veltavia.order.detail.countdown;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.veltavia.coreres.utils.RxTimerUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CountDownTextView extends AppCompatTextView {

    /**
     * Milliseconds still to show; lowered by each tick on the main thread and clamped to 0 once
     * the end is reached.
     */
    private long mCountdownTime;
    private Disposable mDisposable;

    public ICountDownListener mCountDownListener;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置倒计时的时间
     *
     * @param countdownTime
     */
    public void setCountdownTime(long countdownTime) {
        this.mCountdownTime = countdownTime;
        clearCountDown();
        // A zero or negative time only stops the old timer and leaves the current text unchanged.
        if (countdownTime <= 0) {
            return;
        }
        // Ticks arrive on the main thread, so setText can be called from them. A start of 1500
        // shows 00:00:01, then 00:00:00 twice, because 500 is still positive and -500 formats as
        // zero; the listener fires on that third tick.
        RxTimerUtils.intervalRange(500, 1000, Integer.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    mDisposable = disposable;
                }
            })
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Throwable {
                    String timeString = formatDateCustom(mCountdownTime);
                    setText(timeString);

                    if (mCountdownTime <= 0) {
                        clearCountDown();
                        if (mCountDownListener != null) {
                            mCountDownListener.onCountDownSuccess();
                        }
                    }
                    if (mCountdownTime > 0) {
                        mCountdownTime -= 1000L;
                    } else {
                        mCountdownTime = 0L;
                    }
                }
            });
    }

    public void setCountDownListener(ICountDownListener iCountDownListener) {
        this.mCountDownListener = iCountDownListener;
    }

    public void clearCountDown() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 格式化日期
     *
     * @param endTime
     * @return
     */
    public String formatDateCustom(long endTime) {
        // Integer division splits the value: 3725000 gives h=1, min=125000/60000=2 and
        // second=5000/1000=5, so the result is "01:02:05".
        if (endTime == 0) {
            return "00:00:00";
        }
        long h = endTime / 3600000;
        long min = (endTime - 3600000 * h) / (60 * 1000);
        long second = (endTime - h * 3600000 - min * 60000) / 1000;
        return (h < 10 ? "0" + h : "" + h) + ":" + (min < 10 ? "0" + min : "" + min) + ":" + (second < 10 ? "0" + second : "" + second);
    }

    public interface ICountDownListener {
        /**
         * 倒计时结束
         */
        void onCountDownSuccess();
    }
}
