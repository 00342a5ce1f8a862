/*
 * Shows a product's chosen specification values as one line beside an arrow, or a grey prompt when
 * nothing is chosen. setAttrs and setNullAttrs both rewrite the text and colour and keep
 * isNullAttrs in step with whether real values are shown; setColor recolours the text and hides
 * the arrow.
 */
package com.veltavia.coreres.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.entitynew.SpecEntity;

import java.util.List;

public class GoodsAttributeView extends FrameLayout {
    public GoodsAttributeView(Context context) {
        super(context);
        // Stored before init, which inflates the layout through it.
        this.mContext = context;
        init();
    }

    public GoodsAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public GoodsAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private TextView mAttribute;
    private ImageView mArrow;

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_attribute, null, false);
        mAttribute = view.findViewById(R.id.attribute);
        mArrow = view.findViewById(R.id.arrow);
        addView(view);
    }

    private StringBuilder mSpecs = new StringBuilder();

    /**
     * Joins specVal values with ";", so Red and XL become "Red;XL". An empty or null list shows a
     * fixed placeholder and leaves isNullAttrs unchanged.
     */
    public void setAttrs(List<SpecEntity> specs) {
        mSpecs.setLength(0);
        if (CollectionUtils.isNotEmpty(specs)) {
            for (int i = 0; i < specs.size(); i++) {
                SpecEntity spec = specs.get(i);
                mSpecs.append(spec.specVal);
                if (i < CollectionUtils.size(specs) - 1) {
                    mSpecs.append(";");
                }
                isNullAttrs = false;
            }
        } else {
            mSpecs.append("As a picture");
        }
        mAttribute.setText(mSpecs);
        mAttribute.setTextColor(ColorUtils.getColor(R.color.c_333333));
    }

    public void setNullAttrs() {
        isNullAttrs = true;
        mSpecs.setLength(0);
        mAttribute.setText(StringUtils.getString(R.string.str_select));
        mAttribute.setTextColor(ColorUtils.getColor(R.color.c_999999));
    }

    private Context mContext;
    /**
     * Starts true; only a non-empty setAttrs clears it, and setNullAttrs sets it again.
     */
    private boolean isNullAttrs = true;

    public boolean isNullAttrs() {
        return isNullAttrs;
    }


    /**
     * Takes a colour resource id, not a colour value; nothing here makes the arrow visible again.
     */
    public void setColor(int colorRes) {
        mAttribute.setTextColor(ColorUtils.getColor(colorRes));
        mArrow.setVisibility(GONE);
    }
}
