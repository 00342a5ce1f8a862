// Stand-in for XPopup's CenterPopupView (not served): a popup whose content is centred in the window, at
// most 86% of the window's width unless the builder gave a popupWidth.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams lp) {
        int width = info().popupWidth;
        lp.width = width > 0 ? width : LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        contentContainer.maxWidth = width > 0 ? 0
                : (int) (getResources().getDisplayMetrics().widthPixels * 0.86f);
    }
}
