// Stand-in for AndroidPicker's LinkageWheelLayout (com.github.gzuliyujiang.wheelpicker, not served): up to
// three WheelViews side by side (from provideLayoutRes(), in the order the layout holds them, else built in
// code), filled from a LinkageProvider so that choosing in one wheel reloads the wheels after it; its
// setters style every wheel.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class LinkageWheelLayout extends LinearLayout {
    private final WheelView mFirstWheelView;
    private final WheelView mSecondWheelView;
    private final WheelView mThirdWheelView;
    private LinkageProvider mProvider;

    public LinkageWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        List<WheelView> wheels = new ArrayList<>();
        int layout = provideLayoutRes();
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
            collectWheels(this, wheels);
        }
        while (wheels.size() < 3) {
            WheelView wheel = new WheelView(context);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            wheels.add(wheel);
        }
        mFirstWheelView = wheels.get(0);
        mSecondWheelView = wheels.get(1);
        mThirdWheelView = wheels.get(2);
        mFirstWheelView.setOnWheelChangedListener((view, position) -> {
            loadSecond(position);
            loadThird(position, mSecondWheelView.getCurrentPosition());
        });
        mSecondWheelView.setOnWheelChangedListener((view, position) ->
                loadThird(mFirstWheelView.getCurrentPosition(), position));
    }

    /** A layout holding the wheels (and whatever else goes with them); 0: three wheels built in code. */
    protected int provideLayoutRes() {
        // The value is always 0 in this stub, so the constructor builds three bare WheelViews in
        // code. The library's LinkageWheelLayout returns its own layout resource here, which holds
        // the three wheels together with their labels.
        return 0;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    public void setData(LinkageProvider provider) {
        mProvider = provider;
        mFirstWheelView.setVisibility(provider.firstLevelVisible() ? VISIBLE : GONE);
        mThirdWheelView.setVisibility(provider.thirdLevelVisible() ? VISIBLE : GONE);
        mFirstWheelView.setData(provider.provideFirstData());
        int first = provider.findFirstIndex(null);
        mFirstWheelView.setDefaultPosition(first);
        loadSecond(mFirstWheelView.getCurrentPosition());
        loadThird(mFirstWheelView.getCurrentPosition(), mSecondWheelView.getCurrentPosition());
    }

    private void loadSecond(int firstIndex) {
        if (mProvider == null) {
            return;
        }
        mSecondWheelView.setData(mProvider.linkageSecondData(firstIndex));
        mSecondWheelView.setDefaultPosition(Math.min(mSecondWheelView.getCurrentPosition(),
                Math.max(0, mSecondWheelView.getData().size() - 1)));
    }

    private void loadThird(int firstIndex, int secondIndex) {
        if (mProvider == null || !mProvider.thirdLevelVisible()) {
            return;
        }
        mThirdWheelView.setData(mProvider.linkageThirdData(firstIndex, secondIndex));
    }

    public WheelView getFirstWheelView() {
        return mFirstWheelView;
    }

    public WheelView getSecondWheelView() {
        return mSecondWheelView;
    }

    private WheelView[] wheels() {
        return new WheelView[]{mFirstWheelView, mSecondWheelView, mThirdWheelView};
    }

    public void setCurvedEnabled(boolean enabled) {
        for (WheelView w : wheels()) w.setCurvedEnabled(enabled);
    }

    public void setCurvedMaxAngle(int angle) {
        for (WheelView w : wheels()) w.setCurvedMaxAngle(angle);
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView w : wheels()) w.setIndicatorEnabled(enabled);
    }

    public void setIndicatorColor(int color) {
        for (WheelView w : wheels()) w.setIndicatorColor(color);
    }

    public void setIndicatorSize(float size) {
        for (WheelView w : wheels()) w.setIndicatorSize(size);
    }

    public void setItemSpace(int space) {
        for (WheelView w : wheels()) w.setItemSpace(space);
    }

    public void setTextColor(int color) {
        for (WheelView w : wheels()) w.setTextColor(color);
    }

    public void setTextSize(float size) {
        for (WheelView w : wheels()) w.setTextSize(size);
    }

    public void setSelectedTextColor(int color) {
        for (WheelView w : wheels()) w.setSelectedTextColor(color);
    }

    public void setSelectedTextSize(float size) {
        for (WheelView w : wheels()) w.setSelectedTextSize(size);
    }

    public void setAtmosphericEnabled(boolean enabled) {
        for (WheelView w : wheels()) w.setAtmosphericEnabled(enabled);
    }

    public void setVisibleItemCount(int count) {
        for (WheelView w : wheels()) w.setVisibleItemCount(count);
    }

    public void setCyclicEnabled(boolean enabled) {
        for (WheelView w : wheels()) w.setCyclicEnabled(enabled);
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView w : wheels()) w.setCurtainEnabled(enabled);
    }
}
