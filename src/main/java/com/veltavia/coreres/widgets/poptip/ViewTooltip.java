/*
 * Builds and shows a tooltip bubble: the ViewTooltip builder writes its settings straight into one
 * TooltipView, and show() posts attach() to the anchor so it runs after layout. attach() adds the
 * bubble to the activity's content frame, measures it, places it next to the anchor by translation
 * and fades it in, while onDraw paints a rounded box with an arrow beneath its children. close()
 * fades the bubble out, removes it and tells the hide listener. The shared mClosed flag keeps a
 * close that comes before attach from ever showing it.
 */
package com.veltavia.coreres.widgets.poptip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A tooltip bubble with an arrow, shown above or below an anchor view in the activity's content
 * frame. Built with on(anchor)...show(); the returned TooltipView is closed with close().
 */
public class ViewTooltip {
    private final View mAnchor;
    private final TooltipView mTooltipView;

    private ViewTooltip(View anchor) {
        mAnchor = anchor;
        mTooltipView = new TooltipView(anchor.getContext());
    }

    public static ViewTooltip on(View anchor) {
        return new ViewTooltip(anchor);
    }

    public ViewTooltip position(Position position) {
        mTooltipView.mPosition = position;
        return this;
    }

    public ViewTooltip customView(View view) {
        // The bubble holds one content child, and a view can have only one parent, so the view is
        // first taken off its old one.
        mTooltipView.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mTooltipView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public ViewTooltip color(int color) {
        // Fill colour of the box and the arrow; black unless set.
        mTooltipView.mPaint.setColor(color);
        return this;
    }

    public ViewTooltip corner(int corner) {
        mTooltipView.mCorner = corner;
        return this;
    }

    public ViewTooltip padding(int left, int top, int right, int bottom) {
        mTooltipView.mPadding.set(left, top, right, bottom);
        return this;
    }

    public ViewTooltip duration(long duration) {
        mTooltipView.mDuration = duration;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        mTooltipView.mClickToHide = clickToHide;
        return this;
    }

    /**
     * @param autoHide       close by itself after displayTime ms
     * @param displayTime    how long it stays when autoHide is true
     */
    public ViewTooltip autoHide(boolean autoHide, long displayTime) {
        mTooltipView.mAutoHide = autoHide;
        mTooltipView.mDisplayTime = displayTime;
        return this;
    }

    public ViewTooltip onHide(ListenerHide listener) {
        mTooltipView.mListenerHide = listener;
        return this;
    }

    /**
     * Adds the bubble to the anchor's activity once the anchor is laid out.
     */
    public TooltipView show() {
        // Without an activity the view is returned but never attached, so it never appears.
        Activity activity = findActivity(mAnchor.getContext());
        if (activity == null) {
            return mTooltipView;
        }
        final ViewGroup root = activity.findViewById(android.R.id.content);
        // Posting to the anchor lets its size and window position be final before the bubble is
        // placed.
        mAnchor.post(new Runnable() {
            @Override
            public void run() {
                mTooltipView.attach(root, mAnchor);
            }
        });
        return mTooltipView;
    }

    private static Activity findActivity(Context context) {
        // Walks the ContextWrapper chain, since a view's context may wrap the activity; returns
        // null when the chain ends without one.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public enum Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

    public interface ListenerHide {
        void onHide(@NonNull View view);
    }

    /**
     * The bubble itself: a rounded box in the tooltip colour with an arrow toward the anchor.
     */
    public static class TooltipView extends FrameLayout {
        /**
         * Arrow height and half-width in pixels; only TOP and BOTTOM draw an arrow.
         */
        private static final int ARROW = 15;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mPadding = new Rect(20, 20, 20, 20);
        private final Path mPath = new Path();
        private Position mPosition = Position.BOTTOM;
        private int mCorner = 30;
        private long mDuration = 400;
        private boolean mClickToHide;
        private boolean mAutoHide = true;
        private long mDisplayTime = 4000;
        private ListenerHide mListenerHide;
        /**
         * Set by the first close(); it stops a later attach and a second close.
         */
        private boolean mClosed;

        public TooltipView(Context context) {
            super(context);
            setWillNotDraw(false);
            mPaint.setColor(Color.BLACK);
        }

        void attach(ViewGroup root, View anchor) {
            // Closed before the posted attach ran, so the bubble stays hidden.
            if (mClosed) {
                return;
            }
            int arrow = mPosition == Position.TOP || mPosition == Position.BOTTOM ? ARROW : 0;
            // Extra padding on the arrow side keeps the content clear of the arrow: a BOTTOM
            // bubble sits under the anchor with its arrow on top.
            setPadding(mPadding.left, mPadding.top + (mPosition == Position.BOTTOM ? arrow : 0),
                    mPadding.right, mPadding.bottom + (mPosition == Position.TOP ? arrow : 0));
            root.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // AT_MOST lets the wrapped content size itself, up to the root's bounds.
            measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
            int[] rootLocation = new int[2];
            int[] anchorLocation = new int[2];
            root.getLocationInWindow(rootLocation);
            anchor.getLocationInWindow(anchorLocation);
            // Anchor position relative to the root, since the bubble is laid out at the root's
            // top-left and moved by translation.
            int anchorX = anchorLocation[0] - rootLocation[0];
            int anchorY = anchorLocation[1] - rootLocation[1];
            // Centred on the anchor and kept inside the root. For example, an anchor at 300 that
            // is 100 wide and a bubble 240 wide give 300 + (100 - 240) / 2 = 230.
            int x = anchorX + (anchor.getWidth() - getMeasuredWidth()) / 2;
            x = Math.max(0, Math.min(x, root.getWidth() - getMeasuredWidth()));
            int y;
            switch (mPosition) {
                case TOP:
                    y = anchorY - getMeasuredHeight();
                    break;
                // LEFT and RIGHT replace x with an unclamped side position and centre the bubble
                // vertically on the anchor.
                case LEFT:
                    x = anchorX - getMeasuredWidth();
                    y = anchorY + (anchor.getHeight() - getMeasuredHeight()) / 2;
                    break;
                case RIGHT:
                    x = anchorX + anchor.getWidth();
                    y = anchorY + (anchor.getHeight() - getMeasuredHeight()) / 2;
                    break;
                default:
                    y = anchorY + anchor.getHeight();
                    break;
            }
            setTranslationX(x);
            setTranslationY(y);
            // Anchor centre in bubble coordinates, used for the arrow: 300 + 50 - 230 = 120 in the
            // example.
            mArrowX = anchorX + anchor.getWidth() / 2f - x;
            setAlpha(0f);
            // The null listener drops any listener an earlier animation left on this view's
            // animator.
            animate().alpha(1f).setDuration(mDuration).setListener(null);
            if (mClickToHide) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        close();
                    }
                });
            }
            if (mAutoHide) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        close();
                    }
                }, mDisplayTime);
            }
        }

        /**
         * Set by attach and read by onDraw.
         */
        private float mArrowX;

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The box leaves the arrow strip free: the top strip for BOTTOM, the bottom strip for
            // TOP.
            float top = mPosition == Position.BOTTOM ? ARROW : 0;
            float bottom = getHeight() - (mPosition == Position.TOP ? ARROW : 0);
            mPath.reset();
            mPath.addRoundRect(new RectF(0, top, getWidth(), bottom), mCorner, mCorner, Path.Direction.CW);
            // Kept off the rounded corners: with corner 30 and width 240 the arrow tip stays
            // within 45..195, so 120 is unchanged.
            float arrowX = Math.max(mCorner + ARROW, Math.min(mArrowX, getWidth() - mCorner - ARROW));
            if (mPosition == Position.BOTTOM) {
                mPath.moveTo(arrowX - ARROW, top);
                mPath.lineTo(arrowX, 0);
                mPath.lineTo(arrowX + ARROW, top);
            } else if (mPosition == Position.TOP) {
                mPath.moveTo(arrowX - ARROW, bottom);
                mPath.lineTo(arrowX, getHeight());
                mPath.lineTo(arrowX + ARROW, bottom);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        /**
         * Fades the bubble out and removes it; the hide listener is told once.
         */
        public void close() {
            if (mClosed) {
                return;
            }
            mClosed = true;
            // Removal waits for the fade to end.
            animate().alpha(0f).setDuration(mDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(TooltipView.this);
                    }
                }
            });
            // The listener runs at once, before the fade ends.
            if (mListenerHide != null) {
                mListenerHide.onHide(this);
            }
        }
    }
}
