package com.veltavia.tabview.controller;

import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.tabview.item.BaseTabItem;
import com.veltavia.tabview.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps one item of a tab bar selected. A tap on another item selects it, a tap on the selected one
 * reports a repeat; a linked pager follows the selection and the selection follows the pager.
 */
public class NavigationController {

    private final List<BaseTabItem> mItems;
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;
    private ViewPager2 mViewPager;

    private final ViewPager2.OnPageChangeCallback mPageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            select(position, false);
        }
    };

    /**
     * The first item starts selected; no listener is told of it.
     */
    public NavigationController(List<BaseTabItem> items) {
        mItems = new ArrayList<>(items);
        for (int i = 0; i < mItems.size(); i++) {
            final int index = i;
            BaseTabItem item = mItems.get(i);
            item.setOnClickListener(v -> select(index, true));
            item.setChecked(i == 0);
        }
        if (!mItems.isEmpty()) {
            mSelected = 0;
        }
    }

    public List<BaseTabItem> getAllTabItem() {
        return Collections.unmodifiableList(mItems);
    }

    /**
     * @return the item at index, or null when there is none
     */
    public BaseTabItem getBaseTabItem(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Selects the item at index as if the pager had moved there: no repeat is reported.
     */
    public void setSelect(int index) {
        select(index, false);
    }

    /**
     * Pager and tabs follow each other from now on.
     */
    public void setupWithViewPager(ViewPager2 viewPager) {
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageCallback);
        }
        mViewPager = viewPager;
        viewPager.registerOnPageChangeCallback(mPageCallback);
    }

    /**
     * Unlinks the pager, for a bar that is being replaced.
     */
    public void release() {
        if (mViewPager != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageCallback);
            mViewPager = null;
        }
        mListeners.clear();
    }

    private void select(int index, boolean byTap) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        if (index == mSelected) {
            if (byTap) {
                for (OnTabItemSelectedListener listener : new ArrayList<>(mListeners)) {
                    listener.onRepeat(index);
                }
            }
            return;
        }
        int old = mSelected;
        mSelected = index;
        if (old >= 0) {
            mItems.get(old).setChecked(false);
        }
        mItems.get(index).setChecked(true);
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index, false);
        }
        for (OnTabItemSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onSelected(index, old);
        }
    }
}
