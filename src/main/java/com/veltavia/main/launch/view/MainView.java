/*
 * Contract a host screen fulfils to hand over its bottom tab bar, its ViewPager2, the background
 * image and the parent frame.
 */
package com.veltavia.main.launch.view;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.tabview.TabNavigationView;

public interface MainView {
    TabNavigationView getBottomNavTabView();

    ViewPager2 getNavContainer();

    ImageView getBottomNavBackground();

    FrameLayout getBottomNavParent();
}
