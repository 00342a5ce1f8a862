/*
 * Base RxJava observer for HTTP requests that turns failures into an integer code plus message for
 * the subclass's onFailed callback. Each emitted item goes straight to onSuccess. onError
 * classifies the throwable by type, and service or parse errors that carry codes get specific
 * ExceptionType codes. Most branches go through solveException, which calls onFailed first and
 * then shows a toast, or for 401 clears the stored token and starts a forced re-login. Subclasses
 * supply onSuccess and onFailed and may override onCancel.
 */
package com.veltavia.coreres.http;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonParseException;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.utils.AppUtils;
import com.veltavia.coreres.echat.EChatManager1;
import com.veltavia.coreres.http.parser.ServiceErrorException;
import com.veltavia.coreres.ui.AccessCloseActivity;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.loginservice.params.AuthParams;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import rxhttp.wrapper.exception.CacheReadFailedException;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public abstract class ResponseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Each item is handed to onSuccess, and with onComplete empty, a request that completes
     * without items triggers neither callback.
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onErrors(e);
    }

    @Override
    public void onComplete() {
    }

    /**
     * Branch order matters: UnknownHostException, ConnectException and SocketTimeoutException are
     * IOException subtypes, so their checks must stay before the generic IOException branch or a
     * timeout would be reported as BAD_NETWORK.
     */
    private void onErrors(Throwable e) {

        if (e instanceof ServiceErrorException) {
            ServiceErrorException mException = (ServiceErrorException) e;
            // An error with no code goes through solveException as UNKNOWN_ERROR, which shows no
            // toast for that code, so the user sees nothing.
            if (StringUtils.isEmpty(mException.getErrorCode())) {
                solveException(ExceptionType.UNKNOWN_ERROR.CODE, mException.getMessage());
                return;
            } else if (StringUtils.equalsIgnoreCase(mException.getErrorCode(), "1004")) {
                onFailed(ExceptionType.CURRENCY_NOT_SUPPORTED.CODE, mException.getMessage());
                return;
            } else if (StringUtils.equalsIgnoreCase(mException.getErrorCode(), "001")) {
                onFailed(ExceptionType.PRODUCT_NO_EXIST.CODE, mException.getMessage());
                return;
            } else if (StringUtils.equalsIgnoreCase(mException.getErrorCode(), "101")) {
                onFailed(ExceptionType.USER_EXISTS.CODE, mException.getMessage());
                return;
            } else if (StringUtils.equalsIgnoreCase(mException.getErrorCode(), "PWD_ERROR")) {
                onFailed(ExceptionType.USER_LOGIN_PASS_ERROR.CODE, mException.getMessage());
            } else if (StringUtils.equalsIgnoreCase(mException.getErrorCode(), "500") || StringUtils.equalsIgnoreCase(mException.getErrorCode(), "error")) {
                onFailed(ExceptionType.UNKNOWN_ERROR.CODE, mException.getMessage());
            } else if (StringUtils.equalsIgnoreCase(mException.getErrorCode(), "SPU_ID_EMPTY")){
                return;
            } else {
                onFailed(ExceptionType.UNKNOWN_ERROR.CODE, mException.getMessage());
            }
            // 密码登录接口不弹出提示
            if (!TextUtils.isEmpty(mException.getRequestUrl()) && !mException.getRequestUrl().contains("v1/user/token/createTokenByLoginPwd")) {
                AppUtils.show(mException.getMessage());
            }
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            solveException(ExceptionType.BAD_NETWORK.CODE, ExceptionType.BAD_NETWORK.MESSAGE);
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof rxhttp.wrapper.exception.ParseException) {
            // Only the rxhttp ParseException carries an error code. A 1004 code calls onFailed
            // with CURRENCY_NOT_SUPPORTED and shows no toast. Any other parse failure toasts the
            // fixed parse message through solveException.
            if (e instanceof rxhttp.wrapper.exception.ParseException) {
                rxhttp.wrapper.exception.ParseException mException = (rxhttp.wrapper.exception.ParseException) e;
                if (!StringUtils.isEmpty(mException.getErrorCode())
                        && StringUtils.equalsIgnoreCase(mException.getErrorCode(), "1004")) {
                    onFailed(ExceptionType.CURRENCY_NOT_SUPPORTED.CODE, mException.getMessage());
                } else {
                    solveException(ExceptionType.PARSE_DATA_ERROR.CODE, ExceptionType.PARSE_DATA_ERROR.MESSAGE);
                }
            } else {
                solveException(ExceptionType.PARSE_DATA_ERROR.CODE, ExceptionType.PARSE_DATA_ERROR.MESSAGE);
            }

        } else if (e instanceof SocketTimeoutException) {
            solveException(ExceptionType.TIMEOUT_ERROR.CODE, ExceptionType.TIMEOUT_ERROR.MESSAGE);
        } else if (e instanceof CacheReadFailedException) {
            solveException(ExceptionType.CACHE_READ_FAILED.CODE, "");
        } else if (e instanceof HttpStatusCodeException) {
            HttpStatusCodeException mException = (HttpStatusCodeException) e;
            // A 401 status signs out the chat session first, then solveException clears the token
            // and forces a new login.
            if (ExceptionType.USER_UNAUTHORIZED.CODE == mException.getStatusCode()) {
                EChatManager1.getInstance().logout();
                solveException(ExceptionType.USER_UNAUTHORIZED.CODE, ExceptionType.USER_UNAUTHORIZED.MESSAGE);
            } else if (ExceptionType.ACCESS_CLOSE.CODE == mException.getStatusCode()) {
                // A 403 status only opens AccessCloseActivity; onFailed is not called, so the
                // subclass gets no failure callback.
                ActivityUtils.startActivity(AccessCloseActivity.class);
            } else {
                // Example: a 502 with an empty message toasts "Response Code 502", then
                // onFailed(502, "") runs, and solveException adds no second toast because the
                // message is empty.
                if (TextUtils.isEmpty(mException.getMessage())) {
                    AppUtils.show("Response Code " + mException.getStatusCode());
                }
                solveException(mException.getStatusCode(), mException.getMessage());
            }
        } else if (e instanceof NullPointerException) {
            // Code 9000 with an empty message, so onFailed runs but solveException shows no toast.
            solveException(ExceptionType.NULL_POINTER.CODE, "");
        } else if (e instanceof IOException) {
            // Only a message of "Canceled" (any case) reaches onCancel. Any other IOException is
            // reported as a network error.
            if (StringUtils.equalsIgnoreCase("Canceled", e.getMessage())) {
                onCancel();
            } else {
                solveException(ExceptionType.BAD_NETWORK.CODE, ExceptionType.BAD_NETWORK.MESSAGE);
            }
        } else if (e instanceof IllegalArgumentException) {
            // Handled exactly like the final fallback for any unrecognised throwable.
            solveException(ExceptionType.UNKNOWN_ERROR.CODE, ExceptionType.UNKNOWN_ERROR.MESSAGE);
        }  else {
            solveException(ExceptionType.UNKNOWN_ERROR.CODE, ExceptionType.UNKNOWN_ERROR.MESSAGE);
        }
    }

    /**
     * 异常统一处理
     */
    private void solveException(int errorCode, String errorMsg) {
        // Within this method onFailed runs first, before any toast or re-login side effect.
        onFailed(errorCode, errorMsg);
        if (errorCode == ExceptionType.USER_UNAUTHORIZED.CODE) {
            // 清除登录信息并重新授权登录
            AppStore.removeToken();
            // The token is removed first, and logout runs only if a token can still be read
            // afterwards.
            if (!StringUtils.isEmpty(AppStore.getToken())) {
                AppStore.logout();
            }
            // Re-login starts from the current top activity with forceAuth set, and the navigation
            // callback does nothing on arrival.
            final Activity activity = ActivityUtils.getTopActivity();
            final AuthParams authParams = new AuthParams();
            authParams.forceAuth = true;
            LoginServiceProvider.INSTANCE.auth(activity, authParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        } else if (errorCode != ExceptionType.UNKNOWN_ERROR.CODE && !StringUtils.isEmpty(errorMsg)) {
            // Reached for any code other than 401 and UNKNOWN_ERROR when the message is non-empty;
            // for example, TIMEOUT_ERROR shows "Connection timeout" right after onFailed(5000,
            // ...).
            AppUtils.show(errorMsg);
        }

    }

    /**
     * 回调接口
     */
    public abstract void onSuccess(T t);


    /**
     * Receives either an ExceptionType code or a raw HTTP status code, and the message may be
     * empty.
     */
    public abstract void onFailed(int errorCode, String errorMsg);

    /**
     * The default does nothing, so cancelled requests are ignored unless a subclass overrides
     * this, and they never reach onFailed.
     */
    public  void onCancel() {
    }

}
