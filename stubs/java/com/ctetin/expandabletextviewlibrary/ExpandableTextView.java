// Stand-in for ExpandableTextView (com.ctetin.expandabletextviewlibrary, not served): shows its content cut
// to 4 lines ending in "... Expand" while collapsed, and whole with "Collapse" after it while expanded;
// a tap on either word toggles the status and tells the listener. Text within 4 lines shows as it is.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

import java.util.ArrayList;
import java.util.List;

public class ExpandableTextView extends TextView {
    private static final int MAX_LINES = 4;
    private static final String EXPAND = "Expand";
    private static final String CONTRACT = "Collapse";

    private String mContent = "";
    private StatusType mStatus = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener mListener;
    private int mWidth;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        render();
    }

    public StatusType getCurrStatus() {
        return mStatus;
    }

    public void setCurrStatus(StatusType status) {
        mStatus = status == null ? StatusType.STATUS_CONTRACT : status;
        render();
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width != mWidth) {
            mWidth = width;
            render();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void render() {
        int avail = mWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (avail <= 0 || lines(mContent, avail) <= MAX_LINES) {
            setText(mContent);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (mStatus == StatusType.STATUS_EXPAND) {
            text.append(mContent).append(' ');
            appendToggle(text, CONTRACT, StatusType.STATUS_CONTRACT);
        } else {
            String suffix = "... " + EXPAND;
            int end = lineEnds(mContent, avail).get(MAX_LINES - 1);
            while (end > 0 && lines(mContent.substring(0, end).trim() + suffix, avail) > MAX_LINES) {
                end--;
            }
            text.append(mContent.substring(0, end).trim()).append("... ");
            appendToggle(text, EXPAND, StatusType.STATUS_EXPAND);
        }
        setText(text);
    }

    private void appendToggle(SpannableStringBuilder text, String word, final StatusType next) {
        int start = text.length();
        text.append(word);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mStatus = next;
                render();
                if (mListener != null) {
                    mListener.onClick(next);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Where each line of the text ends when wrapped at word boundaries into this width. */
    private List<Integer> lineEnds(String text, int width) {
        List<Integer> ends = new ArrayList<>();
        TextPaint paint = getPaint();
        int start = 0;
        int n = text.length();
        while (start < n) {
            int newline = text.indexOf('\n', start);
            int paragraphEnd = newline < 0 ? n : newline;
            // the longest run from start that fits
            int low = start;
            int high = paragraphEnd;
            while (low < high) {
                int mid = (low + high + 1) / 2;
                if (paint.measureText(text, start, mid) <= width) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            int end = Math.max(low, start + 1);
            if (end < paragraphEnd) {
                int space = text.lastIndexOf(' ', end - 1);
                if (space >= start) {
                    end = space + 1;
                }
                ends.add(end);
                start = end;
            } else {
                ends.add(paragraphEnd);
                start = paragraphEnd + 1;
            }
        }
        if (ends.isEmpty()) {
            ends.add(0);
        }
        return ends;
    }

    private int lines(String text, int width) {
        return lineEnds(text, width).size();
    }

    /** A tap on Expand or Collapse toggles; any other tap is the view's own. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        int action = event.getActionMasked();
        if (text instanceof Spanned && layout != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
            if (spans.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].onClick(this);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }
}
