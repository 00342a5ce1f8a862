/*
 * Asks the server whether an advert dialog should appear on a given page, and schedules the dialog
 * when one comes back. requestStartPage and requestRegisterPage send the page name and a
 * first-login-today flag. A non-empty result goes to createDialogTask, which waits and then opens
 * the dialog screen with the whole list. Request subscriptions are collected in a shared static
 * container, and release cancels them. One static flag stops requestStartPage from sending a
 * second request.
 */
package com.veltavia.coreres.ui.dialog;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.AdvDialogEntity;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.AdvDialogParams;
import com.veltavia.coreres.ui.dialog.enums.PageType;
import com.veltavia.coreres.utils.RxTimerUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告弹窗管理类
 */
public class AdvDialogManager {
    /**
     * Preferences key that holds the time, in milliseconds, of the last call to isTodayFirstLogin.
     */
    private static final String TODAY_FIRST_LOGIN = "TodayFirstLogin";

    /**
     * Set to true when requestStartPage starts a request; while it stays true, later calls to
     * requestStartPage return at once.
     */
    private static boolean mIsStartPageLoading = false;

    /**
     * 管理RxJava订阅
     */
    private static final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Holder class whose INSTANCE is created only when getInstance first touches it.
     */
    private static class Singleton {
        private static final AdvDialogManager INSTANCE = new AdvDialogManager();
    }

    private AdvDialogManager() {

    }

    public static AdvDialogManager getInstance() {
        return Singleton.INSTANCE;
    }

    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Clears the shared container, which disposes every request subscription added so far; the
     * container can still be used afterwards.
     */
    public static void release() {
        mCompositeDisposable.clear();
    }

    public boolean isStartPageLoading() {
        return mIsStartPageLoading;
    }

    /**
     * Example: if the stored time is yesterday, the first call today returns true and stores the
     * current time, so a second call today returns false. With nothing stored, the default 0 is
     * not today, so the first call returns true.
     */
    public boolean isTodayFirstLogin() {
        //SPUtils 判断今日是否为首次登陆
        long lastLoginTime = SPUtils.getInstance().getLong(TODAY_FIRST_LOGIN, 0);
        // The current time is saved before the result is returned, so every call uses up the
        // first-login answer for today.
        SPUtils.getInstance().put(TODAY_FIRST_LOGIN, System.currentTimeMillis());
        return !TimeUtils.isToday(lastLoginTime);
    }

    public void requestStartPage(PageType type) {
        if (mIsStartPageLoading) {
            return;
        }
        mIsStartPageLoading = true;
        // Request body: "pages" holds the page name and "login" holds the first-login-today flag.
        Map<String, Object> map = new HashMap<>();
        map.put("pages", type.pageName);
        map.put("login", isTodayFirstLogin());
        CoreApis.INSTANCE.requestOneDialog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<AdvDialogEntity>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        // Tracked here so that release can cancel a request that is still running.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<AdvDialogEntity> advDialogEntities) {
                        // An empty or null list means there is no dialog for this page. Failures
                        // are ignored without any action.
                        if (CollectionUtils.isNotEmpty(advDialogEntities)) {
                            createDialogTask(advDialogEntities);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    /**
     * Same request as requestStartPage, but for the registration page and without the loading-flag
     * guard, so every call sends a request.
     */
    public void requestRegisterPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("pages", PageType.REGISTER_PAGE.pageName);
        map.put("login", isTodayFirstLogin());
        CoreApis.INSTANCE.requestOneDialog(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<AdvDialogEntity>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<AdvDialogEntity> t) {
                        if (CollectionUtils.isNotEmpty(t)) {
                            createDialogTask(t);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    /**
     * The delay comes from the first entity's endsIn value in seconds. For example, endsIn 5 waits
     * 5000 ms, and then the dialog route opens on the main thread with the full list.
     */
    public static void createDialogTask(final List<AdvDialogEntity> advDialogEntities) {
        if (CollectionUtils.isNotEmpty(advDialogEntities)) {
            // Multiplying by 1000L does the arithmetic in long, so large second counts cannot
            // overflow int.
            RxTimerUtils.timer(advDialogEntities.get(0).endsIn * 1000L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            AdvDialogParams advDialogParams = new AdvDialogParams();
                            advDialogParams.mAdvDialogEntities = advDialogEntities;
                            CorePubResServiceProvider.INSTANCE.startAdvDialog(advDialogParams);
                        }
                    });
        }
    }

}
