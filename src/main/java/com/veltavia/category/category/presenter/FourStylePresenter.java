/*
 * Builds and refreshes a tabbed category view: a row of tab titles above a horizontal pager with
 * one ContentFragment page per category entry. The constructor inflates the layout. loadData puts
 * the layout into the container and asks the view model for categories. setData then receives the
 * list. The first non-empty list builds the tab navigator and the pager adapter, and later lists
 * only notify them. Both adapters read the same presenter-owned list, and a version counter inside
 * the pager's item ids makes every refresh replace all existing pages.
 */
package com.veltavia.category.category.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.veltavia.category.R;
import com.veltavia.category.category.fragment.ContentFragment;
import com.veltavia.category.category.vm.CategoryVM;
import com.veltavia.category.databinding.LayoutCategoryFourStyleBinding;
import com.veltavia.coreres.http.entitynew.ResponseCategoryEntity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class FourStylePresenter {
    private CategoryVM mViewModel;
    private FrameLayout mContainer;
    private Context mContext;
    private LayoutCategoryFourStyleBinding mBinding;//四级标签界面样式布局
    /**
     * The single data source for tab titles and pages; only setData changes its contents.
     */
    private final List<ResponseCategoryEntity> mCategoryEntities;
    private CommonNavigator mCommonNavigator;
    /**
     * Created together with mCommonNavigator, so a non-null navigator means this adapter exists
     * too.
     */
    private FragmentStateAdapter mFragmentStateAdapter;
    /**
     * Incremented by every setData call and stored in the high 32 bits of each page id, so ids
     * built from an older list stop matching.
     */
    private long mDataVersion;

    public FourStylePresenter(CategoryVM viewModel, FrameLayout container) {
        this.mViewModel = viewModel;
        this.mContainer = container;
        this.mContext = container.getContext();
        this.mCategoryEntities = new ArrayList<>();
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent; the root is attached only when loadStyle runs.
        mBinding = LayoutCategoryFourStyleBinding.inflate(inflater);
        mBinding.setViewModel(mViewModel);
    }

    private void loadStyle() {
        if (mContainer != null) {
            // Clearing first leaves only this layout in the container, even when loadData is
            // called again.
            mContainer.removeAllViews();
            if (mBinding != null) {
                mContainer.addView(mBinding.getRoot());
            }
        }
    }

    public void loadData() {
        loadStyle();
        // This only starts the request; no tabs or pages exist until setData receives a non-empty
        // list.
        mViewModel.requestCategoryList();
    }

    /**
     * Copies the entries into the presenter's own list, which both adapters read. A null or empty
     * list returns before any view is built, after notifying views that already exist.
     */
    public void setData(List<ResponseCategoryEntity> categoryEntities) {
        mCategoryEntities.clear();
        // Incremented even for an empty list, so the notify below also discards every existing
        // page.
        mDataVersion++;
        if (CollectionUtils.isNotEmpty(categoryEntities)) {
            mCategoryEntities.addAll(categoryEntities);
        }
        if (CollectionUtils.isEmpty(mCategoryEntities)) {
            if (mCommonNavigator != null) {
                mCommonNavigator.notifyDataSetChanged();
                mFragmentStateAdapter.notifyDataSetChanged();
            }
            return;
        }
        if (mCommonNavigator != null) {
            mCommonNavigator.notifyDataSetChanged();
            mFragmentStateAdapter.notifyDataSetChanged();
        } else {
            //初始化tab和viewpager
            mCommonNavigator = new CommonNavigator(mContext);
            int colorSelect = ColorUtils.getColor(R.color.c_333333);
            int colorNormal = ColorUtils.getColor(R.color.c_999999);
            int yOffset = SizeUtils.dp2px(2);
            int lineHeight = SizeUtils.dp2px(2);
            int itemPoint = SizeUtils.dp2px(18);
            mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads the shared list, so notifyDataSetChanged picks up the new count.
                    return mCategoryEntities.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context) {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            super.onSelected(index, totalCount);
                            // Bold marks the selected tab, and onDeselected restores the normal
                            // weight.
                            setTypeface(Typeface.DEFAULT_BOLD);
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            super.onDeselected(index, totalCount);
                            setTypeface(Typeface.DEFAULT);
                        }
                    };
                    simplePagerTitleView.setText(mCategoryEntities.get(index).menuName);
                    simplePagerTitleView.setTextSize(13);
                    simplePagerTitleView.setNormalColor(colorNormal);
                    simplePagerTitleView.setSelectedColor(colorSelect);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Jumps without animation; the pager callback registered below then
                            // moves the indicator.
                            mBinding.categoryContent.setCurrentItem(index, false);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed width set below rather than at the
                    // title's width.
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    linePagerIndicator.setYOffset(yOffset);
                    linePagerIndicator.setColors(colorSelect);
                    linePagerIndicator.setLineHeight(lineHeight);
                    linePagerIndicator.setLineWidth(itemPoint);
                    // This second setColors call replaces the one above, so the line is drawn in
                    // c_FF2136.
                    linePagerIndicator.setColors(ColorUtils.getColor(R.color.c_FF2136));
                    return linePagerIndicator;
                }
            });
            mBinding.categoryNameIndicator.setNavigator(mCommonNavigator);
            // The cast requires the container's context to be a FragmentActivity; any other
            // context throws ClassCastException here.
            mFragmentStateAdapter = new FragmentStateAdapter((FragmentActivity) mContext) {
                @NonNull
                @Override
                public Fragment createFragment(int position) {
                    ResponseCategoryEntity categoryEntity = mCategoryEntities.get(position);
                    return ContentFragment.getInstance(categoryEntity,position);
                }

                @Override
                public int getItemCount() {
                    return mCategoryEntities.size();
                }

                @Override
                public long getItemId(int position) {
                    // The version goes in the high 32 bits and the position in the low 32 bits.
                    // For example, version 3 and position 5 give 0x0000000300000005. After a
                    // refresh every position gets a new id, so FragmentStateAdapter treats all
                    // pages as new.
                    return (mDataVersion << 32) | position;
                }

                @Override
                public boolean containsItem(long itemId) {
                    // The int cast keeps only the low 32 bits, which is the position. An id is
                    // kept only if its version is current and its position still lies inside the
                    // list, so fragments from an older list are removed.
                    int position = (int) itemId;
                    return (itemId >>> 32) == mDataVersion && position >= 0
                            && position < mCategoryEntities.size();
                }
            };
            mBinding.categoryContent.setAdapter(mFragmentStateAdapter);
            // This limit is set from the first non-empty list only, and later lists keep it. It
            // keeps that many pages alive off screen at once.
            mBinding.categoryContent.setOffscreenPageLimit(categoryEntities.size());
            // Forwards pager scrolling to the tab strip, so the indicator follows swipes as well
            // as tab taps.
            mBinding.categoryContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    mBinding.categoryNameIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    mBinding.categoryNameIndicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    mBinding.categoryNameIndicator.onPageScrollStateChanged(state);
                }
            });
        }
    }
}
