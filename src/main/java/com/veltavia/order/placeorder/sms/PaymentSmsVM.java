/*
 * Drives the SMS screen. onClickSendSms asks the server to send a code to the number made from
 * mPhonePrefix and mPhone, and onConfirm submits mSmsCode for that same number. Both requests
 * parse the same JSON reply shape: a boolean "result" plus an optional "error_msg" that is shown
 * as a toast whenever it is present. A successful send starts startTimer's countdown in
 * mSentCountDown. Every send attempt is reported to the activity through mUc.mSentSuccess. A
 * successful verification posts PaymentSmsEvent and finishes the screen.
 */
package com.veltavia.order.placeorder.sms;

import android.view.View;

import androidx.databinding.ObservableField;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.utils.RxTimerUtils;
import com.veltavia.order.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PaymentSmsVM extends BaseViewModel {

    private PaymentSmsModel mModel = new PaymentSmsModel();

    /**
     * Bound to the code input and sent unchanged by onConfirm.
     */
    public ObservableField<String> mSmsCode = new ObservableField<>("");
    /**
     * Set to the inverse of the send result, true when the send request fails, false on each
     * countdown tick, and true when the countdown ends.
     */
    public ObservableField<Boolean> mSent = new ObservableField<>(false);
    public ObservableField<String> mSentCountDown = new ObservableField<>(StringUtils.getString(R.string.str_payment_sms_resend_btn));
    public ObservableField<String> mPhonePrefix = new ObservableField<>("");
    public ObservableField<String> mPhone = new ObservableField<>("");

    /**
     * Set to true after any failed verification, whether the server rejects the code or the
     * request fails. Nothing in this class resets it to false.
     */
    public ObservableField<Boolean> mSmsCodeError = new ObservableField<>(false);

    public PaymentSmsVM() {

    }

    /**
     * 确定
     */
    public void onConfirm(View view) {
        //检查短信
        mModel.requestVerifySmsCode(
                mPhonePrefix.get() + "-" + mPhone.get(),
                mSmsCode.get(),
                new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        // The loading dialog opens on subscribe and is dismissed first thing in
                        // both onSuccess and onFailed.
                        showDialog();
                    }

                    @Override
                    public void onSuccess(String model) {
                        dismissDialog();
                        JSONObject jsonObject = JSONObject.parseObject(model);
                        Boolean aBoolean = jsonObject.getBoolean("result");
                        // A reply without "result" is treated as a rejected code.
                        if (aBoolean == null) {
                            aBoolean = false;
                        }
                        String result = jsonObject.getString("error_msg");
                        // The server message is toasted on success as well as on failure.
                        if (!StringUtils.isEmpty(result)) {
                            showToast(result);
                        }

                        if (aBoolean) {
                            // The event is posted before finish so listeners learn that
                            // verification passed.
                            RxBus.getDefault().post(new PaymentSmsEvent());
                            finish();
                            return;
                        }

                        //输入短信验证码错误
                        mSmsCodeError.set(true);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissDialog();
                        //输入短信验证码错误
                        mSmsCodeError.set(true);
                    }
                }
        );
    }

    /**
     * 发送验证码
     */
    public void onClickSendSms(View view) {
        mModel.requestCheckSendSmsCode(
                mPhonePrefix.get() + "-" + mPhone.get(),
                new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(String model) {
                        dismissDialog();

                        JSONObject jsonObject = JSONObject.parseObject(model);
                        Boolean aBoolean = jsonObject.getBoolean("result");
                        if (aBoolean == null) {
                            aBoolean = false;
                        }
                        String result = jsonObject.getString("error_msg");
                        if (!StringUtils.isEmpty(result)) {
                            showToast(result);
                        }

                        // For example, {"result":true} sets mSent to false and starts the
                        // countdown. {"result":false,"error_msg":"x"} toasts "x", sets mSent to
                        // true and starts no timer.
                        mSent.set(!aBoolean);
                        // Fires whatever the result, and again in onFailed, so the activity's
                        // keyboard observer runs after every send attempt.
                        mUc.mSentSuccess.call();
                        if (aBoolean) {
                            startTimer();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissDialog();
                        // A failed request leaves mSent in the same state as a server-side false
                        // result, with no countdown.
                        mSent.set(true);
                        mUc.mSentSuccess.call();
                    }
                }
        );
    }

    /**
     * 开启 重新发送 倒计时
     */
    public void startTimer() {
        //重新发送 倒计时
        final String format = StringUtils.getString(R.string.str_payment_sms_resend_btn_timer);
        // Tick counts below 60 show the formatted remaining seconds as 59 minus the count. Count 0
        // shows 59, and count 59 shows 0. Count 60 or more restores the plain resend label and
        // sets mSent to true.
        RxTimerUtils.interval(0, 1000, 61)
                .subscribeOn(Schedulers.io())//在IO线程进行循环操作
                .flatMap(new Function<Long, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Long count) throws Throwable {
                        return Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                                // mSent is set here, inside flatMap before the switch to the main
                                // thread. mSentCountDown is set only later, in onNext on the main
                                // thread.
                                if (count >= 60) {
                                    mSent.set(true);
                                    //倒计时完毕
                                    emitter.onNext(StringUtils.getString(R.string.str_payment_sms_resend_btn));
                                    // This completes only the inner observable created for this
                                    // tick.
                                    emitter.onComplete();
                                } else {
                                    mSent.set(false);
                                    long countDown = 59 - count;
                                    emitter.onNext(StringUtils.format(format, countDown));
                                }
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The timer's disposable is registered like the request disposables.
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(String aLong) {
                        mSentCountDown.set(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public UIChangeObservable mUc = new UIChangeObservable();

    public static class UIChangeObservable {
        /**
         * Fired after every send attempt, whether it succeeded or failed. The activity observes it
         * to open the keyboard.
         */
        public SingleLiveEvent<Void> mSentSuccess = new SingleLiveEvent<>();
    }

}
