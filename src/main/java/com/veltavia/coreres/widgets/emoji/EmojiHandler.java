/*
 * Turns bracketed tokens such as "[Kiss]" in message text into inline images. A static map, filled
 * once by the static initializer, links each token to a drawable resource id. The list getters
 * read it to supply picker data, getEmojiRes looks up one id, and replaceEmojiWithText scans text
 * with the bracket pattern and covers each known token with an EmojiImageSpan. The span reports a
 * square of the requested size to the layout and draws its drawable resting on the bottom of the
 * line.
 */
package com.veltavia.coreres.widgets.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.veltavia.coreres.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHandler {

    /**
     * Matches "[" then one or more characters other than "]" then "]", so "[]" never matches, and
     * in "[[a]" the match is the whole "[[a]", whose lookup then fails.
     */
    private static final String emojiPattern = "\\[[^\\]]+\\]";

    /**
     * Keys include the brackets and are compared exactly, so "[hahaha]" has an image but
     * "[Hahaha]" does not.
     */
    private static final Map<String, Integer> sEmojisMap = new HashMap<>();

    private EmojiHandler() {
    }

    /**
     * 表情信息
     */
    public static class EmojiInfo {
        public String emojiName;
        public int resId;

        public EmojiInfo(String emojiName, int resId) {
            this.emojiName = emojiName;
            this.resId = resId;
        }
    }

    /**
     * Builds a fresh list on each call; its order follows HashMap iteration and is not the
     * insertion order below.
     */
    public static List<EmojiInfo> getEmojiList() {
        List<EmojiInfo> emojiList = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : sEmojisMap.entrySet()) {
            String emojiName = entry.getKey();
            int resId = entry.getValue();
            emojiList.add(new EmojiInfo(emojiName, resId));
        }
        return emojiList;
    }

    /**
     * Returns the fixed picks in the order written here. Each id comes straight from the map.
     */
    public static List<EmojiInfo> getRecommendEmojiList() {
        List<EmojiInfo> recommendEmojiList = new ArrayList<>();
        recommendEmojiList.add(new EmojiInfo("[Beaming]", sEmojisMap.get("[Beaming]")));
        recommendEmojiList.add(new EmojiInfo("[Astonished]", sEmojisMap.get("[Astonished]")));
        recommendEmojiList.add(new EmojiInfo("[Crying]", sEmojisMap.get("[Crying]")));
        recommendEmojiList.add(new EmojiInfo("[Kiss]", sEmojisMap.get("[Kiss]")));
        recommendEmojiList.add(new EmojiInfo("[Drooling]", sEmojisMap.get("[Drooling]")));
        recommendEmojiList.add(new EmojiInfo("[Sunglasses]", sEmojisMap.get("[Sunglasses]")));
        recommendEmojiList.add(new EmojiInfo("[Pensive]", sEmojisMap.get("[Pensive]")));
        sEmojisMap.put("[Angry]", R.drawable.angry);
        return recommendEmojiList;
    }

    /**
     * True as soon as one bracketed token is found, whether or not the map knows it; a new Pattern
     * is compiled per call.
     */
    public static boolean isContainEmoji(String text) {
        Pattern pattern = Pattern.compile(emojiPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * 获取emoji表情
     */
    public static int getEmojiRes(String emojiName) {
        // Returns 0 for unknown names, which replaceEmojiWithText treats as "leave the token as
        // plain text".
        if (sEmojisMap.containsKey(emojiName)) {
            return sEmojisMap.get(emojiName);
        }
        return 0;
    }

    /**
     * 获取文本中的emoji图片
     *
     * @param msgText 文本
     */
    public static SpannableStringBuilder replaceEmojiWithText(String msgText) {
        // Uses a 20dp image, converted to pixels for the current screen density.
        return replaceEmojiWithText(msgText, ConvertUtils.dp2px(20f));
    }

    /**
     * 获取文本中的emoji图片
     *
     * @param msgText 文本
     * @param size    图片大小
     */
    public static SpannableStringBuilder replaceEmojiWithText(String msgText, int size) {
        // The builder starts as a copy of the whole text, so unmatched or unknown tokens stay
        // visible as written.
        SpannableStringBuilder ssb = new SpannableStringBuilder(msgText);
        Pattern pattern = Pattern.compile(EmojiHandler.emojiPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(msgText);
        // Matches are found in order and never overlap. In "hi [Kiss] [x]" the first match spans
        // offsets 3 to 9 and gets a span; "[x]" gets none because its id is 0.
        while (matcher.find()) {
            String ketWord = matcher.group();

            int resId = EmojiHandler.getEmojiRes(ketWord);
            if (resId != 0) {
                Drawable drawable = ResourceUtils.getDrawable(resId);
                EmojiImageSpan emojiImageSpan = new EmojiImageSpan(drawable, size);
                // The span covers the full token including brackets; EXCLUSIVE_EXCLUSIVE keeps
                // text typed at either edge from joining it.
                ssb.setSpan(emojiImageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    /**
     * A replacement span that swaps the token's characters for one drawable of fixed square size.
     */
    public static class EmojiImageSpan extends ReplacementSpan {
        Drawable mDrawable;

        private WeakReference<Drawable> mDrawableRef;

        /**
         * Bounds are set here once, to size by size pixels; getSize and draw both read them back
         * instead of keeping the size.
         */
        public EmojiImageSpan(Drawable d, int size) {
            mDrawable = d;
            d.setBounds(0, 0, size, size);
        }

        public Drawable getDrawable() {
            return mDrawable;
        }

        /**
         * Reports the width as the drawable's right bound and, when metrics are given, raises the
         * ascent to the full height with zero descent. For 20dp at density 3, that is 60 pixels
         * wide with ascent -60, so the line grows tall enough for the image.
         */
        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getCachedDrawable();
            Rect rect = d.getBounds();

            if (fm != null) {
                fm.ascent = -rect.bottom;
                fm.descent = 0;

                fm.top = fm.ascent;
                fm.bottom = 0;
            }

            return rect.right;
        }

        /**
         * Draws the drawable translated to x and to the line bottom minus its height. With a
         * bottom of 100 and a height of 60 it is shifted down by 40, so it fills 40 to 100 and its
         * base rests on the line bottom.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence charSequence, int i, int i1, float v, int i2, int i3, int i4, @NonNull Paint paint) {
            Drawable b = getCachedDrawable();
            // Save and restore keep the translation from affecting text drawn after this span.
            canvas.save();

            int transY = i4 - b.getBounds().bottom;

            canvas.translate(v, transY);
            b.draw(canvas);
            canvas.restore();
        }

        /**
         * Returns the drawable held by the weak reference, or, when there is none yet or it was
         * cleared, fetches it from getDrawable and stores a new reference.
         */
        private Drawable getCachedDrawable() {
            WeakReference<Drawable> wr = mDrawableRef;
            Drawable d = null;

            if (wr != null)
                d = wr.get();

            if (d == null) {
                d = getDrawable();
                mDrawableRef = new WeakReference<>(d);
            }

            return d;
        }
    }

    static {
        // Fills the token map once, when the class is first used, before any method can read it.
        sEmojisMap.put("[Angry]", R.drawable.angry);
        sEmojisMap.put("[Anguished]", R.drawable.anguished);
        sEmojisMap.put("[Anxious]", R.drawable.anxious);
        sEmojisMap.put("[Astonished]", R.drawable.astonished);
        sEmojisMap.put("[Beaming]", R.drawable.beaming);

        sEmojisMap.put("[Disappointed]", R.drawable.disappointed);
        sEmojisMap.put("[Clown]", R.drawable.clown);
        sEmojisMap.put("[Cold]", R.drawable.cold);
        sEmojisMap.put("[Confounded]", R.drawable.confounded);
        sEmojisMap.put("[Confused]", R.drawable.confused);
        sEmojisMap.put("[Cowboy]", R.drawable.cowboy);
        sEmojisMap.put("[Crying]", R.drawable.crying);
        sEmojisMap.put("[delicious]", R.drawable.delicious);
        sEmojisMap.put("[Disguised]", R.drawable.disguised);
        sEmojisMap.put("[Dizzy]", R.drawable.dizzy);
        sEmojisMap.put("[Drooling]", R.drawable.drooling);
        sEmojisMap.put("[Exploding]", R.drawable.exploding);

        sEmojisMap.put("[Grimacing]", R.drawable.grimacing);
        sEmojisMap.put("[hahaha]", R.drawable.hahaha);
        sEmojisMap.put("[Heart-Eyes]", R.drawable.heart_eyes);
        sEmojisMap.put("[Hearts]", R.drawable.hearts);
        sEmojisMap.put("[HotFace]", R.drawable.hotface);
        sEmojisMap.put("[Hugging]", R.drawable.hugging);

        sEmojisMap.put("[Kiss]", R.drawable.kiss);
        sEmojisMap.put("[Lying]", R.drawable.lying);
        sEmojisMap.put("[Medical-Mask]", R.drawable.medical_mask);
        sEmojisMap.put("[Money-Mouth]", R.drawable.money_mouth);
        sEmojisMap.put("[Nauseated]", R.drawable.nauseated);
        sEmojisMap.put("[Nerd]", R.drawable.nerd);
        sEmojisMap.put("[Neutral]", R.drawable.neutral);
        sEmojisMap.put("[Partying]", R.drawable.partying);
        sEmojisMap.put("[Pensive]", R.drawable.pensive);
        sEmojisMap.put("[Persevering]", R.drawable.persevering);
        sEmojisMap.put("[Pleading]", R.drawable.pleading);
        sEmojisMap.put("[pouting]", R.drawable.pouting);

        sEmojisMap.put("[Relieved]", R.drawable.relieved);
        sEmojisMap.put("[Rolling]", R.drawable.rolling);
        sEmojisMap.put("[Screaming]", R.drawable.screaming);
        sEmojisMap.put("[Shushing]", R.drawable.shushing);
        sEmojisMap.put("[Skull]", R.drawable.skull);
        sEmojisMap.put("[Sleeping]", R.drawable.sleeping);
        sEmojisMap.put("[Sleepy]", R.drawable.sleepy);
        sEmojisMap.put("[Slightly-Smiling]", R.drawable.slightly_smiling);
        sEmojisMap.put("[Smiling-Eyes]", R.drawable.smiling_eyes);
        sEmojisMap.put("[Smiling-halo]", R.drawable.smiling_halo);
        sEmojisMap.put("[Sneezing]", R.drawable.sneezing);
        sEmojisMap.put("[Spiral-Eyes]", R.drawable.spiral_eyes);
        sEmojisMap.put("[Squinting]", R.drawable.squinting);
        sEmojisMap.put("[Star-Struck]", R.drawable.star_struck);
        sEmojisMap.put("[Sunglasses]", R.drawable.sunglasses);
        sEmojisMap.put("[Symbols-Mouth]", R.drawable.symbols_mouth);
        sEmojisMap.put("[Tears-Joy]", R.drawable.tears_joy);
        sEmojisMap.put("[Thinking]", R.drawable.thinking);
        sEmojisMap.put("[Thinking1]", R.drawable.thinking1);
        sEmojisMap.put("[Tired]", R.drawable.tired);
        sEmojisMap.put("[Unamused]", R.drawable.unamused);
        sEmojisMap.put("[Upside-Down]", R.drawable.upside_down);

        sEmojisMap.put("[Weary]", R.drawable.weary);
        sEmojisMap.put("[Winking]", R.drawable.winking);
        sEmojisMap.put("[Winking-Tongue]", R.drawable.winking_tongue);
        sEmojisMap.put("[Woozy]", R.drawable.woozy);
        sEmojisMap.put("[Worried]", R.drawable.worried);
        sEmojisMap.put("[Yawning]", R.drawable.yawning);
        sEmojisMap.put("[Zany]", R.drawable.zany);
        sEmojisMap.put("[Zipper]", R.drawable.zipper);
    }
}
