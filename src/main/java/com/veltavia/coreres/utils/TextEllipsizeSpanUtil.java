/*
 * Sets a text with a trailing icon sized to the font, first in full. After layout it measures the
 * text with StaticLayout against the view's inner width and maxLines. If the text overflows,
 * characters are dropped from the end one at a time until the shortened text, "…" and the icon
 * fit.
 */
package com.veltavia.coreres.utils;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * Shows a text followed by an icon, keeping the icon visible: when text and icon don't fit in the
 * view's lines, the text is cut and ends with "…" before the icon.
 */
public class TextEllipsizeSpanUtil {

    private static final String ELLIPSIS = "\u2026";

    public static void setEllipsizeSpan(TextView textView, String text, @DrawableRes int iconRes) {
        if (textView == null) {
            return;
        }
        final String content = text == null ? "" : text;
        Drawable icon = ContextCompat.getDrawable(textView.getContext(), iconRes);
        if (icon != null) {
            int size = Math.round(textView.getTextSize());
            icon.setBounds(0, 0, size, size);
        }
        final CharSequence shown = build(content, icon, "", false);
        textView.setText(shown);
        // The width is known only once the view is laid out.
        textView.post(() -> {
            int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            int maxLines = textView.getMaxLines();
            // Skips when the view's text changed between setText and this run, so a newer text is
            // not overwritten.
            if (!shown.toString().contentEquals(textView.getText())) {
                return;
            }
            // A zero width, or a non-positive or Integer.MAX_VALUE line limit, gives nothing to
            // fit to, so the full text stays.
            if (width <= 0 || maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
                return;
            }
            TextPaint paint = textView.getPaint();
            if (lineCount(build(content, icon, "", false), paint, width) <= maxLines) {
                return;
            }
            int end = content.length();
            // Each step builds a new layout, so a text of n characters can cost up to n layouts.
            // At end 0 only "…" and the icon remain.
            while (end > 0 && lineCount(build(content.substring(0, end), icon, ELLIPSIS, true), paint, width) > maxLines) {
                end--;
            }
            textView.setText(build(content.substring(0, end), icon, ELLIPSIS, true));
        });
    }

    private static CharSequence build(String text, Drawable icon, String ellipsis, boolean cut) {
        // Trimming cut text keeps a trailing space from sitting between the last word and the
        // ellipsis.
        SpannableStringBuilder builder = new SpannableStringBuilder(cut ? text.trim() : text);
        builder.append(ellipsis);
        if (icon != null) {
            builder.append(" ");
            int start = builder.length();
            // The "i" is a placeholder that the ImageSpan draws as the icon; the space before it
            // keeps the icon apart from the text.
            builder.append("i");
            builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    @SuppressWarnings("deprecation")
    private static int lineCount(CharSequence text, TextPaint paint, int width) {
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).getLineCount();
    }
}
