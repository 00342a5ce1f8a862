/*
 * Activity record with int amounts and counts beside display strings, plus three gift lists, each
 * of its own nested type.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ActivityEntity {

    /**
     * activityAmt, cartTotalAmt, subTractAmt and the other amounts are ints, while the display
     * fields hold text; nothing here keeps the two in step, so setting one does not update the
     * other.
     */
    public int activityAmt;
    public String activityCopy;
    public String activityId;
    public String activityName;
    public int activityType;
    public List<CanSelectFreeGiftDTO> canSelectFreeGift;
    public int cartTotalAmt;
    public int cartTotalNum;
    public String conditionId;
    public String displayActivityAmt;
    public String displayCartTotalAmt;
    public String displayNextConditionNum;
    public String displaySubActivityNum;
    public String displaySubTractAmt;
    public int freeQuantity;
    public int level;
    public int levelType;
    public List<NotSelectFreeGiftDTO> notSelectFreeGift;
    public List<OnSelectFreeGiftDTO> onSelectFreeGift;
    public int subActivityNum;
    public int subTractAmt;
    public int useCurrencyActivityAmt;
    public int useCurrencyCartTotalAmt;
    public int useCurrencySubTractAmt;

    /**
     * CanSelectFreeGiftDTO, NotSelectFreeGiftDTO and OnSelectFreeGiftDTO declare the same seven
     * fields but are distinct types, so moving an item between lists means copying it into the
     * other type.
     */
    public static class CanSelectFreeGiftDTO {
        public String displayPrice;
        public String pic;
        public String productName;
        /**
         * quantity is a String, so counting gifts requires parsing first.
         */
        public String quantity;
        public String skuId;
        public String spuCode;
        public String spuId;
    }

    public static class NotSelectFreeGiftDTO {
        public String displayPrice;
        public String pic;
        public String productName;
        public String quantity;
        public String skuId;
        public String spuCode;
        public String spuId;
    }

    public static class OnSelectFreeGiftDTO {
        public String displayPrice;
        public String pic;
        public String productName;
        public String quantity;
        public String skuId;
        public String spuCode;
        public String spuId;
    }
}
