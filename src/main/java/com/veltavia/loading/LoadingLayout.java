package com.veltavia.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Wraps a page's content (its children in the layout) and switches between four states: the
 * content, loading (a progress indicator), error (a message and a retry button that calls the
 * retry listener) and empty (an optional image and a message). It starts on the content.
 */
public class LoadingLayout extends FrameLayout {
    private View mLoadingView;
    private View mErrorView;
    private View mEmptyView;
    private ImageView mEmptyImageView;
    private int mEmptyImage;
    private OnClickListener mRetryListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            mLoadingView = stateView(progressBar);
        }
        show(mLoadingView);
    }

    public void showError() {
        if (mErrorView == null) {
            TextView message = text(R.string.loading_error_text, R.color.c_666666);
            TextView retry = text(R.string.loading_retry, R.color.c_white);
            retry.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.c_333333));
            int padding = dp(12);
            retry.setPadding(padding * 2, padding, padding * 2, padding);
            retry.setOnClickListener(v -> {
                if (mRetryListener != null) {
                    mRetryListener.onClick(v);
                }
            });
            mErrorView = stateView(message, retry);
        }
        show(mErrorView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyImageView = new ImageView(getContext());
            mEmptyView = stateView(mEmptyImageView, text(R.string.loading_empty_text, R.color.c_666666));
        }
        if (mEmptyImage != 0) {
            mEmptyImageView.setImageResource(mEmptyImage);
        }
        mEmptyImageView.setVisibility(mEmptyImage != 0 ? VISIBLE : GONE);
        show(mEmptyView);
    }

    /**
     * The image of the empty state.
     */
    public void setEmptyImage(int resId) {
        mEmptyImage = resId;
        if (mEmptyView != null && mEmptyView.getVisibility() == VISIBLE) {
            showEmpty();
        }
    }

    /**
     * Called when the retry button of the error state is clicked.
     */
    public void setRetryListener(OnClickListener listener) {
        mRetryListener = listener;
    }

    /**
     * Shows one state view, or the content when null. Hidden content stays laid out (invisible) under
     * the state view, so what it holds is measured and ready, e.g. a refresh header started while
     * loading shows.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoadingView || child == mErrorView || child == mEmptyView;
            child.setVisibility((isState ? child == state : state == null) ? VISIBLE : isState ? GONE : INVISIBLE);
        }
    }

    private View stateView(View... views) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);
        for (View view : views) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(8);
            layout.addView(view, params);
        }
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private TextView text(int text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(getContext(), color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5f);
    }
}
