/*
 * Builds the load-more row in code rather than from a layout. getRootView stacks four full-size
 * children, each marked with a tag, in a 50dp FrameLayout. Each of the four getters finds its
 * child again by that tag in the holder's item view, and the base class shows the child that
 * matches the load state.
 */
package com.veltavia.coreres.widgets.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.coreres.R;

/**
 * The app's load-more row for BaseQuickAdapter lists: a spinner while loading, a line when there
 * is no more data, and a tap-to-retry text when loading failed (the adapter retries on its click).
 */
public class LoadMoreView extends BaseLoadMoreView {
    /**
     * These tags tie each child made in getRootView to its getter. findViewWithTag compares tags
     * with equals, so both sides must use the same constants.
     */
    private static final String TAG_LOADING = "load_more_loading";
    private static final String TAG_COMPLETE = "load_more_complete";
    private static final String TAG_END = "load_more_end";
    private static final String TAG_FAIL = "load_more_fail";

    @Override
    public View getRootView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout root = new FrameLayout(context);
        // The children lie on top of each other and share this 50dp height.
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50)));

        LinearLayout loading = new LinearLayout(context);
        loading.setTag(TAG_LOADING);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        // A 20dp spinner sits beside the loading text, which is padded 8dp from it, and both are
        // centred in the row.
        loading.addView(progressBar, new LinearLayout.LayoutParams(SizeUtils.dp2px(20), SizeUtils.dp2px(20)));
        TextView loadingText = text(context, R.string.str_load_more_loading);
        loadingText.setPadding(SizeUtils.dp2px(8), 0, 0, 0);
        loading.addView(loadingText);
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // An empty view, so a finished page shows nothing in the row.
        View complete = new View(context);
        complete.setTag(TAG_COMPLETE);
        root.addView(complete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView end = text(context, R.string.str_load_more_end);
        end.setTag(TAG_END);
        root.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView fail = text(context, R.string.str_load_more_fail);
        fail.setTag(TAG_FAIL);
        root.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Shared look of the three texts: centred, 12sp and grey.
     */
    private static TextView text(Context context, int text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setTextColor(ColorUtils.getColor(R.color.c_999999));
        textView.setText(text);
        return textView;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // The search starts from the row root, so each getter works on any holder whose item view
        // came from getRootView.
        return holder.itemView.findViewWithTag(TAG_LOADING);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_COMPLETE);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_END);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(TAG_FAIL);
    }
}
