/*
 * Builds a labelled form field. It inflates a layout, creates an input view in code and places it
 * in the layout's container, then applies the styled XML attributes through the same public
 * setters callers use later. The field runs in one of two modes: free typing, or an option picker
 * where the input cannot take focus. In option mode, taps on the input or on the action area go to
 * a single OnClickOptionListener. Focus and text listeners are routed to whichever input subclass
 * was chosen, and text callbacks for address fields are delayed.
 */
package com.veltavia.coreres.widgets.etinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.utils.RxTimerUtils;
import com.veltavia.coreres.widgets.emailauto.EmailAutoCompleteTextView;
import com.veltavia.coreres.widgets.emailauto.OnCusFocusChangeListener;
import com.veltavia.coreres.widgets.googleaddress.AutoGoogleAddressTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class EtInput extends FrameLayout {
    /**
     * Values of the etMode attribute; setEtMode treats any value other than MODE_INPUT as option
     * mode.
     */
    public static final int MODE_INPUT = 0;
    public static final int MODE_OPTION = 1;
    private ImageView mEtRequiredView ;
    private TextView mEtNameText ;
    private EditText mEtInputText ;
    private ImageView mEtOptionView ;
    private ImageView mEtHelperView ;
    private View mActionViewParent ;
    private TextView mEtErrorText ;
    private TextView mEtPrefixText ;

    private boolean mEtIsRequired ;
    private String mEtName ;
    private String mEtPrefix ;
    /**
     * Each of these holds the last value given to its setter or read from XML, not what the views
     * show after the user edits them.
     */
    private String mEtText ;
    private String mEtHint ;
    private boolean mEtHasHelper ;
    private int mEtMode ;

    private OnClickOptionListener mOnClickOptionListener ;
    private Disposable mDisposable ;

    public EtInput(Context context) {
        this(context,null);
    }

    public EtInput(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute; init ignores defStyleAttr, so only the XML
        // attributes and the fallback values in init apply.
        this(context, attrs,-1);
    }

    public EtInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context,AttributeSet attrs, int defStyleAttr){
        // With attrs null, as for a view built in code, each read below falls back to its default:
        // false, null, or MODE_INPUT.
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.etInput);
        mEtIsRequired = tArray.getBoolean(R.styleable.etInput_etIsRequired, false);
        mEtName = tArray.getString(R.styleable.etInput_etName);
        mEtPrefix = tArray.getString(R.styleable.etInput_etPrefix);
        mEtText = tArray.getString(R.styleable.etInput_etText);
        mEtHint = tArray.getString(R.styleable.etInput_etHint);
        mEtHasHelper = tArray.getBoolean(R.styleable.etInput_etHasHelper, false);
        boolean etIsEmail = tArray.getBoolean(R.styleable.etInput_etIsEmail, false);
        boolean etIsAutoGoogleComplete = tArray.getBoolean(R.styleable.etInput_etIsAutoGoogleComplete, false);
        mEtMode = tArray.getInteger(R.styleable.etInput_etMode, EtInput.MODE_INPUT);
        // Must come after every read above, since a recycled TypedArray can no longer be read.
        tArray.recycle();

        // Inflated with no parent and added to this frame by addView below, so the widget
        // references are taken from this detached root first.
        View mRoot = LayoutInflater.from(context).inflate(R.layout.layout_et_input, null, false);
        mEtRequiredView = mRoot.findViewById(R.id.etRequiredView);
        mEtNameText = mRoot.findViewById(R.id.etNameText);
        mEtPrefixText = mRoot.findViewById(R.id.etPrefixText);
        FrameLayout mEtInputContainer = mRoot.findViewById(R.id.etInputContainer);
        mEtOptionView = mRoot.findViewById(R.id.etOptionView);
        mEtHelperView = mRoot.findViewById(R.id.etHelperView);
        mEtErrorText = mRoot.findViewById(R.id.etErrorText);
        mActionViewParent = mRoot.findViewById(R.id.actionViewParent);

        // Email wins if both etIsEmail and etIsAutoGoogleComplete are set; the chosen type later
        // decides how focus and text listeners are attached.
        if (etIsEmail) {
            mEtInputText = new EmailAutoCompleteTextView(context);
            ((EmailAutoCompleteTextView)mEtInputText).setDropDownVerticalOffset(AutoSizeUtils.dp2px(context, 5));
        } else if (etIsAutoGoogleComplete) {
            mEtInputText = new AutoGoogleAddressTextView(context);
        } else {
            mEtInputText = new EditText(context);
        }
        // Styling is done in code because the input is not part of the inflated layout: no
        // background, a 46dp minimum height, text size 14 and 12dp padding on the left only.
        mEtInputText.setBackground(null);
        mEtInputText.setMinHeight(AutoSizeUtils.dp2px(context, 46));
        mEtInputText.setTextColor(ColorUtils.getColor(R.color.c_333333));
        mEtInputText.setHintTextColor(ColorUtils.getColor(R.color.c_BBBBBB));
        mEtInputText.setTextCursorDrawable(ResourceUtils.getDrawable(R.drawable.ic_text_cursor));
        mEtInputText.setTextSize(14);
        mEtInputText.setPadding(AutoSizeUtils.dp2px(context, 12), 0, 0, 0);
        mEtInputContainer.addView(mEtInputText);
        addView(mRoot);

        // Replays the attribute values through the public setters so XML setup and runtime setup
        // share one path; setEtHasHelper runs while the mode is still the XML value, so the helper
        // icon matches that mode.
        etIsRequired(mEtIsRequired);
        setEtName(mEtName);
        setEtPrefix(mEtPrefix);
        setEtText(mEtText);
        setEtHint(mEtHint);
        setEtHasHelper(mEtHasHelper);
        setEtMode(mEtMode);

        // Both views share one forwarding callback; in option mode the input cannot take focus, so
        // a tap on it counts as a click and is forwarded as an option click.
        mEtInputText.setOnClickListener(onClickOption());
        mActionViewParent.setOnClickListener(onClickOption());
    }

    /**
     * Reads mOnClickOptionListener at click time, so a listener set after init still gets clicks;
     * with none set, clicks are ignored.
     */
    private View.OnClickListener onClickOption(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickOptionListener != null) {
                    mOnClickOptionListener.onOptionClick(view);
                }
            }
        };
    }

    public void etIsRequired(boolean etIsRequired){
        mEtIsRequired = etIsRequired;
        mEtRequiredView.setVisibility(etIsRequired ? View.VISIBLE : View.GONE);
    }

    public void setEtName(String name){
        mEtName = name;
        mEtNameText.setText(name);
    }

    public void setEtPrefix(String prefix){
        mEtPrefix = prefix;
        mEtPrefixText.setText(prefix);
        // Hidden when the prefix is null or empty: setEtPrefix("") hides the label,
        // setEtPrefix("$") shows it.
        mEtPrefixText.setVisibility(StringUtils.isEmpty(mEtPrefix) ? View.GONE : View.VISIBLE);
    }

    public void setEtHint(String hint){
        mEtHint = hint;
        mEtInputText.setHint(mEtHint);
    }

    public void setEtText(String text){
        mEtText = text;
        mEtInputText.setText(text);
    }

    /**
     * Returns the last value passed to setEtText or read from etText, not what the user has typed
     * since; getEtInputText().getText() gives the live input.
     */
    public String getEtText(){
        return mEtText;
    }

    public EditText getEtInputText(){
        return mEtInputText ;
    }

    /**
     * Any value other than MODE_INPUT, not only MODE_OPTION, makes the field a non-focusable
     * picker with the option icon shown; helper icon visibility is not touched here.
     */
    public void setEtMode(int etMode){
        mEtMode = etMode;
        if (mEtMode == MODE_INPUT) {
            mEtInputText.setFocusableInTouchMode(true);
            mEtInputText.setFocusable(true);
            mEtOptionView.setVisibility(GONE);
        } else {
            mEtOptionView.setVisibility(VISIBLE);
            mEtInputText.setFocusable(false);
            mEtInputText.setFocusableInTouchMode(false);
        }
    }

    /**
     * Compares with MODE_OPTION exactly.
     */
    public boolean isOption(){
        return mEtMode == MODE_OPTION;
    }

    /**
     * The helper icon shows only in input mode; in option mode the option icon is shown and the
     * helper is hidden whatever the flag is. The result follows the mode current at call time, so
     * when changing both, call setEtMode first.
     */
    public void setEtHasHelper(boolean etHasHelper){
        mEtHasHelper = etHasHelper;
        if (mEtMode == MODE_INPUT) {
            mEtOptionView.setVisibility(View.GONE);
            mEtHelperView.setVisibility(mEtHasHelper ? View.VISIBLE : View.GONE);
        } else {
            mEtOptionView.setVisibility(View.VISIBLE);
            mEtHelperView.setVisibility(View.GONE);
        }
    }

    /**
     * True hides the error line and false shows it; the text itself is set separately with
     * setEtErrorText.
     */
    public void setEtErrorTextGone(boolean gone) {
        mEtErrorText.setVisibility(gone ? GONE : VISIBLE);
    }

    public void setEtErrorText(String errText){
        mEtErrorText.setText(errText);
    }

    public void setEtHelperViewOnClickListener(View.OnClickListener listener){
        mEtHelperView.setOnClickListener(listener);
    }

    /**
     * 输入框 OnFocusChangeListener 监听
     */
    public void setEtOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener){
        // The email input takes the listener through its own custom focus hook, wrapped here;
        // other inputs use the standard View setter.
        if (mEtInputText instanceof EmailAutoCompleteTextView){
            ((EmailAutoCompleteTextView)mEtInputText).setOnCusFocusChangeListener(new OnCusFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    onFocusChangeListener.onFocusChange(v, hasFocus);
                }
            });
        } else {
            mEtInputText.setOnFocusChangeListener(onFocusChangeListener);
        }
    }

    private void closeTimer(){
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        };
    }
    /**
     * 输入框 TextWatcher 监听
     */
    public void addEtTextChangedListener(TextWatcher textWatcher){
        // Only the address input is delayed; other inputs get the caller's watcher unchanged, with
        // all three callbacks.
        if (mEtInputText instanceof AutoGoogleAddressTextView){
            // 地址输入：延迟 200ms 后再回调，期间的新输入会取消上一次回调
            mEtInputText.addTextChangedListener(new EtTextWatcher(){
                private Disposable mPendingTimer ;
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Drops the previous wait before starting a new one; the new handle arrives in
                    // onSubscribe.
                    if (mPendingTimer != null && !mPendingTimer.isDisposed()) {
                        mPendingTimer.dispose();
                    }
                    // Results are observed on the main thread, so the caller's watcher runs on the
                    // UI thread like a normal TextWatcher.
                    RxTimerUtils.timer(200).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The handle is kept so this watcher's next keystroke can cancel
                            // this wait.
                            mPendingTimer = d ;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Passes on the Editable from the change that started this wait.
                            textWatcher.afterTextChanged(s);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            });
        } else {
            mEtInputText.addTextChangedListener(textWatcher);
        }
    }
    /**
     * 输入框 Option 点击事件
     */
    public void setOnClickOptionListener(OnClickOptionListener onClickOptionListener){
        // Stored only; the callback built by onClickOption reads it on each click.
        this.mOnClickOptionListener = onClickOptionListener ;
    }
}
