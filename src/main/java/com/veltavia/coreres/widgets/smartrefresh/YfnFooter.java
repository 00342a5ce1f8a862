/*
 * Draws the load-more footer for SmartRefreshLayout as a centered row: a small spinner followed by
 * a grey caption. It keeps that row in step with the layout's callbacks. Every callback funnels
 * into showState, which reads the mNoMoreData flag set by setNoMoreData. Once the list is
 * complete, the footer shows only the end caption whatever the load state.
 */
package com.veltavia.coreres.widgets.smartrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.veltavia.coreres.R;

/**
 * The app's load-more footer for SmartRefreshLayout: a spinner with "Loading..." while a page
 * loads, and a "no more" line once the list is complete.
 */
public class YfnFooter extends SimpleComponent implements RefreshFooter {
    private final ProgressBar mProgressBar;
    private final TextView mTitle;
    /**
     * Set only by setNoMoreData; while true it overrides the loading state in showState.
     */
    private boolean mNoMoreData;

    public YfnFooter(Context context) {
        this(context, null);
    }

    public YfnFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        // The spinner is fixed at 18dp square.
        content.addView(mProgressBar, new LinearLayout.LayoutParams(SizeUtils.dp2px(18), SizeUtils.dp2px(18)));
        mTitle = new TextView(context);
        mTitle.setTextSize(12);
        mTitle.setTextColor(ColorUtils.getColor(R.color.c_999999));
        mTitle.setPadding(SizeUtils.dp2px(8), 0, 0, 0);
        content.addView(mTitle);
        // Filling the footer lets CENTER_IN_PARENT center the row both ways; addRule shows these
        // are the parent's RelativeLayout-style params.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
        // Starts idle, with the spinner hidden and the loading caption set.
        showState(false);
    }

    private void showState(boolean loading) {
        // The spinner shows only while loading and more data remains; e.g. loading true with
        // mNoMoreData true still hides it.
        mProgressBar.setVisibility(loading && !mNoMoreData ? VISIBLE : GONE);
        mTitle.setText(mNoMoreData ? R.string.str_load_more_end : R.string.str_load_more_loading);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Both Loading and LoadReleased count as loading; every other state hides the spinner.
        showState(newState == RefreshState.Loading || newState == RefreshState.LoadReleased);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        showState(false);
        // The result is the delay in milliseconds before the footer closes; 0 asks for none.
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        showState(false);
        // True tells the layout this footer shows the no-more-data state itself.
        return true;
    }
}
