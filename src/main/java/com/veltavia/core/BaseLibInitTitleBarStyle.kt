/*
 * Default TitleBar style built on LightBarStyle that changes only fonts, text sizes, title colour
 * and the back icon. Fonts are loaded from the app's assets. Text sizes are converted from sp and
 * icon sizes from dp through AutoSizeUtils, so they follow AutoSize screen adaptation.
 */
package com.veltavia.core

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.ColorUtils
import com.hjq.bar.TitleBarSupport
import com.hjq.bar.style.LightBarStyle
import me.jessyan.autosize.utils.AutoSizeUtils

class BaseLibInitTitleBarStyle : LightBarStyle() {
    //标题字体
    override fun getTitleTypeface(context: Context?, style: Int): Typeface {
        // A new Typeface is loaded from assets on every call, and the style argument is not used.
        // The context must be non-null.
        return Typeface.createFromAsset(context!!.assets, "fonts/Mulish-Bold.ttf")
    }

    //文字大小
    override fun getTitleSize(context: Context?): Float {
        // 18sp is converted to pixels here, so the returned size is already in px.
        return AutoSizeUtils.sp2px(context, 18f).toFloat()
    }

    //文字颜色
    override fun getTitleColor(context: Context?): ColorStateList {
        // The colour resource is resolved through ColorUtils, not through the context that is
        // passed in.
        return ColorStateList.valueOf(ColorUtils.getColor(R.color.c_333333))
    }

    //左侧标题字体
    override fun getLeftTitleTypeface(context: Context?, style: Int): Typeface {
        return Typeface.createFromAsset(context!!.assets, "fonts/Mulish-Regular.ttf")
    }

    //文字大小
    override fun getLeftTitleSize(context: Context?): Float {
        return AutoSizeUtils.sp2px(context, 16f).toFloat()
    }

    //右侧标题字体
    override fun getRightTitleTypeface(context: Context?, style: Int): Typeface {
        return Typeface.createFromAsset(context!!.assets, "fonts/Mulish-Regular.ttf")
    }

    override fun getRightTitleSize(context: Context?): Float {
        return AutoSizeUtils.sp2px(context, 16f).toFloat()
    }

    //返回按钮
    override fun getBackButtonDrawable(context: Context?): Drawable {
        return TitleBarSupport.getDrawable(context, R.mipmap.ic_black_back)
    }

    override fun getLeftIconWidth(context: Context?): Int {
        // The left icon is 20dp square, with width and height using the same conversion.
        return AutoSizeUtils.dp2px(context,20f)
    }

    override fun getLeftIconHeight(context: Context?): Int {
        return AutoSizeUtils.dp2px(context,20f)
    }
}
