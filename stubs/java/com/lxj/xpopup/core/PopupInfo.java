// Stand-in for XPopup's PopupInfo (not served): the options an XPopup.Builder collected for one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Four options start true (isCoverSoftInput, dismissOnTouchOutside, isRequestFocus, hasShadowBg);
 * the rest stay false, null or zero until a builder sets them.
 */
public class PopupInfo {
    public SimpleCallback xPopupCallback;
    public View atView;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
    public int popupWidth;
    public boolean isDestroyOnDismiss;
    public boolean autoOpenSoftInput;
    public boolean isLightStatusBar;
    public boolean isCoverSoftInput = true;
    public boolean dismissOnTouchOutside = true;
    public boolean isViewMode;
    public boolean isRequestFocus = true;
    public boolean isTouchThrough;
    public boolean hasShadowBg = true;
}
