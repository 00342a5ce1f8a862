/*
 * Order summary held in ResponseOrderDetailEntity.orderInfo, with amounts as strings, states as
 * int codes labelled by statusStr, and flags as booleans.
 */
package com.veltavia.coreres.http.entity;

public class ResponseOrderInfoEntity {

    /**
     * amount, amountLogistics, amountCoupons, amountTax, amountCard, amountRefundTotal,
     * amountTaxGst, amountReal and amountTaxService are all strings, so any total needs parsing
     * first; score is also a string, but scoreDeduction is an int.
     */
    public String amount;
    public String score;
    public boolean isEnd;
    public String remark;
    public String orderNumber;
    /**
     * dateAdd and dateClose are plain strings with no enforced format.
     */
    public String dateClose;
    public int differHours;
    public boolean isCanHx;
    public int id;
    public String amountLogistics;
    public String dateAdd;
    public String amountCoupons;
    public int status;
    public String statusStr;
    public int refundStatus;
    public String amountTax;
    public int autoDeliverStatus;
    public int type;
    public String amountCard;
    public boolean isNeedLogistics;
    public boolean isDelUser;
    public String amountRefundTotal;
    public boolean isPay;
    public String ip;
    public int shopId;
    public boolean isScoreOrder;
    public int jd8Status;
    public String amountTaxGst;
    public int scoreDeduction;
    public boolean isSuccessPingtuan;
    public int pid;
    public boolean periodAutoPay;
    public String amountReal;
    public String amountTaxService;
    public boolean hasRefund;
    public int trips;
    public String shopNameZt;
    public boolean isHasBenefit;
    public int goodsNumber;
    public int orderType;
    public String qudanhao;


}
