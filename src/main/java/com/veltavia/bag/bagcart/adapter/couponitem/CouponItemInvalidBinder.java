/*
 * Binds one unusable-coupon row. It shows the reason, code, validity range and the discount,
 * minimum-order and product-range texts that depend on type, using the same branching as the
 * usable-coupon row but with no checkbox, no constructor arguments and no click handling. convert
 * calls setData and then writes the reason again from the same field. The locale date format is
 * read once, when the binder is created.
 */
package com.veltavia.bag.bagcart.adapter.couponitem;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.entity.couponitem.CouponItemInvalidEntity;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.CouponSuitStepsEntity;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.utils.PubUtils;

import java.util.List;

public class CouponItemInvalidBinder extends QuickItemBinder<CouponItemInvalidEntity> {

    /**
     * Read once at construction; setData uses only the part before its first space as a date
     * pattern.
     */
    private final String mDataFormat = LocaleUtils.getDataFormat();//地区中的日期格式

    @Override
    public int getLayoutId() {
        return R.layout.bag_layout_coupon_invalid_item;
    }

    @Override
    public void convert(QuickViewHolder holder, CouponItemInvalidEntity data) {
        // setData has already written the reason. This second write uses the same
        // couponsData.reason, so the row shows that value either way.
        setData(holder, data.couponsData);
        holder.setText(R.id.reason, data.couponsData.reason);
    }

    /**
     * Fills every text of the row from one CouponsData, branching on type, then suitType, then
     * suitProduct. A type outside 1 to 3 leaves only the reason, code and date range set. The
     * format strings are looked up from resources on every call.
     */
    private void setData(QuickViewHolder holder, CouponsData couponsData) {
        String useCouponsTextStr = StringUtils.getString(R.string.str_coupons_code);
        String displayDeductionStr = StringUtils.getString(R.string.str_coupons_preferential_amount);
        String useRangStr = StringUtils.getString(R.string.str_coupons_for_orders_over);
        String specialProductsStr = StringUtils.getString(R.string.str_coupons_for_special_products);
        String specialProductsMaxStr = StringUtils.getString(R.string.str_coupons_for_special_products_max);
        String allProductsStr = StringUtils.getString(R.string.str_coupons_for_all_products);
        String allProductsMaxStr = StringUtils.getString(R.string.str_coupons_for_all_products_max);
        //不可用原因
        holder.setText(R.id.reason, couponsData.reason);
        //优惠券code
        holder.setText(R.id.couponsCode, StringUtils.format(useCouponsTextStr, couponsData.code));

        //生效时间
        String mDataFormatStr = StringUtils.getString(R.string.str_date_format);
        // Keeps the date part of a locale pattern that has a space, e.g. "dd/MM/yyyy HH:mm"
        // becomes "dd/MM/yyyy". When the pattern is empty or has no space, the str_date_format
        // resource is used instead.
        if (!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")) {
            mDataFormatStr = mDataFormat.split(" ")[0];
        }
        holder.setText(R.id.couponsTimeRang, TimeUtils.millis2String(couponsData.gmtStart, mDataFormatStr) + "-"
                + TimeUtils.millis2String(couponsData.gmtExpired, mDataFormatStr));
        // The range text is set, then hidden when gmtStart is zero or negative; the expiry value
        // is not checked.
        holder.setGone(R.id.couponsTimeRang, couponsData.gmtStart <= 0l);
        int type = couponsData.type;//1：A，2：B，3：C
        int suitType = couponsData.suitType;//1:固定减免  2:阶梯减免  3:满减
        int suitProduct = couponsData.suitProduct;//1:所有商品   2:指定商品
        if (type == 1) {//A券
            //优惠额
            if (suitType == 1) {//固定减免
                // For type 1 the fixed value is the percent field with a percent sign appended.
                holder.setText(R.id.couponsMoney, StringUtils.format(displayDeductionStr, couponsData.percent + "%"));
                //订单满
                holder.setText(R.id.couponsMinLimit, "");
                // There is no minimum-order amount in the fixed case, so the cleared line is also
                // hidden.
                holder.setGone(R.id.couponsMinLimit, true);
                //使用范围
                if (suitProduct == 1) {//全部商品
                    // The "max" wording, with displayDeduction and the currency, is used only when
                    // deduction is above zero; otherwise the plain text is used. Any suitProduct
                    // other than 1 takes the specific-products strings below.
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
                // A slash follows every step except the last, so steps with discount values "5"
                // and "10" give "5%/10%". With an empty list, the value and condition strings are
                // both empty.
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int index, CouponSuitStepsEntity couponSuitStepsEntity) {
                        stepValues.append(couponSuitStepsEntity.displayDiscountValue);
                        stepValues.append("%");
                        // In the stepped case each condition gets the currency added.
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
                // Joined like the stepped case, but the conditions are appended as given.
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
            // Every type 1 coupon hides the free-shipping label, including one whose suitType is
            // outside 1 to 3 and so writes no money, limit or range text.
            holder.setGone(R.id.freeShippingType, true);
        } else if (type == 2) {//B券
            //优惠额
            if (suitType == 1) {//固定减免
                // For type 2 the fixed value is displayPercent with the currency added, and no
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
                        // Type 2 steps are money values, so each discount value goes through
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
                        // Conditions are appended as given here, while the discount values carry
                        // the currency.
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
            // Type 2 hides the free-shipping label too.
            holder.setGone(R.id.freeShippingType, true);
        } else if (type == 3) {//C券
            // Every type 3 coupon makes the free-shipping label visible. This binder never sets
            // that label's text or reads freeShippingType, so the view shows the text it already
            // holds.
            holder.setGone(R.id.freeShippingType, false);
            //优惠额
            holder.setText(R.id.couponsMoney, StringUtils.getString(R.string.str_free_shipping));
            //订单满
            holder.setText(R.id.couponsMinLimit, StringUtils.format(StringUtils.getString(R.string.str_coupons_for_orders_over), PubUtils.addCurrency(" 0.00")));
            // Type 3 always shows a zero minimum-order amount with the currency, and the range is
            // fixed to all products without reading suitProduct.
            holder.setGone(R.id.couponsMinLimit, false);
            //使用范围
            holder.setText(R.id.couponsUseRang, StringUtils.getString(R.string.str_coupons_for_all_products));
        }
    }
}
