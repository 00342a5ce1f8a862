/*
 * Shows the new-card step of a Stripe payment. It takes StripePaymentParams from the fragment
 * arguments and parses the order detail JSON inside them to fill the billing address and the price
 * breakdown, then wires the card number, expiry and CVV inputs. initData must run first so the
 * view model holds the params before either parser reads them. loadData then asks the view model
 * for card rules and accepted card types, and the observers registered in initViewObservable react
 * to its events by showing errors, re-rendering the address or filling the card type list. Input
 * edits also feed usage logs with every digit masked, debounced through one shared main-thread
 * Handler.
 */
package com.veltavia.pay.stripe.fragments;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.EnableCardListEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.entitynew.TransformAddressEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.etinput.EtTextWatcher;
import com.veltavia.pay.BR;
import com.veltavia.pay.R;
import com.veltavia.pay.databinding.FragmentNewCardBinding;
import com.veltavia.pay.stripe.vm.NewCardVM;
import com.veltavia.payservice.params.StripePaymentParams;

import java.util.List;

/**
 * 新卡
 */
public class NewCardFragment extends BaseFragment<FragmentNewCardBinding, NewCardVM> {

    /**
     * One main-thread Handler is shared by the card number and CVV watchers. Each edit clears all
     * of its pending callbacks, so a keystroke in one field also cancels the other field's pending
     * log event.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the fragment with its payment params stored under the simple class name of
     * StripePaymentParams, which is the same key initData uses to read them back.
     */
    public static NewCardFragment getInstance(StripePaymentParams stripePaymentParams) {
        Bundle bundle = new Bundle();
        NewCardFragment newCardFragment = new NewCardFragment();
        newCardFragment.setArguments(bundle);
        bundle.putParcelable(StripePaymentParams.class.getSimpleName(),stripePaymentParams);
        return newCardFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_new_card;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The params are copied into the view model before the two order parsers run, because both
        // read them from there. A missing bundle or missing params leaves the observable unset,
        // and both parsers then do nothing.
        Bundle mArguments = getArguments();
        if (mArguments != null) {
            StripePaymentParams stripePaymentParams = mArguments.getParcelable(StripePaymentParams.class.getSimpleName());
            if (stripePaymentParams != null) {
                viewModel.mStripePaymentParams.set(stripePaymentParams);
            }
        }
        initBillingAddress();
        initOrderInfo();

        initInputView();
    }


    /**
     * Parses the order detail JSON and keeps the parsed order on the view model, then parses its
     * nested billingAddress JSON and converts it to a ShippingAddressEntity. The address is
     * rendered only when both parses yield an object, which is the precondition
     * modifyBillingAddress relies on.
     */
    private void initBillingAddress() {
        StripePaymentParams stripePaymentParams = viewModel.mStripePaymentParams.get();
        if (stripePaymentParams != null) {
            String mOrderDetailJsonStr = stripePaymentParams.mOrderDetailJsonStr;
            if (!StringUtils.isEmpty(mOrderDetailJsonStr)) {
                ResponseOrderInfoEntity responseOrderInfoEntity = JSONObject.parseObject(mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
                if (responseOrderInfoEntity != null) {
                    viewModel.mResponseOrderInfoEntity = responseOrderInfoEntity;
                }
                if (responseOrderInfoEntity != null && !StringUtils.isEmpty(responseOrderInfoEntity.billingAddress)) {
                    TransformAddressEntity transformAddressEntity = JSONObject.parseObject(responseOrderInfoEntity.billingAddress, TransformAddressEntity.class);
                    if (transformAddressEntity != null) {
                        viewModel.mShippingAddressEntity = transformAddressEntity.transform();
                        modifyBillingAddress();
                    }
                }
            }
        }
    }

    /**
     * Parses the same order JSON a second time and fills the price summary. Each optional row
     * (prime discount, wallet, coupon, COD fee, online-payment discount) is either shown with its
     * amount or hidden with its text cleared, so a hidden row never keeps an old value.
     */
    private void initOrderInfo() {
        StripePaymentParams stripePaymentParams = viewModel.mStripePaymentParams.get();
        if (stripePaymentParams != null) {
            String mOrderDetailJsonStr = stripePaymentParams.mOrderDetailJsonStr;
            if (!StringUtils.isEmpty(mOrderDetailJsonStr)) {
                ResponseOrderInfoEntity responseOrderInfoEntity = JSONObject.parseObject(mOrderDetailJsonStr, ResponseOrderInfoEntity.class);
                if (responseOrderInfoEntity != null) {
                    binding.orderNumber.setText(responseOrderInfoEntity.originOrderId);
                    binding.retailPrice.setText(PubUtils.addCurrency(responseOrderInfoEntity.displayRetailPrice, responseOrderInfoEntity.currencySymbol));
                    // Setting flags replaces all paint flags, so anti-aliasing is added back
                    // alongside the strike-through.
                    binding.retailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    binding.subtotal.setText(PubUtils.addCurrency(responseOrderInfoEntity.displaySubTotal, responseOrderInfoEntity.currencySymbol));

                    // This starts at zero so that a null or non-numeric amount, whose parse throws
                    // and is swallowed, hides the prime discount row. For example, "2.50" shows
                    // the row, while "abc" or "0" hides it.
                    double mPrimeDiscountAmount = 0;
                    try {
                        mPrimeDiscountAmount = Double.parseDouble(responseOrderInfoEntity.displayPrimeDiscountAmount);
                    } catch (Exception e) {
                    }
                    if (mPrimeDiscountAmount > 0) {
                        binding.yfnPrimeDiscountParent.setVisibility(View.VISIBLE);
                        binding.yfnPrimeDiscount.setText("-" + PubUtils.addCurrency(responseOrderInfoEntity.displayPrimeDiscountAmount));
                    } else {
                        binding.yfnPrimeDiscountParent.setVisibility(View.GONE);
                        binding.yfnPrimeDiscount.setText("");
                    }

                    // Visibility here is decided by the numeric walletAmount, while the text shown
                    // comes from displayWalletAmount.
                    if (responseOrderInfoEntity.walletAmount > 0) {
                        binding.walletAmountDiscountParent.setVisibility(View.VISIBLE);
                        binding.walletAmountDiscount.setText("-" + PubUtils.addCurrency(responseOrderInfoEntity.displayWalletAmount, responseOrderInfoEntity.currencySymbol));
                    } else {
                        binding.walletAmountDiscountParent.setVisibility(View.GONE);
                        binding.walletAmountDiscount.setText("");
                    }


                    // An empty display fee is replaced with "0" before it can be formatted.
                    if (StringUtils.isEmpty(responseOrderInfoEntity.displayShippingFee)) {
                        responseOrderInfoEntity.displayShippingFee = "0";
                    }
                    // When comparing shippingFee with "0" reports true, the formatted fee is
                    // shown. Otherwise the field gets the localized free label, painted by a
                    // horizontal gradient whose two stops are the same green, so it renders in one
                    // colour across a width of density times 4 times 64, which is 256 dp.
                    if (BigDecimalUtils.compare(responseOrderInfoEntity.shippingFee, "0")) {
                        binding.shippingFee.setText(PubUtils.addCurrency(responseOrderInfoEntity.displayShippingFee, responseOrderInfoEntity.currencySymbol));
                    } else {
                        int freeColor = ColorUtils.getColor(R.color.c_80BA3F);
                        int freeShadowColor = ColorUtils.getColor(R.color.c_AAAAAA);
                        SpanUtils.with(binding.shippingFee)
                                .append(StringUtils.getString(R.string.str_stripe_free))
                                .setShader(new LinearGradient(0, 0,
                                        getResources().getDisplayMetrics().density * 4 * 64.0f, 0,
                                        freeColor, freeColor,
                                        Shader.TileMode.REPEAT))
                                .setFontSize(14, true)
                                .create();
                    }

                    // The total row has no visibility check and is always filled from
                    // displayAmtCent with the currency symbol.
                    binding.total.setText(PubUtils.addCurrency(responseOrderInfoEntity.displayAmtCent, responseOrderInfoEntity.currencySymbol));


                    // An empty display coupon amount is defaulted to "0" before the coupon row is
                    // decided.
                    if (StringUtils.isEmpty(responseOrderInfoEntity.displayCouponDiscount)) {
                        responseOrderInfoEntity.displayCouponDiscount = "0";
                    }
                    // The coupon row is chosen from couponDiscount. It shows the coupon code in
                    // parentheses beside the negated display amount, so a code X with amount 5
                    // shows "(X)" and "-" followed by the formatted 5.
                    if (BigDecimalUtils.compare(responseOrderInfoEntity.couponDiscount, "0")) {
                        binding.couponDiscountParent.setVisibility(View.VISIBLE);
                        binding.couponCode.setText("(" + responseOrderInfoEntity.couponCode + ")");
                        binding.discount.setText("-" + PubUtils.addCurrency(responseOrderInfoEntity.displayCouponDiscount, responseOrderInfoEntity.currencySymbol));
                    } else {
                        binding.couponDiscountParent.setVisibility(View.GONE);
                        binding.discount.setText("");
                    }

                    // The COD fee and online-payment discount rows follow the same show-or-hide
                    // rule, and both are formatted with the one-argument addCurrency.
                    if (BigDecimalUtils.compare(responseOrderInfoEntity.codServiceFee, "0")) {
                        binding.codFeeParent.setVisibility(View.VISIBLE);
                        binding.codFee.setText(PubUtils.addCurrency(responseOrderInfoEntity.displayCodServiceFee));
                    } else {
                        binding.codFeeParent.setVisibility(View.GONE);
                        binding.codFee.setText("");
                    }

                    if (BigDecimalUtils.compare(responseOrderInfoEntity.onlinePayDiscount, "0")) {
                        binding.onlinePaymentDiscountParent.setVisibility(View.VISIBLE);
                        binding.onlinePaymentDiscount.setText("-" + PubUtils.addCurrency(responseOrderInfoEntity.displayOnlinePayDiscount));
                    } else {
                        binding.onlinePaymentDiscountParent.setVisibility(View.GONE);
                        binding.onlinePaymentDiscount.setText("");
                    }

                }
            }
        }
    }

    /**
     * Starts two view model requests. The accepted-card list comes back through
     * mEnableCardListEvent rather than as a return value.
     */
    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestCardRule();
        viewModel.requestEnableCardList();
    }

    private void initInputView() {


        // When the card number field loses focus, it is validated and the view model writes its
        // message into the error text view. The focus change is logged on both gain and loss, with
        // digits masked.
        binding.cardNumber.setOnFocusChange(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    binding.cardNumberErrorText.setVisibility(
                            viewModel.verifyCardNumber(binding.cardNumberErrorText)
                                    ? View.GONE
                                    : View.VISIBLE);
                }
                UbrSpmLog.addEvent(SpmConstant.getStripePaymentCardNumber(hasFocus, false, maskDigits(binding.cardNumber.getText())));
            }
        });
        binding.cardNumber.addTextChanged(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped so the raw digits serve both as the brand lookup key and as
                // the value stored on the view model.
                String str = s.toString();
                String cacheKey = str.replaceAll(" ","");
                // Any edit hides a previous card number error until the next focus loss or error
                // event.
                binding.cardNumberErrorText.setVisibility(View.GONE);
                String picUrl = "";
                if (cacheKey.length() > 0) {
                    // Tries prefixes of length one to three and keeps the last hit, so the longest
                    // matching prefix wins. For "4242 42" the keys "4", "42" and "424" are looked
                    // up in mCacheCardRule.
                    for (int i = 0; i < cacheKey.length() && i < 3; i++) {
                        String prefix = cacheKey.substring(0, i + 1);
                        String reversePicUrl = viewModel.mCacheCardRule.get(prefix);
                        if (!StringUtils.isEmpty(reversePicUrl)) {
                            picUrl = reversePicUrl;
                        }
                    }
                }
                if (!StringUtils.isEmpty(picUrl)) {
                    PubUtils.setImageUrl(binding.cardSmallPic, picUrl);
                } else if (StringUtils.isEmpty(cacheKey) || cacheKey.length() < 3) {
                    binding.cardSmallPic.setImageResource(R.mipmap.ic_pay_card_number);
                }
                viewModel.mCardNumber.set(cacheKey);

                // Debounces logging, so a masked card number event is posted only after 300 ms
                // with no further edit in either watched field.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UbrSpmLog.addEvent(SpmConstant.getStripePaymentCardNumber(true, true, maskDigits(binding.cardNumber.getText())));
                    }
                }, 300);
            }
        });

        // The expiry and CVV fields get the Mulish font loaded from app assets, and each call
        // builds a separate Typeface.
        binding.expireDate.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), "fonts/Mulish-Regular.ttf"));
        // The expiry date is validated only on focus loss. The view model decides validity on its
        // own, without being given the error view.
        binding.expireDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    binding.expireDateErrorText.setVisibility(
                            viewModel.verifyExpireDate()
                                    ? View.GONE
                                    : View.VISIBLE);
                }
            }
        });
        binding.cvv.setTypeface(Typeface.createFromAsset(requireContext().getAssets(), "fonts/Mulish-Regular.ttf"));
        binding.cvv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    binding.cvvErrorText.setVisibility(
                            viewModel.verifyCvv()
                                    ? View.GONE
                                    : View.VISIBLE);
                }
                // CVV focus changes are logged like the card number, with digits masked.
                UbrSpmLog.addEvent(SpmConstant.getStripePaymentCVV(hasFocus, false, maskDigits(binding.cvv.getText())));
            }
        });
        binding.cvv.addTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Any CVV edit hides the CVV error and restarts the same 300 ms debounce used by
                // the card number, through the shared Handler.
                binding.cvvErrorText.setVisibility(View.GONE);

                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UbrSpmLog.addEvent(SpmConstant.getStripePaymentCVV(true, true, maskDigits(binding.cvv.getText())));
                    }
                }, 300);
            }
        });
        binding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Logs each toggle of the save-card switch with its new checked state.
                UbrSpmLog.addEvent(SpmConstant.getStripePaymentSaveBtn(isChecked));
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUc.mEnableCardListEvent.observe(this, new Observer<List<EnableCardListEntity>>() {
            @Override
            public void onChanged(List<EnableCardListEntity> enableCardListEntities) {
                setEnableCardList(enableCardListEntities);
            }
        });
        // A card number error from the view model refreshes the message through verifyCardNumber,
        // then forces the error visible whatever that call returns, and opens the keyboard on the
        // field.
        viewModel.mUc.mCardNumberErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                viewModel.verifyCardNumber(binding.cardNumberErrorText);
                binding.cardNumberErrorText.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(binding.cardNumber);
            }
        });
        // A true value shows the expiry error and passes expireDateView to onClickExpireDate. A
        // false value only hides the error.
        viewModel.mUc.mExpireDateErrorEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                binding.expireDateErrorText.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                if (aBoolean) {
                    viewModel.onClickExpireDate(binding.expireDateView);
                }
            }
        });
        // A CVV error shows the message and opens the keyboard on the CVV field, so the user can
        // correct it straight away.
        viewModel.mUc.mCvvErrorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                binding.cvvErrorText.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftInput(binding.cvv);
            }
        });
        // Re-renders the address whenever the view model signals that mShippingAddressEntity has
        // changed.
        viewModel.mUc.mModifyBillingAddressEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                modifyBillingAddress();
            }
        });
    }

    /**
     * Joins the address fields into three lines, skipping empty parts so they add no spaces. Name
     * parts get a leading space, so "Ann", "", "Lee" gives "Ann Lee". Address and region parts get
     * a trailing space, so city "Austin" and state "TX" with no English name or post code give
     * "Austin TX ". Expects viewModel.mShippingAddressEntity to be non-null.
     */
    private void modifyBillingAddress() {
        ShippingAddressEntity mShippingAddressEntity = viewModel.mShippingAddressEntity;
        String mFirstName = StringUtils.isEmpty(mShippingAddressEntity.firstName) ? "" : mShippingAddressEntity.firstName;
        String mMiddleName = StringUtils.isEmpty(mShippingAddressEntity.middleName) ? "" : " " + mShippingAddressEntity.middleName;
        String mLastName = StringUtils.isEmpty(mShippingAddressEntity.lastName) ? "" : " " + mShippingAddressEntity.lastName;
        binding.name.setText(mFirstName + mMiddleName + mLastName);
        binding.mobile.setText(mShippingAddressEntity.phone);

        String mStreet = StringUtils.isEmpty(mShippingAddressEntity.street) ? "" : mShippingAddressEntity.street + " ";
        String mAddress1 = StringUtils.isEmpty(mShippingAddressEntity.addressLine1) ? "" : mShippingAddressEntity.addressLine1 + " ";
        String mAddress2 = StringUtils.isEmpty(mShippingAddressEntity.addressLine2) ? "" : mShippingAddressEntity.addressLine2;
        binding.address.setText(mStreet + mAddress1 + mAddress2);

        String mCity = StringUtils.isEmpty(mShippingAddressEntity.city) ? "" : mShippingAddressEntity.city + " ";
        String mState = StringUtils.isEmpty(mShippingAddressEntity.state) ? "" : mShippingAddressEntity.state + " ";
        String mEnglishName = StringUtils.isEmpty(mShippingAddressEntity.englishName) ? "" : mShippingAddressEntity.englishName + " ";
        String mPostCode = StringUtils.isEmpty(mShippingAddressEntity.postCode) ? "" : mShippingAddressEntity.postCode;
        binding.provinceCityDistrict.setText(mCity + mState + mEnglishName + mPostCode);
    }

    /**
     * Replaces every digit with an asterisk and keeps all other characters, so "4242 42" is logged
     * as "**** **"; null gives an empty string.
     */
    private static String maskDigits(CharSequence text) {
        return text == null ? "" : text.toString().replaceAll("\\d", "*");
    }

    /**
     * Each event installs a new horizontal layout manager and a new adapter over the given list,
     * replacing whatever was shown before. Each item loads its url into enableCardPic, passing
     * ic_pay_card_number for both of the extra image arguments.
     */
    private void setEnableCardList(List<EnableCardListEntity> enableCardListEntities) {
        binding.cardTypeRecycleList.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<EnableCardListEntity, QuickViewHolder> enableCardListAdapter = new BaseQuickAdapter<EnableCardListEntity, QuickViewHolder>(R.layout.layput_pay_enable_card_type_item, enableCardListEntities) {
            @Override
            protected void convert(QuickViewHolder helper, EnableCardListEntity item) {
                helper.setImageUrl(R.id.enableCardPic, item.url, R.mipmap.ic_pay_card_number, R.mipmap.ic_pay_card_number);
            }
        };
        binding.cardTypeRecycleList.setAdapter(enableCardListAdapter);
    }


}
