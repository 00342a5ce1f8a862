/*
 * Plain holder of activity counters. Most counts appear as an int next to a display string, and
 * several have useCurrency variants. No code here derives one from another, so keeping the paired
 * fields consistent is up to whoever fills them.
 */
package com.veltavia.coreres.http.entitynew;

public class ReducedActivityEntity {

    public String activityCopy;
    public String activityId;
    public String activityName;
    public int activityType;


    public int levelType;


    public int subActivityNum;
    public String displaySubActivityNum;


    /**
     * The int and its display* string counterparts below are set independently; changing one does
     * not update the other.
     */
    public int discountNum;

    public String displayDiscountNum;

    public String displayDiscountAmount;

    public String displayPresentDiscount;


    public int cartActivityNum;
    public String displayCartActivityNum;


    public int cartTotalNum;
    public String displayCartTotalNum;


    public int conditionNum;
    public String displayConditionNum;


    public int useCurrencyConditionNum;


    public int useCurrencyDiscountNum;


    public int useCurrencyCartActivityNum;

    public int useCurrencySubActivityNum;


    public int nextDiscountNum;


    public String nextDiscountRate;

    public String displayNextDiscountNum;

    public String displayNextDiscountAmount;


    public int nextConditionNum;

    public String displayNextConditionNum;


    public int useCurrencyNextDiscountNum;


    public int useCurrencyNextConditionNum;
}
