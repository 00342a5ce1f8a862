/*
 * Text view whose every constructor applies an icon font loaded from the app's assets, so
 * characters in its text are drawn with that font's glyphs.
 */
package com.veltavia.coreres.widgets.icon;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class YIconView extends AppCompatTextView {
    public YIconView(Context context) {
        super(context);
        init(context);
    }

    public YIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    /**
     * Each new view loads the font again, and Typeface.createFromAsset throws if the asset file is
     * missing.
     */
    private void init(Context context){
        //添加iconfont文件
        Typeface iconfont = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
        setTypeface(iconfont);
    }
}
