/*
 * Shows a two-tab coupon screen, available and unavailable, reached through an ARouter route.
 * initParam injects mCouponsUseParams from the launching Intent. initData fills the tab titles,
 * then builds the indicator and the ViewPager2 from that same list, so both have the same count
 * and order. Each page is a fragment built with the injected params. The pager's callbacks pass
 * scroll and selection on to the indicator, and tapping a title moves the pager.
 */
package com.veltavia.order.coupons;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.coupons.fragments.AvailableUseFragment;
import com.veltavia.order.coupons.fragments.UnavailableUseFragment;
import com.veltavia.order.coupons.vm.CouponsUseVM;
import com.veltavia.order.databinding.ActivityCouponsUseBinding;
import com.veltavia.orderservice.params.CouponsUseParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * This path is also the extra key that the injector reads the params from.
 */
@Route(path = "/order/orderCouponsUse")
public class CouponsUseActivity extends BaseActivity<ActivityCouponsUseBinding, CouponsUseVM> {

    // injected by ARouter from the "/order/orderCouponsUse" extra
    public CouponsUseParams mCouponsUseParams;

    /**
     * Holds the tab titles for both the indicator and the pager; index 0 is the available tab and
     * index 1 the unavailable one, matching createFragment.
     */
    private final List<String> mIndicatorTitle = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_coupons_use;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mCouponsUseParams, which createFragment passes to each page, so it has to have run
        // before the pager creates its pages.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Both titles are added before the indicator and pager are built, so getCount and
        // setNewData each see two entries, in this order.
        mIndicatorTitle.add(StringUtils.getString(R.string.str_order_coupons_available));
        mIndicatorTitle.add(StringUtils.getString(R.string.str_order_coupons_unavailable));
        initIndicator();
        initViewPager();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        final int select = ColorUtils.getColor(R.color.c_333333);
        final int normal = ColorUtils.getColor(R.color.c_999999);
        final int line = ColorUtils.getColor(R.color.c_96BD2C);
        // The 3 dp line height and 32 dp line width are converted to pixels once here and used by
        // every indicator the adapter creates.
        final int lineHeight = AutoSizeUtils.dp2px(CouponsUseActivity.this, 3);
        final int lineWidth = AutoSizeUtils.dp2px(CouponsUseActivity.this, 32);
        commonNavigator.setAdapter(new
                CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return mIndicatorTitle.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                        // The font is loaded from the app's assets each time a title view is
                        // built.
                        simplePagerTitleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-SemiBold.ttf"));//字体样式
                        simplePagerTitleView.setText(mIndicatorTitle.get(index));
                        simplePagerTitleView.setTextSize(16);
                        simplePagerTitleView.setNormalColor(normal);
                        simplePagerTitleView.setSelectedColor(select);
                        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // index is the tab this title was built for, so tapping the second
                                // title shows page 1, and the pager callback then updates the
                                // indicator.
                                binding.viewPager.setCurrentItem(index);
                            }
                        });
                        return simplePagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        // MODE_EXACTLY draws the line at the fixed lineWidth rather than at the
                        // width of the title.
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setYOffset(0);
                        indicator.setColors(line);
                        indicator.setLineHeight(lineHeight);
                        indicator.setLineWidth(lineWidth);
                        return indicator;
                    }
                });
        binding.indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        BaseDiffPagerAdapter<String> adapter = new BaseDiffPagerAdapter<String>(CouponsUseActivity.this) {
            @Override
            public Fragment createFragment(int position, String title) {
                // Positions 0 and 1 follow the title order; any other position gets an empty
                // Fragment, which two titles never reach.
                if (position == 0) {
                    return AvailableUseFragment.getInstance(mCouponsUseParams);
                } else if (position == 1) {
                    return UnavailableUseFragment.getInstance(mCouponsUseParams);
                } else {
                    return new Fragment();
                }
            }
        };
        // The page count comes from the title list, so there are two pages, one for each tab.
        adapter.setNewData(mIndicatorTitle);
        binding.viewPager.setAdapter(adapter);
        // The pager is not linked to the indicator directly, so each callback passes the event on
        // to keep the line in step during swipes and selection.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
