// Stand-in for XPopup's FullScreenPopupView (not served): a popup whose content fills the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams lp) {
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
    }
}
