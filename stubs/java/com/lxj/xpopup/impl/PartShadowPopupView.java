// Stand-in for XPopup's PartShadowPopupView (not served): a full-width popup that drops down from the
// builder's atView (or rises above it with PopupPosition.Top) and dims only the window on that side.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {
    private final Paint mShadowPaint = new Paint();
    private int mShadowTop;
    private int mShadowBottom;

    public PartShadowPopupView(Context context) {
        super(context);
        mShadowPaint.setColor(0x7F000000);
        setWillNotDraw(false);
    }

    @Override
    protected void applyContentLayout(LayoutParams lp) {
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
    }

    @Override
    protected boolean drawsFullShadow() {
        return false;
    }

    private boolean above() {
        return info().popupPosition == PopupPosition.Top;
    }

    /**
     * The real popup slides this content in from the anchor's edge and fades the shadow in. Here
     * both are placed at once, at full strength.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = info().atView;
        int edge = 0;
        if (anchor != null) {
            int[] self = new int[2];
            int[] at = new int[2];
            getLocationInWindow(self);
            anchor.getLocationInWindow(at);
            edge = above() ? at[1] - self[1] : at[1] - self[1] + anchor.getHeight();
        }
        int h = contentContainer.getMeasuredHeight();
        int y = above() ? edge - h : edge;
        contentContainer.layout(0, y, getWidth(), y + h);
        mShadowTop = above() ? 0 : edge;
        mShadowBottom = above() ? edge : getHeight();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (info().hasShadowBg && mShadowBottom > mShadowTop) {
            canvas.drawRect(0, mShadowTop, getWidth(), mShadowBottom, mShadowPaint);
        }
    }
}
