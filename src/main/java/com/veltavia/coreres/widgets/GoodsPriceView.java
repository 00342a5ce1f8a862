/*
 * Shows a sale price and an original price, each with a unit that can sit on either side of the
 * number. init reads colour, size and visibility for each price from the PriceView attributes,
 * with defaults, and applies them to the six text views of the inflated layout. setPriceText then
 * fills in the numbers and unit and leaves at most one unit view visible per price, chosen by
 * isRightUnit, and only for prices whose show flag is on.
 */
package com.veltavia.coreres.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;

public class GoodsPriceView extends FrameLayout {
    public GoodsPriceView(@NonNull Context context) {
        super(context);
        // Set before init, which reads attributes and inflates through it; this constructor passes
        // null attributes, so every default applies.
        mContext = context;
        init(null);
    }

    public GoodsPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public GoodsPriceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private FontTextView mLeftSalePriceUnit;
    private FontTextView mSalePrice;
    private FontTextView mRightSalePriceUnit;
    private FontTextView mLeftOrgPriceUnit;
    private FontTextView mOrgPrice;
    private FontTextView mRightOrgPriceUnit;

    private void init(@Nullable AttributeSet attrs) {
        // Defaults: original price in c_b12704 at 16sp, sale price in c_999999 at 12sp, both
        // shown. getDimension and applyDimension both give pixels, so sizes are applied with
        // COMPLEX_UNIT_PX, and the array is recycled once every value is read.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PriceView, 0, 0);
        mOrgTextColor = typedArray.getColor(R.styleable.PriceView_orgTextColor, ColorUtils.getColor(R.color.c_b12704));
        mOrgTextSize = typedArray.getDimension(R.styleable.PriceView_orgTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mOrgShow = typedArray.getBoolean(R.styleable.PriceView_orgShow, true);
        mSaleTextColor = typedArray.getColor(R.styleable.PriceView_saleTextColor, ColorUtils.getColor(R.color.c_999999));
        mSaleTextSize = typedArray.getDimension(R.styleable.PriceView_saleTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mSaleShow = typedArray.getBoolean(R.styleable.PriceView_saleShow, true);
        typedArray.recycle();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_price_view, null, false);
        mLeftSalePriceUnit = view.findViewById(R.id.leftSalePriceUnit);
        mSalePrice = view.findViewById(R.id.salePrice);
        mRightSalePriceUnit = view.findViewById(R.id.rightSalePriceUnit);
        mLeftOrgPriceUnit = view.findViewById(R.id.leftOrgPriceUnit);
        mOrgPrice = view.findViewById(R.id.orgPrice);
        mRightOrgPriceUnit = view.findViewById(R.id.rightOrgPriceUnit);
        // Until setPriceText runs, both unit views of a shown price stay visible.
        mLeftSalePriceUnit.setTextColor(mSaleTextColor);
        mLeftSalePriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSaleTextSize);
        mLeftSalePriceUnit.setVisibility(mSaleShow ? VISIBLE : GONE);
        mSalePrice.setTextColor(mSaleTextColor);
        mSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSaleTextSize);
        mSalePrice.setVisibility(mSaleShow ? VISIBLE : GONE);
        mRightSalePriceUnit.setTextColor(mSaleTextColor);
        mRightSalePriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSaleTextSize);
        mRightSalePriceUnit.setVisibility(mSaleShow ? VISIBLE : GONE);
        mLeftOrgPriceUnit.setTextColor(mOrgTextColor);
        mLeftOrgPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mOrgTextSize);
        mLeftOrgPriceUnit.setVisibility(mOrgShow ? VISIBLE : GONE);
        mOrgPrice.setTextColor(mOrgTextColor);
        mOrgPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mOrgTextSize);
        mOrgPrice.setVisibility(mOrgShow ? VISIBLE : GONE);
        mRightOrgPriceUnit.setTextColor(mOrgTextColor);
        mRightOrgPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mOrgTextSize);
        mRightOrgPriceUnit.setVisibility(mOrgShow ? VISIBLE : GONE);
        addView(view);
    }

    /**
     * Example: with a unit outside isRightUnit's list, such as "$", the left unit views show it
     * before each number; with a listed unit, the right views show it after. A price whose show
     * flag is off keeps both unit views hidden.
     */
    public void setPriceText(String salePrice, String orgPrice, String unit) {
        mSalePrice.setText(salePrice);
        mOrgPrice.setText(orgPrice);
        mLeftSalePriceUnit.setText(unit);
        mRightSalePriceUnit.setText(unit);
        mLeftOrgPriceUnit.setText(unit);
        mRightOrgPriceUnit.setText(unit);
        boolean rightUnit = isRightUnit(unit);
        mLeftSalePriceUnit.setVisibility(mSaleShow && !rightUnit ? VISIBLE : GONE);
        mRightSalePriceUnit.setVisibility(mSaleShow && rightUnit ? VISIBLE : GONE);
        mLeftOrgPriceUnit.setVisibility(mOrgShow && !rightUnit ? VISIBLE : GONE);
        mRightOrgPriceUnit.setVisibility(mOrgShow && rightUnit ? VISIBLE : GONE);
    }

    /**
     * Only these two exact strings count as trailing units; any other unit, including null or
     * empty, goes on the left.
     */
    private boolean isRightUnit(String unit) {
        return StringUtils.equals("\u20ac", unit) || StringUtils.equals("p\u0443\u0431.", unit);
    }

    private Context mContext;

    //原价颜色
    private int mOrgTextColor;
    //原价字号
    private float mOrgTextSize;
    //原价是否显示
    private boolean mOrgShow;
    /**
     * Sale price colour, size in pixels and visibility, read once in init.
     */
    private int mSaleTextColor;
    private float mSaleTextSize;
    private boolean mSaleShow;
}
