/*
 * Shows one user's following and fans lists as two swipeable tabs. ARouter injects the route's
 * FollowFansParams in initParam, and initData copies them into the view model, titles the screen
 * with the nickname and builds the navigation. initNavigator creates a MagicIndicator tab bar and
 * a ViewPager2 of FollowFansFragment pages, links the two in both directions, and opens on the tab
 * the caller asked for.
 */
package com.veltavia.forum.followfans;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.banner.indicator.ScaleTransitionPagerTitleView;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivityFollowFansBinding;
import com.veltavia.forum.followfans.fragments.FollowFansFragment;
import com.veltavia.forum.followfans.vm.FollowFansVM;
import com.veltavia.forumservice.params.FollowFansParams;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/forum/followFans")
public class FollowFansActivity extends BaseActivity<ActivityFollowFansBinding, FollowFansVM> {

    /**
     * The route path doubles as the intent extra key that the injector reads, so callers must put
     * the params under this same string.
     */
    @Autowired(name = "/forum/followFans")
    public FollowFansParams followFansParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_follow_fans;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public FollowFansVM initViewModel() {
        return new FollowFansVM();
    }

    @Override
    public void initParam() {
        super.initParam();
        // Injection fills followFansParams, which initData reads; without this call the field
        // stays null.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // followFansParams must be non-null here because the next line dereferences it, and
        // createFragment later reads the copy stored in the view model.
        viewModel.followFansParams.set(followFansParams);
        setTitle(followFansParams.nickName);
        initNavigator();
    }

    private void initNavigator() {
        // List order fixes page positions: the first title is index 0 and the second is index 1.
        // The same index is passed to each fragment and matched against params.position.
        List<String> navigators = new ArrayList<>();
        navigators.add(StringUtils.getString(R.string.str_forum_follow_title));
        navigators.add(StringUtils.getString(R.string.str_forum_fans_title));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full bar width instead of letting the bar
        // scroll.
        commonNavigator.setAdjustMode(true);
        int colorSelect = ColorUtils.getColor(R.color.c_333333);
        int colorNormal = ColorUtils.getColor(R.color.c_666666);
        final int colorLine = ColorUtils.getColor(R.color.c_FF2136);
        // The dp sizes are converted to pixels once here, and the adapter's anonymous classes
        // capture these locals.
        int lineMarginY = SizeUtils.dp2px(2);
        final int lineHeight = SizeUtils.dp2px(2);
        int lineWidth = SizeUtils.dp2px(18);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return navigators.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Besides the base class's scale and colour change, the selected title turns bold
                // and returns to normal weight when deselected.
                ScaleTransitionPagerTitleView title = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        this.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        this.setTypeface(Typeface.DEFAULT);
                    }
                };
                title.setSelectedColor(colorSelect);
                title.setNormalColor(colorNormal);
                title.setTextSize(15);
                // Unselected titles shrink to 80% of the 15sp size, which is 12sp, and scale back
                // up as they become selected.
                title.setMinScale(0.8f);
                title.setText(navigators.get(index));
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click only moves the pager. The page-change callback below then
                        // moves the indicator, so the tab bar is not updated directly here.
                        binding.container.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the line at the fixed 18dp width instead of the title's
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(lineMarginY);
                linePagerIndicator.setColors(colorLine);
                linePagerIndicator.setLineHeight(lineHeight);
                linePagerIndicator.setLineWidth(lineWidth);
                return linePagerIndicator;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        binding.container.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets a fresh params object with only position, userId and self copied.
                // The nickname is not passed on, and the position 0 or 1 matches the tab the page
                // sits under.
                FollowFansParams params = viewModel.followFansParams.get();
                FollowFansParams parameter = new FollowFansParams();
                parameter.position = position;
                parameter.userId = params.userId;
                parameter.self = params.self;
                return FollowFansFragment.getInstance(parameter);
            }

            @Override
            public int getItemCount() {
                return navigators.size();
            }
        });
        // A limit equal to the page count (2) keeps the other fragment attached while one is
        // shown.
        binding.container.setOffscreenPageLimit(navigators.size());
        // ViewPager2 does not drive MagicIndicator itself, so scrolls, selections and state
        // changes are forwarded to keep the line and title colours in step with swipes.
        binding.container.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // This runs after the adapter is set, so the requested position exists. Smooth scrolling
        // is off, so the screen opens directly on that tab, and ViewPager2 clamps a position
        // outside 0..1 to the nearest page.
        binding.container.setCurrentItem(viewModel.followFansParams.get().position, false);
        try {
            // Raise the inner RecyclerView's touch slop so horizontal paging is less sensitive
            Field mRecyclerView = ViewPager2.class.getDeclaredField("mRecyclerView");
            mRecyclerView.setAccessible(true);
            RecyclerView rv = (RecyclerView) mRecyclerView.get(binding.container);
            Field mTouchSlop = RecyclerView.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            // The value 100 is in raw pixels, not dp, and a drag must pass it before paging
            // starts. If either private field cannot be found or set, the exception is swallowed
            // and the default slop remains.
            mTouchSlop.set(rv, 100);
        } catch (Exception e) {
            // ignore
        }
    }
}
