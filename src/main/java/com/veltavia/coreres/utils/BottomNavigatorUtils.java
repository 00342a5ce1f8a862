/*
 * Fetches the bottom navigation config from the core API, caches it as JSON in the default shared
 * preferences, and reads that cache back. init has to run for getResponseBottomNavEntity to return
 * anything. Because init clears the cache first, reads give null until the request succeeds, and
 * they stay null if it fails.
 */
package com.veltavia.coreres.utils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ResponseBottomNavEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BottomNavigatorUtils {

    private final static String BOTTOM_NAVIGATOR = "bottom_navigator";

    public static void init() {
        // Writing an empty string first means a config saved on an earlier run is never read while
        // the new request is pending.
        SPUtils.getInstance().put(BOTTOM_NAVIGATOR, "");
        CoreApis.INSTANCE.requestBottomNavigator()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseBottomNavEntity>>() {
                    @Override
                    public ObservableSource<? extends ResponseBottomNavEntity> apply(Throwable throwable) throws Throwable {
                        // Errors become an empty stream, so a failed request completes with no
                        // item instead of passing its error on to the observer.
                        return Observable.empty();
                    }
                }).subscribe(new ResponseObserver<ResponseBottomNavEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ResponseBottomNavEntity responseBottomNavEntity) {
                        // Runs on the main thread because of observeOn, and overwrites the empty
                        // value set at the start of init.
                        SPUtils.getInstance().put(BOTTOM_NAVIGATOR, JSONObject.toJSONString(responseBottomNavEntity));
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    public static ResponseBottomNavEntity getResponseBottomNavEntity() {
        String str = SPUtils.getInstance().getString(BOTTOM_NAVIGATOR);
        if (!StringUtils.isEmpty(str)) {
            // A blank value, left by init's reset or by a request that has not succeeded, returns
            // null.
            return JSONObject.parseObject(str, ResponseBottomNavEntity.class);
        }
        return null;
    }
}
