/*
 * A FrameLayout that shows a countdown in hour, minute and second fields. setCountdownTime stores
 * the remaining milliseconds, cancels any running timer and subscribes to an RxTimerUtils interval
 * observed on the main thread. Each emission writes the formatted time and then subtracts 1000 ms.
 * When the remaining time is zero or below, the subscription is disposed and the listener, if set,
 * is notified once.
 */
package com.veltavia.coreres.widgets.flash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltavia.coreres.R;
import com.veltavia.coreres.utils.RxTimerUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 按秒显示的倒计时
 */

public class CountdownView extends FrameLayout {


    private TextView mTimeH, mTimeM, mTimeS;


    public CountdownView(Context context) {
        super(context);
        init();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and then added as a child of this view.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_countdown_view, null, false);
        mTimeH = inflate.findViewById(R.id.timeH);
        mTimeM = inflate.findViewById(R.id.timeM);
        mTimeS = inflate.findViewById(R.id.timeS);
        addView(inflate);
    }

    /**
     * 设置倒计时时间（毫秒）
     */
    public void setCountdownTime(long time) {
        mCountdownTime = time;
        // The previous subscription is cancelled first, so two timers never decrement
        // mCountdownTime at once.
        clearCountDown();

        // Zero or negative input shows zeros, starts nothing and does not call the listener.
        if (time <= 0) {
            mTimeH.setText("00");
            mTimeM.setText("00");
            mTimeS.setText("00");
            return;
        }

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
                        // The formatter also returns a tenths part, which is dropped here; only
                        // the first three parts are shown.
                        String s = formatDateCustom(mCountdownTime);
                        String[] split = s.split(":");
                        mTimeH.setText(split[0]);
                        mTimeM.setText(split[1]);
                        mTimeS.setText(split[2]);
                        // With 1450 ms left, the fields show 00:00:01 and then 00:00:00 at 450 ms.
                        // The value then drops to -550, which still formats as 00:00:00, and only
                        // that emission disposes and notifies.
                        if (mCountdownTime <= 0) {
                            clearCountDown();
                            if (mCountDownListener != null) {
                                mCountDownListener.onCountDownSuccess();
                            }
                        }
                        if (mCountdownTime > 0) {
                            mCountdownTime -= 1000;
                        } else {
                            // The value is clamped at zero, because a value that is not a multiple
                            // of 1000 goes below zero.
                            mCountdownTime = 0;
                        }
                    }
                });

    }

    private long mCountdownTime;
    public ICountDownListener mCountDownListener;

    /**
     * 设置倒计时完成的监听
     */
    public void setCountDownListener(ICountDownListener countDownListener) {
        mCountDownListener = countDownListener;
    }


    private Disposable mDisposable;

    /**
     * 清除倒计时任务
     */
    public void clearCountDown() {
        // The field is nulled after disposing, so repeated calls do nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    /**
     * 将毫秒数格式化为 时:分:秒:十分之一秒，小时不按天取模
     */
    public String formatDateCustom(long times) {
        // Zero returns a two-digit last part, while other inputs produce a single tenths digit.
        if (times == 0) {
            return "00:00:00:00";
        } else {
            // Hours are not wrapped at 24; for example, 3725450 ms yields "01:02:05:4".
            long hours = times / (1000 * 60 * 60);
            long minutes = (times - hours * (1000 * 60 * 60))
                    / (1000 * 60);
            long second = (times - hours * (1000 * 60 * 60) - minutes
                    * (1000 * 60))
                    / 1000;
            long msec = (times - hours * (1000 * 60 * 60) - minutes
                    * (1000 * 60) - second * 1000) / 100;
            String timeStr = "";
            // Each unit below 10 gets a leading zero, so every shown field has at least two
            // digits.
            if (hours < 10) {
                timeStr += ("0" + hours);
            } else {
                timeStr += hours;
            }
            timeStr += ":";
            if (minutes < 10) {
                timeStr += ("0" + minutes);
            } else {
                timeStr += minutes;
            }
            timeStr += ":";
            if (second < 10) {
                timeStr += ("0" + second);
            } else {
                timeStr += second;
            }
            timeStr += (":" + msec);
            return timeStr;
        }
    }

    public interface ICountDownListener {
        void onCountDownSuccess();
    }


}
