/*
 * Hosts the main screen: a ViewPager2 of pages driven by a bottom tab bar whose tabs, colours and
 * background come from a navigation config that the view model fetches. initParam and onNewIntent
 * copy the requested tab type into page. initData starts the config request, and the
 * mBottomNavEvent observer then builds the tabs and selects the one whose type equals page. Until
 * that first event arrives mNavigationController is null, yet the cart-count, position-change and
 * dark-mode observers all call it. The activity also receives AppsFlyer deep links from initData
 * until onDestroy and routes them.
 */
package com.veltavia.main.launch;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.utils.AppsFlayerUtils;
import com.veltavia.coreres.base.EnvironmentActivity;
import com.veltavia.coreres.http.entitynew.BottomNavigatorEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseBottomNavEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.TabTypeEnum;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.notification.OneSignalRegister;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.forumservice.events.DarkNavEvent;
import com.veltavia.main.BR;
import com.veltavia.main.R;
import com.veltavia.main.databinding.ActivityMainBinding;
import com.veltavia.main.launch.adapter.MainNavigatorAdapter1;
import com.veltavia.main.launch.view.MainView;
import com.veltavia.main.launch.view.NetItemView;
import com.veltavia.main.launch.vm.MainVm;
import com.veltavia.mainservice.events.ChangeNavEvent;
import com.veltavia.mainservice.events.RepeatClickTabEvent;
import com.veltavia.tabview.TabNavigationView;
import com.veltavia.tabview.controller.NavigationController;
import com.veltavia.tabview.item.BaseTabItem;
import com.veltavia.tabview.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主场景界面
 */
@Route(path = "/main/mainView")
public class MainActivity extends EnvironmentActivity<ActivityMainBinding, MainVm> implements MainView,DeepLinkListener {
    private static final String TAG = "MainActivity";


    /**
     * Tab type to open, set by ARouter injection from the intent extra of the same key; when the
     * extra is absent it stays null, matches no tab, and the first tab is shown.
     */
    @Autowired(name = "/main/mainView")
    public String page = null;

    /**
     * Pager adapter, null until initBottomTabNavigator runs; onNewIntent skips reselection while
     * it is null.
     */
    MainNavigatorAdapter1 mainNavigatorAdapter;
    /**
     * Built from the tab views in initBottomTabNavigator and linked to the pager; the LiveData
     * observers below dereference it, so they rely on the bottom navigation event arriving first.
     */
    private NavigationController mNavigationController;
    /**
     * Cache of tab views, filled once by getNavItems and reused on every later build.
     */
    private List<NetItemView> mNetItemViews;



    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }


    @Override
    public void initParam() {
        super.initParam();
        // Injection reads the launching intent, so page is set before initData and before the
        // first tab build.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is needed because injection reads getIntent(); without it
        // page would keep the value from the first launch.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        // Before the tabs exist there is nothing to select; the first build then uses the new page
        // value itself.
        if (null != mainNavigatorAdapter) {
            List<NetItemView> items = mainNavigatorAdapter.getCurrentDatas();
            // Linear search for the first tab whose type equals page, keeping index 0 when none
            // matches; with types [home, bag, me] and page "bag", index 1 is selected.
            int select = 0;
            for (int i = 0; i < items.size(); i++) {
                NetItemView view = items.get(i);
                if (view.mTabType.equals(page)) {
                    select = i;
                    break;
                }
            }
            // Passing false switches pages without a scroll animation.
            binding.tabNavContainer.setCurrentItem(select, false);
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The response comes back through mBottomNavEvent, whose observer in initViewObservable
        // builds the tab bar.
        viewModel.requestBottomNavigator();
        SPUtils.getInstance().put("IQOQ",false);
        // Registers for AppsFlyer deep link callbacks; the matching removal is in onDestroy.
        AppsFlayerUtils.getInstance().addDeepLinkListener(this);
    }

    // 初始化底部导航栏
    private void initBottomTabNavigator() {
        // Precondition: mBottomNavEvent already holds a value, which the observer that calls this
        // method guarantees.
        ResponseBottomNavEntity response = viewModel.mUcMain.mBottomNavEvent.getValue();
        final List<NetItemView> items = getNavItems(response.titleList);
        int backgroundStyle = response.backgroundStyle;
        String backgroundColor = response.backgroundColor;
        String picUrl = response.picUrl;
        // Style 1 applies a colour only if it starts with '#', and style 2 loads the picture URL;
        // any other style or a missing value leaves the background as it was.
        if (backgroundStyle == 1 && !StringUtils.isEmpty(backgroundColor) && backgroundColor.startsWith("#")) {
            binding.bottomNavigatorBackground.setBackgroundColor(ColorUtils.string2Int(backgroundColor));
        } else if (backgroundStyle == 2 && !StringUtils.isEmpty(picUrl)) {
            PubUtils.setImageUrl(binding.bottomNavigatorBackground, picUrl);
        }
        ViewPager2 navContainer = binding.tabNavContainer;
        TabNavigationView.CustomBuilder customBuilder = binding.bottomNavigator.custom();
        // Tabs are added in config order, which is also the page order the adapter receives below,
        // so tab i drives page i.
        CollectionUtils.forAllDo(items, new CollectionUtils.Closure<NetItemView>() {
            @Override
            public void execute(int index, NetItemView view) {
                customBuilder.addItem(view);
            }
        });
        mNavigationController = customBuilder.build();
        // Linking the controller to the pager keeps the selected tab and the current page in step.
        mNavigationController.setupWithViewPager(navContainer);
        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int position, int old) {
                // Reads the tab type at the new position and logs it together with that
                // position.
                BaseTabItem item = mNavigationController.getBaseTabItem(position);
                // Items that are not NetItemView are logged with an empty tab type.
                String tabType = "";
                if (item instanceof NetItemView) {
                    NetItemView itemView = (NetItemView) item;
                    tabType = itemView.mTabType;
                }
                UbrSpmLog.addEvent(SpmConstant.getBottomTab(tabType, position));
                // 埋点
                TrackManager.clickTabBottom(position + "", false);
            }

            @Override
            public void onRepeat(int index) {
                // 埋点
                TrackManager.clickTabBottom(index + "", true);
                // Reselecting the current tab is broadcast on RxBus with its index so the shown
                // page can react.
                RxBus.getDefault().post(new RepeatClickTabEvent(index));
            }
        });
        // Swiping is disabled, so pages change only through the tab bar or setCurrentItem.
        navContainer.setUserInputEnabled(false);
        mainNavigatorAdapter = new MainNavigatorAdapter1(this);
        mainNavigatorAdapter.setNewData(items);
        navContainer.setAdapter(mainNavigatorAdapter);
        // Same search as in onNewIntent: the first tab whose type equals page, otherwise index 0.
        int select = 0;
        for (int i = 0; i < items.size(); i++) {
            NetItemView view = items.get(i);
            if (view.mTabType.equals(page)) {
                select = i;
                break;
            }
        }
        navContainer.setCurrentItem(select, false);
        // An offscreen limit equal to the page count keeps every created page alive, so switching
        // tabs does not recreate them.
        navContainer.setOffscreenPageLimit(mainNavigatorAdapter.getItemCount());
    }


    // 获取全部导航
    private List<NetItemView> getNavItems(final List<BottomNavigatorEntity> items) {
        // Views are built only on the first call; later calls return the cached list and ignore
        // the items argument.
        if (mNetItemViews == null) {
            mNetItemViews = new ArrayList<>();
            // Each entity yields one NetItemView, added in the same order.
            CollectionUtils.forAllDo(items, new CollectionUtils.Closure<BottomNavigatorEntity>() {
                @Override
                public void execute(int index, BottomNavigatorEntity entity) {
                    String defaultIconUrl = entity.unselectedPicUrl;
                    String checkIconUrl = entity.selectedPicUrl;
                    String darkUrl = entity.darkPicUrl;
                    int defaultResId = entity.defaultDrawableRes;
                    int checkResId = entity.checkDrawableRes;
                    int darkResId = entity.darkDrawableRes;
                    String title = entity.title;
                    String tabType = entity.jumpType;
                    // Created with the application context rather than the activity.
                    NetItemView navView = new NetItemView(Utils.getApp());
                    // A title colour must be '#' plus six characters; anything else, such as
                    // "#FFF" or "#80FF0000", is replaced by the default before parsing. Because
                    // the entity itself is overwritten, the fallback also stays in the config
                    // object.
                    if (StringUtils.isEmpty(entity.unselectedTitleColor) || !entity.unselectedTitleColor.startsWith("#") || entity.unselectedTitleColor.length() != 7) {
                        entity.unselectedTitleColor = "#999999";
                    }

                    // Same check for the selected colour, with its own default.
                    if (StringUtils.isEmpty(entity.selectedTitleColor) || !entity.selectedTitleColor.startsWith("#") || entity.selectedTitleColor.length() != 7) {
                        entity.selectedTitleColor = "#333333";
                    }
                    navView.setTextDefaultColor(ColorUtils.string2Int(entity.unselectedTitleColor));
                    navView.setTextCheckedColor(ColorUtils.string2Int(entity.selectedTitleColor));
                    navView.setDarkDrawable(darkResId);
                    navView.setDarkUrl(darkUrl);
                    // tabType, taken from the entity's jumpType, becomes mTabType, the key used
                    // for page matching, badges and dark mode.
                    navView.initialize(defaultIconUrl, checkIconUrl, defaultResId, checkResId, title, tabType);
                    mNetItemViews.add(navView);
                }
            });
        }
        return mNetItemViews;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Shows the count on every bag-type tab when it is positive; a null event or a count of
        // zero or less clears the badge. A count of 3 sets hasMessage and the number 3, while a
        // count of 0 hides the badge.
        viewModel.mUcMain.mCartCountEvent.observe(this, new Observer<CartCountEvent>() {
            @Override
            public void onChanged(final CartCountEvent cartNumEvent) {
                if (cartNumEvent != null && cartNumEvent.count > 0) {
                    CollectionUtils.forAllDo(mNavigationController.getAllTabItem(), new CollectionUtils.Closure<BaseTabItem>() {
                        @Override
                        public void execute(int index, BaseTabItem item) {
                            if (item instanceof NetItemView) {
                                NetItemView itemView = (NetItemView) item;
                                if (TabTypeEnum.isBag(itemView.mTabType)) {
                                    itemView.setHasMessage(true);
                                    itemView.setMessageNumber(cartNumEvent.count);
                                }
                            }
                        }
                    });
                } else {
                    CollectionUtils.forAllDo(mNavigationController.getAllTabItem(), new CollectionUtils.Closure<BaseTabItem>() {
                        @Override
                        public void execute(int index, BaseTabItem item) {
                            if (item instanceof NetItemView) {
                                NetItemView itemView = (NetItemView) item;
                                if (TabTypeEnum.isBag(itemView.mTabType)) {
                                    itemView.setHasMessage(false);
                                    itemView.setMessageNumber(0);
                                }
                            }
                        }
                    });
                }
            }
        });

        viewModel.mUcMain.changeNavPositionEvent.observe(this, new Observer<ChangeNavEvent>() {
            @Override
            public void onChanged(ChangeNavEvent changeNavPositionEvent) {
                // Selecting through the controller also moves the pager, since the two were linked
                // in initBottomTabNavigator.
                mNavigationController.setSelect(changeNavPositionEvent.position);
            }
        });



        // 切换导航背景
        viewModel.mUcMain.mDarkNavEvent.observe(this, new Observer<DarkNavEvent>() {
            @Override
            public void onChanged(DarkNavEvent darkNavEvent) {
                // Dark mode paints the bar black and recolours only the tabs that
                // TabTypeEnum.isOnly accepts; the other tabs keep their style.
                if (darkNavEvent.isDark) {
                    // 切换至深色导航
                    binding.bottomNavigatorBackground.setBackgroundColor(ColorUtils.getColor(R.color.c_black));
                    // Clearing the image resource removes any picture loaded for style 2, so it
                    // does not cover the black colour.
                    binding.bottomNavigatorBackground.setImageResource(0);
                    CollectionUtils.forAllDo(mNavigationController.getAllTabItem(), new CollectionUtils.Closure<BaseTabItem>() {
                        @Override
                        public void execute(int index, BaseTabItem item) {
                            if (item instanceof NetItemView) {
                                NetItemView itemView = (NetItemView) item;
                                if (TabTypeEnum.isOnly(itemView.mTabType)) {
                                    itemView.setDark(true);
                                }
                            }
                        }
                    });
                } else {
                    // Light mode reapplies the background rule from the last configuration
                    // response, as initBottomTabNavigator does.
                    ResponseBottomNavEntity response = viewModel.mUcMain.mBottomNavEvent.getValue();
                    int backgroundStyle = response.backgroundStyle;
                    String backgroundColor = response.backgroundColor;
                    String picUrl = response.picUrl;
                    if (backgroundStyle == 1 && !StringUtils.isEmpty(backgroundColor) && backgroundColor.startsWith("#")) {
                        binding.bottomNavigatorBackground.setBackgroundColor(ColorUtils.string2Int(backgroundColor));
                    } else if (backgroundStyle == 2 && !StringUtils.isEmpty(picUrl)) {
                        PubUtils.setImageUrl(binding.bottomNavigatorBackground, picUrl);
                    }
                    // 恢复配置的导航样式
                    CollectionUtils.forAllDo(mNavigationController.getAllTabItem(), new CollectionUtils.Closure<BaseTabItem>() {
                        @Override
                        public void execute(int index, BaseTabItem item) {
                            if (item instanceof NetItemView) {
                                NetItemView itemView = (NetItemView) item;
                                if (TabTypeEnum.isOnly(itemView.mTabType)) {
                                    itemView.setDark(false);
                                }
                            }
                        }
                    });
                }
            }
        });

        viewModel.mUcMain.mBottomNavEvent.observe(this, new Observer<ResponseBottomNavEntity>() {
            @Override
            public void onChanged(ResponseBottomNavEntity responseBottomNavEntity) {
                // Each configuration response rebuilds the bar; because getNavItems caches its
                // views, a later response reuses the first set of tabs.
                initBottomTabNavigator();
            }
        });
    }

    /**
     * These getters expose the binding's pager, tab bar, bar container and background views
     * through MainView.
     */
    @Override
    public ViewPager2 getNavContainer() {
        return binding.tabNavContainer;
    }

    @Override
    public TabNavigationView getBottomNavTabView() {
        return binding.bottomNavigator;
    }

    @Override
    public FrameLayout getBottomNavParent() {
        return binding.bottomNavigatorParent;
    }

    @Override
    public ImageView getBottomNavBackground() {
        return binding.bottomNavigatorBackground;
    }


    @Override
    public void onBackPressed() {
        // The first back press shows the quit hint as a toast; a second press within 2000 ms sends
        // the app to the home screen instead of finishing the activity.
        ClickUtils.back2HomeFriendly(StringUtils.getString(R.string.str_quit_double_click), 2000L, new ClickUtils.Back2HomeFriendlyListener() {
            @Override
            public void show(CharSequence toast, long duration) {
                showToast((String) toast);
            }

            @Override
            public void dismiss() {
                ToastUtils.cancel();
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoType.setShowType(4);
        // 向Onsigal注册用户设备ID
        OSDeviceState deviceState = OneSignal.getDeviceState();
        // When OneSignal has no device state yet, registration is skipped until a later resume.
        if (deviceState != null) {
            OneSignalRegister.getInstance().registerSubscriptionID(deviceState.getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the AppsFlyer helper from calling back into a destroyed
        // activity.
        AppsFlayerUtils.getInstance().removeDeepLinkListener(this);
    }

    @Override
    public void onDeepLinking(@NonNull DeepLinkResult deepLinkResult) {
        DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
        // Only a FOUND result is routed; every other status is logged together with its error.
        if (dlStatus == DeepLinkResult.Status.FOUND) {
            DeepLink deepLinkObj = deepLinkResult.getDeepLink();
            // The deep link's string form is parsed as JSON into the advert entity that
            // RouterUtils navigates with.
            ResponseAdvertEntity entity = JSON.parseObject(deepLinkObj.toString(), ResponseAdvertEntity.class);
            // The helper's stored result is cleared before routing begins.
            AppsFlayerUtils.getInstance().clearLastDeepLinkResult();
            if (null != entity) {
                // The callback is empty, so nothing further happens after arrival.
                RouterUtils.router(entity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
            }
        } else {
            LogUtils.e(TAG, "DeepLinkResult.Status=" + dlStatus, "DeepLinkResultError=" + deepLinkResult.getError());
        }
    }
}
