// Stand-in for SimpleRatingBar's BaseRatingBar (com.willy.ratingbar, not served): draws five stars filled up
// to the rating (a part-filled star for a fraction), reports rating changes to its listener, and, when the
// view is clickable (android:clickable), rates in whole stars by touch. The layout may give the starting
// rating as srb_rating. Star size: the view's height, else its width shared by the stars, else 14dp.
package com.willy.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stars come from a Path and two fixed colours; the library instead draws its stars from drawables
 * that the layout can set with srb_drawableFilled and srb_drawableEmpty.
 */
public class BaseRatingBar extends View {
    /**
     * Always five stars here, whereas the library takes the count from srb_numStars.
     */
    private static final int NUM_STARS = 5;
    private static final int FILLED_COLOR = 0xFFFFB400;
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;
    private float mStarSize;
    private OnRatingChangeListener mListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // srb_rating is the only attribute this stub reads; the library also reads srb_numStars,
        // srb_stepSize, srb_starWidth, srb_starPadding and srb_clickable, all of which are ignored
        // here.
        int id = context.getResources().getIdentifier("srb_rating", "attr", context.getPackageName());
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            mRating = clamp(a.getFloat(0, 0f));
            a.recycle();
        }
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        float value = clamp(rating);
        if (value == mRating) {
            return;
        }
        mRating = value;
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(this, value, fromUser);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    private static float clamp(float rating) {
        return Math.max(0f, Math.min(NUM_STARS, rating));
    }

    private float gap() {
        return mStarSize / 5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        float size = 14 * getResources().getDisplayMetrics().density;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = MeasureSpec.getSize(heightMeasureSpec) - vPad;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // five stars and four gaps of a fifth of a star
            size = (MeasureSpec.getSize(widthMeasureSpec) - hPad) / (NUM_STARS + (NUM_STARS - 1) / 5f);
        }
        mStarSize = Math.max(0f, size);
        int width = (int) Math.ceil(NUM_STARS * mStarSize + (NUM_STARS - 1) * gap()) + hPad;
        int height = (int) Math.ceil(mStarSize) + vPad;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (mStarSize + gap());
            buildStar(left, top, mStarSize);
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStar, mPaint);
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mPaint.setColor(FILLED_COLOR);
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        mStar.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.45f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle)) + size * 0.05f;
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch rating here needs android:clickable and an enabled view; the library's own switch,
        // srb_clickable, is not read.
        if (!isClickable() || !isEnabled() || mStarSize <= 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            float x = event.getX() - getPaddingLeft();
            // the star under the finger, counted whole
            setRating((float) Math.ceil(x / (mStarSize + gap())), true);
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
