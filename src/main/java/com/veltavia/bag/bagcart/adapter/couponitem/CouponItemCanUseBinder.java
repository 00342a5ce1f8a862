/*
 * Binds one usable-coupon row in a list. convert fills in the coupon code and a validity date
 * range, then the discount, minimum-order and product-range texts chosen by type, then suitType,
 * then suitProduct, and finally sets the checkbox from checkStatus. Clicks are not handled here:
 * each one goes to BagCartVM.findOptimumCoupon together with the coupon, the coupon-code views
 * given to the constructor and this binder's adapter. No per-row state is kept. Every bind reads
 * its CouponsData afresh, and the locale date format is read once, when the binder is built.
 */
package com.veltavia.bag.bagcart.adapter.couponitem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.couponitem.CouponItemCanUseEntity;
import com.veltavia.bag.bagcart.vm.BagCartVM;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.CouponSuitStepsEntity;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.utils.PubUtils;

import java.util.List;

/**
 * One instance binds every usable row, so the view model and the three views from the constructor
 * are shared by all rows.
 */
public class CouponItemCanUseBinder extends QuickItemBinder<CouponItemCanUseEntity> {

    /**
     * convert never reads these four references; onClick passes all of them unchanged to
     * findOptimumCoupon.
     */
    private BagCartVM viewModel;
    private EditText etCoupon;
    private TextView couponCodeBtn, couponCodeInfo;
    /**
     * Read once when the binder is constructed, so a later locale change is not seen by this
     * instance; setData uses only the part before its first space.
     */
    private final String mDataFormat = LocaleUtils.getDataFormat();//地区中的日期格式

    /**
     * Stores the references exactly as given, without null checks.
     */
    public CouponItemCanUseBinder(BagCartVM viewModel,EditText etCoupon, TextView couponCodeBtn, TextView couponCodeInfo) {
        this.viewModel = viewModel;
        this.etCoupon = etCoupon;
        this.couponCodeBtn = couponCodeBtn;
        this.couponCodeInfo = couponCodeInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_coupon_can_use_item;
    }

    @Override
    public void convert(QuickViewHolder holder, CouponItemCanUseEntity data) {
        // The texts are filled before the checkbox state. The checkbox is set from checkStatus on
        // every bind, so the row matches the coupon's current selection.
        setData(holder, data.couponsData);
        ImageView ivCheckBox = holder.getView(R.id.checkbox);
        ivCheckBox.setSelected(data.couponsData.checkStatus);
    }

    /**
     * Builds all of the row's texts from one CouponsData. The seven format strings are looked up
     * from resources on every call. Only types 1, 2 and 3 write the money, limit and range views;
     * any other type gets just the code and the date range.
     */
    private void setData(QuickViewHolder holder, CouponsData couponsData) {
        String useCouponsTextStr = StringUtils.getString(R.string.str_coupons_code);
        String displayDeductionStr = StringUtils.getString(R.string.str_coupons_preferential_amount);
        String useRangStr = StringUtils.getString(R.string.str_coupons_for_orders_over);
        String specialProductsStr = StringUtils.getString(R.string.str_coupons_for_special_products);
        String specialProductsMaxStr = StringUtils.getString(R.string.str_coupons_for_special_products_max);
        String allProductsStr = StringUtils.getString(R.string.str_coupons_for_all_products);
        String allProductsMaxStr = StringUtils.getString(R.string.str_coupons_for_all_products_max);
        //优惠券code
        holder.setText(R.id.couponsCode, StringUtils.format(useCouponsTextStr, couponsData.code));

        //生效时间
        String mDataFormatStr = StringUtils.getString(R.string.str_date_format);
        // When the locale format contains a space, only its date part is kept, e.g. "yyyy-MM-dd
        // HH:mm" gives "yyyy-MM-dd". When it is empty or has no space, the str_date_format
        // resource is used rather than the locale value.
        if (!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")) {
            mDataFormatStr = mDataFormat.split(" ")[0];
        }
        // Start and expiry are formatted with the same pattern and joined by a hyphen.
        holder.setText(R.id.couponsTimeRang, TimeUtils.millis2String(couponsData.gmtStart, mDataFormatStr) + "-"
                + TimeUtils.millis2String(couponsData.gmtExpired, mDataFormatStr));
        // The text is set first. The whole range is then hidden when gmtStart is zero or negative;
        // gmtExpired plays no part in that choice.
        holder.setGone(R.id.couponsTimeRang, couponsData.gmtStart <= 0l);
        int type = couponsData.type;//1：A，2：B，3：C
        int suitType = couponsData.suitType;//1:固定减免  2:阶梯减免  3:满减
        int suitProduct = couponsData.suitProduct;//1:所有商品   2:指定商品
        if (type == 1) {//A券
            //优惠额
            if (suitType == 1) {//固定减免
                // For type 1 the fixed value is the percent field followed by a percent sign,
                // placed into the preferential-amount string.
                holder.setText(R.id.couponsMoney, StringUtils.format(displayDeductionStr, couponsData.percent + "%"));
                //订单满
                holder.setText(R.id.couponsMinLimit, "");
                // The fixed case has no minimum-order amount, so the line is cleared and then
                // hidden.
                holder.setGone(R.id.couponsMinLimit, true);
                //使用范围
                if (suitProduct == 1) {//全部商品
                    // The "max" wording is chosen only when deduction is above zero, and it shows
                    // displayDeduction with the currency added. A deduction of zero or less falls
                    // back to the plain all-products text.
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(allProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : allProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                } else {//指定商品
                    // Same choice with the specific-products strings. Any suitProduct other than 1
                    // lands here.
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(specialProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : specialProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                }
            } else if (suitType == 2) {//阶梯减免
                // Stepped case: each step adds its discount value and its condition, and the two
                // builders grow in parallel so the positions match.
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                StringBuilder stepValues = new StringBuilder();
                StringBuilder stepConditions = new StringBuilder();
                // The closure gets each step's index, and a slash follows every step but the last.
                // For example, two steps with displayDiscountValue "10" and "20" give "10%/20%",
                // and their conditions are joined the same way with the currency added. With an
                // empty list both builders stay empty.
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int index, CouponSuitStepsEntity couponSuitStepsEntity) {
                        stepValues.append(couponSuitStepsEntity.displayDiscountValue);
                        stepValues.append("%");
                        stepConditions.append(PubUtils.addCurrency(couponSuitStepsEntity.displayCondition));
                        if (index < suitSteps.size() - 1) {
                            stepValues.append("/");
                            stepConditions.append("/");
                        }
                    }
                });
                // All the joined step values fill the one placeholder in the preferential-amount
                // string.
                holder.setText(R.id.couponsMoney, StringUtils.format(displayDeductionStr, stepValues.toString()));
                //订单满
                holder.setText(R.id.couponsMinLimit, StringUtils.format(useRangStr, stepConditions.toString()));
                // Unlike the fixed case, the minimum-order line is shown and lists every step
                // condition.
                holder.setGone(R.id.couponsMinLimit, false);
                //使用范围
                if (suitProduct == 1) {//全部商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(allProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : allProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                } else {//指定商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(specialProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : specialProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                }
            } else if (suitType == 3) {//满减
                // Joined the same way as the stepped case, except that the conditions are appended
                // as given, without PubUtils.addCurrency.
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                StringBuilder stepValues = new StringBuilder();
                StringBuilder stepConditions = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int index, CouponSuitStepsEntity couponSuitStepsEntity) {
                        stepValues.append(couponSuitStepsEntity.displayDiscountValue);
                        stepValues.append("%");
                        stepConditions.append(couponSuitStepsEntity.displayCondition);
                        if (index < suitSteps.size() - 1) {
                            stepValues.append("/");
                            stepConditions.append("/");
                        }
                    }
                });
                holder.setText(R.id.couponsMoney, StringUtils.format(displayDeductionStr, stepValues.toString()));
                //订单满
                holder.setText(R.id.couponsMinLimit, StringUtils.format(useRangStr, stepConditions.toString()));
                holder.setGone(R.id.couponsMinLimit, false);
                //使用范围
                if (suitProduct == 1) {//全部商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(allProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : allProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                } else {//指定商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(specialProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : specialProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                }
            }
            // This runs after whichever suitType branch ran, so every type 1 coupon hides the
            // free-shipping label. That includes a suitType outside 1 to 3, which writes none of
            // the money, limit or range views.
            holder.setGone(R.id.freeShippingType, true);
        } else if (type == 2) {//B券

            //优惠额
            if (suitType == 1) {//固定减免
                // For type 2 the fixed value is displayPercent passed through addCurrency, with no
                // percent sign.
                holder.setText(R.id.couponsMoney, StringUtils.format(displayDeductionStr, PubUtils.addCurrency(couponsData.displayPercent)));
                //订单满
                holder.setText(R.id.couponsMinLimit, "");
                holder.setGone(R.id.couponsMinLimit, true);
                //使用范围
                if (suitProduct == 1) {//全部商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(allProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : allProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                } else {//指定商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(specialProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : specialProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                }
            } else if (suitType == 2) {//阶梯减免
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                StringBuilder stepValues = new StringBuilder();
                StringBuilder stepConditions = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int index, CouponSuitStepsEntity couponSuitStepsEntity) {
                        // Type 2 steps show money values: each discount value is wrapped by
                        // addCurrency instead of getting "%" appended.
                        stepValues.append(PubUtils.addCurrency(couponSuitStepsEntity.displayDiscountValue));
                        stepConditions.append(PubUtils.addCurrency(couponSuitStepsEntity.displayCondition));
                        if (index < suitSteps.size() - 1) {
                            stepValues.append("/");
                            stepConditions.append("/");
                        }
                    }
                });
                holder.setText(R.id.couponsMoney, StringUtils.format(displayDeductionStr, stepValues.toString()));
                //订单满
                holder.setText(R.id.couponsMinLimit, StringUtils.format(useRangStr, stepConditions.toString()));
                holder.setGone(R.id.couponsMinLimit, false);
                //使用范围
                if (suitProduct == 1) {//全部商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(allProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : allProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                } else {//指定商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(specialProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : specialProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                }
            } else if (suitType == 3) {//满减
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                StringBuilder stepValues = new StringBuilder();
                StringBuilder stepConditions = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int index, CouponSuitStepsEntity couponSuitStepsEntity) {
                        stepValues.append(PubUtils.addCurrency(couponSuitStepsEntity.displayDiscountValue));
                        // Here the conditions go in as given, while each discount value still gets
                        // the currency added.
                        stepConditions.append(couponSuitStepsEntity.displayCondition);
                        if (index < suitSteps.size() - 1) {
                            stepValues.append("/");
                            stepConditions.append("/");
                        }
                    }
                });
                holder.setText(R.id.couponsMoney, StringUtils.format(displayDeductionStr, stepValues.toString()));
                //订单满
                holder.setText(R.id.couponsMinLimit, StringUtils.format(useRangStr, stepConditions.toString()));
                holder.setGone(R.id.couponsMinLimit, false);
                //使用范围
                if (suitProduct == 1) {//全部商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(allProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : allProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                } else {//指定商品
                    String useRangeStr = couponsData.deduction > 0 ? StringUtils.format(specialProductsMaxStr, PubUtils.addCurrency(couponsData.displayDeduction)) : specialProductsStr;
                    holder.setText(R.id.couponsUseRang, useRangeStr);
                }
            }
            // Type 2 also hides the free-shipping label, whatever its suitType.
            holder.setGone(R.id.freeShippingType, true);
        } else if (type == 3) {//C券
            //优惠额
            holder.setText(R.id.couponsMoney, StringUtils.getString(R.string.str_free_shipping));
            //订单满
            holder.setText(R.id.couponsMinLimit, StringUtils.format(StringUtils.getString(R.string.str_coupons_for_orders_over), PubUtils.addCurrency(" 0.00")));
            // Type 3 always shows a zero minimum-order amount with the currency, and its range is
            // fixed to all products without reading suitProduct or deduction.
            holder.setGone(R.id.couponsMinLimit, false);
            //使用范围
            holder.setText(R.id.couponsUseRang, StringUtils.getString(R.string.str_coupons_for_all_products));

            //免邮券类型
            String freeShippingTypeStr = StringUtils.getString(R.string.str_member_only_for_all);
            // The all-methods string is the default; values 2 and 1 replace it with the express
            // and standard strings.
            if (couponsData.freeShippingType == 2) {//2:Express(0:全部 1:Standard 2:Express)
                freeShippingTypeStr = StringUtils.getString(R.string.str_member_only_for_express);
            } else if (couponsData.freeShippingType == 1) {//1:Standard(0:全部 1:Standard 2:Express)
                freeShippingTypeStr = StringUtils.getString(R.string.str_member_only_for_standard);
            }
            holder.setText(R.id.freeShippingType, freeShippingTypeStr);
            // The label is hidden when freeShippingType is 0, so the default text is visible only
            // for a value outside 0, 1 and 2.
            holder.setGone(R.id.freeShippingType, couponsData.freeShippingType == 0);
        }
    }

    @Override
    public void onClick(QuickViewHolder holder, View view, CouponItemCanUseEntity data, int position) {
        // super.onClick runs before the coupon is forwarded.
        super.onClick(holder, view, data, position);
        CouponsData couponsData = data.couponsData;
        // checkStatus is read before the call, so the view model gets the selection as it stood
        // before this click. This binder never changes checkStatus itself.
        viewModel.findOptimumCoupon(couponsData, etCoupon, couponCodeBtn, couponCodeInfo, getAdapter(), couponsData.checkStatus);
    }
}
