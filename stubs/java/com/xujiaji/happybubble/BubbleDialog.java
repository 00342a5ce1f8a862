// Stand-in for HappyBubble's BubbleDialog (com.xujiaji.happybubble, not served): a dialog showing its content
// in a BubbleLayout next to the clicked view (below, above, left or right of it, or on the side with more
// room), the bubble's arrow pointing at the view's centre; a touch outside dismisses it.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import android.app.Dialog;

public class BubbleDialog extends Dialog {
    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private BubbleLayout mBubbleLayout;
    private View mContentView;
    private View mClickedView;
    private Position mPosition = Position.BOTTOM;
    private Auto mAuto;
    private int mOffsetX;
    private int mOffsetY;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        mBubbleLayout = new BubbleLayout(context);
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog setBubbleContentView(View contentView) {
        mContentView = contentView;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        mClickedView = clickedView;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        mPosition = position;
        mAuto = null;
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        mAuto = auto;
        return this;
    }

    public BubbleDialog setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    /** Nothing behind the bubble is dimmed. */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0f);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContentView != null) {
            if (mContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            mBubbleLayout.removeAllViews();
            mBubbleLayout.addView(mContentView);
        }
        setContentView(mBubbleLayout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        place();
    }

    /** Puts the window beside the clicked view, with the arrow at the view's centre. */
    private void place() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int[] at = new int[2];
        int aw = 0;
        int ah = 0;
        if (mClickedView != null) {
            mClickedView.getLocationOnScreen(at);
            aw = mClickedView.getWidth();
            ah = mClickedView.getHeight();
        }
        Position position = mPosition;
        // UP_AND_DOWN is the only automatic choice this stub handles, as its Auto enum has no
        // other value; the library's Auto also offers AROUND and LEFT_AND_RIGHT.
        if (mAuto == Auto.UP_AND_DOWN) {
            position = at[1] + ah / 2 > dm.heightPixels / 2 ? Position.TOP : Position.BOTTOM;
        }
        mBubbleLayout.setLook(position == Position.BOTTOM ? BubbleLayout.Look.TOP
                : position == Position.TOP ? BubbleLayout.Look.BOTTOM
                : position == Position.LEFT ? BubbleLayout.Look.RIGHT : BubbleLayout.Look.LEFT);
        mBubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int w = mBubbleLayout.getMeasuredWidth();
        int h = mBubbleLayout.getMeasuredHeight();
        int centerX = at[0] + aw / 2;
        int centerY = at[1] + ah / 2;
        int x;
        int y;
        switch (position) {
            case TOP:
                x = centerX - w / 2;
                y = at[1] - h;
                break;
            case LEFT:
                x = at[0] - w;
                y = centerY - h / 2;
                break;
            case RIGHT:
                x = at[0] + aw;
                y = centerY - h / 2;
                break;
            default:
                x = centerX - w / 2;
                y = at[1] + ah;
                break;
        }
        x = Math.max(0, Math.min(x + mOffsetX, dm.widthPixels - w));
        y = Math.max(0, Math.min(y + mOffsetY, dm.heightPixels - h));
        boolean horizontal = position == Position.TOP || position == Position.BOTTOM;
        mBubbleLayout.setLookPosition(horizontal ? centerX - x : centerY - y);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = y;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        window.setAttributes(lp);
    }
}
