/*
 * Text view that draws its text in one of three Mulish font files from the app's assets. The XML
 * constructor reads an integer code from the fontText attribute and passes it to setFont, which
 * picks a file and applies it. The two public setFontTextView overloads send a new code through
 * the same path at run time. Codes 2, 13 and 15 load Mulish-Bold, codes 3, 14 and 17 load
 * Mulish-SemiBold, the rest of 0 to 17 load Mulish-Regular, and any other code leaves the current
 * typeface unchanged.
 */
package com.veltavia.core.widgets.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.veltavia.core.R;

public class FontTextView extends AppCompatTextView {
    /**
     * Codes that setFont compares against and that the fontText attribute is expected to hold; a
     * code's name does not decide the file, for example FONT_BLACK (0) and FONT_THIN (10) both
     * give Mulish-Regular.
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
     * Applies no font, so a view built in code keeps the inherited typeface until setFontTextView
     * is called.
     */
    public FontTextView(Context context) {
        super(context);
    }

    /**
     * Inflation from XML arrives here and passes a default style attribute of 0 to the
     * three-argument constructor, which is where the font is applied.
     */
    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // Without a fontText attribute the code defaults to FONT_REGULAR (9), so an XML view with
        // no fontText still ends up in Mulish-Regular; the array is recycled right after and must
        // not be read after that call.
        setFont(context, ta.getInt(R.styleable.FontTextView_fontText, FONT_REGULAR));
        ta.recycle();
    }

    /**
     * 设置字体
     */
    private void setFont(Context context, int type) {
        // Each call loads the file from assets again and builds a new Typeface; nothing is kept
        // between calls or shared between views.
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
        // Stays null only for a code outside 0 to 17, and then the typeface already set, from the
        // theme or an earlier call, is kept.
        if (mTypeFace != null) {
            setTypeface(mTypeFace);
        }
    }

    /**
     * Uses the view's own context to reach the assets, e.g. setFontTextView(FONT_MULISH_BOLD)
     * loads Mulish-Bold.
     */
    public void setFontTextView(int type) {
        setFont(getContext(), type);
    }

    /**
     * Same as the overload above, but the given context supplies the assets.
     */
    public void setFontTextView(Context context, int type) {
        setFont(context, type);
    }
}
