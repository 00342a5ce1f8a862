package com.veltavia.coreres.http.entitynew;

/**
 * Mixes text amounts with long amounts (walletAmount, primeDiscountAmt, maxUseWallet). The display
 * fields are separate strings and are not derived here.
 */
public class CurrencyAmtDetailEntity {

    public String totalAmount;      //订单需付款
    public String subTotal;            //小记
    public String shippingFee;       //运费
    public String codServiceFee;       //COD服务费
    public String onlinePayDiscount;    //在线支付折扣金额
    public long walletAmount;  //余额抵扣金额
    public long primeDiscountAmt;//vip会员折扣金额
    public String bmoDiscountAmount;
    public long maxUseWallet; //使用货币单位余额
    /**
     * isSupportZip is an int flag, not a boolean; zipInfo sits beside it.
     */
    public int isSupportZip; //是否有关于zip信息
    public ZipInfoEntity zipInfo; //zip信息
    public String currentUsePayment;    //用户实际支付金额
    public String retailPrice; //实际零售价
    // 原生运费
    public String displayShippingFee;    //运费
    // 免邮(运费) 要显示的金额
    public String displayFreeShippingFee;    //运费
    // 最大可用余额
    public String displayMaxUseWallet;
    // 余额
    public String displayWalletAmount;
    // 实际零售价
    public String displayRetailPrice;
    // 原生需付款字段
    public String displayTotalAmount;
    // 推算计算金额后 真实需付款
    public String displaySubTotal;
    public String displayCodServiceFee;
    public String displayOnlinePayDiscount;
    public String displayPrimeDiscountAmount;
    public String displayBmoDiscountAmount;
    public String displayDiscountAmount;
}
