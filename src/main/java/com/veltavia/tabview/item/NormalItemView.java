/*
 * Builds a tab item in code: a centred column with a 24dp icon over an 11sp single-line title,
 * plus a badge laid over the frame at its top centre. The checked state, both icons and both title
 * colours are kept in fields. Each setter stores its value but touches the view only when the
 * value belongs to the state on screen, and setChecked swaps icon and colour together. The badge's
 * form comes from a number and a flag, and updateBadge recomputes it from both whenever either
 * changes.
 */
package com.veltavia.tabview.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Tab item with an icon above its title and a red badge at the icon's top right. The icon and the
 * title colour follow the checked state.
 */
public class NormalItemView extends BaseTabItem {

    protected ImageView mIcon;
    protected TextView mTitle;
    /**
     * The badge: a number, or a dot when there is no number.
     */
    protected TextView mMessages;

    protected boolean mChecked;
    /**
     * Opaque ARGB colours; the constructor applies the default one, so later changes must go
     * through the setters to reach the title.
     */
    protected int mDefaultTextColor = 0xFF999999;
    protected int mCheckedTextColor = 0xFF333333;

    /**
     * Null until initialize or a setter supplies an icon; a null icon shows no image.
     */
    private Drawable mDefaultIcon;
    private Drawable mCheckedIcon;
    private boolean mHasMessage;
    private int mMessageNumber;

    public NormalItemView(Context context) {
        this(context, null);
    }

    public NormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        mIcon = new ImageView(context);
        mIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon is a fixed 24dp square, and FIT_CENTER scales drawables to fit it while keeping
        // their aspect ratio.
        column.addView(mIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));

        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitle.setSingleLine();
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(mDefaultTextColor);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        column.addView(mTitle, titleParams);
        // The column is centred both ways inside the item.
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mMessages = new TextView(context);
        mMessages.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mMessages.setTextColor(Color.WHITE);
        mMessages.setGravity(Gravity.CENTER);
        mMessages.setIncludeFontPadding(false);
        // The corner radius is 8dp, half of the 16dp badge height, so the number badge has round
        // ends and the 8dp dot becomes a circle.
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFFF2136);
        badge.setCornerRadius(dp(8));
        mMessages.setBackground(badge);
        // The badge stays hidden until setHasMessage or setMessageNumber shows it.
        mMessages.setVisibility(View.GONE);
        // With centre-horizontal gravity, the left margin set in updateBadge pushes the badge
        // right of the centre line.
        addView(mMessages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Icons from resources and the title; the icon shown follows the current checked state.
     */
    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        // A resource id of 0 means no icon for that state.
        mDefaultIcon = drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes);
        mCheckedIcon = checkedDrawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        mTitle.setText(title);
        // The icon is picked from the current state, so calling initialize after setChecked(true)
        // still shows the checked icon.
        mIcon.setImageDrawable(mChecked ? mCheckedIcon : mDefaultIcon);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageDrawable(checked ? mCheckedIcon : mDefaultIcon);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        mDefaultIcon = drawable;
        // The drawable is always stored, but it is shown only if the unchecked state is the one on
        // screen.
        if (!mChecked) {
            mIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        mCheckedIcon = drawable;
        if (mChecked) {
            mIcon.setImageDrawable(drawable);
        }
    }

    /**
     * Hook for items that load their unchecked icon from a URL; this item shows drawables only.
     */
    public void setDefaultDrawableUrl(String url) {
    }

    /**
     * Hook for items that load their checked icon from a URL; this item shows drawables only.
     */
    public void setSelectedDrawableUrl(String url) {
    }

    /**
     * Same rule as the icons: the colour is stored always and applied only while the item is
     * unchecked.
     */
    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        if (!mChecked) {
            mTitle.setTextColor(color);
        }
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        if (mChecked) {
            mTitle.setTextColor(color);
        }
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        // The flag alone does not decide the badge; a positive number takes precedence in
        // updateBadge.
        mHasMessage = hasMessage;
        updateBadge();
    }

    @Override
    public void setMessageNumber(int number) {
        // A number of 0 or less counts as no number.
        mMessageNumber = number;
        updateBadge();
    }

    /**
     * Number badge when there is a number (over 99 shows "99+"), a dot when only a message is
     * flagged, nothing otherwise. The badge sits right of the icon's centre line.
     */
    private void updateBadge() {
        // The cast relies on the FrameLayout params the badge received when it was added in the
        // constructor.
        LayoutParams params = (LayoutParams) mMessages.getLayoutParams();
        // For example, 7 shows "7" and 150 shows "99+".
        if (mMessageNumber > 0) {
            mMessages.setText(mMessageNumber > 99 ? "99+" : String.valueOf(mMessageNumber));
            // The minimum width equals the 16dp height, so one digit gives a circle; the 4dp side
            // padding widens it for longer text.
            mMessages.setMinWidth(dp(16));
            mMessages.setPadding(dp(4), 0, dp(4), 0);
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = dp(16);
            // FrameLayout adds the left margin to the centred position. With a 16dp-wide badge,
            // its left edge sits at centre - 8 + 22 = centre + 14dp, just past the 24dp icon's
            // right edge at centre + 12dp.
            params.leftMargin = dp(22);
            params.topMargin = dp(2);
            mMessages.setVisibility(View.VISIBLE);
        } else if (mHasMessage) {
            mMessages.setText("");
            mMessages.setMinWidth(0);
            mMessages.setPadding(0, 0, 0, 0);
            // The dot is an empty 8dp square; its left edge sits at centre - 4 + 16 = centre +
            // 12dp, on the icon's right edge.
            params.width = dp(8);
            params.height = dp(8);
            params.leftMargin = dp(16);
            params.topMargin = dp(4);
            mMessages.setVisibility(View.VISIBLE);
        } else {
            mMessages.setText("");
            // GONE takes no room, and the size and margins from the last visible form are left in
            // place.
            mMessages.setVisibility(View.GONE);
        }
        // Setting the params again asks for a new layout, so the size and margin changes take
        // effect.
        mMessages.setLayoutParams(params);
    }

    private int dp(float value) {
        // Converts dp to pixels and rounds; at a display density of 2.0, dp(24) gives 48.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
