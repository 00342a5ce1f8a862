package com.veltavia.core.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.trello.rxlifecycle4.LifecycleProvider;
import com.veltavia.core.bus.event.SingleLiveEvent;

import java.lang.ref.WeakReference;
import java.util.Map;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the pages' view models. The page (BaseActivity / BaseFragment) observes the events in
 * uc, uCRefresh and uCPageStatus and turns them into dialogs, toasts, page states and refresh
 * states; it also forwards its lifecycle to onCreate ... onDestroy. Requests register their
 * Disposable through addSubscribe and are disposed when the view model is cleared.
 */
public class BaseViewModel extends ViewModel implements LifecycleEventObserver {

    /** 页面事件：对话框、Toast、关闭页面、跳转 */
    private final UIChangeLiveData uc = new UIChangeLiveData();
    /** 下拉刷新 / 加载更多的结果 */
    public final UIChangeRefreshObservable uCRefresh = new UIChangeRefreshObservable();
    /** 页面状态：内容、出错、加载中、无数据 */
    public final UIChangePageStatusObservable uCPageStatus = new UIChangePageStatusObservable();

    /** The last page loaded; 0 before the first one, so the next page to ask for is get() + 1. */
    private final ObservableInt mCurrentPageNum = new ObservableInt(0);
    private final ObservableBoolean mIsShowProgress = new ObservableBoolean(false);
    /** Set when the data changed elsewhere and the page should reload when it is shown again. */
    private final ObservableBoolean focusRefreshData = new ObservableBoolean(false);

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private WeakReference<LifecycleProvider<?>> mLifecycleProvider;

    public BaseViewModel() {
    }

    public UIChangeLiveData getUC() {
        return uc;
    }

    public UIChangeRefreshObservable getUCRefresh() {
        return uCRefresh;
    }

    public UIChangePageStatusObservable getUCPageStatus() {
        return uCPageStatus;
    }

    public ObservableInt getMCurrentPageNum() {
        return mCurrentPageNum;
    }

    public ObservableBoolean getMIsShowProgress() {
        return mIsShowProgress;
    }

    public ObservableBoolean getFocusRefreshData() {
        return focusRefreshData;
    }

    /**
     * Keeps the page's RxLifecycle provider, weakly: the view model outlives a recreated page.
     */
    public void injectLifecycleProvider(LifecycleProvider<?> lifecycle) {
        mLifecycleProvider = new WeakReference<>(lifecycle);
    }

    /**
     * Disposed together with the view model.
     */
    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /** Shows the progress dialog, cancellable by the user. */
    public void showDialog() {
        showDialog(true);
    }

    public void showDialog(boolean canCancel) {
        send(uc.showDialogEvent, canCancel);
    }

    public void dismissDialog() {
        send(uc.dismissDialogEvent, null);
    }

    public void showToast(String toast) {
        send(uc.toastEvent, toast);
    }

    /** Closes the page. */
    public void finish() {
        send(uc.finishEvent, null);
    }

    public void onBackPressed() {
        send(uc.onBackPressedEvent, null);
    }

    /** Request callbacks run on any thread: the page's event is sent on the main thread, in order. */
    private static <T> void send(SingleLiveEvent<T> event, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> event.setValue(value));
        }
    }

    /** Called when the page's progress dialog is dismissed. */
    public void onRequestCancel() {
    }

    /** Called by the page after its observers are registered; removeRxBus undoes it. */
    public void registerRxBus() {
    }

    public void removeRxBus() {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mCompositeDisposable.clear();
    }

    public static final class UIChangeLiveData {
        public final SingleLiveEvent<Boolean> showDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
    }

    public static final class UIChangeRefreshObservable {
        /** true: the refresh succeeded */
        private final SingleLiveEvent<Boolean> mRefreshStatusEvent = new SingleLiveEvent<>();
        /** true: the next page loaded */
        private final SingleLiveEvent<Boolean> mLoadMoreStatusEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mNoMoreDataEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mNoDataEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Boolean> getMRefreshStatusEvent() {
            return mRefreshStatusEvent;
        }

        public SingleLiveEvent<Boolean> getMLoadMoreStatusEvent() {
            return mLoadMoreStatusEvent;
        }

        public SingleLiveEvent<Void> getMNoMoreDataEvent() {
            return mNoMoreDataEvent;
        }

        public SingleLiveEvent<Void> getMNoDataEvent() {
            return mNoDataEvent;
        }
    }

    public static final class UIChangePageStatusObservable {
        private final SingleLiveEvent<Void> mPageShowContent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mPageErrorEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mPageLoadingEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> mPageNotData = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> getMPageShowContent() {
            return mPageShowContent;
        }

        public SingleLiveEvent<Void> getMPageErrorEvent() {
            return mPageErrorEvent;
        }

        public SingleLiveEvent<Void> getMPageLoadingEvent() {
            return mPageLoadingEvent;
        }

        public SingleLiveEvent<Void> getMPageNotData() {
            return mPageNotData;
        }
    }

    /** Keys of the maps sent by startActivityEvent and startContainerActivityEvent. */
    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String CANONICAL_NAME = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";
    }
}
