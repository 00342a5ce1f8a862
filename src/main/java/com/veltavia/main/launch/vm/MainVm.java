/*
 * Drives the main screen. It turns app-wide RxBus events and network responses into values on the
 * SingleLiveEvent fields of mUcMain, which the screen observes. registerRxBus subscribes five
 * handlers: for cart count, cart update, login, navigation change and dark mode. removeRxBus drops
 * those same instances. Every resume refetches the splash advert and the cart count through
 * MainModel. A login also resumes any pending InterceptorTask. The bottom-navigation config comes
 * from a cached entity when one exists, and from the network otherwise.
 */
package com.veltavia.main.launch.vm;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseBottomNavEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.router.InterceptorTask;
import com.veltavia.coreres.router.InterceptorTaskHelper;
import com.veltavia.coreres.utils.AdvertUtils;
import com.veltavia.coreres.utils.BottomNavigatorUtils;
import com.veltavia.forumservice.events.DarkNavEvent;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.veltavia.main.launch.model.MainModel;
import com.veltavia.mainservice.events.ChangeNavEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class MainVm extends BaseViewModel {

    /**
     * Every request observer passes its Disposable to addSubscribe, so the subscription is tied to
     * this view model.
     */
    private MainModel mModel = new MainModel();
    /**
     * Public so the screen can observe its fields.
     */
    public UIChangeMainObservable mUcMain = new UIChangeMainObservable();

    private RxBusSubscriber<LoginStatusEvent> mLoginStatusEventRxBusSubscriber;
    private RxBusSubscriber<CartCountEvent> mCartCountEventRxBusSubscriber;

    private RxBusSubscriber<CartUpdateEvent> mCartUpdateEventRxBusSubscriber;
    private RxBusSubscriber<DarkNavEvent> mDarkNavEventRxBusSubscriber;
    private RxBusSubscriber<ChangeNavEvent> mChangeNavEventRxBusSubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();

        //购物车
        mCartCountEventRxBusSubscriber = new RxBusSubscriber<CartCountEvent>() {
            @Override
            protected void onEvent(CartCountEvent cartCountEvent) {
                mUcMain.mCartCountEvent.setValue(cartCountEvent);
            }
        };
        RxSubscriptions.add(mCartCountEventRxBusSubscriber);
        RxBus.getDefault().toObservable(CartCountEvent.class).subscribe(mCartCountEventRxBusSubscriber);

        //购物车数据
        mCartUpdateEventRxBusSubscriber = new RxBusSubscriber<CartUpdateEvent>() {
            @Override
            protected void onEvent(CartUpdateEvent cartUpdateEvent) {
                requestCartCount();
            }
        };
        RxSubscriptions.add(mCartUpdateEventRxBusSubscriber);
        RxBus.getDefault().toObservable(CartUpdateEvent.class).subscribe(mCartUpdateEventRxBusSubscriber);

        //登录事件
        mLoginStatusEventRxBusSubscriber = new RxBusSubscriber<LoginStatusEvent>() {
            @Override
            protected void onEvent(LoginStatusEvent loginStatusEvent) {
                requestCartCount();
                // Besides refreshing the cart badge, a login resumes a pending InterceptorTask, if
                // one exists.
                handleInterceptor();
            }
        };
        RxSubscriptions.add(mLoginStatusEventRxBusSubscriber);
        RxBus.getDefault().toObservable(LoginStatusEvent.class).subscribe(mLoginStatusEventRxBusSubscriber);

        //切换底部导航位置
        mChangeNavEventRxBusSubscriber = new RxBusSubscriber<ChangeNavEvent>() {
            @Override
            protected void onEvent(ChangeNavEvent changeNavEvent) {
                // Forwarded unchanged for the screen to move its navigation position.
                mUcMain.changeNavPositionEvent.setValue(changeNavEvent);
            }
        };
        RxSubscriptions.add(mChangeNavEventRxBusSubscriber);
        RxBus.getDefault().toObservable(ChangeNavEvent.class).subscribe(mChangeNavEventRxBusSubscriber);

        //切换成深色模式
        mDarkNavEventRxBusSubscriber = new RxBusSubscriber<DarkNavEvent>() {
            @Override
            protected void onEvent(DarkNavEvent darkNavEvent) {
                // Forwarded unchanged; the screen decides how to apply dark mode.
                mUcMain.mDarkNavEvent.setValue(darkNavEvent);
            }
        };
        RxSubscriptions.add(mDarkNavEventRxBusSubscriber);
        RxBus.getDefault().toObservable(DarkNavEvent.class).subscribe(mDarkNavEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Each of the five subscribers stored by registerRxBus is removed by reference.
        RxSubscriptions.remove(mCartCountEventRxBusSubscriber);
        RxSubscriptions.remove(mCartUpdateEventRxBusSubscriber);
        RxSubscriptions.remove(mLoginStatusEventRxBusSubscriber);
        RxSubscriptions.remove(mChangeNavEventRxBusSubscriber);
        RxSubscriptions.remove(mDarkNavEventRxBusSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests go out on every resume, with no check of how recent the last fetch was.
        requestAdvert();
        requestCartCount();
    }

    /**
     *  @remark 请求自定义样式底部导航
     */
    public void requestBottomNavigator() {
        // A cached entity is published at once and the network request, and its dialog, are
        // skipped.
        ResponseBottomNavEntity responseBottomNavEntity = BottomNavigatorUtils.getResponseBottomNavEntity();
        if (responseBottomNavEntity != null) {
            mUcMain.mBottomNavEvent.setValue(responseBottomNavEntity);

            return;
        }
        mModel.requestBottomNavigator(new ResponseObserver<ResponseBottomNavEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                // The dialog opened here is closed on both success and failure.
                showDialog(false);
            }

            @Override
            public void onSuccess(ResponseBottomNavEntity result) {
                dismissDialog();

                mUcMain.mBottomNavEvent.setValue(result);
            }

            @Override
            public void onFailed(int errorCode, String enMsg) {
                // On failure mBottomNavEvent is not set, so observers receive nothing.
                dismissDialog();
            }
        });
    }

    private void requestCartCount() {
        mModel.requestCartCount(new ResponseObserver<ResponseCartCountEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(ResponseCartCountEntity result) {
                // A new event wraps the count. It is set on this screen's LiveData and also posted
                // on the bus so other subscribers get it. While subscribed, this view model's own
                // CartCountEvent handler may receive the post and set the value again.
                CartCountEvent cartCountEvent = new CartCountEvent();
                cartCountEvent.count = result.count;
                mUcMain.mCartCountEvent.setValue(cartCountEvent);
                RxBus.getDefault().post(cartCountEvent);
            }

            // Failures are ignored, so the badge keeps its last value.
            @Override
            public void onFailed(int errorCode, String enMsg) {
            }
        });
    }

    /**
     * 获取开机广告
     */
    private void requestAdvert() {
        mModel.requestSplashAdvert(new ResponseObserver<List<ResponseAdvertEntity>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(List<ResponseAdvertEntity> result) {
                // Only the first advert is used: from a list of three, only index 0 is saved and
                // preloaded.
                if (CollectionUtils.isNotEmpty(result)) {
                    ResponseAdvertEntity advertEntity = result.get(0);

                    AdvertUtils.saveSplashAdvert(advertEntity);

                    // The application context keeps the preload independent of any screen.
                    // DiskCacheStrategy.RESOURCE stores the decoded image on disk, so a later load
                    // of the same pic can come from the cache.
                    Glide.with(Utils.getApp())
                            .load(advertEntity.pic)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .preload();
                }
            }

            @Override
            public void onFailed(int errorCode, String enMsg) {

            }
        });
    }

    private void handleInterceptor() {
        // A null task means nothing is pending, so nothing happens.
        InterceptorTask task = InterceptorTaskHelper.getInstance().getTask();
        if (task != null) {
            task.onContinue();
        }
    }

    /**
     * Holder for the values the screen observes; each field is filled either from a bus event or
     * from a response above.
     */
    public static class UIChangeMainObservable {
        public SingleLiveEvent<CartCountEvent> mCartCountEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ChangeNavEvent> changeNavPositionEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<DarkNavEvent> mDarkNavEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ResponseBottomNavEntity> mBottomNavEvent = new SingleLiveEvent<>();
    }
}
