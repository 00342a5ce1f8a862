/*
 * AutoSize adapt listener that runs before each activity is adapted. It stores that activity's
 * current screen width and height, taken from the first two entries of getScreenSize, in
 * AutoSizeConfig. Nothing is done after adaptation.
 */
package com.veltavia.core

import android.app.Activity
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

class BaseLibInitScreenConfigListener : onAdaptListener {

    override fun onAdaptBefore(target: Any, activity: Activity) {
        AutoSizeConfig.getInstance().screenWidth = ScreenUtils.getScreenSize(activity)[0]
        AutoSizeConfig.getInstance().screenHeight = ScreenUtils.getScreenSize(activity)[1]
    }

    override fun onAdaptAfter(target: Any, activity: Activity) {
    }
}
