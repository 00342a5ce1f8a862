/*
 * Builds a forum screen with three swipeable tabs, follow, popular and video, held in a ViewPager2
 * under a MagicIndicator title strip. The header and pager are built in initHeader, called from
 * onResume the first time or whenever the pager has no adapter. Page changes flow from the pager's
 * callback into the indicator, and then into the back and search icons, the title colors, the
 * system bar style and a DarkNavEvent on RxBus. The video tab, index 2, is the start page and the
 * only one with dark styling; onPause resets the bars to the light style, and onResume puts the
 * dark style back while index 2 is current. A tab-change event from the view model can also switch
 * pages.
 */
package com.veltavia.forum.forum;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.bus.RxBus;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.FragmentForumBinding;
import com.veltavia.forum.edits.MultiTaskUploader;
import com.veltavia.forum.follow.FollowFragment;
import com.veltavia.forum.forum.vm.ForumVM;
import com.veltavia.forum.forumvideo.ForumVideoFragment;
import com.veltavia.forum.popular.PopularFragment;
import com.veltavia.forumservice.events.DarkNavEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Registered with ARouter under this path so other modules can open the fragment by route instead
 * of by class.
 */
@Route(path = "/forum/forum")
public class ForumFragment extends BaseFragment<FragmentForumBinding, ForumVM> {
    /**
     * Title views in page order, index 0 to 2. The navigator adapter, both selection handlers and
     * the delayed recolor all share these same instances.
     */
    private List<IPagerTitleView> mTitleViews;
    private FragmentStateAdapter mFragmentStateAdapter;
    /**
     * Created on the fragment's thread and used only to post the delayed title recolor in
     * initHeader.
     */
    private final Handler mHandler = new Handler();

    /**
     * Child pages are created lazily by the getters below and then reused, so the pager adapter
     * hands back the same instance for a position.
     */
    private FollowFragment followFragment;
    private PopularFragment popularFragment;
    private ForumVideoFragment mForumVideoFragment;

    @Override
    public int initContentView(LayoutInflater inflater,
                               ViewGroup container,
                               Bundle savedInstanceState) {
        return R.layout.fragment_forum;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Builds the title strip and the pager, wires them together through the page-change callback,
     * then opens on the video tab. It needs binding to be ready, which is why onResume calls it
     * and the view-setup hooks do not.
     */
    private void initHeader() {
        List<String> titles = new ArrayList<>();
        final String follow = StringUtils.getString(R.string.str_follow_title);
        final String popular = StringUtils.getString(R.string.str_popular_title);
        final String video = StringUtils.getString(R.string.str_video_title);
        titles.add(follow);
        titles.add(popular);
        titles.add(video);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        final int normalColor = ColorUtils.getColor(R.color.c_333333);
        final int normalColorWhite = ColorUtils.getColor(R.color.c_666666);
        final int selectColor = ColorUtils.getColor(R.color.c_FF2136);
        final int selectColorWhite = ColorUtils.getColor(R.color.c_white);

        // Sizes are given in dp and converted to pixels once. The line is 2dp thick, 18dp wide and
        // sits 2dp above the strip's bottom.
        final int yOffset = SizeUtils.dp2px(2);
        final int lineHeight = SizeUtils.dp2px(2);
        final int lineWidth = SizeUtils.dp2px(18);

        // Views are created up front rather than inside getTitleView, so the selection callbacks
        // can loop over all three and recolor them.
        mTitleViews = new ArrayList<>();
        mTitleViews.add(createTitleView(requireContext(), normalColor, normalColorWhite,
                titles, 0));
        mTitleViews.add(createTitleView(requireContext(), normalColor, normalColorWhite,
                titles, 1));
        mTitleViews.add(createTitleView(requireContext(), normalColor, normalColorWhite,
                titles, 2));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return mTitleViews.get(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // LinePagerIndicator picks a color by page index modulo the list size. From pages
                // 1 and 2 the two-color list gives red at page 1 and white at page 2, blended
                // while swiping. From page 0 the line stays red.
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        if (position == 1 || position == 2) {
                            this.setColors(selectColorWhite, selectColor);
                        } else {
                            this.setColors(selectColor);
                        }
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                };
                // MODE_EXACTLY draws the fixed 18dp lineWidth under each title instead of matching
                // the title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(yOffset);
                indicator.setLineHeight(lineHeight);
                indicator.setLineWidth(lineWidth);
                return indicator;
            }
        });

        binding.magicIndicator.setNavigator(commonNavigator);
        // Item count follows the titles list, so positions 0 to 2 map to the cached follow,
        // popular and video fragments.
        mFragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return getFollowFragment();
                } else if (position == 1) {
                    return getPopularFragment();
                } else if (position == 2) {
                    return getVideoFragment();
                }
                // Reached only if the count grows past three without a matching branch; an empty
                // placeholder page is shown.
                return new Fragment();
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        };
        binding.container.setAdapter(mFragmentStateAdapter);
        // A limit of 3 keeps every tab's fragment alive while the user is on any other tab.
        binding.container.setOffscreenPageLimit(titles.size());
        binding.container.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // The pager is not attached to the indicator directly, so scroll, selection and
                // scroll-state events are each forwarded by hand to keep the line in step.
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.magicIndicator.onPageSelected(position);
                // Page 2 uses white icons with a white selected title and 70%-alpha white for the
                // others. Pages 0 and 1 use black icons with dark grey selected and lighter grey
                // unselected titles.
                if (position == 2) {
                    binding.back.setImageResource(R.mipmap.ic_white_back);
                    binding.search.setImageResource(R.mipmap.ic_search_dark_style);

                    int normalColor = ColorUtils.getColor(R.color.c_white);
                    int normalColorWhite = ColorUtils.getColor(R.color.c_B3FFFFFF);
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView textView = (TextView) mTitleViews.get(i);
                        if (i == position) {
                            textView.setTextColor(normalColor);
                        } else {
                            textView.setTextColor(normalColorWhite);
                        }
                    }
                } else {
                    binding.back.setImageResource(R.mipmap.ic_black_back);
                    binding.search.setImageResource(R.mipmap.ic_order_search);
                    int normalColor = ColorUtils.getColor(R.color.c_333333);
                    int normalColorWhite = ColorUtils.getColor(R.color.c_666666);
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView textView = (TextView) mTitleViews.get(i);
                        if (i == position) {
                            textView.setTextColor(normalColor);
                        } else {
                            textView.setTextColor(normalColorWhite);
                        }
                    }
                }
                // Only page 2 gets a black navigation bar with light status-bar text and posts
                // DarkNavEvent(true). Pages 0 and 1 restore the white, dark-text style and post
                // false.
                if(position != 0 && position != 1){
                    ImmersionBar.with(ForumFragment.this)
                            .transparentStatusBar()
                            .navigationBarColor(R.color.c_black)
                            .navigationBarDarkIcon(true)
                            .statusBarDarkFont(false)
                            .init();
                    RxBus.getDefault().post(new DarkNavEvent(true));
                }else {
                    ImmersionBar.with(ForumFragment.this)
                            .transparentStatusBar()
                            .navigationBarColor(R.color.c_white)
                            .navigationBarDarkIcon(true)
                            .statusBarDarkFont(true)
                            .init();
                    RxBus.getDefault().post(new DarkNavEvent(false));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                binding.magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Set after the callback is registered, so onPageSelected(2) runs and applies the dark
        // icons, colors and bars on the first show.
        binding.container.setCurrentItem(2, false);
        // Half a second later every title is turned white, overriding the per-tab colors until the
        // next selection recolors them.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mTitleViews.size(); i++) {
                    TextView textView = (TextView) mTitleViews.get(i);
                    textView.setTextColor(selectColorWhite);
                }
            }
        }, 500);

        // Raise the inner RecyclerView's touch slop so a page swipe needs a longer drag
        try {
            // Reads ViewPager2's private inner RecyclerView by reflection, since the pager exposes
            // no touch-slop setting.
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(binding.container);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            // The slop is set to 100 raw pixels, not dp. If either field lookup or access throws,
            // the exception is swallowed and the default slop stays.
            touchSlopField.set(recyclerView, 100);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the title for one tab. The colors passed in become the library's selected and normal
     * colors, and a click jumps the pager to that tab's index.
     */
    private IPagerTitleView createTitleView(final Context context,
                                            final int normalColor,
                                            final int normalColorWhite,
                                            final List<String> titles,
                                            final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
            @Override
            public void onSelected(int position, int totalCount) {
                super.onSelected(position, totalCount);
                this.setTypeface(Typeface.DEFAULT_BOLD);
                // Re-applies the same per-tab icon and color scheme as onPageSelected, so
                // selecting through the strip ends in the same visual state. Colors set here
                // override the ones the base view just applied.
                if (position == 2) {
                    binding.back.setImageResource(R.mipmap.ic_white_back);
                    binding.search.setImageResource(R.mipmap.ic_search_dark_style);
                    int normalColor = ColorUtils.getColor(R.color.c_white);
                    int normalColorWhite = ColorUtils.getColor(R.color.c_B3FFFFFF);
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView textView = (TextView) mTitleViews.get(i);
                        if (i == position) {
                            textView.setTextColor(normalColor);
                        } else {
                            textView.setTextColor(normalColorWhite);
                        }
                    }
                } else {
                    binding.back.setImageResource(R.mipmap.ic_black_back);
                    binding.search.setImageResource(R.mipmap.ic_order_search);
                    int normalColor = ColorUtils.getColor(R.color.c_333333);
                    int normalColorWhite = ColorUtils.getColor(R.color.c_666666);
                    for (int i = 0; i < mTitleViews.size(); i++) {
                        TextView textView = (TextView) mTitleViews.get(i);
                        if (i == position) {
                            textView.setTextColor(normalColor);
                        } else {
                            textView.setTextColor(normalColorWhite);
                        }
                    }
                }
            }

            @Override
            public void onDeselected(int position, int totalCount) {
                super.onDeselected(position, totalCount);
                // Only the typeface is reset on deselect; colors are handled by whichever
                // onSelected runs next.
                this.setTypeface(Typeface.DEFAULT);
            }
        };
        titleView.setSelectedColor(normalColor);
        titleView.setNormalColor(normalColorWhite);
        titleView.setTextSize(13);
        titleView.setText(titles.get(index));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Smooth-scrolls to the tab, which in turn fires the pager's page-change callback.
                binding.container.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header and pager are built once per view. The visible child is resumed by its own
        // lifecycle.
        if(viewModel.isFirst.get() || binding.container.getAdapter() == null){
            viewModel.isFirst.set(false);
            initHeader();
        }
        // onPause always resets to the light style, so the dark bars must be reapplied here when
        // returning to the video tab.
        if(binding.container.getCurrentItem() == 2){
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .navigationBarColor(R.color.c_black)
                    .navigationBarDarkIcon(true)
                    .statusBarDarkFont(false)
                    .init();
            RxBus.getDefault().post(new DarkNavEvent(true));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores light bars and posts DarkNavEvent(false) whenever the fragment leaves the
        // foreground, whatever the current tab.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .navigationBarColor(R.color.c_white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .init();
        RxBus.getDefault().post(new DarkNavEvent(false));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mForumTabEvent.observe(this, event -> {
            if (event == null) return;
            // Skipping the call when already on the target avoids redundant selection callbacks;
            // false switches without a scroll animation.
            if (binding.container.getCurrentItem() != event.position) {
                binding.container.setCurrentItem(event.position, false);
            }
        });
    }


    private Fragment getFollowFragment() {
        if (followFragment == null) {
            followFragment = new FollowFragment();
        }
        return followFragment;
    }

    private Fragment getPopularFragment() {
        if (popularFragment == null) {
            popularFragment = new PopularFragment();
        }
        return popularFragment;
    }

    private Fragment getVideoFragment() {
        if (mForumVideoFragment == null) {
            mForumVideoFragment = new ForumVideoFragment();
        }
        return mForumVideoFragment;
    }

    /**
     * FragmentStateAdapter tags each child fragment "f" plus its item id, which by default equals
     * the position. For example, position 2 is looked up as "f2".
     */
    private Fragment getViewPager2Fragment(long pos) {
        return getChildFragmentManager().findFragmentByTag("f" + pos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the static clear on MultiTaskUploader when this fragment is destroyed.
        MultiTaskUploader.clear();
    }
}
