/*
 * Shows the order status screen as four swipeable pages (all, processing, shipped, reviews), each
 * backed by its own fragment in a ViewPager2, with a MagicIndicator tab strip above them.
 * initParam has ARouter fill mOrderStatusParams, and initData then builds the pages and tabs. The
 * tab build ends by jumping to mOrderStatusParams.showPosition, so the injection must run before
 * initData. Page callbacks forward every scroll and selection event to the strip, and each tab
 * title switches the pager when tapped. The right title icon opens order search, and onResume
 * shows a tip bar while app notifications are disabled.
 */
package com.veltavia.order.status;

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
import com.veltavia.order.databinding.ActivityOrderStatusBinding;
import com.veltavia.order.status.fragment.OrderAllStatusFragment;
import com.veltavia.order.status.fragment.OrderProcessingStatusFragment;
import com.veltavia.order.status.fragment.OrderReceivingStatusFragment;
import com.veltavia.order.status.fragment.OrderReviewsStatusFragment;
import com.veltavia.order.status.vm.OrderStatusVM;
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

/**
 * 订单状态列表
 *
 */
public class OrderStatusActivity extends BaseActivity<ActivityOrderStatusBinding, OrderStatusVM> {


    /**
     * Public so the ARouter injector can assign it directly; the only value read from it is
     * showPosition, when the tab build finishes.
     */
    public OrderStatusParams mOrderStatusParams;

    /**
     * 填入ContentView
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_status;
    }

    /**
     * 双向绑定ViewModel
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * 初始化参数
     */
    @Override
    public void initParam() {
        super.initParam();
        // Runs the injector that reads mOrderStatusParams from the intent; initOrderStatusTab
        // dereferences that field, so this has to happen first.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        initOrderStatusTab();
        setRightTitleDrawable(R.mipmap.ic_order_search);
    }

    @Override
    public void onClickRightText(View titleView) {
        super.onClickRightText(titleView);
        // The search page is opened with a fresh OrderSearchParams whose fields are left at their
        // defaults.
        OrderSearchParams params = new OrderSearchParams();
        OrderServiceProvider.INSTANCE.startOrderSearch(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, not only once, so the tip bar disappears as soon as the
        // user comes back after turning notifications on.
        binding.notifyTipParent.setVisibility(NotificationUtils.areNotificationsEnabled() ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化指示器
     */

    private void initOrderStatusTab() {
        // The size of this title list drives the pager item count, the tab count and the offscreen
        // limit, so adding a tab means adding a title here and a branch in createFragment.
        List<String> locationStr = new ArrayList<>();
        locationStr.add(StringUtils.getString(R.string.str_order_status_all_order));
        locationStr.add(StringUtils.getString(R.string.str_order_status_processing));
        locationStr.add(StringUtils.getString(R.string.str_order_status_shipped));
        locationStr.add(StringUtils.getString(R.string.str_order_status_reviews));

        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Positions follow the order of the titles above; a position past 3 would get a
                // blank Fragment, which cannot happen while the list holds four titles.
                if (position == 0) {
                    return new OrderAllStatusFragment();
                } else if (position == 1) {
                    return new OrderProcessingStatusFragment();
                } else if (position == 2) {
                    return new OrderReceivingStatusFragment();
                } else if (position == 3) {
                    return new OrderReviewsStatusFragment();
                }
                return new Fragment();
            }

            @Override
            public int getItemCount() {
                return locationStr.size();
            }
        };

        // The pager gets its adapter before the indicator is built, so the strip and the pages
        // report the same count.
        binding.orderContainer.setAdapter(fragmentStateAdapter);
        MagicIndicator magicIndicator = binding.orderIndicator;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Colours and dp sizes are resolved once, outside the adapter, and captured by the title
        // and indicator callbacks.
        final int colorSelect = ColorUtils.getColor(R.color.c_333333);
        final int colorNormal = ColorUtils.getColor(R.color.c_999999);
        final int lineColor = ColorUtils.getColor(R.color.c_FF2136);
        final int mLeftPadding = AutoSizeUtils.dp2px(this, 3f);
        final int mLineMHeight = AutoSizeUtils.dp2px(this, 2f);
        final int mLineMWidth = AutoSizeUtils.dp2px(this, 18f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return locationStr.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The anonymous subclass changes the font as the selection moves: roboto_medium
                // for the selected title and roboto_light for the others.
                final ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // Typeface.createFromAsset reads the font from assets again on every
                        // selection change.
                        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_medium.ttf"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_light.ttf"));
                    }
                };
                // Titles start in the light font so that tabs which have never been selected match
                // deselected ones.
                scaleTransitionPagerTitleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_light.ttf"));
                scaleTransitionPagerTitleView.setText(locationStr.get(index));
                scaleTransitionPagerTitleView.setTextSize(15);
                scaleTransitionPagerTitleView.setNormalColor(colorNormal);
                scaleTransitionPagerTitleView.setSelectedColor(colorSelect);
                // Deselected titles shrink to 90% of the selected title's size.
                scaleTransitionPagerTitleView.setMinScale(0.9f);
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured from getTitleView, so each title jumps to its own
                        // page, with the pager's default smooth scroll.
                        binding.orderContainer.setCurrentItem(index);

                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 18dp width, not at the width of the
                // title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(mLineMWidth);
                // The 3dp value held in mLeftPadding serves here as the line's vertical offset.
                indicator.setYOffset(mLeftPadding);
                indicator.setColors(lineColor);
                indicator.setLineHeight(mLineMHeight);
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // The pager is linked to the strip by hand: each callback passes its event straight to the
        // MagicIndicator, so the underline follows the pages.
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

        // A limit equal to the tab count (4) keeps every page alive once created, so switching
        // tabs does not rebuild the fragments.
        binding.orderContainer.setOffscreenPageLimit(locationStr.size());
        // The callback is already registered, so this jump without animation still updates the
        // strip; showPosition is expected to fall between 0 and 3.
        binding.orderContainer.setCurrentItem(mOrderStatusParams.showPosition, false);
    }


}
