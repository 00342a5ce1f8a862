// Stand-in for XPopup's AttachPopupView (not served): a popup whose content opens beside the builder's
// atView, on the side popupPosition names (below it by default), kept inside the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void applyContentLayout(LayoutParams lp) {
        int width = info().popupWidth;
        lp.width = width > 0 ? width : LayoutParams.WRAP_CONTENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = info().atView;
        if (anchor == null) {
            return;
        }
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationInWindow(self);
        anchor.getLocationInWindow(at);
        int aLeft = at[0] - self[0];
        int aTop = at[1] - self[1];
        int aRight = aLeft + anchor.getWidth();
        int aBottom = aTop + anchor.getHeight();
        int w = contentContainer.getMeasuredWidth();
        int h = contentContainer.getMeasuredHeight();
        PopupPosition position = info().popupPosition == null ? PopupPosition.Bottom : info().popupPosition;
        int x;
        int y;
        switch (position) {
            case Left:
                x = aLeft - w;
                y = aTop;
                break;
            case Right:
                x = aRight;
                y = aTop;
                break;
            case Top:
                x = aLeft;
                y = aTop - h;
                break;
            default:
                x = aLeft;
                y = aBottom;
                break;
        }
        // Content that does not fit is only clamped inside the window here, whereas XPopup's
        // AttachPopupView moves it to the anchor's other side when the chosen side lacks room.
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, getHeight() - h));
        contentContainer.layout(x, y, x + w, y + h);
    }
}
