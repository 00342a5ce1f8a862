/*
 * Common base for SKU option views: each keeps its own SkuAttribute copy and exposes its fields.
 * Subclasses do the drawing in updateSelectValue, which callers invoke after setAttribute.
 */
package com.veltavia.coreres.widgets.spec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;

public abstract class ItemView extends FrameLayout {


    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Only this constructor sets isListMainSkus; the AttributeSet constructors leave it false.
     */
    public ItemView(Context context,boolean isListMainSkus) {
        super(context);
        this.mContext = context;
        this.isListMainSkus = isListMainSkus;
    }


    protected Context mContext;
    boolean isListMainSkus;
    /**
     * Field initializers run after super() and before the constructor body, so this object exists
     * before any subclass init reads it.
     */
    SkuAttribute attribute = new SkuAttribute();

    public abstract void updateSelectValue();

    public String getValue() {
        return attribute.getSpecVal();
    }

    public String getColor() {
        return attribute.getSpecTone();
    }

    public String getUrl() {
        return attribute.getSpecUrl();
    }

    public String getCode() {
        return attribute.getCode();
    }

    public SkuAttribute getSkuAttribute() {
        return attribute;
    }

    /**
     * Copies the five fields instead of keeping the caller's object, so later edits here, such as
     * the spec name written on click, stay inside this view. A null argument throws.
     */
    public void setAttribute(SkuAttribute attribute) {
        this.attribute.setCode(attribute.getCode());
        this.attribute.setSpecVal(attribute.getSpecVal());
        this.attribute.setSpecTone(attribute.getSpecTone());
        this.attribute.setSpecUrl(attribute.getSpecUrl());
        this.attribute.setSpecName(attribute.getSpecName());
    }
}
