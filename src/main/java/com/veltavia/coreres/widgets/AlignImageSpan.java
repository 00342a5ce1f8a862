/*
 * Places an image inside text at the top of the line, centred on the text, on the baseline or at
 * the bottom, depending on the alignment passed in. getSize reports the image width and, when
 * layout passes font metrics, rewrites them so the line makes room for the image in that position.
 * draw then places the image between the line's top and bottom. Both methods switch on the same
 * alignment value, so a change to one case must be made in both.
 */
package com.veltavia.coreres.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

//垂直居中的ImageSpan
public class AlignImageSpan extends ImageSpan {
    /**
     * These values sit as case labels beside ALIGN_BASELINE in the same switches, so they must
     * stay different from it and from each other or the switches will not compile.
     */
    public static final int ALIGN_TOP = 3;
    public static final int ALIGN_CENTER = 4;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ALIGN_TOP, ALIGN_CENTER})
    public @interface Alignment {
    }

    private WeakReference<Drawable> mDrawableRef;

    public AlignImageSpan(Drawable drawable) {
        this(drawable, ALIGN_CENTER);
    }

    public AlignImageSpan(@NonNull Drawable drawable, @Alignment int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The bounds width is returned as the span's advance, so the drawable needs its bounds
        // set, with left at 0, before layout; with empty bounds the span takes no width.
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetrics fmPaint = paint.getFontMetrics();
            float topDelta = fmPaint.top - fmPaint.ascent;
            float bottomDelta = fmPaint.bottom - fmPaint.descent;
            int drawableHeight = rect.height();
            float ascent, descent;
            switch (mVerticalAlignment) {
                case ALIGN_BASELINE:
                    fm.ascent = -drawableHeight;
                    fm.top = (int) (-drawableHeight + topDelta);
                    break;
                // Only descent and bottom are stretched, so the image hangs from the text ascent;
                // for example, ascent -28 and a 40 px image give descent 12.
                case ALIGN_TOP:
                    descent = fmPaint.ascent + drawableHeight;
                    fm.descent = (int) descent;
                    fm.bottom = (int) (descent + bottomDelta);
                    break;
                // Example with text ascent -28, descent 8 and a 40 px image: half of 36 is 18, so
                // the text middle is at -10, and the image spans -30 to 10 around it.
                case ALIGN_CENTER:
                    float descentAscentHalf = (fmPaint.descent - fmPaint.ascent) / 2;
                    float baseLine = fmPaint.descent - descentAscentHalf;
                    float baseLineCenter = drawableHeight / 2f;
                    ascent = baseLine - baseLineCenter;
                    descent = baseLine + baseLineCenter;
                    fm.ascent = (int) ascent;
                    fm.top = (int) (ascent + topDelta);
                    fm.descent = (int) descent;
                    fm.bottom = (int) (descent + bottomDelta);
                    break;
                default:
                    ascent = fmPaint.descent - drawableHeight;
                    fm.ascent = (int) ascent;
                    fm.top = (int) (ascent + topDelta);
                    break;
            }
        }
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Rect rect = b.getBounds();
        float dY;
        switch (mVerticalAlignment) {
            case ALIGN_BASELINE:
                dY = y - rect.height();
                break;
            case ALIGN_TOP:
                dY = top;
                break;
            case ALIGN_CENTER:
                int containerHeight = bottom - top;
                int drawableHeight = rect.height();
                // Integer division: a 50 px line with a 45 px image gives top + 2.
                dY = top + (containerHeight - drawableHeight) / 2;
                break;
            default:
                dY = bottom - rect.height();
                break;
        }
        canvas.save();
        canvas.translate(x, dY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Holds the drawable through a weak reference so repeated measuring reuses it while it is
     * still reachable, and fetches it again from ImageSpan once it has been collected.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null) d = wr.get();
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }
        return d;
    }
}
