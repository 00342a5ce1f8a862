/*
 * Order status screen with four tabs: all orders, processing, shipped and reviews. Each tab is a
 * StatusFragment in a ViewPager2, driven by a MagicIndicator tab strip. Route parameters are
 * injected in initParam before initData builds the tabs, because the initial tab comes from
 * mOrderStatusParams.showPosition. A search action in the title bar opens order search. A
 * notification tip is shown whenever system notifications are off.
 */
package com.veltavia.order.status1;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.banner.indicator.ScaleTransitionPagerTitleView;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.ActivityOrderStatus1Binding;
import com.veltavia.order.enums.OrderTypeEnum;
import com.veltavia.order.status1.fragment.StatusFragment;
import com.veltavia.order.status1.vm.OrderStatus1VM;
import com.veltavia.orderservice.OrderServiceProvider;
import com.veltavia.orderservice.params.OrderSearchParams;
import com.veltavia.orderservice.params.OrderStatusParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class OrderStatus1Activity extends BaseActivity<ActivityOrderStatus1Binding, OrderStatus1VM> {

    /**
     * Filled by ARouter injection from the route extra; read in initOrderStatusTab.
     */
    public OrderStatusParams mOrderStatusParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_status1;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injection happens here so mOrderStatusParams is set before initData selects the starting
        // tab.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        initOrderStatusTab();
        setRightTitleDrawable(R.mipmap.ic_order_search);
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
        OrderSearchParams params = new OrderSearchParams();
        // Opens order search with empty, default parameters.
        OrderServiceProvider.INSTANCE.startOrderSearch(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so the tip updates after the user returns from the system
        // notification settings.
        binding.notifyTipParent.setVisibility(NotificationUtils.areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the pager and the tab strip from the same titleList, so tab count and page count
     * always match. The order of titles must match the position mapping in createFragment.
     */
    private void initOrderStatusTab() {
        List<String> titleList = new ArrayList<>();
        titleList.add(StringUtils.getString(R.string.str_order_status_all_order));
        titleList.add(StringUtils.getString(R.string.str_order_status_processing));
        titleList.add(StringUtils.getString(R.string.str_order_status_shipped));
        titleList.add(StringUtils.getString(R.string.str_order_status_reviews));
        binding.orderContainer.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Positions 1 to 3 map to fixed statuses. Any other position, in practice 0, gets
                // an empty status string for the all-orders tab.
                if (position == 1) {
                    return StatusFragment.getInstance(OrderTypeEnum.TYPE_PROCESSING.VALUE);
                } else if (position == 2) { // 已发货
                    return StatusFragment.getInstance(OrderTypeEnum.TYPE_SHIPPED.VALUE);
                } else if (position == 3) {
                    return StatusFragment.getInstance(OrderTypeEnum.TYPE_REVIEWS.VALUE);
                } else {
                    return StatusFragment.getInstance("");
                }
            }

            @Override
            public int getItemCount() {
                return titleList.size();
            }
        });
        MagicIndicator magicIndicator = binding.orderIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        int mSelectedColor = ColorUtils.getColor(R.color.c_333333);
        int mUnselectedColor = ColorUtils.getColor(R.color.c_999999);
        int mLineColor = ColorUtils.getColor(R.color.c_FF2136);
        // Sizes are converted from dp with AutoSizeUtils, so the indicator scales with the screen
        // adaptation.
        int mYOffset = AutoSizeUtils.dp2px(this, 3);
        int mLineHeight = AutoSizeUtils.dp2px(this, 2);
        int mLineWidth = AutoSizeUtils.dp2px(this, 18);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // The selected tab switches to the medium font and a deselected tab back
                        // to light. The typeface is loaded from assets on every change.
                        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_light.ttf"));
                    }
                };
                // Initial font before any selection callback, so unselected tabs start light.
                colorTransitionPagerTitleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_light.ttf"));
                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setNormalColor(mUnselectedColor);
                colorTransitionPagerTitleView.setSelectedColor(mSelectedColor);
                // Unselected titles shrink to 90% of the selected title's size.
                colorTransitionPagerTitleView.setMinScale(0.9f);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; the indicator then follows through
                        // the page-change callback.
                        binding.orderContainer.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 18dp width instead of spanning the
                // title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(mLineWidth);
                linePagerIndicator.setYOffset(mYOffset);
                linePagerIndicator.setColors(mLineColor);
                linePagerIndicator.setLineHeight(mLineHeight);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // MagicIndicator is not attached to ViewPager2 directly, so every scroll event is
        // forwarded by hand to keep the strip in sync with swipes.
        binding.orderContainer.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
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
        // With a limit equal to the tab count (4), every tab stays alive once created.
        binding.orderContainer.setOffscreenPageLimit(titleList.size());
        // Jumps without animation to the tab chosen by the caller. This requires the route extra
        // to be present, and showPosition should fall within 0 to 3 to match a tab.
        binding.orderContainer.setCurrentItem(mOrderStatusParams.showPosition, false);
    }
}
