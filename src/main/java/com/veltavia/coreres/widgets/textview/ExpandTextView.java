package com.veltavia.coreres.widgets.textview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;

/**
 * ExpandableTextView that lets the screen restyle the text it builds (collapsed or expanded)
 * before it is shown, e.g. to bold a "Reply:" prefix.
 */
public class ExpandTextView extends ExpandableTextView {
    private OnAfterInterceptListener mOnAfterInterceptListener;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnAfterInterceptListener(OnAfterInterceptListener listener) {
        mOnAfterInterceptListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // called by the TextView constructor before this class's fields are set
        if (mOnAfterInterceptListener != null && text != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            mOnAfterInterceptListener.onAfterInterceptListener(builder);
            text = builder;
            type = BufferType.SPANNABLE;
        }
        super.setText(text, type);
    }

    /**
     * Receives the text about to be shown; spans set on it are kept.
     */
    public interface OnAfterInterceptListener {
        void onAfterInterceptListener(SpannableStringBuilder builder);
    }
}
