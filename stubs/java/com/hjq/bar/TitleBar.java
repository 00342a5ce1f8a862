// Stand-in for TitleBar (com.hjq.bar), which is not served: a toolbar with a left icon, a centred title
// and a right text, styled by the default LightBarStyle, reporting clicks to its OnTitleBarListener.
// XML: app:title, app:rightTitle, app:leftIcon (the style's back button when absent; "@null" for none).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.bar.style.LightBarStyle;

/**
 * Only a left icon, a title and a right text are built, all styled from LightBarStyle. The
 * library's bar also has a left title, a bottom line, and more XML attributes and setters. Nothing
 * here sets left text, so the left part shows only while it has an icon.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
    private static LightBarStyle sDefaultStyle = new LightBarStyle();

    private final LightBarStyle mStyle;
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public static void setDefaultStyle(LightBarStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStyle = sDefaultStyle;
        int padding = dp(12);
        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            setBackgroundColor(mStyle.getBackgroundColor(context));
        }

        mLeftView = part(Gravity.START | Gravity.CENTER_VERTICAL, padding);
        mLeftView.setTypeface(mStyle.getLeftTitleTypeface(context, Typeface.NORMAL));
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getLeftTitleSize(context));
        mTitleView = part(Gravity.CENTER, padding);
        mTitleView.setTypeface(mStyle.getTitleTypeface(context, Typeface.NORMAL));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getTitleSize(context));
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mRightView = part(Gravity.END | Gravity.CENTER_VERTICAL, padding);
        mRightView.setTypeface(mStyle.getRightTitleTypeface(context, Typeface.NORMAL));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mStyle.getRightTitleSize(context));
        mLeftView.setTextColor(mStyle.getTitleColor(context));
        mTitleView.setTextColor(mStyle.getTitleColor(context));
        mRightView.setTextColor(mStyle.getTitleColor(context));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        setTitle(a.getText(R.styleable.TitleBar_title));
        setRightTitle(a.getText(R.styleable.TitleBar_rightTitle));
        if (a.hasValue(R.styleable.TitleBar_leftIcon)) {
            int icon = a.getResourceId(R.styleable.TitleBar_leftIcon, 0);
            setLeftIcon(icon == 0 ? null : ContextCompat.getDrawable(context, icon));
        } else {
            setLeftIcon(mStyle.getBackButtonDrawable(context));
        }
        a.recycle();
    }

    private TextView part(int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5f);
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getText(id));
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TitleBar setRightTitle(CharSequence title) {
        mRightView.setText(title);
        mRightView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        return this;
    }

    public CharSequence getRightTitle() {
        return mRightView.getText();
    }

    public TitleBar setLeftIcon(int id) {
        return setLeftIcon(id == 0 ? null : ContextCompat.getDrawable(getContext(), id));
    }

    public TitleBar setLeftIcon(Drawable drawable) {
        if (drawable != null) {
            int width = mStyle.getLeftIconWidth(getContext());
            int height = mStyle.getLeftIconHeight(getContext());
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(),
                    height > 0 ? height : drawable.getIntrinsicHeight());
        }
        mLeftView.setCompoundDrawables(drawable, null, null, null);
        mLeftView.setVisibility(drawable == null && TextUtils.isEmpty(mLeftView.getText()) ? GONE : VISIBLE);
        return this;
    }

    public Drawable getLeftIcon() {
        return mLeftView.getCompoundDrawables()[0];
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(this);
        } else if (view == mTitleView) {
            mListener.onTitleClick(this);
        } else if (view == mRightView) {
            mListener.onRightClick(this);
        }
    }
}
