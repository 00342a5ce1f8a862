/*
 * Shows one text SKU option: a styled TextView inside the item frame shows the attribute's value
 * once updateSelectValue runs after setAttribute. The inner TextView owns the selector background
 * and the color state list. Selection and enabled state are forwarded to it, so the option's look
 * follows what SkuItemLayout sets.
 */
package com.veltavia.coreres.widgets.spec.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.spec.utils.ScreenUtils;

/**
 * 说明:文本SKU View
 *
 */
public class TextItemView extends ItemView {

    private TextView mTextView;

    public TextItemView(Context context, boolean isListMainSkus) {
        super(context, isListMainSkus);
        init(context);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTextView = new TextView(context);
        mTextView.setBackgroundResource(R.drawable.ic_sku_item_selector);
        mTextView.setTextColor(getResources().getColorStateList(R.color.sku_item_text_selector));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mTextView.setSingleLine();
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setPadding(ScreenUtils.dp2PxInt(context, 7), ScreenUtils.dp2PxInt(context, 6), ScreenUtils.dp2PxInt(context, 7), ScreenUtils.dp2PxInt(context, 6));
        // Reads isListMainSkus after the ItemView constructor has set it: 40 minimum width in the
        // main-SKU list, 60 elsewhere.
        mTextView.setMinWidth(ScreenUtils.dp2PxInt(context, isListMainSkus ? 40 : 60));

        // Loads the regular face from assets once per option view.
        Typeface mTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        mTextView.setTypeface(mTypeface);

        addView(mTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void updateSelectValue() {
        mTextView.setText(getValue());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mTextView.setSelected(selected);
    }

    /**
     * ViewGroup.setEnabled does not pass down to children, so without this the inner text would
     * keep its enabled look after clearItemViewStatus disables the option.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mTextView.setEnabled(enabled);
    }
}
