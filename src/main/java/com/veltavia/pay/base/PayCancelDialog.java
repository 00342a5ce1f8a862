/*
 * Shows a two-button dialog whose body counts down the time left to pay, refreshed from an Rx
 * interval on the main thread. setCountDown stores the remaining milliseconds and starts the
 * timer. Each tick formats the current value into the string resource as HTML and then subtracts
 * 1000. Once the value is at or below zero the timer is disposed and, if a listener is set, it is
 * notified and the dialog is dismissed. Cancelling or dismissing also disposes the timer through
 * clearCountDown, so no tick keeps running after the dialog closes.
 */
package com.veltavia.pay.base;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.utils.RxTimerUtils;
import com.veltavia.pay.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 取消支付
 */
public class PayCancelDialog extends GlobalDialog implements DialogInterface.OnCancelListener {
    /**
     * Format string from resources, filled with one argument (the HH:MM:SS text); the result is
     * parsed as HTML.
     */
    private String mCancelDialogFormat;
    /**
     * Handle of the running interval; it is set back to null by clearCountDown.
     */
    private Disposable mDisposable;
    public ICountDownListener mCountDownListener;
    /**
     * Remaining time in milliseconds. The tick reads it and then lowers it by 1000 each time, and
     * it is reset to 0 once it is no longer positive.
     */
    private long mCountdownTime;

    public PayCancelDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mCancelDialogFormat = StringUtils.getString(R.string.str_pay_cancel_dialog_unpaid_time);
        setDoubleBtnMode();
        setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        setButtonRight(StringUtils.getString(R.string.str_continue_to_pay));
        setTitleVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Listening to both events stops the countdown whichever way the dialog closes.
        setOnCancelListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        clearCountDown();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismiss handling runs first, then the timer is stopped.
        super.onDismiss(dialog);
        clearCountDown();
    }

    /**
     * Can be called repeatedly: it disposes only a live subscription and then clears the field, so
     * a later setCountDown starts fresh.
     */
    public void clearCountDown() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Converts milliseconds to zero-padded HH:MM:SS, dropping the leftover milliseconds; hours are
     * not wrapped at 24. Example: 3723500 gives millisecond 500, second 3723, carry 3, minute 62,
     * hour 1, minute 2, so the result is "01:02:03".
     */
    private String formatDateCustom(long ms) {
        if (0 == ms)
            return "00:00:00";

        long millisecond = ms % 1000;
        // Removing the remainder first keeps the division exact.
        long second = (ms - millisecond) / 1000;
        long carry = second % 60;
        long minute = (second - carry) / 60;

        long hour = minute / 60;
        minute = minute % 60;

        String mTimeFormat = "";
        // Each field gets a leading zero below 10, so 5 prints as "05"; an hour value of 100 or
        // more prints three digits.
        if (hour < 10) {
            mTimeFormat += "0" + hour;
        } else {
            mTimeFormat += hour;
        }

        mTimeFormat += ":";
        if (minute < 10) {
            mTimeFormat += "0" + minute;
        } else {
            mTimeFormat += minute;
        }

        mTimeFormat += ":";

        if (carry < 10) {
            mTimeFormat += "0" + carry;
        } else {
            mTimeFormat += carry;
        }

        return mTimeFormat;
    }

    public void setCountDown(long countdownTimes) {
        // Stored before the early return, so a non-positive value still replaces any earlier
        // remaining time.
        this.mCountdownTime = countdownTimes;

        // Stops any earlier timer so two intervals never lower the same field.
        clearCountDown();
        //如果传入的时间小于等于0，直接返回
        if (countdownTimes <= 0) {
            return;
        }

        // Ticks are observed on the main thread, where setContent and dismiss are called.
        RxTimerUtils.intervalRange(500L, 1000, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Captured on subscribe so clearCountDown can stop the timer, including
                        // from inside a tick.
                        mDisposable = disposable;
                    }
                }).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                // The text is shown before the zero check. Starting from 2500, the ticks show
                // 00:00:02, 00:00:01 and 00:00:00 (500 left), then 00:00:00 again at -500, which
                // is when the stop branch runs.
                setContent(Html.fromHtml(String.format(mCancelDialogFormat, formatDateCustom(mCountdownTime))));
                if(mCountdownTime <= 0) {
                    clearCountDown();
                    if(null != mCountDownListener) {
                        mCountDownListener.onCountDownSuccess();
                        dismiss();
                    }
                }

                // The value stays at 0 after the stop branch, so it never goes more than one step
                // below zero.
                if(mCountdownTime > 0) {
                    mCountdownTime -= 1000;
                } else {
                    mCountdownTime = 0;
                }
            }
        });
    }

    /**
     * Optional. Without a listener the countdown still stops at zero, but the dialog stays open.
     */
    public void setCountDownListener(ICountDownListener listener) {
        this.mCountDownListener = listener;
    }

    public interface ICountDownListener {
        public void onCountDownSuccess();
    }
}
