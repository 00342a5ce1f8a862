/*
 * Shows the same two-page coupon screen, available and expired, driven by a UCouponsParams object
 * passed in the launching intent. initParam has ARouter inject that object into mCouponsParams,
 * and initData copies it into the view model before building the tabs and pager, so both page
 * fragments are created with the parameters read back from the view model. Tab titles set the page
 * count, offscreen limit and tab count together, scroll events are forwarded to the
 * MagicIndicator, and tapping a tab switches page. The fragments are created on first request and
 * cached in fields.
 */
package com.veltavia.mine.coupons;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.coupons.fragment.UCouponsAvailableFragment;
import com.veltavia.mine.coupons.fragment.UCouponsExpiredFragment;
import com.veltavia.mine.coupons.vm.CouponsListVM;
import com.veltavia.mine.databinding.ActivityCouponsListBinding;
import com.veltavia.mineservice.params.UCouponsParams;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *  优惠券列表
 */
@Route(path = "/mine/uCouponsView")
public class UCouponsListActivity extends BaseActivity<ActivityCouponsListBinding, CouponsListVM> {

    /**
     * Public so the generated injector can assign it from the intent extra; null when that extra
     * is absent.
     */
    public UCouponsParams mCouponsParams;

    private UCouponsAvailableFragment mCouponsAvailableFragment;
    private UCouponsExpiredFragment mCouponsExpiredFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_coupons_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CouponsListVM initViewModel() {
        return new CouponsListVM();
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mCouponsParams from the intent through the generated injector; this must happen
        // before initData reads the field.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Must precede initIndicator, because the fragment getters read the params back from the
        // view model when they create pages.
        viewModel.mUCouponsParams.set(mCouponsParams);
        initIndicator();
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        // After the base handling, the right-text click is handed to the view model's get-coupon
        // action.
        viewModel.onClickGetCoupon(view);
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        // Tab titles; their count (2) sets the page count, offscreen limit and tab count below,
        // and their order maps index 0 to available and 1 to expired.
        List<String> strings = new ArrayList<>();
        strings.add(StringUtils.getString(R.string.str_coupons_available));
        strings.add(StringUtils.getString(R.string.str_coupons_expired));

        MagicIndicator magicIndicator = binding.indicator;

        //绑定indicator 与 fragment
        binding.couponsContent.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return getCouponsAvailableFragment();
                } else if (position == 1) {
                    return getCouponsExpiredFragment();
                }
                // Fallback for any position other than 0 or 1; with getItemCount returning 2 it is
                // not reached.
                return new Fragment();
            }

            @Override
            public int getItemCount() {
                return strings.size();
            }
        });
        // The indicator is not attached to the pager directly, so each ViewPager2 callback is
        // forwarded by hand; without this the tab colours and line would not follow swipes.
        binding.couponsContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                magicIndicator.onPageScrollStateChanged(state);
            }
        });



        //设置 缓存页面为所有
        binding.couponsContent.setOffscreenPageLimit(strings.size());

        // Adjust mode spreads the tabs evenly over the indicator's width instead of sizing each to
        // its text.
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);

        int colorSelect = ColorUtils.getColor(R.color.c_333333);
        int colorNormal = ColorUtils.getColor(R.color.c_999999);

        // Converted to pixels for the screen density, e.g. 2dp and 18dp become 6px and 54px at
        // density 3.
        int lineHeight = SizeUtils.dp2px(2);
        int lineWeight = SizeUtils.dp2px(18);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strings.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setText(strings.get(index));
                pagerTitleView.setTextSize(14);
                pagerTitleView.setNormalColor(colorNormal);
                pagerTitleView.setSelectedColor(colorSelect);
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Changing the page here fires onPageSelected above, which then moves the
                        // indicator line.
                        binding.couponsContent.setCurrentItem(index);
                    }
                });

                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than matching
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(colorSelect);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWeight);
                indicator.setColors(ColorUtils.getColor(R.color.c_FF2136));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);

    }

    private Fragment getCouponsAvailableFragment() {
        if (mCouponsAvailableFragment == null) {
            // Built once with whatever params the view model holds at that moment; a later change
            // to mUCouponsParams does not reach a fragment already created.
            mCouponsAvailableFragment = UCouponsAvailableFragment.getInstance(viewModel.mUCouponsParams.get());
        }
        return mCouponsAvailableFragment;
    }

    private Fragment getCouponsExpiredFragment() {
        if (mCouponsExpiredFragment == null) {
            // Same one-time creation as the available page, using the params the view model holds
            // when page 1 is first requested.
            mCouponsExpiredFragment = UCouponsExpiredFragment.getInstance(viewModel.mUCouponsParams.get());
        }
        return mCouponsExpiredFragment;
    }

}
