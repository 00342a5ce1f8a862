/*
 * Registers the OneSignal subscription ID with the backend device endpoint, retrying until the
 * server answers true. registerSubscriptionID stores the ID once, starts a periodic check loop and
 * fires a first request. Each loop tick disposes any in-flight request and sends a new one, and a
 * true response sets mRegisterSuccess and disposes the loop. Network errors are turned into empty
 * completions, so a failed attempt is simply retried on the next tick.
 */
package com.veltavia.coreres.notification;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.utils.RxTimerUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class OneSignalRegister {
  private Disposable mDisposable;
  private Disposable mDisposableRegister;
  private String mSubscriptionID;
  /**
   * Once true it stays true, and every entry point then returns without sending or stops the loop.
   */
  private boolean mRegisterSuccess = false;

  private OneSignalRegister() {

  }

  private static class Singleton {
    private static final OneSignalRegister INSTANCE = new OneSignalRegister();
  }

  public static OneSignalRegister getInstance() {
    return OneSignalRegister.Singleton.INSTANCE;
  }

  /**
   * 注册成功
   */
  private void registerSuccess() {
    mRegisterSuccess = true;
    closeCheck();
  }

  /**
   * 存活检测
   */
  private void startCheckLoop() {
    // Disposes any earlier loop so at most one timer subscription is held in mDisposable.
    closeCheck();
    // Errors from the timer end the stream quietly instead of reaching onError.
    RxTimerUtils.interval(10 * 1000).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Long>>() {
      @Override
      public ObservableSource<? extends Long> apply(Throwable throwable) throws Throwable {
        return Observable.empty();
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            mDisposable = disposable;
          }

          @Override
          public void onNext(Long aLong) {
            // Example: with the ID set and not yet registered, the tick cancels a pending request
            // and resends; once registered, the next tick disposes the loop.
            if (!StringUtils.isEmpty(mSubscriptionID) && !mRegisterSuccess) {
              if (mDisposableRegister != null && !mDisposableRegister.isDisposed()) {
                mDisposableRegister.dispose();
                mDisposableRegister = null;
              }

              requestRegister(mSubscriptionID);
            } else {
              closeCheck();
            }
          }

          @Override
          public void onError(Throwable throwable) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  private void closeCheck() {
    if ((mDisposable != null) && !mDisposable.isDisposed()) {
      mDisposable.dispose();
      mDisposable = null;
    }
  }


  private void requestRegister(String playerId) {
    // Guards direct calls too: an empty ID or a finished registration also stops the loop.
    if (StringUtils.isEmpty(playerId) || mRegisterSuccess) {
      closeCheck();
      return;
    }
    Map<String, String> paramMap = new HashMap<>();
    paramMap.put("onesignalPlayerId", playerId);
    RxHttp.postForm("v1/module/user/v1/add/device")
        .addAll(paramMap)
        .toObservableResponse(Boolean.class)
        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Boolean>>() {
          @Override
          public ObservableSource<? extends Boolean> apply(Throwable throwable) throws Throwable {
            return Observable.empty();
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<Boolean>() {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            mDisposableRegister = d;
          }

          @Override
          public void onSuccess(Boolean data) {
            // A false answer leaves the flag unset, so the loop tries again.
            if (data) {
              registerSuccess();
            }
          }

          @Override
          public void onFailed(int code, String msg) {

          }
        });
  }

  public void registerSubscriptionID(String subscriptionID) {
    // Only the first non-empty ID is accepted; later calls, even with a different ID, are ignored.
    if (StringUtils.isEmpty(subscriptionID) || !StringUtils.isEmpty(mSubscriptionID)||mRegisterSuccess) {
      return;
    }
    this.mSubscriptionID = subscriptionID;
    startCheckLoop();
    requestRegister(mSubscriptionID);
  }
}
