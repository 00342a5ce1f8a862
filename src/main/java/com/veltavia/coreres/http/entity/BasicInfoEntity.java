/*
 * Flat record of a goods item's basic fields, held as ResponseGoodsDetailEntity.basicInfo. It has
 * no methods, so every field stays at its Java default (null, 0 or false) until assigned.
 */
package com.veltavia.coreres.http.entity;

public class BasicInfoEntity {

    public String afterSale;
    public int categoryId;
    public String characteristic;
    /**
     * Commission, kanjiaPrice, minPrice, minScore, originalPrice, pingtuanPrice and gotScore are
     * strings, so they must be parsed before any arithmetic or comparison.
     */
    public String commission;
    public int commissionSettleType;
    public int commissionType;
    public int commissionUserType;
    /**
     * dateAdd, dateStart and dateUpdate are plain strings with no date type or format enforced.
     */
    public String dateAdd;
    public String dateStart;
    public String dateUpdate;
    public int fxType;
    public String gotScore;
    public int gotScoreType;
    public boolean hasAddition;
    public boolean hasTourJourney;
    /**
     * hidden is an int, unlike the boolean flags around it, so it can hold values other than 0 and
     * 1.
     */
    public int hidden;
    public int id;
    public boolean kanjia;
    public String kanjiaPrice;
    public boolean limitation;
    public int logisticsId;
    public int maxCoupons;
    public boolean miaosha;
    public int minBuyNumber;
    public String minPrice;
    public String minScore;

    public String name;
    public int numberFav;
    public int numberGoodReputation;
    public int numberOrders;
    public int numberReputation;
    public int numberSells;
    public String originalPrice;
    public boolean overseas;
    public int paixu;
    public String pic;
    public boolean pingtuan;
    public String pingtuanPrice;
    public int recommendStatus;
    public String recommendStatusStr;
    public int seckillBuyNumber;
    public boolean sellEnd;
    public boolean sellStart;
    public int shopId;
    public int status;
    public String statusStr;
    public boolean storeAlert;
    public int stores;
    public boolean stores0Unsale;
    public int type;
    public int unusefulNumber;
    public int usefulNumber;
    public int userId;
    public int vetStatus;
    public int views;
    public String weight;


}
