/*
 * Drives the checkout screen from PlaceOrderVM1: the ordered SKUs with any attached greeting
 * cards, the shipping address, the shipping and payment method lists, the amount breakdown and the
 * coupon field. Order params arrive through ARouter injection in initParam, are copied into the
 * view model in initData, and loadData starts the coupon requests. Each mRefreshUI event redraws
 * every section from view-model fields. Tapping a shipping or payment row stores the choice in the
 * view model and calls requestOrderData. totalDiscount and hasShippingFee, written while amounts
 * are drawn, decide whether leaving the screen first shows a retention dialog.
 */
package com.veltavia.order.placeorder;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.res.ColorStateList;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.AmtDetailEntity;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.http.entitynew.CurrencyAmtDetailEntity;
import com.veltavia.coreres.http.entitynew.CustomContentEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderAmountEntity;
import com.veltavia.coreres.http.entitynew.ResponseShippingMethodEntity;
import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;
import com.veltavia.coreres.http.entitynew.ShopCartItemsEntity;
import com.veltavia.coreres.http.entitynew.ShoppingVipServiceEntity;
import com.veltavia.coreres.http.entitynew.SpecEntity;
import com.veltavia.coreres.http.entitynew.SupportPaymentEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.CustomsView;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.coreres.widgets.etinput.EtTextWatcher;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.databinding.ActivityPlaceOrder1Binding;
import com.veltavia.order.enums.PaymentChannelEnum;
import com.veltavia.order.enums.PaymentTypeEnum;
import com.veltavia.order.placeorder.vm.PlaceOrderVM1;
import com.veltavia.orderservice.params.PlaceOrderParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * The route path is also the intent extra key from which the generated injector reads
 * mPlaceOrderParams.
 */
@Route(path = "/order/placeOrder")
public class PlaceOrderActivity1 extends BaseActivity<ActivityPlaceOrder1Binding, PlaceOrderVM1> {

    /**
     * Public because the generated injector assigns it directly. It must be non-null by initData,
     * which dereferences it for couponCode.
     */
    public PlaceOrderParams mPlaceOrderParams;

    /**
     * Bound to the main looper and used only to debounce coupon-input logging, so clearing all of
     * its callbacks affects nothing else.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Count of SKU rows plus greeting-card entries, recomputed from zero each time
     * initPlaceOrderInfo runs.
     */
    int itemSize = 0;
    /**
     * Written by setOrderInfo from comparing amtDetail.shippingFee with "0". Back navigation
     * passes its negation to RetentionDialog.setInfo.
     */
    boolean hasShippingFee = false;
    /**
     * Rebuilt on every setOrderInfo from the displayed wallet, coupon and prime discount strings,
     * skipping any that fail to parse. RetentionDialog.setInfo receives it.
     */
    double totalDiscount = 0.0D;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_place_order1;
    }

    /**
     * Toolbar back: a fresh RetentionDialog decides through setInfo whether to appear. Only when
     * it declines does the normal back handling run. onBackPressed repeats this logic, so a change
     * to one must be mirrored in the other.
     */
    @Override
    public void onClickBack(View v) {
        RetentionDialog retentionDialog = new RetentionDialog(this);
        boolean show = retentionDialog.setInfo(!hasShippingFee, totalDiscount);
        if (show) {
            retentionDialog.show();
        } else {
            super.onClickBack(v);
        }
    }

    /**
     * Hardware back key. Skipping super while the dialog shows keeps the activity open.
     */
    @Override
    public void onBackPressed() {
        RetentionDialog retentionDialog = new RetentionDialog(this);
        boolean show = retentionDialog.setInfo(!hasShippingFee, totalDiscount);
        if (show) {
            retentionDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the layout receives the view model.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // super runs first, then injection, so mPlaceOrderParams is filled before initData reads
        // it.
        super.initParam();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Must precede initPlaceOrderInfo and initShippingAddress, because both read the params
        // back from viewModel.mPlaceOrderParams and not from the field.
        viewModel.mPlaceOrderParams.set(mPlaceOrderParams);
        // Soft-keyboard workarounds from the utility library: one for window resizing with the
        // keyboard open, one for input-method references held after the activity ends.
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);

        initPlaceOrderInfo();
        initShippingAddress();

        Typeface matterFace = Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf");
        binding.noteInput.setTypeface(matterFace);

        // Prefills the coupon code from the params. The loggers below read mCouponCode and not the
        // Editable, so they log whatever the view model holds when they run.
        viewModel.mCouponCode.set(mPlaceOrderParams.couponCode);

        binding.inputCouponCode.addTextChangedListener(new EtTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Debounce: every change cancels any pending post and schedules a new one 300 ms
                // later. Fast typing of "ABC" therefore logs a single event, 300 ms after the last
                // key.
                int delayMillis = 300;
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UbrSpmLog.addEvent(SpmConstant.getPlaceOrderCoupon(true, true, viewModel.mCouponCode.get()));
                    }
                }, delayMillis);
            }
        });
        binding.inputCouponCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean editSelected) {
                // Focus changes log with the focus flag and false as the second argument, unlike
                // the text-change events, which pass true, true.
                UbrSpmLog.addEvent(SpmConstant.getPlaceOrderCoupon(editSelected, false, viewModel.mCouponCode.get()));
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Auto-applied coupons are requested before the list of available coupons.
        viewModel.requestAutoUseCoupons(false);
        viewModel.requestAvailableCoupons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume so the my-coupons link reflects a login that happened on
        // another screen.
        binding.myCoupons.setVisibility(AppStore.isLogin() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Redraws every section from the view model's current fields. Each setter returns early or
        // hides rows when its data is missing, so a partial response leaves those sections as they
        // were.
        viewModel.mUc.mRefreshUI.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                setOrderInfo();
                setShippingMethod();
                setShippingAddress();
                setCouponCodeStatus();
                setPaymentMethod();
            }
        });

        viewModel.mUc.mRefreshOrderList.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Rebuilds the SKU list and item count when the view model signals that the
                // ordered items changed.
                initPlaceOrderInfo();
            }
        });

        // Captured before any count arrives so that a zero or null count can restore the layout's
        // original colors.
        final ColorStateList myCouponsDefaultColors = binding.myCoupons.getTextColors();
        viewModel.mCouponsCount.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Integer couponsCount = viewModel.mCouponsCount.get();
                // A null or non-positive count shows the plain label. A count of 3, for example,
                // shows the formatted "available" string with 3 in color c_f68b2b.
                if (couponsCount == null || couponsCount <= 0) {
                    binding.myCoupons.setText(StringUtils.getString(R.string.str_placeorder_my_coupon));
                    binding.myCoupons.setTextColor(myCouponsDefaultColors);
                } else {
                    binding.myCoupons.setText(StringUtils.getString(R.string.str_order_coupons_available_count, couponsCount));
                    binding.myCoupons.setTextColor(ColorUtils.getColor(R.color.c_f68b2b));
                }
            }
        });
    }

    /**
     * Reads the SKU list from the view model, recounts items and installs a new adapter on every
     * call. It requires mPlaceOrderParams and its mSkuParams list to be non-null.
     */
    private void initPlaceOrderInfo() {
        // Shared 3dp rounded-corner transform, applied to the VIP service logo in each row.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(getBaseContext(), 3)));
        List<PlaceOrderParams.SkuParams> skuList = viewModel.mPlaceOrderParams.get().mSkuParams;
        binding.placeOrderGoodsList.setLayoutManager(new LinearLayoutManager(this));

        // Reset to the SKU count before the greeting-card pass. For example, two SKUs, one of
        // which carries a three-entry JSON array, give 2 + 3 = 5.
        itemSize = skuList.size();

        // greeting cards attached to a SKU count as extra items
        CollectionUtils.forAllDo(skuList, new CollectionUtils.Closure<PlaceOrderParams.SkuParams>() {
            @Override
            public void execute(int i, PlaceOrderParams.SkuParams skuParams) {
                String greetingCardItemsJsonStr = skuParams.greetingCardItemsJsonStr;
                if (!StringUtils.isEmpty(greetingCardItemsJsonStr)) {
                    JSONArray jsonArray = JSONArray.parseArray(greetingCardItemsJsonStr);
                    if (jsonArray != null) {
                        itemSize += jsonArray.size();
                    }
                }
            }
        });
        binding.itemNumber.setText(StringUtils.format(StringUtils.getString(R.string.str_placeorder_items), itemSize));

        binding.placeOrderGoodsList.setAdapter(new BaseQuickAdapter<PlaceOrderParams.SkuParams, QuickViewHolder>(R.layout.layout_item_place_order_goods_list, skuList) {
            @Override
            protected void convert(QuickViewHolder helper, PlaceOrderParams.SkuParams item) {
                RecyclerView greetingCardList = helper.getView(R.id.greetingCardList);
                // Only the list's visibility depends on the JSON string. setupGreetingCardList
                // still runs on every bind and installs a new adapter.
                if (StringUtils.isEmpty(item.greetingCardItemsJsonStr)) {
                    greetingCardList.setVisibility(View.GONE);
                } else {
                    greetingCardList.setVisibility(View.VISIBLE);
                }
                setupGreetingCardList(item, greetingCardList);

                ImageView vipService = helper.getView(R.id.vipService);
                TextView vipOrgPrice = helper.getView(R.id.vipOrgPrice);
                // setFlags replaces every paint flag, so anti-aliasing is passed together with
                // strike-through.
                vipOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                vipOrgPrice.getPaint().setAntiAlias(true);
                // An empty or missing JSON string yields no entity, and then the VIP block is
                // hidden. The block is also hidden when vipQuantity is zero.
                ShoppingVipServiceEntity vipServiceEntity = JSONObject.parseObject(item.vipServiceJsonStr, ShoppingVipServiceEntity.class);
                if (vipServiceEntity != null && item.vipQuantity > 0) {
                    helper.setGone(R.id.vipParent, false);
                    PubUtils.setImageUrl(vipService, vipServiceEntity.logo);
                    Glide.with(getContext()).load(vipServiceEntity.logo)
                            .apply(requestOptions)
                            .into(vipService);
                    helper.setText(R.id.vipServiceNumber, "x" + item.vipQuantity);
                    helper.setText(R.id.vipPrice, PubUtils.addCurrency(vipServiceEntity.displayVipPrice));
                    helper.setText(R.id.vipOrgPrice, PubUtils.addCurrency(vipServiceEntity.displayVipOrgPrice));
                    helper.setText(R.id.shoppingVipText, vipServiceEntity.title);
                    // The struck original VIP price shows only when the local-currency sale price
                    // is lower. For example, 5.99 against 9.99 shows both, with the sale price in
                    // c_ec4e25. Equal prices hide the original and use c_333333.
                    boolean salePriceLessOrgPrice = vipServiceEntity.useCurrencyVipPrice < vipServiceEntity.useCurrencyVipOrgPrice;
                    helper.setGone(R.id.vipOrgPrice, !salePriceLessOrgPrice);
                    helper.setTextColor(R.id.vipPrice, ColorUtils.getColor(salePriceLessOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));
                } else {
                    helper.setGone(R.id.vipParent, true);
                }

                helper.setText(R.id.name, item.skuName);
                helper.setText(R.id.number, "x" + item.quantity);
                // goodsType 3 marks a free gift. Only those rows show the freeGift badge, and
                // their sale price is forced to the literal "00.00".
                helper.setGone(R.id.freeGift, item.goodsType != 3);

                TextView orgPrice = helper.getView(R.id.orgPrice);
                orgPrice.getPaint();
                orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                orgPrice.getPaint().setAntiAlias(true);
                if (item.goodsType != 3) {
                    helper.setText(R.id.salePrice, PubUtils.addCurrency(item.salePrice));
                    helper.setText(R.id.orgPrice, PubUtils.addCurrency(item.orgPrice));
                    // compare(orgPrice, salePrice) decides both the strike-through visibility and
                    // the sale-price color.
                    boolean salePriceLessOrgPrice = BigDecimalUtils.compare(item.orgPrice, item.salePrice);
                    helper.setGone(R.id.orgPrice, !salePriceLessOrgPrice);
                    helper.setTextColor(R.id.salePrice, ColorUtils.getColor(salePriceLessOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));
                } else {
                    helper.setText(R.id.salePrice, PubUtils.addCurrency("00.00"));
                    helper.setText(R.id.orgPrice, PubUtils.addCurrency(item.orgPrice));
                    helper.setTextColor(R.id.salePrice, ColorUtils.getColor(R.color.c_333333));
                }

                List<String> specList = new ArrayList<>();
                // Spec values are joined with "/". Entries "Red" and "L" display as "Red/L", and a
                // missing or empty spec array gives empty text.
                List<SpecEntity> specEntityList = JSONArray.parseArray(item.spec, SpecEntity.class);
                if (CollectionUtils.isNotEmpty(specEntityList)) {
                    for (int i = 0; i < specEntityList.size(); i++) {
                        SpecEntity specEntity = specEntityList.get(i);
                        specList.add(specEntity.specVal);
                    }
                }
                helper.setText(R.id.spec, String.join("/", specList));
                helper.setImageUrl(R.id.goodsPic, item.skuPic);

                // The custom-content view is hidden when the parsed list is null or empty.
                List<CustomContentEntity> customerServersList = JSONArray.parseArray(item.customerServersJsonStr, CustomContentEntity.class);
                CustomsView customsView = helper.getView(R.id.customsView);
                customsView.setCustomInfo(customerServersList);
                helper.setGone(R.id.customsView, CollectionUtils.isEmpty(customerServersList));

                // The first row hides topLine and the last row hides the divider line, so dividers
                // appear only between rows.
                int position = helper.getAdapterPositionEx();
                helper.setGone(R.id.topLine, position == 0);
                helper.setVisible(R.id.line, position != getItemCount() - 1);
            }
        });

    }

    /**
     * Fills one SKU's nested greeting-card list. It is called from each outer bind, so it installs
     * a fresh layout manager and adapter every time.
     */
    private void setupGreetingCardList(PlaceOrderParams.SkuParams item, RecyclerView greetingCardList) {
        greetingCardList.setLayoutManager(new LinearLayoutManager(this));
        List<ShopCartItemsEntity> itemsEntityList = JSONArray.parseArray(item.greetingCardItemsJsonStr, ShopCartItemsEntity.class);
        greetingCardList.setAdapter(new BaseQuickAdapter<ShopCartItemsEntity, QuickViewHolder>(R.layout.layout_place_order_greeting_card_item, itemsEntityList) {
            @Override
            protected void convert(QuickViewHolder helper, ShopCartItemsEntity item) {
                ImageView goodsPic = helper.getView(R.id.goodsPic);
                TextView orgPrice = helper.getView(R.id.orgPrice);
                orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                orgPrice.getPaint().setAntiAlias(true);
                // The spec text is hidden when simpleSpec is null or empty.
                helper.setVisible(R.id.spec, CollectionUtils.isNotEmpty(item.simpleSpec));
                List<String> specList = new ArrayList<>();
                List<SpecEntity> specEntityList = item.simpleSpec;
                if (CollectionUtils.isNotEmpty(specEntityList)) {
                    for (int i = 0; i < specEntityList.size(); i++) {
                        SpecEntity specEntity = specEntityList.get(i);
                        specList.add(specEntity.specVal);
                    }
                }
                helper.setText(R.id.spec, String.join("/", specList));

                String skuPic = item.skuPic;
                // Any customizeType other than 1 shows the first customized image when one exists.
                // Type 2 with paths [p1, p2], for example, shows p1. Otherwise the plain skuPic is
                // used.
                if (item.customizeType != 1) {
                    if (CollectionUtils.isNotEmpty(item.customizePath)) {
                        skuPic = item.customizePath.get(0);
                    }
                }
                PubUtils.setImageUrl(goodsPic, skuPic);
                helper.setText(R.id.number, "x" + item.quantity);
                helper.setText(R.id.name, item.productName);
                List<CustomContentEntity> customizeParams = item.customizeParams;
                CustomsView customsView = helper.getView(R.id.customsView);
                customsView.setCustomInfo(customizeParams);
                helper.setGone(R.id.customsView, CollectionUtils.isEmpty(customizeParams));
                helper.setText(R.id.orgPrice, PubUtils.addCurrency(item.displaySkuOrgPrice));
                helper.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySkuPrice));
                // Overwrites the sale-price text set just above with the free label when the
                // display price equals zero.
                if (BigDecimalUtils.compareEqualsZero(item.displaySkuPrice)) {
                    helper.setText(R.id.salePrice, StringUtils.getString(R.string.str_free));
                }
                // Empty raw prices are defaulted to "0" on the entity itself, so later binds see
                // "0". The strike-through decision uses these raw prices, while the texts above
                // use the display prices.
                if (StringUtils.isEmpty(item.skuOrgPrice)) {
                    item.skuOrgPrice = "0";
                }
                if (StringUtils.isEmpty(item.skuPrice)) {
                    item.skuPrice = "0";
                }
                boolean salePriceLessOrgPrice = BigDecimalUtils.compare(item.skuOrgPrice, item.skuPrice);
                helper.setGone(R.id.orgPrice, !salePriceLessOrgPrice);
                helper.setTextColor(R.id.salePrice, ColorUtils.getColor(salePriceLessOrgPrice ? R.color.c_ec4e25 : R.color.c_333333));
            }
        });
    }

    /**
     * Returns early, leaving the view model's address unchanged, when there are no params or no
     * address JSON. Otherwise it parses the address into the view model and draws it.
     */
    private void initShippingAddress() {
        PlaceOrderParams placeOrderParams = viewModel.mPlaceOrderParams.get();
        boolean shippingAddressJsonStrEmpty =
                placeOrderParams == null || StringUtils.isEmpty(placeOrderParams.mShippingAddressJsonStr);
        if (shippingAddressJsonStrEmpty) {
            return;
        }
        viewModel.mShippingAddressEntity =
                JSONObject.parseObject(placeOrderParams.mShippingAddressJsonStr, ShippingAddressEntity.class);
        setShippingAddress();
    }

    /**
     * Does nothing until mOrderAmountEntity arrives, and then expects both amtDetail and
     * useCurrencyAmtDetail to be present. Row visibility is mostly decided from the raw amtDetail
     * values, while the texts come from the currency display strings.
     */
    private void setOrderInfo() {
        ResponseOrderAmountEntity amountEntity = viewModel.mOrderAmountEntity;
        if (amountEntity != null) {
            AmtDetailEntity amtDetail = amountEntity.amtDetail;
            CurrencyAmtDetailEntity currencyAmtDetail = amountEntity.useCurrencyAmtDetail;

            binding.retailPrice.setText(PubUtils.addCurrency(currencyAmtDetail.displayRetailPrice));
            binding.retailPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            binding.retailPrice.getPaint().setAntiAlias(true);
            binding.subtotal.setText(PubUtils.addCurrency(currencyAmtDetail.displaySubTotal));
            // Reset so that repeated refreshes do not accumulate discounts.
            totalDiscount = 0;

            // A positive wallet amount is added to totalDiscount and shown twice as a negative
            // amount. A display string that fails to parse leaves totalDiscount unchanged but
            // still shows the text.
            if (currencyAmtDetail.walletAmount > 0) {
                try {
                    totalDiscount += Double.parseDouble(currencyAmtDetail.displayWalletAmount);
                } catch (Exception ex) {

                }

                binding.walletAmount.setTextColor(ColorUtils.getColor(R.color.c_333333));
                binding.walletAmount.setText("-" + PubUtils.addCurrency(currencyAmtDetail.displayWalletAmount));
                binding.walletAmountDiscountParent.setVisibility(View.VISIBLE);
                binding.walletAmountDiscount.setText("-" + PubUtils.addCurrency(currencyAmtDetail.displayWalletAmount));
            } else {
                binding.walletAmount.setTextColor(ColorUtils.getColor(R.color.c_999999));
                binding.walletAmountDiscountParent.setVisibility(View.GONE);
                binding.walletAmountDiscount.setText("");
                // With no wallet amount, the field shows the total label in the SemiBold font
                // followed by a zero currency amount in the Regular font.
                Typeface mulishSemiBold = Typeface.createFromAsset(getAssets(), "fonts/Mulish-SemiBold.ttf");
                Typeface mulishRegular = Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf");
                SpanUtils.with(binding.walletAmount)
                        .append(StringUtils.getString(R.string.str_total) + ":")
                        .setTypeface(mulishSemiBold)
                        .append(PubUtils.addCurrency("0" + ".00"))
                        .setTypeface(mulishRegular)
                        .create();
            }
            // Defaulted so that an empty display string never reaches the fee text.
            if (StringUtils.isEmpty(currencyAmtDetail.displayShippingFee)) {
                currencyAmtDetail.displayShippingFee = "0";
            }
            // Updates the field that back navigation reads. The branch below chooses between a
            // priced fee and the free label.
            hasShippingFee = BigDecimalUtils.compare(amtDetail.shippingFee, "0");
            if (hasShippingFee) {
                binding.shippingFee.setText(PubUtils.addCurrency(currencyAmtDetail.displayShippingFee));
                binding.shippingFee.setTextColor(ColorUtils.getColor(R.color.c_333333));
                binding.shippingFee.setTextSize(14);
            } else {
                String text = StringUtils.getString(R.string.str_order_free);
                int fontStyle = 14;
                int start_color = ColorUtils.getColor(R.color.c_80BA3F);
                int end_color = ColorUtils.getColor(R.color.c_AAAAAA);
                // The gradient runs 256dp, converted to pixels: at density 3, dp is 192 and the
                // gradient ends at x = 768. Both gradient stops are start_color, so the label
                // draws in that single color. setFontSize(14, true) sizes it in dp.
                float dp = getResources().getDisplayMetrics().density * 64;
                SpanUtils.with(binding.shippingFee)
                        .append(text)
                        .setShader(new LinearGradient(0, 0, dp * 4, 0, start_color, start_color, Shader.TileMode.REPEAT))
                        .setFontSize(fontStyle, true)
                        .create();
            }

            binding.total.setText(PubUtils.addCurrency(currencyAmtDetail.displayTotalAmount));

            // Defaulted so that the discount text and the parse below never see an empty string.
            if (StringUtils.isEmpty(currencyAmtDetail.displayDiscountAmount)) {
                currencyAmtDetail.displayDiscountAmount = "0";
            }
            // The coupon row shows the applied code in brackets, taken from mCouponCode, and the
            // discount as a negative amount. The free-shipping code label is hidden in both
            // branches.
            boolean hasCouponDiscount = BigDecimalUtils.compare(amtDetail.discountAmount, "0");
            if (hasCouponDiscount) {
                try {
                    totalDiscount += Double.parseDouble(currencyAmtDetail.displayDiscountAmount);
                } catch (Exception ex) {

                }
                binding.freeShippingCouponCode.setVisibility(View.GONE);
                binding.couponDiscountParent.setVisibility(View.VISIBLE);
                binding.couponCode.setText("(" + viewModel.mCouponCode.get() + ")");
                binding.discount.setText("-" + PubUtils.addCurrency(currencyAmtDetail.displayDiscountAmount));
            } else {
                binding.freeShippingCouponCode.setVisibility(View.GONE);
                binding.couponDiscountParent.setVisibility(View.GONE);
                binding.discount.setText("");
            }

            // The prime discount is added whenever its string parses, including as zero. Failures,
            // including a null string, are swallowed. It is parsed a second time below to decide
            // the row's visibility.
            try {
                totalDiscount += Double.parseDouble(currencyAmtDetail.displayPrimeDiscountAmount);
            } catch (Exception ex) {

            }
            // Starts at zero, so an unparsable value hides the prime discount row.
            double primeDiscount = 0.0D;
            try {
                primeDiscount = Double.parseDouble(currencyAmtDetail.displayPrimeDiscountAmount);
            } catch (Exception ex) {
            }
            if (primeDiscount > 0) {
                binding.yfnPrimeDiscountParent.setVisibility(View.VISIBLE);
                binding.yfnPrimeDiscount.setText("-" + PubUtils.addCurrency(currencyAmtDetail.displayPrimeDiscountAmount));
            } else {
                binding.yfnPrimeDiscountParent.setVisibility(View.GONE);
                binding.yfnPrimeDiscount.setText("");
            }

            CouponsData selectedCouponsData = viewModel.mCouponsData;
            // Only the text of the free-shipping code label is set here. Its visibility was set to
            // gone above.
            if (selectedCouponsData != null && selectedCouponsData.freeShipping == 1) {
                binding.freeShippingCouponCode.setText("(" + viewModel.mCouponCode.get() + ")");
            }

            // The COD service fee row appears only when the raw fee compares above "0". Otherwise
            // it is hidden and cleared, and the online-payment discount row below follows the same
            // pattern.
            if (BigDecimalUtils.compare(amtDetail.codServiceFee, "0")) {
                binding.codFeeParent.setVisibility(View.VISIBLE);
                binding.codFee.setText(PubUtils.addCurrency(currencyAmtDetail.displayCodServiceFee));
            } else {
                binding.codFeeParent.setVisibility(View.GONE);
                binding.codFee.setText("");
            }

            if (BigDecimalUtils.compare(amtDetail.onlinePayDiscount, "0")) {
                binding.onlinePaymentDiscountParent.setVisibility(View.VISIBLE);
                binding.onlinePaymentDiscount.setText("-" + PubUtils.addCurrency(currencyAmtDetail.displayOnlinePayDiscount));
            } else {
                binding.onlinePaymentDiscountParent.setVisibility(View.GONE);
                binding.onlinePaymentDiscount.setText("");
            }
        }
    }

    /**
     * With no address entity, the method returns and leaves the no-address layout as it is.
     * Otherwise it swaps to the filled layout and builds each text line from the non-empty fields
     * only.
     */
    private void setShippingAddress() {
        ShippingAddressEntity shippingAddressEntity = viewModel.mShippingAddressEntity;
        if (shippingAddressEntity == null) {
            return;
        }

        binding.noShippingAddressParent.setVisibility(View.GONE);
        binding.hasShippingAddressParent.setVisibility(View.VISIBLE);
        String firstName = StringUtils.isEmpty(shippingAddressEntity.firstName) ? "" : shippingAddressEntity.firstName;
        String middleName = StringUtils.isEmpty(shippingAddressEntity.middleName) ? "" : (" " + shippingAddressEntity.middleName);
        String lastName = StringUtils.isEmpty(shippingAddressEntity.lastName) ? "" : (" " + shippingAddressEntity.lastName);
        // Middle and last names carry their own leading space. First "Ann", an empty middle name
        // and last "Lee" give "Ann Lee".
        String name = firstName + middleName + lastName;
        binding.name.setText(name);

        binding.mobile.setText(shippingAddressEntity.phone);
        String street = StringUtils.isEmpty(shippingAddressEntity.street) ? "" : (shippingAddressEntity.street + " ");
        String houseNumber = StringUtils.isEmpty(shippingAddressEntity.addressLine1) ? "" : (shippingAddressEntity.addressLine1 + " ");
        String unitNumber = StringUtils.isEmpty(shippingAddressEntity.addressLine2) ? "" : (shippingAddressEntity.addressLine2);
        // street and addressLine1 each add a trailing space. addressLine2 ends the line without
        // one.
        String address = street + houseNumber + unitNumber;
        binding.address.setText(address);
        String city = StringUtils.isEmpty(shippingAddressEntity.city) ? "" : (shippingAddressEntity.city + " ");
        String area = StringUtils.isEmpty(shippingAddressEntity.state) ? "" : (shippingAddressEntity.state + " ");
        String state = StringUtils.isEmpty(shippingAddressEntity.englishName) ? "" : (shippingAddressEntity.englishName + " ");
        String postCode = StringUtils.isEmpty(shippingAddressEntity.postCode) ? "" : (shippingAddressEntity.postCode);
        // Joins city, state, englishName and postCode in that order. "Austin", "TX", an empty
        // englishName and "78701" give "Austin TX 78701".
        String provinceCityDistrict = city + area + state + postCode;
        binding.provinceCityDistrict.setText(provinceCityDistrict);
    }

    /**
     * Returns without touching the list when there are no methods, so the previous adapter stays.
     * Otherwise it rebuilds decoration, layout manager and adapter on every refresh.
     */
    private void setShippingMethod() {
        List<ResponseShippingMethodEntity> shippingMethodEntities = viewModel.mShippingMethodEntities;
        if (CollectionUtils.isEmpty(shippingMethodEntities)) {
            return;
        }

        // Existing decorations are removed before a divider is added, because this method runs on
        // every refresh.
        int itemDecorationCount = binding.shippingMethodRecycleList.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            binding.shippingMethodRecycleList.removeItemDecorationAt(i);
        }

        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        decoration.decorationColor = ColorUtils.getColor(R.color.c_E6E6E6);
        // A 0.5dp divider in c_E6E6E6 sits under every row except the last, which gets a null
        // decoration.
        decoration.bottom = AutoSizeUtils.dp2px(this, 0.5f);
        binding.shippingMethodRecycleList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                return position == shippingMethodEntities.size() - 1 ? null : decoration;
            }
        });
        binding.shippingMethodRecycleList.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<ResponseShippingMethodEntity, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<ResponseShippingMethodEntity, BaseViewHolder>(R.layout.layout_shipping_method_item, shippingMethodEntities) {
            @Override
            protected void convert(BaseViewHolder helper, ResponseShippingMethodEntity item) {
                helper.setText(R.id.shippingMethodName, item.displayName);

                String formatText = StringUtils.getString(R.string.str_placeorder_shipping_method_info);
                String price = "";
                // This local shadows the field of the same name and applies only to this row. A
                // free method switches to the second format string and the free label.
                boolean hasShippingFee = BigDecimalUtils.compare(item.fee, "0");
                if (hasShippingFee) {
                    price = PubUtils.addCurrency(item.displayFee);
                } else {
                    formatText = StringUtils.getString(R.string.str_placeorder_shipping_method_info1);
                    price = StringUtils.getString(R.string.str_free);
                }
                // The format takes the price and a day range built as min-max. minDayStr "3" and
                // maxDayStr "7" give "3-7". Html.fromHtml renders markup held in the format
                // strings.
                helper.setText(R.id.shippingEstimate, Html.fromHtml(String.format(formatText, price, item.minDayStr + "-" + item.maxDayStr)));


                ImageView shippingMethodCheckStatus = helper.getView(R.id.shippingMethodCheckStatus);
                ResponseShippingMethodEntity shippingMethodEntity = viewModel.mSelectedShippingMethodEntity;
                String name = shippingMethodEntity == null ? "" : shippingMethodEntity.name;
                // A row is checked when its name matches the selected method's name, ignoring
                // case. With nothing selected, the empty string is compared.
                shippingMethodCheckStatus.setSelected(StringUtils.equalsIgnoreCase(name, item.name));
            }
        };

        binding.shippingMethodRecycleList.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ResponseShippingMethodEntity shippingMethodEntity = baseQuickAdapter.getData().get(position);
                // Stores the choice in the view model before requesting fresh order data, which
                // later refreshes these rows through mRefreshUI.
                viewModel.mSelectedShippingMethodEntity = shippingMethodEntity;
                viewModel.requestOrderData(true, false, 0L);

                UbrSpmLog.addEvent(SpmConstant.getPlaceOrderShippingAddress(position, shippingMethodEntity.name));
            }
        });
    }

    /**
     * Same rebuild pattern as the shipping list. Each row is then configured by payment channel,
     * and a click stores the selection after checks for the COD range and currency.
     */
    private void setPaymentMethod() {
        List<SupportPaymentEntity> supportPaymentEntities = viewModel.mSupportPaymentEntities;
        if (CollectionUtils.isEmpty(supportPaymentEntities)) {
            return;
        }

        int itemDecorationCount = binding.paymentMethodRecyclerView.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            binding.paymentMethodRecyclerView.removeItemDecorationAt(i);
        }

        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        decoration.decorationColor = ColorUtils.getColor(R.color.c_E6E6E6);
        decoration.bottom = AutoSizeUtils.dp2px(this, 0.5f);
        binding.paymentMethodRecyclerView.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // Reads the adapter's count at draw time, so the last row is found even after the
                // data changes.
                return position == binding.paymentMethodRecyclerView.getAdapter().getItemCount() - 1 ? null : decoration;
            }
        });
        binding.paymentMethodRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        BaseQuickAdapter<SupportPaymentEntity, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<SupportPaymentEntity, BaseViewHolder>(R.layout.layout_payment_method, supportPaymentEntities) {
            @Override
            protected void convert(BaseViewHolder helper, SupportPaymentEntity item) {
                // Disabled methods show a grayscale logo and a disabled checkbox drawable. The COD
                // branch below overrides both with its own range-based flag.
                if (item.isEnabled) {
                    ImageView imageView = helper.getView(R.id.paymentLogo);
                    PubUtils.setImageUrl(imageView, item.logo);
                } else {
                    ImageView imageView = helper.getView(R.id.paymentLogo);
                    PubUtils.setImageUrlGrayscale(imageView, item.logo);
                }

                ImageView checkbox = helper.getView(R.id.checkbox);
                checkbox.setImageResource(item.isEnabled ? R.drawable.ic_black_check_selector : R.mipmap.ic_black_check_disable);

                String mSelectedPaymentMethod = "";
                SupportPaymentEntity selectedPaymentMethod = viewModel.mSelectedPaymentMethod;
                if (selectedPaymentMethod != null && !StringUtils.isEmpty(viewModel.mSelectedPaymentMethod.paymentMethod)) {
                    mSelectedPaymentMethod = viewModel.mSelectedPaymentMethod.paymentMethod;
                }

                // Unlike the shipping list, the selection matches paymentMethod exactly,
                // case-sensitive.
                checkbox.setSelected(StringUtils.equals(item.paymentMethod, mSelectedPaymentMethod));

                String payChannel = item.payChannel;
                String showPayment = item.showPayment;
                helper.setText(R.id.name, showPayment);
                // Every channel branch sets or clears the helper's click listener, because
                // recycled rows would otherwise keep a listener from another channel. Unmatched
                // channels hide the helper, tip and card list.
                View helperView = helper.getView(R.id.helper);
                if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.PAYPAL.VALUE, payChannel)) {
                    helper.setGone(R.id.helper, false);
                    helper.setGone(R.id.tipText, true);
                    helper.setGone(R.id.cardList, true);
                    helperView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPaypalDialog();
                        }
                    });
                } else if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.STRIPE.VALUE, payChannel)) {
                    helper.setGone(R.id.helper, true);
                    helper.setGone(R.id.tipText, true);
                    helper.setGone(R.id.cardList, false);

                    RecyclerView cardList = helper.getView(R.id.cardList);
                    cardList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    // Horizontal strip of accepted card logos, one image URL per entry of
                    // supportCardLogo.
                    cardList.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layput_place_order_enable_card_type_item, item.supportCardLogo) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            ImageView enableCardPic = helper.getView(R.id.enableCardPic);
                            PubUtils.setImageUrl(enableCardPic, item);
                        }
                    });
                    helperView.setOnClickListener(null);
                } else if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.ZIP.VALUE, payChannel)) {
                    // ZIP reads item.info without a check, so ZIP rows need info present. The
                    // instalment tip shows only while the method is enabled.
                    String installment = StringUtils.getString(R.string.str_payment_zip_installment_info);
                    helper.setGone(R.id.helper, false);
                    helper.setGone(R.id.tipText, !item.isEnabled);
                    helper.setGone(R.id.cardList, true);
                    helper.setText(R.id.tipText, StringUtils.format(installment, item.info.periods, PubUtils.addCurrency(item.info.displayInstalmentAmount)));
                    helperView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When enabled, the helper opens the ZIP policy page in a web view.
                            // When disabled, it explains the accepted amount range instead.
                            if (item.isEnabled) {
                                WebViewParams webViewParams = new WebViewParams();
                                webViewParams.url = ServerApi.mHostH5 + "policy?id=1679369687020Wzc0MQTq";
                                webViewParams.title = StringUtils.getString(R.string.str_payment_zip_title);
                                CorePubResServiceProvider.INSTANCE.startWebView(webViewParams);
                            } else {
                                showZipDialog(item);
                            }
                        }
                    });
                } else if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.PAYS_SION.VALUE, payChannel)) {
                    helper.setGone(R.id.helper, true);
                    helper.setGone(R.id.tipText, true);
                    helper.setGone(R.id.cardList, true);
                    helperView.setOnClickListener(null);
                } else if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.AIR_WALLEX.VALUE, payChannel)) {
                    helper.setGone(R.id.helper, true);
                    helper.setGone(R.id.tipText, true);
                    helper.setGone(R.id.cardList, false);

                    RecyclerView cardList = helper.getView(R.id.cardList);
                    cardList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    cardList.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layput_place_order_enable_card_type_item, item.supportCardLogo) {
                        @Override
                        protected void convert(BaseViewHolder helper, String item) {
                            ImageView enableCardPic = helper.getView(R.id.enableCardPic);
                            PubUtils.setImageUrl(enableCardPic, item);
                        }
                    });
                    helperView.setOnClickListener(null);
                } else if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.KLARNA.VALUE, payChannel)) {
                    // Klarna shows the instalment tip and helper only when info is present.
                    // Without it, every extra is hidden and the listener is cleared.
                    if (item.info != null) {
                        String installment = StringUtils.getString(R.string.str_payment_zip_installment_info);
                        helper.setGone(R.id.helper, false);
                        helper.setGone(R.id.tipText, !item.isEnabled);
                        helper.setGone(R.id.cardList, true);
                        helper.setText(R.id.tipText, StringUtils.format(installment, item.info.periods, PubUtils.addCurrency(item.info.displayInstalmentAmount)));
                        helperView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.isEnabled) {
                                    WebViewParams webViewParams = new WebViewParams();
                                    webViewParams.url = ServerApi.mHostH5 + "policy?id=1679369703058RO9ni4Zp";
                                    CorePubResServiceProvider.INSTANCE.startWebView(webViewParams);
                                } else {
                                    showZipDialog(item);
                                }
                            }
                        });
                    } else {
                        helper.setGone(R.id.helper, true);
                        helper.setGone(R.id.cardList, true);
                        helper.setGone(R.id.tipText, true);
                        helperView.setOnClickListener(null);
                    }
                } else if (StringUtils.equalsIgnoreCase(PaymentChannelEnum.COD.VALUE, payChannel)) {
                    String minPaymentTip = StringUtils.getString(R.string.str_placeorder_cod_min_payment_tip);
                    helper.setGone(R.id.helper, false);
                    // enable stays false for a disabled method. Otherwise it also requires the
                    // order total to fall within the limits. For example, min 20, max 500 and a
                    // total of 15 give a grayscale logo, a disabled checkbox and the
                    // minimum-payment tip.
                    boolean enable = false;
                    // Requires mOrderAmountEntity to be loaded before any COD row is bound.
                    AmtDetailEntity amtDetail = viewModel.mOrderAmountEntity.amtDetail;
                    // COD is only usable while the order total lies within [minAmount, maxAmount]
                    if (item.isEnabled) {
                        enable = !BigDecimalUtils.compare(item.minAmount, amtDetail.totalAmount)
                                && !BigDecimalUtils.compare(amtDetail.totalAmount, item.maxAmount);
                    }
                    ImageView imageView = helper.getView(R.id.paymentLogo);
                    if (enable) {
                        PubUtils.setImageUrl(imageView, item.logo);
                    } else {
                        PubUtils.setImageUrlGrayscale(imageView, item.logo);
                    }

                    // The tip uses the lower-bound comparison only, so a total above the maximum
                    // does not show it.
                    helper.setGone(R.id.tipText, !BigDecimalUtils.compare(item.minAmount, amtDetail.totalAmount));

                    ImageView checkboxImageView = helper.getView(R.id.checkbox);
                    checkboxImageView.setImageResource(enable ? R.drawable.ic_black_check_selector : R.mipmap.ic_black_check_disable);
                    helper.setGone(R.id.cardList, true);
                    helper.setText(R.id.tipText, StringUtils.format(minPaymentTip, PubUtils.addCurrency(item.displayMinAmount)));
                    helperView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String minPaymentDialogFormat = StringUtils.getString(R.string.str_placeorder_cod_min_payment_dialog);
                            String content = StringUtils.format(minPaymentDialogFormat, PubUtils.addCurrency(item.displayMinAmount), PubUtils.addCurrency(item.displayMaxAmount));
                            showCodDialog(content);
                        }
                    });
                } else {
                    helper.setGone(R.id.helper, true);
                    helper.setGone(R.id.tipText, true);
                    helper.setGone(R.id.cardList, true);
                    helperView.setOnClickListener(null);
                }

                boolean existDiscount = item.existDiscount;
                // The discount badge shows only for types 1 and 2. Type 1 with value 10 gives
                // "10%OFF", and type 2 gives the value as a negative currency amount. Any other
                // type leaves empty, invisible text.
                helper.setVisible(R.id.paymentDiscount, existDiscount && (item.payDiscountType == 1 || item.payDiscountType == 2));
                String discount = "";
                if (existDiscount) {
                    if (item.payDiscountType == 1) {
                        discount = item.payDiscountValue + "%OFF";
                    } else if (item.payDiscountType == 2) {
                        discount = "-" + PubUtils.addCurrency(item.payDiscountValue);
                    }
                }
                helper.setText(R.id.paymentDiscount, discount);
                helper.setTextColor(R.id.name, ColorUtils.getColor(item.isEnabled ? R.color.c_333333 : R.color.c_999999));
            }
        };

        binding.paymentMethodRecyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SupportPaymentEntity paymentEntity = baseQuickAdapter.getData().get(position);
                String paymentMethod = paymentEntity.paymentMethod;
                boolean enableClick = paymentEntity.isEnabled;
                // COD repeats the range check used when drawing, so an out-of-range COD row
                // ignores taps just as a disabled row does, without any message.
                if (StringUtils.equalsIgnoreCase(PaymentTypeEnum.COD.VALUE, paymentMethod)) {
                    AmtDetailEntity amtDetail = viewModel.mOrderAmountEntity.amtDetail;
                    enableClick = paymentEntity.isEnabled &&
                            (!BigDecimalUtils.compare(paymentEntity.minAmount, amtDetail.totalAmount) && !BigDecimalUtils.compare(amtDetail.totalAmount, paymentEntity.maxAmount));
                }
                if (enableClick) {
                    List<String> currencyIsoList = paymentEntity.supportCurrency;
                    // An empty supportCurrency list accepts any currency. Otherwise the current
                    // currency must be listed, or a notice appears and the selection stays
                    // unchanged.
                    if (CollectionUtils.isNotEmpty(currencyIsoList)) {
                        String currencyName = LocaleUtils.getCurrencyName();
                        if (!currencyIsoList.contains(currencyName)) {
                            viewModel.showCurrencyNotSupported();
                            return;
                        }
                    }
                    viewModel.mSelectedPaymentMethod = paymentEntity;
                    // The selection is stored first so that the order-data request uses the new
                    // payment method, and the click is logged afterwards.
                    viewModel.requestOrderData(true, false, 0L);

                    UbrSpmLog.addEvent(SpmConstant.getPlaceOrderPayment(position, paymentEntity.payChannel));
                }
            }
        });
    }

    /**
     * Single-button information dialog with the title hidden, shown from the PayPal helper icon.
     */
    private void showPaypalDialog() {
        GlobalDialog paypalDialog = new GlobalDialog(this);
        paypalDialog.getTitle().setVisibility(View.GONE);
        paypalDialog.setSingleBtnMode();
        paypalDialog.setButton(StringUtils.getString(R.string.str_global_dialog_ok));
        paypalDialog.setContent(StringUtils.getString(R.string.str_paypal_dialog));
        paypalDialog.show();
    }

    /**
     * Same single-button, title-less dialog as PayPal, with caller-supplied text. The COD helper
     * passes the formatted minimum and maximum amounts.
     */
    private void showCodDialog(String content) {
        GlobalDialog paypalDialog = new GlobalDialog(this);
        paypalDialog.getTitle().setVisibility(View.GONE);
        paypalDialog.setSingleBtnMode();
        paypalDialog.setButton(StringUtils.getString(R.string.str_global_dialog_ok));
        paypalDialog.setContent(content);
        paypalDialog.show();
    }

    /**
     * Fills the ZIP info text with item.info's minimum and maximum display amounts, so info must
     * be non-null. Klarna's disabled helper uses this dialog too.
     */
    private void showZipDialog(SupportPaymentEntity item) {
        GlobalDialog zipDialog = new GlobalDialog(this);
        zipDialog.setTitleVisibility(View.GONE);
        zipDialog.setSingleBtnMode();
        zipDialog.setButton(StringUtils.getString(R.string.str_global_dialog_ok));
        String content = StringUtils.getString(R.string.str_zip_payment_info);
        content = StringUtils.format(content, item.info.displayMinAmount, item.info.displayMaxAmount);
        zipDialog.setContent(content);
        zipDialog.getContent().setGravity(Gravity.CENTER);
        zipDialog.show();
    }

    /**
     * No applied coupon (mCouponsData null) leaves the input editable and shows apply on an
     * unselected button. An applied coupon locks the input and shows remove on a selected button.
     */
    private void setCouponCodeStatus() {
        boolean inputStatus = viewModel.mCouponsData == null;
        binding.inputCouponCode.setEnabled(inputStatus);
        binding.applyAndRemove.setSelected(!inputStatus);
        binding.applyAndRemove.setText(inputStatus ? StringUtils.getString(R.string.str_apply) : StringUtils.getString(R.string.str_remove));
    }

    /**
     * Only ACTION_DOWN is inspected, and super is called in every case, so the touch still reaches
     * its target view after the keyboard hides.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View view = getCurrentFocus();
            //若焦点在EditText上且点击位置在其外，则隐藏软键盘
            if (isShouldHideKeyboard(view, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns false when the focused view is null or not an EditText. The strict comparisons treat
     * a touch exactly on an edge as outside. For an EditText at left 100, top 400, 600 wide and
     * 120 high, a touch at (50, 450) hides the keyboard and one at (300, 450) keeps it.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            //获取EditText的位置
            int[] l = {0, 0};
            v.getLocationOnScreen(l);
            // Screen coordinates from getLocationOnScreen match the raw event coordinates, so no
            // window offset is needed.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            //判断点击的点是否在EditText之外，若在EditText之外则隐藏软键盘，否则保留软键盘
            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);

        }
        return false;
    }

}
