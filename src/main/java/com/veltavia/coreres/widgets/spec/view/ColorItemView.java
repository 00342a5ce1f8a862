/*
 * Shows one color SKU option as a rounded, flat CardView swatch inside the item frame.
 * buildItemLayout fills it through setAttribute and then calls updateSelectValue, which tints the
 * card from the attribute's tone string.
 */
package com.veltavia.coreres.widgets.spec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ColorUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.spec.utils.ScreenUtils;

/**
 * 说明:颜色SKU view
 *
 */
public class ColorItemView extends ItemView {
    private CardView mCardView;

    public ColorItemView(Context context, boolean isListMainSkus) {
        super(context, isListMainSkus);
        init(context);
    }

    public ColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the ItemView constructor, so isListMainSkus is already set here. The (Context,
     * boolean) path with true gets an 18 swatch and every other path gets a 28 one; the frame's
     * selector background marks selection.
     */
    private void init(Context context) {
        mCardView = new CardView(context);
        mCardView.setRadius(ScreenUtils.dp2PxInt(context, 20));
        mCardView.setCardElevation(0);
        addView(mCardView, new FrameLayout.LayoutParams(ScreenUtils.dp2PxInt(context, isListMainSkus ? 18 : 28), ScreenUtils.dp2PxInt(context, isListMainSkus ? 18 : 28)));
        setBackgroundResource(R.drawable.ic_sku_color_item_selector);
    }


    @Override
    public void updateSelectValue() {
        // Parses the tone with ColorUtils.string2Int; SkuItemLayout builds this view only for
        // tones that start with "#".
        mCardView.setCardBackgroundColor(ColorUtils.string2Int(getColor()));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

}
