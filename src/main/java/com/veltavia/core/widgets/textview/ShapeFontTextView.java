/*
 * Text view built on the ShapeTextView class from the com.hjq.shape library, applying the same
 * asset-font choice as FontTextView. Construction from XML reads the fontText code from the
 * FontTextView styleable, so one attribute works on both widgets. setFont maps that code to a
 * Mulish file and sets it as the typeface, and the setFontTextView overloads rerun the mapping
 * later. The constants have the same values as FontTextView's, so a code can be passed to either
 * class.
 */
package com.veltavia.core.widgets.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.hjq.shape.view.ShapeTextView;
import com.veltavia.core.R;

public class ShapeFontTextView extends ShapeTextView {
    /**
     * Codes accepted by setFont: 2, 13 and 15 map to Mulish-Bold, 3, 14 and 17 to Mulish-SemiBold,
     * and every other code from 0 to 17 to Mulish-Regular.
     */
    public static final int FONT_BLACK = 0;
    public static final int FONT_BLACK_ITALIC = 1;
    public static final int FONT_BOLD = 2;
    public static final int FONT_BOLD_ITALIC = 3;
    public static final int FONT_ITALIC = 4;
    public static final int FONT_LIGHT = 5;
    public static final int FONT_LIGHT_ITALIC = 6;
    public static final int FONT_MEDIUM = 7;
    public static final int FONT_MEDIUM_ITALIC = 8;
    public static final int FONT_REGULAR = 9;
    public static final int FONT_THIN = 10;
    public static final int FONT_THIN_ITALIC = 11;
    public static final int FONT_DIN = 12;
    public static final int FONT_DIN_BOLD = 13;
    public static final int FONT_DIN_ALTERNATE_BOLD = 14;
    public static final int FONT_MULISH_BOLD = 15;
    public static final int FONT_MULISH_REGULAR = 16;
    public static final int FONT_MULISH_SEMI_BOLD = 17;

    /**
     * Skips init, so no asset font is set until a setFontTextView call.
     */
    public ShapeFontTextView(Context context) {
        super(context);
    }

    /**
     * Passes defStyleAttr 0 on to the constructor that reads attributes and applies the font.
     */
    public ShapeFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Reads the FontTextView styleable, not one named for this class. An absent fontText
        // yields FONT_REGULAR (9) and so Mulish-Regular, and the array is recycled right after the
        // single read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        setFont(context, ta.getInt(R.styleable.FontTextView_fontText, FONT_REGULAR));
        ta.recycle();
    }

    /**
     * 设置字体
     */
    private void setFont(Context context, int type) {
        // Null marks that no code matched; a code such as 18 or -1 falls through every branch.
        Typeface mTypeFace = null;
        if (type == FONT_BLACK) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_BLACK_ITALIC) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_BOLD) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Bold.ttf");
        } else if (type == FONT_BOLD_ITALIC) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-SemiBold.ttf");
        } else if (type == FONT_ITALIC) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_LIGHT) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_LIGHT_ITALIC) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_MEDIUM) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_MEDIUM_ITALIC) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_REGULAR) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_THIN) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_THIN_ITALIC) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_DIN) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");

        } else if (type == FONT_DIN_BOLD) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Bold.ttf");
        } else if (type == FONT_DIN_ALTERNATE_BOLD) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-SemiBold.ttf");
        } else if (type == FONT_MULISH_BOLD) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Bold.ttf");
        } else if (type == FONT_MULISH_REGULAR) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-Regular.ttf");
        } else if (type == FONT_MULISH_SEMI_BOLD) {
            mTypeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-SemiBold.ttf");
        }
        // Only a matched code reaches setTypeface, which replaces whatever typeface the view had;
        // otherwise the view is left untouched.
        if (mTypeFace != null) {
            setTypeface(mTypeFace);
        }
    }

    /**
     * Run-time switch using the view's context, e.g. setFontTextView(FONT_BOLD_ITALIC) loads
     * Mulish-SemiBold, not an italic face.
     */
    public void setFontTextView(int type) {
        setFont(getContext(), type);
    }

    /**
     * Variant whose context supplies the AssetManager used to look up the file.
     */
    public void setFontTextView(Context context, int type) {
        setFont(context, type);
    }
}
