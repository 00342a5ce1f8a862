/*
 * A FrameLayout that shows a countdown in four text fields: hours, minutes, seconds and tenths.
 * setCountdownTime stores the remaining milliseconds, cancels any running timer and subscribes to
 * an RxTimerUtils interval observed on the main thread. Each emission writes the formatted
 * remaining time to the fields and then subtracts 100 ms. Once the value is zero or below, the
 * subscription is disposed and the listener, if set, is notified. The subscription otherwise runs
 * until clearCountDown is called.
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
 * 带毫秒显示的倒计时
 */

public class CountdownMsView extends FrameLayout {


    /**
     * timeMS shows the tenths-of-a-second digit.
     */
    private TextView mTimeH, mTimeM, mTimeS,timeMS;


    public CountdownMsView(Context context) {
        super(context);
        init();
    }

    public CountdownMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountdownMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated without a parent and then added as a child of this view.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_countdown_ms_view, null, false);
        mTimeH = inflate.findViewById(R.id.timeH);
        mTimeM = inflate.findViewById(R.id.timeM);
        mTimeS = inflate.findViewById(R.id.timeS);
        timeMS = inflate.findViewById(R.id.timeMS);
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

        // Zero or negative input shows zeros and starts nothing; the listener is not called in
        // this case.
        if (time <= 0) {
            mTimeH.setText("00");
            mTimeM.setText("00");
            mTimeS.setText("00");
            timeMS.setText("0");
            return;
        }

        RxTimerUtils.intervalRange(500, 100, Integer.MAX_VALUE)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mDisposable = disposable;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // For example, 3725450 ms formats to "01:02:05:4": 1 hour, then 125450 ms
                        // leaves 2 minutes, then 5450 ms gives 5 seconds and 4 tenths.
                        String s = formatDateCustomMS(mCountdownTime);
                        String[] split = s.split(":");
                        mTimeH.setText(split[0]);
                        mTimeM.setText(split[1]);
                        mTimeS.setText(split[2]);
                        timeMS.setText(split[3]);
                        // The text is written before this check, so the last emission shows zeros
                        // before the listener runs.
                        if (mCountdownTime <= 0) {
                            clearCountDown();
                            if (mCountDownMsListener != null) {
                                mCountDownMsListener.onCountDownSuccess();
                            }
                        }
                        if (mCountdownTime > 0) {
                            mCountdownTime -= 100;
                        } else {
                            // The value is clamped at zero, because a value that is not a multiple
                            // of 100 can go below zero.
                            mCountdownTime = 0;
                        }
                    }
                });

    }

    private long mCountdownTime;
    public ICountDownMsListener mCountDownMsListener;

    /**
     * 设置倒计时完成的监听
     */
    public void setCountDownListener(ICountDownMsListener countDownListener) {
        mCountDownMsListener = countDownListener;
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
    public String formatDateCustomMS(long times) {
        // Zero returns a two-digit last part, while other inputs produce a single tenths digit.
        if (times == 0) {
            return "00:00:00:00";
        } else {
            // Hours are not wrapped at 24, so 90000000 ms formats as "25:00:00:0".
            long hours = times / (1000 * 60 * 60);
            long minutes = (times - hours * (1000 * 60 * 60))
                    / (1000 * 60);
            long second = (times - hours * (1000 * 60 * 60) - minutes
                    * (1000 * 60))
                    / 1000;
            long msec = (times - hours * (1000 * 60 * 60) - minutes
                    * (1000 * 60) - second * 1000) / 100;
            String timeStr = "";
            // Hours, minutes and seconds are padded to two digits, but hours may grow beyond two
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

    public interface ICountDownMsListener {
        void onCountDownSuccess();
    }


}
