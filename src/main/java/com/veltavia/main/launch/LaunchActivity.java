/*
 * Start screen. It applies a background theme, initializes the bottom navigator, then either shows
 * a four-page first-install guide or runs the start logic right away. If the saved country region,
 * language or currency is missing, the start logic routes to language choice. Otherwise it opens
 * the splash advert if one exists, or the main view. Every route finishes this activity on
 * arrival. The guide's last page shows a start button that runs the same start logic. GuideVH and
 * PageResEntity carry the views and drawable ids for each guide page.
 */
package com.veltavia.main.launch;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LanguageUtils;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.base.EnvironmentActivity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.utils.AdvertUtils;
import com.veltavia.coreres.utils.BottomNavigatorUtils;
import com.veltavia.main.BR;
import com.veltavia.main.R;
import com.veltavia.main.databinding.ActivityLaunchBinding;
import com.veltavia.main.launch.vm.LaunchVM;
import com.veltavia.mainservice.MainServiceProvider;
import com.veltavia.mainservice.params.AdvertParams;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends EnvironmentActivity<ActivityLaunchBinding, LaunchVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        //更改主题
        setTheme(R.style.AppThemeBackground);
        // setTheme affects only views inflated after it is called, so it has to run before the
        // returned layout is inflated.
        return R.layout.activity_launch;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //初始化底部导航
        BottomNavigatorUtils.init();
        //是否第一次安装
        if (AppStore.isFistInstall()) {
            initFistInstall();
        } else {
            startApp();
        }
    }

    /**
     * App启动逻辑
     */
    private void startApp() {
        boolean isSaveLocale = LanguageUtils.isAppliedLanguage();
        AppAreaData data = AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        boolean isSaveCurrency = LocaleUtils.isSavedLanguageCurrency();
        // Any one missing piece (country region, applied language or saved currency) is enough to
        // send the user to language choice.
        if (data == null || !isSaveLocale || !isSaveCurrency) {
            ARouter.getInstance().build("/main/chooseLanguage").navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        } else {
            // If there is no splash advert, the app goes straight to the main view.
            ResponseAdvertEntity splashAdvert = AdvertUtils.getSplashAdvert();
            if (splashAdvert != null) {
                startAdvertActivity(splashAdvert);
            } else {
                startMainActivity();
            }
        }
    }

    /**
     * 第一次安装
     */
    private void initFistInstall() {
        // Four pages, indexes 0 to 3. Only the last page, index 3 (size 4 - 1), shows the start
        // button.
        List<PageResEntity> pageResEntities = new ArrayList<>();
        pageResEntities.add(new PageResEntity(R.mipmap.ic_guide_cover0, R.mipmap.ic_guide_text0_1, R.mipmap.ic_guide_text0_2, R.mipmap.ic_guide_logo));
        pageResEntities.add(new PageResEntity(R.mipmap.ic_guide_cover1, R.mipmap.ic_guide_text1_1, R.mipmap.ic_guide_text1_2, R.mipmap.ic_guide_logo));
        pageResEntities.add(new PageResEntity(R.mipmap.ic_guide_cover2, R.mipmap.ic_guide_text2_1, R.mipmap.ic_guide_text2_2, R.mipmap.ic_guide_logo));
        pageResEntities.add(new PageResEntity(R.mipmap.ic_guide_cover3, R.mipmap.ic_guide_text3_1, R.mipmap.ic_guide_text3_2, R.mipmap.ic_guide_logo));
        final Banner guideBanner = binding.guideBanner;
        guideBanner.setAdapter(new BannerAdapter<PageResEntity, GuideVH>(pageResEntities) {
            @Override
            public GuideVH onCreateHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guide_item, parent, false);
                // Makes each page fill the banner in both dimensions, replacing the layout params
                // set by the inflate call.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new GuideVH(view);
            }

            @Override
            public void onBindView(final GuideVH vh, final PageResEntity itemData, int position, int itemCount) {
                vh.cover.setImageResource(itemData.cover);
                vh.text0.setImageResource(itemData.text0);
                vh.text1.setImageResource(itemData.text1);
                vh.logo.setImageResource(itemData.logo);
                // On pages 0 to 2, text1 is shown and start is hidden. On page 3 this is reversed.
                vh.text1.setVisibility(position != pageResEntities.size() - 1 ? View.VISIBLE : View.GONE);
                vh.start.setVisibility(position != pageResEntities.size() - 1 ? View.GONE : View.VISIBLE);
                vh.start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current item is checked again when the button is clicked, so
                        // startApp runs only while the final page is showing.
                        if (guideBanner.getCurrentItem() == pageResEntities.size() - 1) {
                            //启动app
                            startApp();
                        }
                    }
                });
            }
        }, false);
    }

    /**
     * 开始闪屏广告
     */
    private void startAdvertActivity(ResponseAdvertEntity entity) {
        AdvertParams advertParams = new AdvertParams();
        // The advert travels as a JSON string, and AdvertActivity parses it back into
        // ResponseAdvertEntity.
        advertParams.advertJsonStr = JSON.toJSONString(entity);
        MainServiceProvider.INSTANCE.startAdvert(this, advertParams, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    /**
     * 开始MainActivity
     */
    private void startMainActivity() {
        MainServiceProvider.INSTANCE.startMainView(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so that later getIntent calls return it instead of the one that
        // launched the activity.
        setIntent(intent);
    }

    /**
     * Holds the five image views of layout_guide_item, looked up once per holder, so that binding
     * a page only sets images and visibility.
     */
    public static class GuideVH extends RecyclerView.ViewHolder {
        public ImageView cover, text0, text1, logo, start;

        public GuideVH(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            text0 = itemView.findViewById(R.id.text0);
            text1 = itemView.findViewById(R.id.text1);
            logo = itemView.findViewById(R.id.logo);
            start = itemView.findViewById(R.id.start);
        }
    }

    /**
     * Drawable resource ids for one guide page: cover image, two text images and a logo. text1 is
     * hidden on the last page.
     */
    public static class PageResEntity {
        public int cover, text0, text1, logo;

        public PageResEntity(int cover, int text0, int text1, int logo) {
            this.cover = cover;
            this.text0 = text0;
            this.text1 = text1;
            this.logo = logo;
        }
    }
}
