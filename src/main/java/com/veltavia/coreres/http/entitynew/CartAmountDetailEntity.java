/*
 * Public-field record of a cart's money breakdown: shipping, subtotals, one int per discount kind
 * and their total, and coupon and VIP amounts. Most numeric values are paired with a display
 * string. The class has no methods, so nothing here computes the totals or keeps a numeric field
 * and its display text in step; each field holds whatever was written into it.
 */
package com.veltavia.coreres.http.entitynew;

public class CartAmountDetailEntity {
    /**
     * Shipping amount; displayShippingAmt carries its text form.
     */
    public int shippingAmt;
    public int subShippingAmt;
    /**
     * 购物车总共商品各自展示的总数
     */
    public int customTotalAmt;
    /**
     * 购物车总共商品的原价 (不包含折扣)
     */
    public int subTotalAmt;
    /**
     * 购物车总共商品的原价 (不包含折扣)
     */
    public int cartTotalAmt;
    /**
     * 满减折扣金额
     */
    public int fullDiscount;
    /**
     * 阶梯减
     */
    public int reducedDiscount;
    /**
     * 买赠
     */
    public int buyMoreDiscount;
    /**
     * 套装
     */
    public int presentDiscount;
    /**
     * 搭配
     */
    public int bindDiscount;
    /**
     * 闪购
     */
    public int flashDiscount;
    /**
     * 会员专属折扣
     */
    public int specialDiscount;
    /**
     * 折扣总值
     */
    public int cartTotalDiscountAmt;
    /**
     * 优惠券
     */
    public long couponDiscountAmount;
    /**
     * Cart total held as a string, unlike the int cartTotalAmt.
     */
    public String useCurrencyCartTotalAmt;
    /**
     * vip折扣 使用货币
     */
    public long useCurrencyVipSerDiscountAmount;
    /**
     *  优惠券 使用货币
     */
    public long useCurrencyCouponDiscountAmount;

    
    /**
     * 获取展示的Price值
     */
    public String displayShippingAmt;
    /**
     * 获取展示的Price值
     */
    public String displaySubShippingAmt;
    /**
     * 获取展示的Price值
     */
    public String displayCustomTotalAmt;
    /**
     * 获取展示的Price值
     */
    public  String displaySubTotalAmt;
    /**
     * 获取展示的Price值
     */
    public String displayCartTotalAmt;
    /**
     * 获取展示的Price值
     */
    public String displayFullDiscount;
    /**
     * 获取展示的Price值
     */
    public String displayReducedDiscount;
    /**
     * 获取展示的Price值
     */
    public String displayBuyMoreDiscount;
    /**
     * 获取展示的Price值
     */
    public String displayPresentDiscount;
    /**
     * 获取展示的Price值
     */
    public  String displayBindDiscount;
    /**
     * 获取展示的Price值
     */
    public String displayFlashDiscount;
    /**
     * 获取展示的Price值
     */
    public String displaySpecialDiscount;
    /**
     * 获取展示的Price值
     */
    public String displayCartTotalDiscountAmt;
    /**
     * 获取展示的Price值
     */
    public String displayCouponDiscountAmount;
    /**
     * Also a string, with no numeric partner field in this class.
     */
    public String vipSerVipDiscountAmount;
    /**
     * Item count, kept apart from the amount fields.
     */
    public int itemsQuantity;
}
