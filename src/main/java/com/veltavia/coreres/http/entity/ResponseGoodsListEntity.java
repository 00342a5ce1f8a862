/*
 * Flat goods entry for list results that shares most field names with BasicInfoEntity but differs
 * in some types and members.
 */
package com.veltavia.coreres.http.entity;

public class ResponseGoodsListEntity {

    public String afterSale;
    public String name;
    /**
     * subName and unit appear here but not in BasicInfoEntity, while characteristic, dateStart and
     * dateUpdate appear only there.
     */
    public String subName;
    public String pic;
    public String commission;
    public int paixu;
    /**
     * priceShopSell is an int, whereas minPrice, originalPrice, kanjiaPrice and pingtuanPrice are
     * strings, so comparing them requires parsing first.
     */
    public int priceShopSell;
    /**
     * id is a String here but an int in BasicInfoEntity, so the two cannot be compared or copied
     * without conversion.
     */
    public String id;
    public String dateAdd;
    public boolean hasTourJourney;
    public String weight;
    public int usefulNumber;
    public int status;
    public String statusStr;
    public int shopId;
    public boolean sellStart;
    public int minBuyNumber;
    public int recommendStatus;
    public String minPrice;
    public String minScore;
    public boolean limitation;
    public int views;
    public int unusefulNumber;
    public String recommendStatusStr;
    public boolean overseas;
    public int numberOrders;
    public String gotScore;
    public int logisticsId;
    public int gotScoreType;
    public int fxType;
    public int vetStatus;
    public int hidden;
    public int categoryId;
    public int numberSells;
    public String originalPrice;
    public int userId;
    public boolean kanjia;
    public String kanjiaPrice;
    public boolean miaosha;
    public boolean pingtuan;
    public String pingtuanPrice;
    public int maxCoupons;
    public int numberGoodReputation;
    public boolean sellEnd;
    public int type;
    public int commissionType;
    public int numberFav;
    public int numberReputation;
    public int commissionUserType;
    public int commissionSettleType;
    public boolean hasAddition;
    public String unit;
    public int stores;
    public boolean storeAlert;
    public boolean stores0Unsale;
    public int seckillBuyNumber;

}
