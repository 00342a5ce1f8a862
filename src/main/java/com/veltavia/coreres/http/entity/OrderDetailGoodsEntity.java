/*
 * One goods line of an order, kept in ResponseOrderDetailEntity.goods, with orderId and goodsId as
 * int links and its prices held as strings.
 */
package com.veltavia.coreres.http.entity;

public class OrderDetailGoodsEntity {

    public String score;
    public int status;
    public int id;
    public int orderId;
    public int type;
    public int priceId;
    /**
     * amount, amountCoupon, amountSingle, amountSingleBase and score are strings, so they need
     * parsing before any arithmetic with the int number field.
     */
    public String amount;
    public String amountCoupon;
    public String amountSingle;
    public String amountSingleBase;
    public String afterSale;
    public int fxType;
    public int number;
    public int numberNoFahuo;
    public int shopId;
    public String unit;
    public String property;
    public String pic;
    public int goodsId;
    public String goodsName;
    public int refundStatus;
    public int cyTableStatus;
    public String propertyChildIds;
    public boolean isScoreOrder;
    public boolean isProcessHis;
    public int categoryId;

    public int uid;
    public String dateAdd;
    public int userId;
    public boolean purchase;
    public boolean buyRewardEnd;



}
