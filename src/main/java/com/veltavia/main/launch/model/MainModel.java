/*
 * Issues the launch screen's network requests for bottom navigation settings, splash adverts and
 * the cart count, and delivers each result on the main thread to the caller's ResponseObserver. If
 * the navigation request fails, a default five-tab bar is built locally and handed to the same
 * observer as a success, so the caller gets a bar to show whether or not the call succeeds.
 */
package com.veltavia.main.launch.model;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.BottomNavigatorEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseBottomNavEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.log.TabTypeEnum;
import com.veltavia.main.R;
import com.veltavia.main.apis.MainApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainModel extends BaseModel {


    /**
     * 请求导航栏信息
     */
    public void requestBottomNavigator(ResponseObserver<ResponseBottomNavEntity> observer) {
        // The request runs on the IO scheduler and its result arrives on the main thread; because
        // the error handler comes after observeOn, the fallback below also runs on the main
        // thread.
        CoreApis.INSTANCE.requestBottomNavigator()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseBottomNavEntity>>() {
                    @Override
                    public ObservableSource<? extends ResponseBottomNavEntity> apply(Throwable throwable) throws Throwable {
                        // 请求失败时使用本地默认导航栏
                        ResponseBottomNavEntity responseEntity = new ResponseBottomNavEntity();
                        // The default bar takes the current locale's language code, a white
                        // background and background style 1.
                        responseEntity.language = LocaleUtils.getLanguageCode();
                        responseEntity.backgroundColor = "#FFFFFF";
                        responseEntity.backgroundStyle = 1;
                        responseEntity.titleList = new ArrayList<>();

                        // Tabs are added in order home, category, forum, bag, me; only the forum
                        // tab gets a dark-mode drawable, and the others pass 0 for it.
                        responseEntity.titleList.add(getBottomNavigatorEntity(TabTypeEnum.YFN.mType, R.string.str_navigate_home, R.mipmap.ic_nav_home_unselected, R.mipmap.ic_nav_home_selected_gif, 0));
                        responseEntity.titleList.add(getBottomNavigatorEntity(TabTypeEnum.CATEGORY.mType, R.string.str_navigate_category, R.mipmap.ic_nav_category_unselected, R.mipmap.ic_nav_category_selected_gif, 0));
                        responseEntity.titleList.add(getBottomNavigatorEntity(TabTypeEnum.ONLY.mType, R.string.str_navigate_forum, R.mipmap.ic_nav_forum_unselected, R.mipmap.ic_nav_forum_selected_gif, R.mipmap.ic_nav_forum_selected_dark));
                        responseEntity.titleList.add(getBottomNavigatorEntity(TabTypeEnum.BAG.mType, R.string.str_navigate_bag, R.mipmap.ic_nav_bag_unselected, R.mipmap.ic_nav_bag_selected_gif, 0));
                        responseEntity.titleList.add(getBottomNavigatorEntity(TabTypeEnum.ME.mType, R.string.str_navigate_me, R.mipmap.ic_nav_mine_unselected, R.mipmap.ic_nav_mine_selected_gif, 0));


                        // The observer is called directly instead of through the returned source,
                        // which emits no item.
                        observer.onSuccess(responseEntity);

                        // Completes at once with no items, so the stream ends without a second
                        // delivery.
                        return Observable.create(new ObservableOnSubscribe<ResponseBottomNavEntity>() {
                            @Override
                            public void subscribe(ObservableEmitter<ResponseBottomNavEntity> emitter) throws Throwable {
                                emitter.onComplete();
                            }
                        });
                    }
                })
                .subscribe(observer);
    }


    /**
     * Builds one default tab; the title is looked up from the string resource when called, so it
     * follows the app's current language, and every tab gets the same grey title colors for
     * unselected and selected.
     */
    private BottomNavigatorEntity getBottomNavigatorEntity(String jumpType, int titleStringId, int defaultDrawableRes, int checkDrawableRes, int darkDrawableRes) {
        BottomNavigatorEntity entity = new BottomNavigatorEntity();
        entity.jumpType = jumpType;
        entity.title = StringUtils.getString(titleStringId);
        entity.defaultDrawableRes = defaultDrawableRes;
        entity.checkDrawableRes = checkDrawableRes;
        entity.darkDrawableRes = darkDrawableRes;
        entity.unselectedTitleColor = "#999999";
        entity.selectedTitleColor = "#333333";
        return entity;
    }


    //===================================== 启屏广告 ====================================================

    public void requestSplashAdvert(ResponseObserver<List<ResponseAdvertEntity>> observer) {
        // Only the placement key is sent with the advert request.
        Map<String, Object> params = new HashMap<>();
        params.put("places", 1);//1：app启动页
        // Only observeOn is applied here, so results and errors reach the observer on the main
        // thread.
        MainApis.INSTANCE
                .requestSplashAdvert(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //===================================== 购物车数量 ====================================================

    public void requestCartCount(ResponseObserver<ResponseCartCountEntity> observer) {
        // The cart count result reaches the observer on the main thread; this request sends no
        // parameters.
        MainApis.INSTANCE
                .requestCartCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
}
