/*
 * Screen for entering a shipping address, reached through the route "/mine/addressAdd". initParam
 * injects the params extra, and initData hands that object to the view model, so injection has to
 * happen first. Each input field copies its text into a matching view-model observable and checks
 * itself when it loses focus. initViewObservable listens for view-model events: a refresh event
 * sets up the form from the fetched address conditions, a country choice clears the inputs and
 * requests conditions again, and per-field error events show the error and scroll to that field. A
 * touch outside the focused EditText hides the keyboard.
 */
package com.veltavia.mine.address;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.entitynew.ResponseAddressConditionEntity;
import com.veltavia.coreres.widgets.etinput.EtTextWatcher;
import com.veltavia.coreres.widgets.etinput.OnClickOptionListener;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.address.presenter.FeatureListPresenter;
import com.veltavia.mine.address.presenter.FeatureListView;
import com.veltavia.mine.address.vm.ShippingAddressAddVM;
import com.veltavia.mine.databinding.ActivityShippingAddressAddBinding;
import com.veltavia.mineservice.events.ShippingAddressChooseCountryEvent;
import com.veltavia.mineservice.params.ShippingAddressAddParams;

/**
 * The injector reads the params extra under this same string, so the route path and the extra key
 * have to stay equal.
 */
@Route(path = "/mine/addressAdd")
public class ShippingAddressAddActivity extends BaseActivity<ActivityShippingAddressAddBinding, ShippingAddressAddVM> implements FeatureListView {

    /**
     * The whole params object arrives as a single Parcelable extra under this name; it is null
     * until inject runs in initParam.
     */
    @Autowired(name = "/mine/addressAdd")
    public ShippingAddressAddParams mShippingAddressAddParams;

    public boolean mAutoFeatureAddress = true;

    // 智能地区功能
    private FeatureListPresenter mFeatureListPresenter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_shipping_address_add;
    }

    @Override
    public int initVariableId() {
        // Names the layout's data-binding variable that receives the view model.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mShippingAddressAddParams from the intent extra. initData reads that field, so
        // this has to run before initData.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The refresh and country-choice observers read this object back and dereference it
        // without a null check, so callers of the route must pass the extra.
        viewModel.mShippingAddressAddParams.set(mShippingAddressAddParams);
        initKeyboard();
        initInput();
    }

    private void initKeyboard() {
        // 适配全面屏，键盘弹出异常
        KeyboardUtils.fixAndroidBug5497(this);
        // 防止内存泄漏
        KeyboardUtils.fixSoftInputLeaks(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts the address-condition request for the current country; the refresh observer below
        // reads mAddressConditionEntity and dereferences it.
        viewModel.requestAddressCondition();
    }

    /**
     * Each field follows the same pattern: it sets an error text where one is fixed, hides the
     * error at first, copies every edit into its view-model observable, and re-validates on blur.
     * setEtErrorTextGone(true) hides the error, so a verify method that returns true means valid;
     * for example, if verifyFirstName returns false on blur, the error shows.
     */
    private void initInput() {
        // The country field is never validated here; its option click opens the view model's
        // chooser, and the pick comes back through mChooseCountryEvent.
        binding.etCountryRegion.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mCountryRegion.set(editable.toString());
            }
        });
        binding.etCountryRegion.setOnClickOptionListener(new OnClickOptionListener() {
            @Override
            public void onOptionClick(View view) {
                viewModel.onClickCountryRegion(view);
            }
        });
        binding.etFirstName.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_first_name_error_message));
        binding.etFirstName.setEtErrorTextGone(true);
        binding.etFirstName.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mFirstName.set(editable.toString());
            }
        });
        binding.etFirstName.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when focus is lost, so the error does not flash while the
                // user is still typing.
                if (hasFocus) return;
                binding.etFirstName.setEtErrorTextGone(viewModel.verifyFirstName());
            }
        });
        binding.etLastName.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_last_name_error_message));
        binding.etLastName.setEtErrorTextGone(true);
        binding.etLastName.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mLastName.set(editable.toString());
            }
        });
        binding.etLastName.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                binding.etLastName.setEtErrorTextGone(viewModel.verifyLastName());
            }
        });
        // No error text is set here, because the phone message depends on the country and is
        // filled in by the refresh observer; the same holds for zip code and VAT number.
        binding.etPhoneNumber.setEtErrorTextGone(true);
        binding.etPhoneNumber.setEtHelperViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the helper bubble anchored at the tapped helper view.
                viewModel.showBubble(v);
            }
        });
        binding.etPhoneNumber.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mPhoneNumber.set(editable.toString());
            }
        });
        binding.etPhoneNumber.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                binding.etPhoneNumber.setEtErrorTextGone(viewModel.verifyPhoneNumber());
            }
        });
        binding.etEmail.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_email_error_message));
        binding.etEmail.setEtErrorTextGone(true);
        binding.etEmail.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mEmail.set(editable.toString());
            }
        });
        binding.etEmail.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                binding.etEmail.setEtErrorTextGone(viewModel.verifyEmailInput());
            }
        });
        // The presenter gets this activity both as host and as FeatureListView, whose
        // getFeatureTagView supplies featureTagList. The mUpdateFeatureAddressEvent observer uses
        // it without a null check, so it must be created before that event fires.
        mFeatureListPresenter = new FeatureListPresenter(this, this);
        binding.etAddress1.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_address_line1_error_message));
        binding.etAddress1.setEtErrorTextGone(true);
        binding.etAddress1.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mAddress1.set(editable.toString());
            }
        });
        binding.etAddress1.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                binding.etAddress1.setEtErrorTextGone(viewModel.verifyAddress1());
            }
        });
        binding.etAddress2.setEtErrorText(StringUtils.getString(R.string.str_save_shipping_address_address_line2_error_message));
        binding.etAddress2.setEtErrorTextGone(true);
        binding.etAddress2.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mAddress2.set(editable.toString());
            }
        });
        binding.etAddress2.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                if (!StringUtils.isEmpty(viewModel.mAddress2.get())) {
                    binding.etAddress2.setEtErrorTextGone(viewModel.verifyAddress2());
                }
            }
        });
        binding.etStateProvince.setEtErrorTextGone(true);
        // The view model opens its state/province picker, and the picked value comes back through
        // mStateProvinceEvent, which writes it into this field.
        binding.etStateProvince.setOnClickOptionListener(new OnClickOptionListener() {
            @Override
            public void onOptionClick(View view) {
                viewModel.onClickChooseStateProvince(view);
            }
        });
        binding.etStateProvince.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mStateProvince.set(editable.toString());
            }
        });
        binding.etStateProvince.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                binding.etStateProvince.setEtErrorTextGone(viewModel.verifyStateProvince());
            }
        });
        binding.etCity.setEtErrorTextGone(true);
        // The city picker works the same way, and its result returns through mCityEvent.
        binding.etCity.setOnClickOptionListener(new OnClickOptionListener() {
            @Override
            public void onOptionClick(View view) {
                viewModel.onClickChooseCity(view);
            }
        });
        binding.etCity.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mCity.set(editable.toString());
            }
        });
        binding.etCity.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                binding.etCity.setEtErrorTextGone(viewModel.verifyCity());
            }
        });
        binding.etPostZipCode.setEtErrorTextGone(true);
        binding.etPostZipCode.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mPostZipCode.set(editable.toString());
            }
        });
        binding.etPostZipCode.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                binding.etPostZipCode.setEtErrorTextGone(viewModel.verifyPostZipCode());
            }
        });
        binding.etVatNumber.setEtHelperViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VAT helper icon asks the view model to show its explanation rather than an
                // anchored bubble.
                viewModel.showVatNumberHelper();
            }
        });
        binding.etVatNumber.setEtErrorTextGone(true);
        binding.etVatNumber.addEtTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.mVatNumber.set(editable.toString());
            }
        });
        binding.etVatNumber.setEtOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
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
        // The Boolean payload is ignored; each emission rebuilds the whole form setup from the
        // current params and conditions.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // 刷新州省/城市输入类型：可输入时为输入模式，否则为选择模式
                if (viewModel.isInputStateProvinceCity()) {
                    binding.etStateProvince.setEtMode(0);
                    binding.etCity.setEtMode(0);
                } else {
                    binding.etStateProvince.setEtMode(1);
                    binding.etCity.setEtMode(1);
                }

                // Neither value is null-checked, so both the routed params and the loaded
                // conditions must be present when this fires.
                ShippingAddressAddParams addressAddParams = viewModel.mShippingAddressAddParams.get();
                ResponseAddressConditionEntity addressConditionEntity = viewModel.mAddressConditionEntity.get();

                // 手机号码前缀
                viewModel.mPhoneNumberPrefix.set(addressConditionEntity.mobileCode);
                // The prefix is countryCode, "+", then mobileCode, e.g. "US" and "1" give "US+1".
                // A null mobileCode would show as "null" through string concatenation.
                binding.etPhoneNumber.setEtPrefix(addressAddParams.countryCode + "+" + viewModel.mPhoneNumberPrefix.get());
                // Phone, VAT and zip error messages come from the server conditions, so they
                // change with the chosen country.
                binding.etPhoneNumber.setEtErrorText(addressConditionEntity.mobileErrorMessages);

                // vat number错误提示
                binding.etVatNumber.setEtErrorText(addressConditionEntity.vatErrorMessage);
                // The VAT field is shown only when the view model says the current country needs
                // it; otherwise it is hidden.
                binding.etVatNumber.setVisibility(viewModel.needVerifyVatNumber() ? View.VISIBLE : View.GONE);

                // 邮编错误提示
                binding.etPostZipCode.setEtErrorText(addressConditionEntity.zipCodeErrorMessage);

                // 地区刷新
                binding.etCountryRegion.setEtText(addressAddParams.englishName);

                // 邮箱显示状态更新
                if (AppStore.isLogin()) {
                    // When the user is logged in, the email field is hidden but filled with the
                    // stored login email, so the form still has an email the user never types.
                    binding.etEmail.setVisibility(View.GONE);
                    binding.etEmail.setEtText(AppStore.getLastLoginEmail());
                } else {
                    binding.etEmail.setVisibility(View.VISIBLE);
                }
                // Content is shown only after modes, prefix, error texts and visibility are set,
                // so the user never sees a half-configured form.
                showContent();
            }
        });
        viewModel.mUc.mChooseCountryEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // 国家地区选择完成，重置用户输入，需要重新读取need fields
                ShippingAddressChooseCountryEvent shippingAddressChooseCountryEvent = viewModel.mCacheShippingAddressChooseCountry;
                ShippingAddressAddParams addressAddParams = viewModel.mShippingAddressAddParams.get();

                // Changes the same params object in place with the cached country choice and
                // stores it again, so the next refresh shows the new englishName and prefix
                // country code.
                addressAddParams.countryCode = shippingAddressChooseCountryEvent.countryCode;
                addressAddParams.englishName = shippingAddressChooseCountryEvent.englishName;
                viewModel.mShippingAddressAddParams.set(addressAddParams);
                // Every input is cleared because the fields needed and their rules depend on the
                // country.
                binding.etFirstName.setEtText("");
                binding.etLastName.setEtText("");
                // 登陆状态下email不置空
                if (!AppStore.isLogin()) binding.etEmail.setEtText("");
                binding.etPhoneNumber.setEtText("");
                binding.etAddress1.setEtText("");
                binding.etAddress2.setEtText("");
                binding.etStateProvince.setEtText("");
                binding.etCity.setEtText("");
                binding.etPostZipCode.setEtText("");
                binding.etVatNumber.setEtText("");
                // Turns on the progress indicator before asking for the new country's conditions;
                // the refresh observer calls showContent when they are applied.
                viewModel.getMIsShowProgress().set(true);
                viewModel.requestAddressCondition();
            }
        });

        /*
         * 处理选择弹出框选择的回调
         * */
        viewModel.mUc.mStateProvinceEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Writes the value picked in the state/province picker into the field.
                binding.etStateProvince.setEtText(s);
            }
        });
        viewModel.mUc.mCityEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.etCity.setEtText(s);
            }
        });
        viewModel.mUc.mVerifyFirstNameErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // false makes the error visible; the scroll then brings the failing field into
                // view. The same pattern repeats for each field's error event raised by validation
                // in the view model.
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
        viewModel.mUc.mUpdateFeatureAddressEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Passes the view model's current prediction list to the presenter, which renders
                // it into featureTagList.
                mFeatureListPresenter.setList(viewModel.mAutocompletePredictions);
            }
        });
        viewModel.mUc.mChangeStateProvinceEtModeEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Lets the view model switch only the state/province mode outside a full refresh,
                // using the same 0 (input) and 1 (choose) codes.
                binding.etStateProvince.setEtMode(integer);
            }
        });
        viewModel.mUc.mChangeCityEtModeEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The same single-field mode switch, for the city field.
                binding.etCity.setEtMode(integer);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so drags and lifts never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // getCurrentFocus can be null; instanceof is false for null, so nothing is hidden
            // then.
            if (isShouldHideKeyboard(view, ev)) KeyboardUtils.hideSoftInput(this);
        }
        // The event is always passed on, so the touched view still gets it whether or not the
        // keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 判断是否隐藏键盘
    private boolean isShouldHideKeyboard(View view, MotionEvent ev) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            // Uses screen coordinates so they match getRawX/getRawY. For a view at (100, 400)
            // sized 300×80, a touch is inside only when 100 < x < 400 and 400 < y < 480. A touch
            // exactly on an edge counts as outside and hides the keyboard.
            view.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom);
        }
        // When focus is on any view other than an EditText, the keyboard is left alone.
        return false;
    }

    @Override
    public View getFeatureTagView() {
        // Supplies the tag list view that FeatureListPresenter fills with address predictions.
        return binding.featureTagList;
    }
}
