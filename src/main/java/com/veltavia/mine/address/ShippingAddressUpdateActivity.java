/*
 * Drives a form for adding or editing a shipping address, where routed parameters pick the mode
 * and country. Each input mirrors its text into a view-model field and runs that field's check
 * when focus leaves. When the address-condition reply arrives, one observer sets up phone prefix,
 * error messages and hints, and fills the form from any saved address JSON. Picking another
 * country clears the form and repeats the request. Other view-model events flag failed fields or
 * feed address predictions to a presenter, while touch and layout hooks manage the soft keyboard.
 */
package com.veltavia.mine.address;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.entitynew.ResponseAddressConditionEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.utils.RxTimerUtils;
import com.veltavia.coreres.widgets.etinput.EtTextWatcher;
import com.veltavia.coreres.widgets.etinput.OnClickOptionListener;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.address.presenter.FeatureListPresenter;
import com.veltavia.mine.address.presenter.FeatureListView;
import com.veltavia.mine.address.vm.ShippingAddressUpdateVM;
import com.veltavia.mine.databinding.ActivityShippingAddressUpdateBinding;
import com.veltavia.mineservice.events.ShippingAddressChooseCountryEvent;
import com.veltavia.mineservice.params.ShippingAddressUpdateParams;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * <p>Description: 保存收货地址页面</p>
 */
public class ShippingAddressUpdateActivity extends BaseActivity<ActivityShippingAddressUpdateBinding, ShippingAddressUpdateVM> implements FeatureListView {

    /**
     * Presenter for the address prediction list; it receives predictions whenever the view model
     * raises its update event, and while its list is showing, dispatchTouchEvent leaves the
     * keyboard alone.
     */
    private FeatureListPresenter mFeatureListPresenter;
    private BaseQuickAdapter<AutocompletePrediction, BaseViewHolder> mFeatureAdapter;
    public boolean mAutoFeatureAddress = true;

    /**
     * Filled by ARouter injection from the launching Intent, which is why it is public; it must be
     * non-null by the time initData runs.
     */
    public ShippingAddressUpdateParams mShippingAddressUpdateParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shipping_address_update;
    }

    @Override
    public int initVariableId() {
        // The layout variable that the base class binds the view model to.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // initData dereferences mShippingAddressUpdateParams straight away, so this injection has
        // to have run before it.
        super.initParam();
        // 获取路由传递的参数
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        initDecorViewListener();
        // Hands the parameters to the view model; every later read in this screen goes through
        // viewModel.mShippingAddressUpdateParams, not this field.
        viewModel.mShippingAddressUpdateParams.set(mShippingAddressUpdateParams);
        // isAddAddress picks the title, true for adding and false for editing; it also decides
        // later whether loaded values get checked at once.
        if (mShippingAddressUpdateParams.isAddAddress) {
            setTitle(StringUtils.getString(R.string.str_save_shipping_address_title));
        } else {
            setTitle(StringUtils.getString(R.string.str_save_shipping_address_edit_title));
        }
        initKeyboard();
        initInput();
    }

    /**
     * 初始化键盘事件
     */
    private void initKeyboard() {
        // AndroidUtilCode workarounds: fixAndroidBug5497 makes the content resize for the soft
        // keyboard where adjustResize would not take effect, and fixSoftInputLeaks releases the
        // input method's hold on this activity's views when it is destroyed.
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The reply to this request drives the refresh-status observer in initViewObservable,
        // which configures and fills the form and finally calls showContent.
        viewModel.requestAddressCondition();
    }

    /**
     * 初始化输入框数据监听，以及输入框的各种配置事件
     */
    private void initInput() {
        // Country/region is picked, not typed: the option click opens the chooser in the view
        // model, and the text watcher mirrors whatever the refresh observer writes into the field.
        // It has no focus check.
        binding.etCountryRegion.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mCountryRegion.set(s.toString());
            }
        });
        binding.etCountryRegion.setOnClickOptionListener(new OnClickOptionListener() {
            @Override
            public void onOptionClick(View view) {
                viewModel.onClickCountryRegion(view);
            }
        });
        // Each field below follows the same pattern: error text set once, hidden at start, text
        // mirrored into the matching view-model field, and the check run only when focus leaves.
        binding.etFirstName.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_first_name_error_message));
        binding.etFirstName.setEtErrorTextGone(true);
        binding.etFirstName.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mFirstName.set(s.toString());
            }
        });
        binding.etFirstName.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Returning while focus is gained keeps the error from appearing as the user
                // starts typing; the check result is passed as the gone flag, so true hides the
                // error text and false shows it.
                if (hasFocus) {
                    return;
                }
                binding.etFirstName.setEtErrorTextGone(viewModel.verifyFirstName());
            }
        });
        binding.etLastName.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_last_name_error_message));
        binding.etLastName.setEtErrorTextGone(true);
        binding.etLastName.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mLastName.set(s.toString());
            }
        });
        binding.etLastName.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                binding.etLastName.setEtErrorTextGone(viewModel.verifyLastName());
            }
        });
        // No error text is set here: the phone message comes from the condition reply and is
        // applied in the refresh observer, as are the zip code and VAT messages.
        binding.etPhoneNumber.setEtErrorTextGone(true);
        // 设置手机号的问号按钮监听事件
        binding.etPhoneNumber.setEtHelperViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.showBubble(v);
            }
        });
        binding.etPhoneNumber.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mPhoneNumber.set(s.toString());
            }
        });
        binding.etPhoneNumber.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                binding.etPhoneNumber.setEtErrorTextGone(viewModel.verifyPhoneNumber());
            }
        });
        binding.etEmail.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_email_error_message));
        binding.etEmail.setEtErrorTextGone(true);
        binding.etEmail.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mEmail.set(s.toString());
            }
        });
        binding.etEmail.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                binding.etEmail.setEtErrorTextGone(viewModel.verifyEmailInput());
            }
        });
        // Receives this activity twice; the activity implements FeatureListView and supplies the
        // tag list through getFeatureTagView.
        mFeatureListPresenter = new FeatureListPresenter(ShippingAddressUpdateActivity.this, this);
        // 详细地址的智能检索
        binding.etAddress1.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_address_line1_error_message));
        binding.etAddress1.setEtErrorTextGone(true);
        binding.etAddress1.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mAddress1.set(s.toString());
            }
        });
        binding.etAddress1.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                binding.etAddress1.setEtErrorTextGone(viewModel.verifyAddress1());
            }
        });
        binding.etAddress2.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_address_line2_error_message));
        binding.etAddress2.setEtErrorTextGone(true);
        binding.etAddress2.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mAddress2.set(s.toString());
            }
        });
        binding.etAddress2.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (!StringUtils.isEmpty(viewModel.mAddress2.get())) {
                    binding.etAddress2.setEtErrorTextGone(viewModel.verifyAddress2());
                }
            }
        });
        binding.etStateProvince.setEtErrorTextGone(true);
        // State/province and city accept both a picker click and typed text; the active input mode
        // is set from the condition reply and from the view model's mode-change events.
        binding.etStateProvince.setOnClickOptionListener(new OnClickOptionListener() {
            @Override
            public void onOptionClick(View view) {
                viewModel.onClickChooseStateProvince(view);
            }
        });
        binding.etStateProvince.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mStateProvince.set(s.toString());
            }
        });
        binding.etStateProvince.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                binding.etStateProvince.setEtErrorTextGone(viewModel.verifyStateProvince());
            }
        });
        binding.etCity.setEtErrorTextGone(true);
        binding.etCity.setOnClickOptionListener(new OnClickOptionListener() {
            @Override
            public void onOptionClick(View view) {
                viewModel.onClickChooseCity(view);
            }
        });
        binding.etCity.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mCity.set(s.toString());
            }
        });
        binding.etCity.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                binding.etCity.setEtErrorTextGone(viewModel.verifyCity());
            }
        });
        binding.etPostZipCode.setEtErrorTextGone(true);
        binding.etPostZipCode.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mPostZipCode.set(s.toString());
            }
        });
        binding.etPostZipCode.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                binding.etPostZipCode.setEtErrorTextGone(viewModel.verifyPostZipCode());
            }
        });
        // The helper icon opens the view model's VAT explanation; whether the VAT field is shown
        // at all is decided in the refresh observer from needVerifyVatNumber().
        binding.etVatNumber.setEtHelperViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.showVatNumberHelper();
            }
        });
        binding.etVatNumber.setEtErrorTextGone(true);
        binding.etVatNumber.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.mVatNumber.set(s.toString());
            }
        });
        binding.etVatNumber.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                binding.etVatNumber.setEtErrorTextGone(viewModel.verifyVatNumber());
            }
        });
    }

    private void refreshVerifyInput() {
        binding.etFirstName.setEtErrorTextGone(viewModel.verifyFirstName());
        binding.etLastName.setEtErrorTextGone(viewModel.verifyLastName());
        binding.etPhoneNumber.setEtErrorTextGone(viewModel.verifyPhoneNumber());
        binding.etEmail.setEtErrorTextGone(viewModel.verifyEmailInput());
        binding.etAddress1.setEtErrorTextGone(viewModel.verifyAddress1());
        binding.etAddress2.setEtErrorTextGone(viewModel.verifyAddress2());
        binding.etStateProvince.setEtErrorTextGone(viewModel.verifyStateProvince());
        binding.etCity.setEtErrorTextGone(viewModel.verifyCity());
        binding.etPostZipCode.setEtErrorTextGone(viewModel.verifyPostZipCode());
        binding.etVatNumber.setEtErrorTextGone(viewModel.verifyVatNumber());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 获取地址条件限制的请求后回调视图
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Mode 0 is used when the view model reports that state and city are entered
                // directly, mode 1 otherwise; in this observer both fields always get the same
                // mode.
                if (viewModel.isInputStateProvinceCity()) {
                    binding.etStateProvince.setEtMode(0);
                    binding.etCity.setEtMode(0);
                } else {
                    binding.etStateProvince.setEtMode(1);
                    binding.etCity.setEtMode(1);
                }
                // initDefaultValue
                ShippingAddressUpdateParams params = viewModel.mShippingAddressUpdateParams.get();
                ResponseAddressConditionEntity conditionEntity = viewModel.mAddressConditionEntity.get();
                String currentCountryCode = params.countryCode;
                // Example: with countryCode "US" and mobileCode "1" the phone prefix reads "US+1";
                // the bare mobile code is kept in mPhoneNumberPrefix.
                viewModel.mPhoneNumberPrefix.set(conditionEntity.mobileCode);
                binding.etPhoneNumber.setEtPrefix(currentCountryCode + "+" + viewModel.mPhoneNumberPrefix.get());
                binding.etPhoneNumber.setEtErrorText(conditionEntity.mobileErrorMessages);
                binding.etVatNumber.setEtErrorText(conditionEntity.vatErrorMessage);
                // The VAT input is hidden unless needVerifyVatNumber() holds for the current
                // condition; the zip hint below is only set when isUs() holds, otherwise it is an
                // empty hint.
                binding.etVatNumber.setVisibility(viewModel.needVerifyVatNumber() ? View.VISIBLE : View.GONE);
                binding.etPostZipCode.setEtErrorText(conditionEntity.zipCodeErrorMessage);
                String usZipCode = StringUtils.getString(R.string.str_save_shipping_address_post_zip_code_hint);
                String postZipCodeHint = viewModel.isUs() ? usZipCode : "";
                binding.etPostZipCode.setEtHint(postZipCodeHint);
                binding.etCountryRegion.setEtText(params.englishName);
                // For a logged-in user the email field is hidden and prefilled with the last login
                // email, so the field still carries a value; a saved address below may overwrite
                // it with its own email.
                if (AppStore.isLogin()) {
                    binding.etEmail.setVisibility(View.GONE);
                    binding.etEmail.setEtText(AppStore.getLastLoginEmail());
                } else {
                    binding.etEmail.setVisibility(View.VISIBLE);
                }
                // Skipped when mAddressJson is empty, which the country-change observer forces so
                // the old address is not refilled for a new country.
                if (!StringUtils.isEmpty(params.mAddressJson)) {
                    ShippingAddressEntity addressEntity = JSONObject.parseObject(params.mAddressJson, ShippingAddressEntity.class);
                    if (addressEntity != null) {
                        binding.etFirstName.setEtText(addressEntity.firstName);
                        binding.etLastName.setEtText(addressEntity.lastName);
                        binding.etEmail.setEtText(addressEntity.email);
                        // The stored phone is read as prefix, hyphen, number: "44-7700900123"
                        // gives prefix "44", shown as countryCode + "+44", and "7700900123" in the
                        // input. Only the first two pieces are used.
                        String[] phones = addressEntity.phone.split("-");
                        viewModel.mPhoneNumberPrefix.set(phones[0]);
                        binding.etPhoneNumber.setEtPrefix(currentCountryCode + "+" + phones[0]);
                        binding.etPhoneNumber.setEtText(phones[1]);
                        binding.etAddress1.setEtText(addressEntity.addressLine1);
                        binding.etAddress2.setEtText(addressEntity.addressLine2);
                        binding.etStateProvince.setEtText(addressEntity.state);
                        binding.etCity.setEtText(addressEntity.city);
                        binding.etPostZipCode.setEtText(addressEntity.postCode);
                        binding.etVatNumber.setEtText(addressEntity.vatNumber);
                        // A missing default flag is treated as false before use. When collecting a
                        // billing address the default switch is hidden and forced off, whatever
                        // the saved value.
                        if (addressEntity.def == null) {
                            addressEntity.def = false;
                        }
                        if (params.mIsCollectBillingAddress) {
                            viewModel.mIsDef.set(false);
                            binding.makeDefaultParent.setVisibility(View.GONE);
                        } else {
                            viewModel.mIsDef.set(addressEntity.def);
                            binding.makeDefaultParent.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Full validation runs only when editing and no country has been picked in this
                // screen; after a country change every field was cleared, so checking would flag
                // all of them at once.
                if (!params.isAddAddress && viewModel.mCacheShippingAddressChooseCountry == null) {
                    refreshVerifyInput();
                }
                // Called last, after the form is configured and filled.
                showContent();
            }
        });
        // 选择国家/区域事件
        viewModel.mUc.mChooseCountryEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // The chosen country is read from the view model's cached event, which has to be
                // set before this event fires. Clearing mAddressJson stops the refresh observer
                // from refilling the old address for the new country.
                ShippingAddressChooseCountryEvent chooseCountryEvent = viewModel.mCacheShippingAddressChooseCountry;
                ShippingAddressUpdateParams params = viewModel.mShippingAddressUpdateParams.get();
                params.mAddressJson = "";
                params.countryCode = chooseCountryEvent.countryCode;
                params.englishName = chooseCountryEvent.englishName;
                viewModel.mShippingAddressUpdateParams.set(params);
                binding.etFirstName.setEtText("");
                binding.etLastName.setEtText("");
                // The email is kept for a logged-in user because it holds the hidden login email
                // set by the refresh observer.
                if (!AppStore.isLogin()) {
                    binding.etEmail.setEtText("");
                }
                binding.etPhoneNumber.setEtText("");
                binding.etAddress1.setEtText("");
                binding.etAddress2.setEtText("");
                binding.etStateProvince.setEtText("");
                binding.etCity.setEtText("");
                binding.etPostZipCode.setEtText("");
                binding.etVatNumber.setEtText("");
                // Shows progress and re-requests conditions for the new country; the refresh
                // observer runs again on the reply and, since mCacheShippingAddressChooseCountry
                // is now set, skips the full validation pass.
                viewModel.getMIsShowProgress().set(true);
                viewModel.requestAddressCondition();
            }
        });
        // Picker results from the view model are written into the state and city inputs.
        viewModel.mUc.mStateProvinceEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.etStateProvince.setEtText(s);
            }
        });
        viewModel.mUc.mCityEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.etCity.setEtText(s);
            }
        });
        // Each verify-error event below shows that field's error text and scrolls the form to the
        // field.
        viewModel.mUc.mVerifyFirstNameErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etFirstName.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etFirstName);
            }
        });
        viewModel.mUc.mVerifyLastNameErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etLastName.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etLastName);
            }
        });
        viewModel.mUc.mVerifyPhoneNumberErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etPhoneNumber.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etPhoneNumber);
            }
        });
        viewModel.mUc.mVerifyEmailErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etEmail.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etEmail);
            }
        });
        viewModel.mUc.mVerifyAddress1ErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etAddress1.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etAddress1);
            }
        });
        viewModel.mUc.mVerifyAddress2ErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etAddress2.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etAddress2);
            }
        });
        viewModel.mUc.mVerifyStateProvinceErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etStateProvince.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etStateProvince);
            }
        });
        viewModel.mUc.mVerifyCityErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etCity.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etCity);
            }
        });
        viewModel.mUc.mVerifyPostZipCodeErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etPostZipCode.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etPostZipCode);
            }
        });
        viewModel.mUc.mVerifyVatNumberErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.etVatNumber.setEtErrorTextGone(false);
                binding.nestedScrollView.scrollByView(binding.etVatNumber);
            }
        });
        // 请求智能匹配地址后更新数据
        viewModel.mUc.mUpdateFeatureAddressEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Pushes the view model's current predictions into the presenter, which shows them
                // in the tag list from getFeatureTagView.
                mFeatureListPresenter.setList(viewModel.mAutocompletePredictions);
            }
        });
        // Lets the view model switch state and city input modes after the initial setup in the
        // refresh observer, using the same mode integers.
        viewModel.mUc.mChangeStateProvinceEtModeEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer mode) {
                binding.etStateProvince.setEtMode(mode);
            }
        });
        viewModel.mUc.mChangeCityEtModeEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer mode) {
                binding.etCity.setEtMode(mode);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the prediction list is showing, touches pass straight through, so tapping a
        // prediction does not dismiss the keyboard first.
        if (mFeatureListPresenter.isShowing()) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a press (ACTION_DOWN) outside the focused EditText hides the keyboard; the
            // event is dispatched afterwards in both paths, so the tapped view still gets it.
            if (isShouldHideKeyboard(getCurrentFocus(), ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside its on-screen
     * box; a null or non-EditText focus returns false. Example: an input at (100, 400) sized
     * 300x50 spans x 100..400 and y 400..450, so a touch at (250, 500) is outside. Bounds are
     * strict, so a touch exactly on an edge also counts as outside.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent ev) {
        if (view instanceof EditText) {
            int[] l = {0, 0};
            view.getLocationOnScreen(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            boolean isTouchInBox = ev.getRawX() > left && ev.getRawX() < right
                    && ev.getRawY() > top && ev.getRawY() < bottom;
            return !isTouchInBox;
        }
        return false;
    }

    protected void initDecorViewListener() {
        View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rootInvisibleRect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rootInvisibleRect);
                int heightDifference = rootView.getContext().getResources().getDisplayMetrics().heightPixels
                        - rootInvisibleRect.bottom;
                if (heightDifference > 0) {
                    RxTimerUtils.timer(200L).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            if (binding.etAddress1.getEtInputText().hasFocus()) {
                                binding.nestedScrollView.scrollByView(binding.etAddress1);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public View getFeatureTagView() {
        return binding.featureTagList;
    }

}
