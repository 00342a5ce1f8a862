/*
 * Shows the payment screen for already saved cards: it takes the payment parameters from the
 * fragment arguments, stores them in the view model, and builds the page from the JSON strings
 * they carry. The card list becomes a swipeable banner, and whichever page is current is written
 * to the view model as the selected card. The order detail JSON is parsed twice: once to keep the
 * order and its billing address on the view model, and once to fill the price breakdown rows. The
 * billing address block is drawn again whenever the view model fires its modify-billing-address
 * event, so the view model and this fragment share the card, order and address fields.
 */
package com.veltavia.pay.stripe.fragments;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.http.entitynew.ResponseCreditEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.entitynew.TransformAddressEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.pay.BR;
import com.veltavia.pay.R;
import com.veltavia.pay.databinding.FragmentPreviousCardBinding;
import com.veltavia.pay.stripe.adapter.BannerCreditAdapter;
import com.veltavia.pay.stripe.vm.PreviousCardVM;
import com.veltavia.payservice.params.StripePaymentParams;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

/**
 * 已绑定的银行卡
 */
public class PreviousCardFragment extends BaseFragment<FragmentPreviousCardBinding, PreviousCardVM> {

    /**
     * Stores the parameters under the simple class name of StripePaymentParams, which is the same
     * key initData reads back.
     */
    public static PreviousCardFragment getInstance(StripePaymentParams stripePaymentParams) {
        Bundle bundle = new Bundle();
        PreviousCardFragment fragment = new PreviousCardFragment();
        fragment.setArguments(bundle);
        bundle.putParcelable(StripePaymentParams.class.getSimpleName(), stripePaymentParams);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_previous_card;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;

    }

    /**
     * The parameters must be put on the view model before the three init calls, because each of
     * them reads viewModel.mStripePaymentParams and does nothing while it is null.
     */
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            StripePaymentParams payInfo = bundle.getParcelable(StripePaymentParams.class.getSimpleName());
            if (payInfo != null) {
                viewModel.mStripePaymentParams.set(payInfo);
            }
        }
        initCardBanner();
        initBillingAddress();
        initOrderInfo();
    }

    /**
     * Parses responseCreditEntitiesJsonStr as a JSON array of cards and builds the banner only
     * when the string and the parsed list are both non-empty; otherwise
     * viewModel.mResponseCreditEntity is left as it was.
     */
    private void initCardBanner() {
        StripePaymentParams p = viewModel.mStripePaymentParams.get();
        if (p != null) {
            String jsonStr = p.responseCreditEntitiesJsonStr;
            if (!StringUtils.isEmpty(jsonStr)) {
                List<ResponseCreditEntity> responseCreditEntities = JSONArray.parseArray(jsonStr, ResponseCreditEntity.class);
                if (CollectionUtils.isNotEmpty(responseCreditEntities)) {
                    binding.banner.setBannerGalleryEffect(22, 15);
                    binding.banner.isAutoLoop(false);
                    BannerCreditAdapter adapter = new BannerCreditAdapter(responseCreditEntities);
                    binding.banner.setAdapter(adapter);
                    // On each page change, the card at that position becomes the view model's
                    // selected card, and a selection event is logged with the position and the
                    // card's account.
                    binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            ResponseCreditEntity responseCreditEntity = ((ResponseCreditEntity) binding.banner.getAdapter().getData(position));
                            viewModel.mResponseCreditEntity = responseCreditEntity;
                            UbrSpmLog.addEvent(SpmConstant.getStripePaymentSelectCard(position, responseCreditEntity.account));
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Sets the initial selection from the banner's current item, so the view model
                    // holds a card even if the user never swipes.
                    ResponseCreditEntity responseCreditEntity = (ResponseCreditEntity) binding.banner.getAdapter().getRealData(binding.banner.getCurrentItem());
                    viewModel.mResponseCreditEntity = responseCreditEntity;
                }
            }
        }
    }

    /**
     * Parses the order detail JSON into the view model's order info, then parses its
     * billingAddress field, which is itself a JSON string. That result is converted to a
     * ShippingAddressEntity and rendered.
     */
    private void initBillingAddress() {
        StripePaymentParams p = viewModel.mStripePaymentParams.get();
        if (p != null) {
            String jsonStr = p.mOrderDetailJsonStr;
            if (!StringUtils.isEmpty(jsonStr)) {
                ResponseOrderInfoEntity transformAddressEntity = JSONObject.parseObject(jsonStr, ResponseOrderInfoEntity.class);
                if (transformAddressEntity != null) {
                    viewModel.mResponseOrderInfoEntity = transformAddressEntity;
                }
                if (transformAddressEntity != null) {
                    if (!StringUtils.isEmpty(transformAddressEntity.billingAddress)) {
                        TransformAddressEntity billingAddress = JSONObject.parseObject(transformAddressEntity.billingAddress, TransformAddressEntity.class);
                        if (billingAddress != null) {
                            // modifyBillingAddress dereferences this field without a null check,
                            // so it runs only after the converted address has been stored.
                            viewModel.mShippingAddressEntity = billingAddress.transform();
                            modifyBillingAddress();
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses mOrderDetailJsonStr again into a separate local object. The "0" defaults written
     * below change only this copy, not viewModel.mResponseOrderInfoEntity.
     */
    private void initOrderInfo() {
        StripePaymentParams p = viewModel.mStripePaymentParams.get();
        if (p != null) {
            String jsonStr = p.mOrderDetailJsonStr;
            if (!StringUtils.isEmpty(jsonStr)) {
                ResponseOrderInfoEntity responseOrderInfoEntity = JSONObject.parseObject(jsonStr, ResponseOrderInfoEntity.class);
                if (responseOrderInfoEntity != null) {
                    binding.orderNumber.setText(responseOrderInfoEntity.originOrderId);
                    binding.retailPrice.setText(PubUtils.addCurrency(responseOrderInfoEntity.displayRetailPrice,responseOrderInfoEntity.currencySymbol));
                    // setFlags replaces the paint's existing flags instead of adding to them, so
                    // only strike-through and anti-alias remain set.
                    binding.retailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中划线
                    binding.subtotal.setText(PubUtils.addCurrency(responseOrderInfoEntity.displaySubTotal,responseOrderInfoEntity.currencySymbol));
                    // A null or non-numeric displayPrimeDiscountAmount makes parseDouble throw;
                    // the exception is swallowed, the value stays 0.0 and the row is hidden. For
                    // example, "3.50" shows the row as a negative amount, while "abc" hides it.
                    double yfnPrimeDiscount = 0.0D;
                    try {
                        yfnPrimeDiscount = Double.parseDouble(responseOrderInfoEntity.displayPrimeDiscountAmount);
                    } catch (Exception e) {
                    }
                    if (yfnPrimeDiscount > 0.0D) {
                        binding.yfnPrimeDiscountParent.setVisibility(View.VISIBLE);
                        binding.yfnPrimeDiscount.setText("-" + PubUtils.addCurrency(responseOrderInfoEntity.displayPrimeDiscountAmount));
                    } else {
                        binding.yfnPrimeDiscountParent.setVisibility(View.GONE);
                        binding.yfnPrimeDiscount.setText("");
                    }
                    // The wallet row uses the numeric walletAmount to decide visibility but shows
                    // the preformatted displayWalletAmount.
                    if (responseOrderInfoEntity.walletAmount > 0) {
                        binding.walletAmountDiscountParent.setVisibility(View.VISIBLE);
                        binding.walletAmountDiscount.setText("-" + PubUtils.addCurrency(responseOrderInfoEntity.displayWalletAmount,responseOrderInfoEntity.currencySymbol));
                    } else {
                        binding.walletAmountDiscountParent.setVisibility(View.GONE);
                        binding.walletAmountDiscount.setText("");
                    }
                    //运费
                    if (StringUtils.isEmpty(responseOrderInfoEntity.displayShippingFee)) {
                        responseOrderInfoEntity.displayShippingFee = "0";
                    }
                    // When BigDecimalUtils.compare of shippingFee against "0" returns true, the
                    // formatted fee is shown. Otherwise the localized "free" string is drawn in
                    // the free colour.
                    if (BigDecimalUtils.compare(responseOrderInfoEntity.shippingFee, "0")) {
                        binding.shippingFee.setText(PubUtils.addCurrency((responseOrderInfoEntity.displayShippingFee),responseOrderInfoEntity.currencySymbol));
                    } else {
                        int freeColor = ColorUtils.getColor(R.color.c_80BA3F);
                        ColorUtils.getColor(R.color.c_AAAAAA);
                        // The gradient runs from x 0 to 64 × density × 4 pixels, with the same
                        // colour at both ends, so the text is one solid colour. At density 2 the
                        // span is 512 px wide before the pattern repeats.
                        SpanUtils.with(binding.shippingFee)
                                .append(StringUtils.getString(R.string.str_stripe_free))
                                .setShader(new LinearGradient(0, 0, 64 * getResources().getDisplayMetrics().density * 4, 0, freeColor, freeColor, Shader.TileMode.REPEAT))
                                .setFontSize(14, true)
                                .create();
                    }
                    // The total comes from displayAmtCent, formatted with the order's currency
                    // symbol.
                    binding.total.setText(PubUtils.addCurrency(responseOrderInfoEntity.displayAmtCent,responseOrderInfoEntity.currencySymbol));
                    if (StringUtils.isEmpty(responseOrderInfoEntity.displayCouponDiscount)) {
                        responseOrderInfoEntity.displayCouponDiscount = "0";
                    }
                    // When the coupon row is shown, the code appears in parentheses and the amount
                    // as a negative value. For example, code "SAVE10" gives "(SAVE10)".
                    if (BigDecimalUtils.compare(responseOrderInfoEntity.couponDiscount, "0")) {
                        binding.couponDiscountParent.setVisibility(View.VISIBLE);
                        binding.couponCode.setText("(" + responseOrderInfoEntity.couponCode + ")");
                        binding.discount.setText("-" + PubUtils.addCurrency(responseOrderInfoEntity.displayCouponDiscount,responseOrderInfoEntity.currencySymbol));
                    } else {
                        binding.couponDiscountParent.setVisibility(View.GONE);
                        binding.discount.setText("");
                    }
                    // The COD fee is shown without a leading minus, unlike the discount rows.
                    if (BigDecimalUtils.compare(responseOrderInfoEntity.codServiceFee, "0")) {
                        binding.codFeeParent.setVisibility(View.VISIBLE);
                        binding.codFee.setText(PubUtils.addCurrency(responseOrderInfoEntity.displayCodServiceFee));
                    } else {
                        binding.codFeeParent.setVisibility(View.GONE);
                        binding.codFee.setText("");
                    }
                    // The online payment discount is written as a negative amount when shown.
                    // Otherwise its row is hidden and its text cleared, as every optional row is.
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


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The observer is tied to this fragment's lifecycle. Each event re-reads
        // viewModel.mShippingAddressEntity, which must be non-null when the event fires.
        viewModel.mUc.mModifyBillingAddressEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                modifyBillingAddress();
            }
        });
    }

    /**
     * Builds three text lines from the address and skips any empty field. Name parts after the
     * first get a leading space, so a first name "Ann", no middle name and a last name "Lee" give
     * "Ann Lee"; if the first name is empty, the result starts with a space.
     */
    private void modifyBillingAddress() {
        ShippingAddressEntity mDefaultShippingAddressEntity = viewModel.mShippingAddressEntity;
        String firstName = StringUtils.isEmpty(mDefaultShippingAddressEntity.firstName) ? "" : mDefaultShippingAddressEntity.firstName;
        String middleName = StringUtils.isEmpty(mDefaultShippingAddressEntity.middleName) ? "" : " " + mDefaultShippingAddressEntity.middleName;
        String lastName = StringUtils.isEmpty(mDefaultShippingAddressEntity.lastName) ? "" : " " + mDefaultShippingAddressEntity.lastName;
        String userName = firstName + middleName + lastName;// 姓名
        binding.name.setText(userName);
        binding.mobile.setText(mDefaultShippingAddressEntity.phone);// 手机
        String addressNotesString = "";
        String addressNotes0 = StringUtils.isEmpty(mDefaultShippingAddressEntity.street) ? "" : mDefaultShippingAddressEntity.street + " ";
        String addressNotes1 = StringUtils.isEmpty(mDefaultShippingAddressEntity.addressLine1) ? "" : mDefaultShippingAddressEntity.addressLine1 + " ";
        String addressNotes2 = StringUtils.isEmpty(mDefaultShippingAddressEntity.addressLine2) ? "" : mDefaultShippingAddressEntity.addressLine2;
        addressNotesString = addressNotes0 + addressNotes1 + addressNotes2;
        binding.address.setText(addressNotesString);//街道地址
        // City, state, English name and post code are joined in that order, each of the first
        // three followed by a space, e.g. "Austin TX 78701" when the English name is empty.
        String addressCity = StringUtils.isEmpty(mDefaultShippingAddressEntity.city) ? "" : mDefaultShippingAddressEntity.city + " ";
        String addressProvince = StringUtils.isEmpty(mDefaultShippingAddressEntity.state) ? "" : mDefaultShippingAddressEntity.state + " ";
        String mEnglishName = StringUtils.isEmpty(mDefaultShippingAddressEntity.englishName) ? "" : mDefaultShippingAddressEntity.englishName + " ";
        String mPostCode = StringUtils.isEmpty(mDefaultShippingAddressEntity.postCode) ? "" : mDefaultShippingAddressEntity.postCode;
        String mDistrict = addressCity + addressProvince + mEnglishName + mPostCode;
        binding.provinceCityDistrict.setText(mDistrict);//省市区
    }
}
