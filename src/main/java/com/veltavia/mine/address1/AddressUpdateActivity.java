/*
 * Shows the add or edit address form at route /mine/addressUpdate, titled by the type in the
 * injected AddressUpdateParams. ARouter injection fills mAddressUpdateParams in initParam,
 * initData passes them to AddressUpdateVM, and loadData asks the view model for the form content.
 * Each mChooseCountryEvent rebuilds the input fields from viewModel.mEtInputViews. The last field
 * is wired to save, and the address1 field to a delayed search whose predictions fill its
 * dropdown; picking a prediction requests that place's detail. A touch outside the focused
 * EditText hides the keyboard.
 */
package com.veltavia.mine.address1;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.widgets.googleaddress.AutoGoogleAddressTextView;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.address1.input.EtInputView;
import com.veltavia.mine.address1.input.EtInputViewType;
import com.veltavia.mine.address1.vm.AddressUpdateVM;
import com.veltavia.mine.databinding.ActivityAddressUpdateBinding;
import com.veltavia.mineservice.params.AddressUpdateParams;

import java.util.List;

@Route(path = "/mine/addressUpdate")
public class AddressUpdateActivity extends BaseActivity<ActivityAddressUpdateBinding, AddressUpdateVM> {

    public AddressUpdateParams mAddressUpdateParams;

    private final Handler mHandler = new Handler();


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_address_update;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // initData reads mAddressUpdateParams directly, so it relies on this injection having set
        // the field.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A type that matches none of the branches below leaves the title unchanged.
        String type = mAddressUpdateParams.type;
        if (StringUtils.equals(type, "addOrderShippingAddress") ||
                StringUtils.equals(type, "addUserAddress")) {
            setTitle(StringUtils.getString(R.string.str_save_shipping_address_title));
        } else if (StringUtils.equals(type, "updateOrderShippingAddress")
                || StringUtils.equals(type, "updateUserAddress") || StringUtils.equals(type, "changeOrderDetailShippingAddress")) {
            setTitle(StringUtils.getString(R.string.str_save_shipping_address_edit_title));
        } else if (StringUtils.equals(type, "updateBillingShippingAddress")) {
            setTitle(StringUtils.getString(R.string.str_save_shipping_address_edit_billing_title));
        }

        //解决输入框被软键盘遮挡问题
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);

        viewModel.mAddressUpdateParams.set(mAddressUpdateParams);
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestAddressContent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.mUc.mChooseCountryEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                addInputView();
            }
        });

        viewModel.mUc.mAddressFeatureEvent.observe(this, new Observer<List<AutocompletePrediction>>() {
            @Override
            public void onChanged(List<AutocompletePrediction> autocompletePredictions) {
                // Acts only when an address1 field exists and its EditText is an
                // AutoGoogleAddressTextView. The click listener is set again with each new
                // prediction list.
                EtInputView etInputView = viewModel.mEtInputViews.get(EtInputViewType.ADDRESS_ADDRESS1);
                if (etInputView != null) {
                    EditText etInputText = etInputView.getEtInputText();
                    if (etInputText instanceof AutoGoogleAddressTextView) {
                        AutoGoogleAddressTextView autoGoogleAddressTextView = (AutoGoogleAddressTextView) etInputText;
                        autoGoogleAddressTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                AutocompletePrediction item = autoGoogleAddressTextView.getItemByPosition(position);
                                viewModel.requestAddressDetail(item.getPlaceId());
                            }
                        });
                        autoGoogleAddressTextView.setList(autocompletePredictions);
                    }
                }
            }
        });
    }


    /**
     * Kept as a field because the anonymous closure below cannot assign to a captured local
     * variable.
     */
    int inputIndex = 0;

    private void addInputView() {
        // Clearing the container and the counter first keeps repeated country events from adding
        // duplicate fields.
        binding.inputContainer.removeAllViews();
        inputIndex = 0;
        MapUtils.forAllDo(viewModel.mEtInputViews, new MapUtils.Closure<EtInputViewType, EtInputView>() {
            @Override
            public void execute(EtInputViewType key, EtInputView etInputView) {
                if (etInputView.isAddress1()) {
                    setAddress1Input(etInputView);
                } else if (etInputView.isEmail()) {
                    setEmailInput(etInputView);
                }
                inputIndex++;
                boolean isEnd = false;
                EditText etInputText = etInputView.getEtInputText();
                if (etInputText != null) {
                    // Example: with 5 fields, the fifth visited has inputIndex 5, equal to size,
                    // so it gets DONE. The other four get NEXT, and only the last one saves.
                    if (inputIndex == viewModel.mEtInputViews.size()) {
                        isEnd = true;
                    } else {
                        isEnd = false;
                    }
                    etInputText.setImeOptions(isEnd ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
                    if (isEnd) {
                        etInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // Saves only when the DONE action arrives with a null event. A
                                // call carrying a KeyEvent returns false and leaves handling to
                                // the default.
                                if (actionId == EditorInfo.IME_ACTION_DONE && event == null) {
                                    viewModel.onClickSaveAddress(v);
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                }
                // Fields appear in the order forAllDo visits the map's entries.
                binding.inputContainer.addView(etInputView);
            }
        });
    }

    private void setAddress1Input(EtInputView etInputView) {
        etInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(final View mContainerView, final Editable s) {

                binding.nestedScrollView.scrollByView(mContainerView);

                // Each keystroke cancels the pending search and restarts a 300 ms wait. Example:
                // typing "a" at t and "b" at t+100 sends a single search for "ab" at t+400.
                // Emptying the field cancels the pending search and posts nothing.
                mHandler.removeCallbacksAndMessages(null);
                String keyword = s.toString();
                if (StringUtils.isEmpty(keyword)) {
                    return;
                }
                mHandler.postDelayed(() -> viewModel.requestAddressFeatureList(keyword), 300);
            }
        });
    }

    private void setEmailInput(EtInputView emailInputView) {

        emailInputView.setOnCusFocusChangeListener(new EtInputView.CusFocusChangeListener() {
            @Override
            public void onFocusChange(View mContainerView, View v, boolean hasFocus) {

                // Scrolls the email field into view only when it gains focus, not when it loses
                // it.
                if (hasFocus) {
                    binding.nestedScrollView.scrollByView(mContainerView);
                }
            }
        });

        emailInputView.setTextWatcher(new EtInputView.CusTextWatcher() {
            @Override
            public void afterTextChanged(final View mContainerView, final Editable s) {
                binding.nestedScrollView.scrollByView(mContainerView);

            }
        });
    }

    //处理键盘消失的问题
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a drag or lift does not hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Drops any search still waiting in the 300 ms delay, so it cannot reach the view model
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns true only when the focused view is an EditText and the raw touch point lies outside
     * its on-screen bounds; a null or non-EditText focus returns false. The comparisons are
     * strict, so a field at left 100 with width 200 has right 300, and a touch at rawX 300 counts
     * as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }
}
