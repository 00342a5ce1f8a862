/*
 * A self-contained SKU option as a single TextView. It uses the same selector background, color
 * state list, 14 text size, padding and 60 minimum width as the text inside TextItemView;
 * setAttributeValue stores the value and shows it.
 */
package com.veltavia.coreres.widgets.spec.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.spec.utils.ScreenUtils;

public class SkuItemView extends AppCompatTextView {

    public SkuItemView(Context context) {
        super(context);
        init(context);
    }

    public SkuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setBackgroundResource(R.drawable.ic_sku_item_selector);
        setTextColor(getResources().getColorStateList(R.color.sku_item_text_selector));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // A single line with an end ellipsis cuts long values at the end, and center gravity keeps
        // short values centered within the minimum width.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);

        setPadding(ScreenUtils.dp2PxInt(context, 7), ScreenUtils.dp2PxInt(context, 6), ScreenUtils.dp2PxInt(context, 7), ScreenUtils.dp2PxInt(context, 6));

        setMinWidth(ScreenUtils.dp2PxInt(context, 60));

    }


    private String attributeValue;

    public String getAttributeValue() {
        return attributeValue;
    }

    /**
     * The stored string matches the displayed text only while text is set through this method.
     */
    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
        setText(attributeValue);
    }
}
