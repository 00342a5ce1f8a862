/*
 * Regroups the text of an EditText after every change. A watcher added in the constructor hands
 * each edit to format. format strips the split characters, regroups the rest with group using the
 * sizes that groups returns for the current type, writes the result back in place and puts the
 * cursor after the same number of typed characters. setType also picks the input type, and a type
 * with no group sizes is never rewritten.
 */
package com.veltavia.coreres.widgets.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.veltavia.coreres.R;

/**
 * EditText that groups what is typed by its type (app:metType): a bank card as 4-4-4-4..., a
 * phone number as 3-4-4, an ID card as 6-8-4, split by Constants.SPLIT; a password is hidden.
 * Plain text is left as typed. Listeners added with addTextChanged see the grouped text.
 */
public class MultiEditText extends AppCompatEditText {
    private int mType = Constants.TYPE_TEXT;
    /**
     * True while format writes its own result, because that write fires the watchers again.
     */
    private boolean mFormatting;

    public MultiEditText(Context context) {
        this(context, null);
    }

    public MultiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MultiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiEditText);
            mType = a.getInt(R.styleable.MultiEditText_metType, Constants.TYPE_TEXT);
            a.recycle();
        }
        // Applies the input settings of the type read from XML.
        setType(mType);
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    /**
     * @param type one of the Constants.TYPE_ values
     */
    public void setType(int type) {
        mType = type;
        if (type == Constants.TYPE_PASSWORD) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (type == Constants.TYPE_PHONE) {
            setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (type == Constants.TYPE_BANK_CARD) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
            // Keys are limited to digits and the split character.
            setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789" + Constants.SPLIT));
        }
    }

    /** Same as addTextChangedListener. */
    public void addTextChanged(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    /** Same as setOnFocusChangeListener. */
    public void setOnFocusChange(OnFocusChangeListener listener) {
        setOnFocusChangeListener(listener);
    }

    /**
     * Group sizes per type. A single size repeats over the whole text, and null leaves the text as
     * typed.
     */
    private int[] groups() {
        if (mType == Constants.TYPE_BANK_CARD) {
            return new int[]{4};
        } else if (mType == Constants.TYPE_PHONE) {
            return new int[]{3, 4, 4};
        } else if (mType == Constants.TYPE_ID_CARD) {
            return new int[]{6, 8, 4};
        }
        return null;
    }

    /**
     * Rewrites the text with a split after each group (the last group size repeats), keeping the
     * cursor after the same characters.
     */
    private void format(Editable s) {
        int[] groups = groups();
        if (groups == null || mFormatting) {
            return;
        }
        String raw = s.toString();
        int selection = getSelectionEnd();
        // Counts the typed characters before the cursor, skipping splits. This count, unlike the
        // raw index, still holds after regrouping; a selection end of -1 counts none.
        int charsBeforeCursor = 0;
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == Constants.SPLIT) {
                continue;
            }
            plain.append(c);
            if (i < selection) {
                charsBeforeCursor++;
            }
        }
        String formatted = group(plain.toString(), groups);
        // Text that is already grouped is left alone, with no replace, so the cursor stays where
        // the user put it.
        if (formatted.equals(raw)) {
            return;
        }
        int cursor = 0;
        // Walks the new text until as many typed characters have been passed as lay before the
        // cursor. For a phone number of eight digits with the cursor at the end, the text becomes
        // groups of 3, 4 and 1, and the walk stops after the eighth digit, past both splits.
        for (int seen = 0; cursor < formatted.length() && seen < charsBeforeCursor; cursor++) {
            if (formatted.charAt(cursor) != Constants.SPLIT) {
                seen++;
            }
        }
        // The replace fires afterTextChanged again, and the flag makes that nested call return at
        // once.
        mFormatting = true;
        s.replace(0, s.length(), formatted);
        mFormatting = false;
        setSelection(Math.min(cursor, length()));
    }

    /**
     * Cuts plain into chunks of the given sizes, reusing the last size once the array runs out,
     * and joins them with the split. The last chunk may be short, and empty input gives an empty
     * string. With {6, 8, 4}, twenty characters give chunks of 6, 8, 4 and 2.
     */
    static String group(String plain, int[] groups) {
        StringBuilder out = new StringBuilder();
        int index = 0;
        int group = 0;
        while (index < plain.length()) {
            int size = groups[Math.min(group, groups.length - 1)];
            int end = Math.min(index + size, plain.length());
            if (out.length() > 0) {
                out.append(Constants.SPLIT);
            }
            out.append(plain, index, end);
            index = end;
            group++;
        }
        return out.toString();
    }
}
