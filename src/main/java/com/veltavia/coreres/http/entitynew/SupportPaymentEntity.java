/*
 * Describes one payment method: whether it is enabled, the card logos and currencies it accepts,
 * amount limits in raw and display forms, discount and service-fee details, and nested info. It is
 * a plain holder with no behaviour.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class SupportPaymentEntity {

    public boolean isEnabled;

    public List<String> supportCardLogo;

    public List<String> supportCurrency;

    /**
     * 支持的最小金额
     */
    public String minAmount;

    /**
     * 支持的最大金额
     */
    public String maxAmount;

    /**
     * logo URL地址
     */
    public String logo;

    /**
     * 支付渠道
     */
    public String payChannel;

    /**
     * 支付方式名称
     */
    public String paymentMethod;

    public String showPayment;

    public PayInfoEntity info;

    public boolean existDiscount;

    public boolean existServiceFee;

    public String displayMinAmount;
    public String displayMaxAmount;

    /**
     * discountValue
     */
    public String payDiscountValue;

    /**
     * Discount type
     */
    public int payDiscountType;

    /**
     * 支付服务费
     */
    public String serviceFee;
}
