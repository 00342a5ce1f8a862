package com.veltavia.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.veltavia.tabview.controller.NavigationController;
import com.veltavia.tabview.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar. {@link #custom()} collects the items; {@link CustomBuilder#build()} lays them out
 * side by side with equal widths and returns the controller that selects them.
 */
public class TabNavigationView extends FrameLayout {

    private NavigationController mController;

    public TabNavigationView(Context context) {
        super(context);
    }

    public TabNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    public class CustomBuilder {
        private final List<BaseTabItem> mItems = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            mItems.add(item);
            return this;
        }

        /**
         * Replaces whatever bar was built before; items that were in it may be added again.
         */
        public NavigationController build() {
            if (mController != null) {
                mController.release();
            }
            removeAllViews();
            LinearLayout bar = new LinearLayout(getContext());
            bar.setOrientation(LinearLayout.HORIZONTAL);
            for (BaseTabItem item : mItems) {
                ViewParent parent = item.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(item);
                }
                bar.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            }
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mController = new NavigationController(mItems);
            return mController;
        }
    }
}
