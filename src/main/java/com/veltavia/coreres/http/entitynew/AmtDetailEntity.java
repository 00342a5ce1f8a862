/*
 * Plain holder for a price breakdown that keeps every amount as a string, with a nested zip info
 * object and an int support flag.
 */
package com.veltavia.coreres.http.entitynew;

//价格明细
public class AmtDetailEntity {
    public String points;//积分
    public ZipInfoEntity zipInfo;
    public int isSupportZip;
    public String totalAmount;//实付总额
    public String subTotal;//商品总额
    public String bmoDiscountAmount;//满减折扣
    public String discountAmount;//满金额折扣
    public String shippingFee;//运费
    public String onlinePayDiscount; // 线上支付折扣
    public String codServiceFee; //cod手续费
    public String retailPrice;
    public String useCurrencyAmount;

}
