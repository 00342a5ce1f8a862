/*
 * Builds a labeled single-line input row: the inflated layout supplies the label, required marker,
 * prefix, error text, helper and option icons, and setViewType puts a new editor into the
 * container, whose kind and validation rule follow the chosen EtInputViewType. Every text change
 * moves the cursor to the end and re-runs checkInputContent to show or hide the error text. Unless
 * the change came from setEtInputText, it also sends a debounced callback to the CusTextWatcher.
 * Focus changes also validate and are forwarded to the CusFocusChangeListener. The editor is null
 * until setViewType runs, so setters that touch it either store their value for setViewType to
 * apply or do nothing.
 */
package com.veltavia.mine.address1.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.emailauto.EmailAutoCompleteTextView;
import com.veltavia.coreres.widgets.emailauto.OnCusFocusChangeListener;
import com.veltavia.coreres.widgets.googleaddress.AutoGoogleAddressTextView;
import com.veltavia.mine.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class EtInputView extends FrameLayout {

    private ImageView mEtRequiredView;
    private TextView mEtNameText;
    private TextView mEtErrorText;
    private TextView mEtPrefixText;
    /**
     * Holds only the editor; setViewType empties it before adding each new editor, so switching
     * types never stacks two inputs.
     */
    private FrameLayout mEtInputContainer;
    private ImageView mEtHelperView;
    private ImageView mEtOptionView;

    /**
     * Chooses both the editor class built in setViewType and the branch taken in
     * checkInputContent; while it is null every is* check is false and validation fails.
     */
    private EtInputViewType mViewType;

    /**
     * Pattern read only by the phone, alternate phone, post/zip, VAT and national ID rules; left
     * empty, those types always fail validation.
     */
    private String regExText;
    private boolean isRequired;
    private boolean isOption;
    /**
     * Kept so setViewType can apply the hint to the editor it creates, even when setEtHintText ran
     * before any editor existed.
     */
    private String etHintText;

    /**
     * Replaced by each setViewType call; text typed into a previous editor is not carried over to
     * the new one.
     */
    private EditText mEtInputText;

    private View.OnClickListener mOptionClickListener;
    private CusFocusChangeListener mCusFocusChangeListener;
    private CusTextWatcher mTextWatcher;

    /**
     * Set by setEtInputText just before setText; the afterTextChanged that runs during setText
     * sees it, skips the debounced watcher callback and clears it, so only user edits reach
     * mTextWatcher.
     */
    private boolean mFlag = false;

    /**
     * Main-thread handler used only for the 300 ms debounce, so clearing all its callbacks cancels
     * just the pending watcher calls.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public EtInputView(Context context) {
        this(context, null);
    }

    public EtInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EtInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflated without a parent, so the root's XML layout attributes are dropped and addView
        // gives it this FrameLayout's default layout params.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.layout_et_input_view, null, false);

        mEtRequiredView = view.findViewById(R.id.etRequiredView);
        mEtNameText = view.findViewById(R.id.etNameText);
        mEtErrorText = view.findViewById(R.id.etErrorText);
        mEtPrefixText = view.findViewById(R.id.etPrefixText);
        mEtInputContainer = view.findViewById(R.id.etInputContainer);
        mEtHelperView = view.findViewById(R.id.etHelperView);
        mEtOptionView = view.findViewById(R.id.etOptionView);

        addView(view);
    }

    public void setInit(EtInputViewType viewType, String etNameText, String etErrorText, String regExText) {
        setInit(viewType, false, false, "", etNameText, etErrorText, regExText, null);
    }

    public void setInit(EtInputViewType viewType, String etPrefixText, String etNameText, String etErrorText, String regExText) {
        setInit(viewType, false, false, etPrefixText, etNameText, etErrorText, regExText, null);
    }

    /**
     * Order matters: setViewType creates the editor first, so setOption can then apply focus and
     * click state to it. The shorter overloads pass no option mode, not required, an empty or
     * given prefix and no helper.
     */
    public void setInit(EtInputViewType viewType, boolean isOption, boolean isRequired, String etPrefixText, String etNameText, String etErrorText, String regExText, HelperView helperView) {
        setViewType(viewType);
        setOption(isOption);
        setIsRequired(isRequired);
        setEtPrefixText(etPrefixText);
        setEtNameText(etNameText);
        setEtErrorText(etErrorText);
        setRegExText(regExText);
        setHelperView(helperView);
    }

    public void setIsRequired(boolean isRequired) {
        this.isRequired = isRequired;
        // INVISIBLE rather than GONE keeps the marker's space reserved when the flag is off.
        if (mEtRequiredView != null) mEtRequiredView.setVisibility(isRequired ? VISIBLE : INVISIBLE);
    }

    public void setOption(boolean isOption) {
        this.isOption = isOption;
        setEtInputTextStatus();
    }

    private void setEtInputTextStatus() {
        // Before setViewType there is no editor; isOption stays stored and setViewType calls this
        // again to apply it.
        if (mEtInputText == null) return;
        // Option mode turns the editor into a tap target: with focus disabled the keyboard cannot
        // open, and taps go to mOptionClickListener, which is read at tap time, so it may be set
        // after this.
        if (isOption) {
            mEtOptionView.setVisibility(VISIBLE);
            mEtInputText.setFocusable(false);
            mEtInputText.setFocusableInTouchMode(false);
            mEtInputText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOptionClickListener != null) mOptionClickListener.onClick(v);
                }
            });
        } else {
            mEtInputText.setFocusable(true);
            mEtInputText.setFocusableInTouchMode(true);
            mEtOptionView.setVisibility(GONE);
            // Clearing the listener stops taps from reaching mOptionClickListener after switching
            // back to free typing.
            mEtInputText.setOnClickListener(null);
        }
    }

    public void setViewType(EtInputViewType viewType) {
        this.mViewType = viewType;

        // Email and address types get auto-complete editors with a 351 dp drop-down shifted 12 dp
        // left (the email one also 5 dp down); other types use a plain EditText. Each routes its
        // focus changes to this view's onFocusChange.
        if (isEmail()) {
            EmailAutoCompleteTextView emailTextView = new EmailAutoCompleteTextView(getContext());
            emailTextView.setDropDownVerticalOffset(AutoSizeUtils.dp2px(getContext(), 5f));
            emailTextView.setDropDownWidth(AutoSizeUtils.dp2px(getContext(), 351f));
            emailTextView.setDropDownHorizontalOffset(-AutoSizeUtils.dp2px(getContext(), 12f));
            mEtInputText = emailTextView;
            // The email editor is hooked through its own focus listener setter instead of
            // setOnFocusChangeListener.
            emailTextView.setOnCusFocusChangeListener(new OnCusFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EtInputView.this.onFocusChange(v, hasFocus);
                }
            });

        } else if (isAddress1()) {
            AutoGoogleAddressTextView addressTextView = new AutoGoogleAddressTextView(getContext());
            addressTextView.setDropDownWidth(AutoSizeUtils.dp2px(getContext(), 351f));
            addressTextView.setDropDownHorizontalOffset(-AutoSizeUtils.dp2px(getContext(), 12f));
            mEtInputText = addressTextView;
            addressTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EtInputView.this.onFocusChange(v, hasFocus);
                }
            });
        } else {
            mEtInputText = new EditText(getContext());
            mEtInputText.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EtInputView.this.onFocusChange(v, hasFocus);
                }
            });
        }
        //phone number
        if (isPhoneNumber() || isAlternatePhoneNumber()) {
            // TYPE_CLASS_NUMBER gives a digit keyboard; the regex check in checkInputContent still
            // decides validity.
            mEtInputText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // The font is loaded from assets again on every setViewType call.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Mulish-Regular.ttf");
        mEtInputText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        mEtInputText.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        mEtInputText.setTextDirection(TEXT_DIRECTION_LTR);
        mEtInputText.setTypeface(typeface);
        mEtInputText.setTextColor(ColorUtils.getColor(R.color.c_333333));
        mEtInputText.setHintTextColor(ColorUtils.getColor(R.color.c_BBBBBB));
        mEtInputText.setTextSize(14);
        mEtInputText.setBackground(null);
        mEtInputText.setLines(1);
        mEtInputText.setSingleLine();
        mEtInputText.setEllipsize(TextUtils.TruncateAt.END);
        mEtInputText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEtInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change cancels the pending callback, so typing a, b and c 100 ms apart
                // yields one watcher call 300 ms after c.
                mHandler.removeCallbacksAndMessages(null);

                // True only for text set by setEtInputText; the address editor then gets
                // clearDismiss, and no watcher callback is scheduled.
                if (mFlag) {
                    if (mEtInputText instanceof AutoGoogleAddressTextView) {
                        ((AutoGoogleAddressTextView) mEtInputText).clearDismiss();
                    }
                    mFlag = false;
                } else {
                    // A callback is scheduled only if a watcher is set at the moment of the
                    // change; edits made before setTextWatcher are not reported.
                    if (mTextWatcher != null)
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTextWatcher.afterTextChanged(EtInputView.this, s);
                            }
                        }, 300);
                }

                // Keeps the cursor at the end, including after a programmatic setText.
                Selection.setSelection(s, s.length());
                // Validation runs on every change, flagged or not, so the error text follows the
                // current content.
                checkInputContent();
            }
        });
        // setTextCursorDrawable exists only from API 29 (Q); older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mEtInputText.setTextCursorDrawable(ResourceUtils.getDrawable(R.drawable.ic_text_cursor));
        }

        if (mEtInputContainer != null) {
            mEtInputContainer.removeAllViews();
            mEtInputContainer.addView(mEtInputText);
        }

        // Applies option mode and the stored hint to the new editor, since either may have been
        // set before it existed.
        setEtInputTextStatus();
        setEtHintText(etHintText);
    }

    public EtInputViewType getViewType() {
        return mViewType;
    }

    public void setRegExText(String regExText) {
        this.regExText = regExText;
    }

    private void onFocusChange(View v, boolean hasFocus) {
        // Entering an empty field does not flag it, so a blank required input shows its error only
        // after losing focus; entering a filled one re-checks it.
        if (hasFocus) {

            if (!StringUtils.isEmpty(mEtInputText.getText().toString())) {
                checkInputContent();
            }
        } else {
            checkInputContent();
        }

        // The first argument is this EtInputView, so one listener can tell several inputs apart.
        if (mCusFocusChangeListener != null)
            mCusFocusChangeListener.onFocusChange(this, v, hasFocus);
    }

    public void setEtNameText(String etNameText) {
        if (mEtNameText != null) {
            mEtNameText.setText(etNameText);
        }
    }

    public void setEtErrorText(String etErrorText) {
        if (mEtErrorText != null) {
            mEtErrorText.setText(etErrorText);
        }
    }

    public void setEtPrefixText(String etPrefixText) {
        if (mEtPrefixText != null) {
            mEtPrefixText.setText(etPrefixText);
        }
    }

    /**
     * A null helper hides the icon; otherwise a tap reports mViewType as it is at tap time.
     */
    public void setHelperView(HelperView helperView) {
        if (mEtHelperView != null) {
            if (helperView != null) {
                mEtHelperView.setVisibility(VISIBLE);
                mEtHelperView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helperView.onClickHelperView(v, mViewType);
                    }
                });
            } else {
                mEtHelperView.setVisibility(GONE);
            }
        }
    }

    public void setEtInputText(String etInputText) {
        if (mEtInputText != null) {
            // Must be set before setText, because afterTextChanged runs during setText and reads
            // it to skip the debounced watcher callback.
            mFlag = true;
            mEtInputText.setText(etInputText);
        }
    }

    public void setEtHintText(String etHintText) {
        this.etHintText = etHintText;
        if (mEtInputText != null) {
            mEtInputText.setHint(etHintText);
        }
    }

    public void setOptionClickListener(OnClickListener optionClickListener) {
        this.mOptionClickListener = optionClickListener;
    }

    public EditText getEtInputText() {
        return mEtInputText;
    }

    /**
     * Returns an empty string while setViewType has not run yet.
     */
    public String getEtInputContent() {
        if (mEtInputText != null) {
            return mEtInputText.getText().toString();
        }
        return "";
    }

    /**
     * Returns whether the content passes the rule for the current view type and sets the error
     * text visible exactly when it fails; the early return for an empty optional field leaves
     * error visibility as it was.
     */
    public boolean checkInputContent() {
        String content = getEtInputContent();
        boolean isStatus = true;

        // An empty optional field is always valid
        if (!isRequired && StringUtils.isEmpty(content)) {
            return true;
        }

        // Examples: first name Al has length 2 and passes while A fails; an address of 12 Main (7
        // chars) passes; any regex type with an empty regExText fails whatever the content.
        if (isCountry()) {//Country
            // always valid
        } else if (isFirstName()) {//First Name
            isStatus = !StringUtils.isEmpty(content) && content.length() >= 2 && content.length() <= 20;
        } else if (isMiddleName()) {//Middle Name
            isStatus = !StringUtils.isEmpty(content) && content.length() >= 2 && content.length() <= 20;
        } else if (isLastName()) {//Last Name
            isStatus = !StringUtils.isEmpty(content) && content.length() >= 2 && content.length() <= 20;
        } else if (isPhoneNumber()) {//Phone number
            // PubUtils.validateFromPattern decides the match; the empty-pattern check
            // short-circuits before it.
            isStatus = !StringUtils.isEmpty(regExText) && PubUtils.validateFromPattern(content, regExText);
        } else if (isAlternatePhoneNumber()) {//Alternate Phone Number
            isStatus = !StringUtils.isEmpty(regExText) && PubUtils.validateFromPattern(content, regExText);
        } else if (isEmail()) {//Email
            // Email uses RegexUtils.isEmail and ignores regExText.
            isStatus = RegexUtils.isEmail(content);
        } else if (isPostZipCode()) {//Post/Zip Code
            isStatus = !StringUtils.isEmpty(regExText) && PubUtils.validateFromPattern(content, regExText);
        } else if (isStreetNameNumber()) {//Street Name and Street Number
            isStatus = !StringUtils.isEmpty(content) && content.length() >= 5 && content.length() <= 50;
        } else if (isAddress1()) {//Address 1
            isStatus = !StringUtils.isEmpty(content) && content.length() >= 5 && content.length() <= 50;
        } else if (isAddress2()) {//Address 2
            isStatus = !StringUtils.isEmpty(content) && content.length() >= 5 && content.length() <= 50;
        } else if (isStateProvince()) {//State Province
            // State and city need only some text; when not required, empty content has already
            // returned true above.
            isStatus = !StringUtils.isEmpty(content);
        } else if (isCity()) {//City
            isStatus = !StringUtils.isEmpty(content);
        } else if (isVatNumber()) {//VAT (TAX) Number
            isStatus = !StringUtils.isEmpty(regExText) && PubUtils.validateFromPattern(content, regExText);
        } else if (isNationalId()) {//National ID
            isStatus = !StringUtils.isEmpty(regExText) && PubUtils.validateFromPattern(content, regExText);
        } else {
            // no view type set
            isStatus = false;
        }

        // Shown whenever the check fails, including when no view type is set.
        mEtErrorText.setVisibility(isStatus ? GONE : VISIBLE);
        return isStatus;
    }

    /**
     * Each is* check compares the enum by identity and is false while mViewType is null.
     */
    public boolean isCountry() {
        return EtInputViewType.COUNTRY == mViewType;
    }

    public boolean isFirstName() {
        return EtInputViewType.FIRST_NAME == mViewType;
    }

    public boolean isMiddleName() {
        return EtInputViewType.MIDDLE_NAME == mViewType;
    }

    public boolean isLastName() {
        return EtInputViewType.LAST_NAME == mViewType;
    }

    public boolean isPhoneNumber() {
        return EtInputViewType.PHONE_NUMBER == mViewType;
    }

    public boolean isAlternatePhoneNumber() {
        return EtInputViewType.ALTERNATE_PHONE_NUMBER == mViewType;
    }

    public boolean isEmail() {
        return EtInputViewType.EMAIL == mViewType;
    }

    public boolean isStreetNameNumber() {
        return EtInputViewType.STREET_NAME_NUMBER == mViewType;
    }

    public boolean isAddress1() {
        return EtInputViewType.ADDRESS_ADDRESS1 == mViewType;
    }

    public boolean isAddress2() {
        return EtInputViewType.ADDRESS_ADDRESS2 == mViewType;
    }

    public boolean isStateProvince() {
        return EtInputViewType.STATE_PROVINCE == mViewType;
    }

    public boolean isCity() {
        return EtInputViewType.CITY == mViewType;
    }

    public boolean isPostZipCode() {
        return EtInputViewType.POST_ZIP_CODE == mViewType;
    }

    public boolean isNationalId() {
        return EtInputViewType.NATIONAL_ID == mViewType;
    }

    public boolean isVatNumber() {
        return EtInputViewType.VAT_NUMBER == mViewType;
    }

    /**
     * Replaces any earlier listener; each input holds one.
     */
    public void setOnCusFocusChangeListener(CusFocusChangeListener cusFocusChangeListener) {
        this.mCusFocusChangeListener = cusFocusChangeListener;
    }

    /**
     * Only the latest watcher is used; its calls arrive 300 ms after the last user edit.
     */
    public void setTextWatcher(CusTextWatcher textWatcher) {
        this.mTextWatcher = textWatcher;
    }

    /**
     * view is the EtInputView and v the inner editor whose focus changed.
     */
    public interface CusFocusChangeListener {
        void onFocusChange(View view, View v, boolean hasFocus);
    }

    /**
     * view is the EtInputView; s is the Editable passed to the editor's afterTextChanged.
     */
    public interface CusTextWatcher {
        void afterTextChanged(View view, Editable s);
    }

}
