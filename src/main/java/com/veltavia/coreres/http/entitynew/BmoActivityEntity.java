/*
 * Plain holder for an activity's counts, type codes, rates as strings, a flag for the maximum
 * discount and ready-made display strings for the figures.
 */
package com.veltavia.coreres.http.entitynew;

public class BmoActivityEntity {

    public int activityNum;
    public int cartTotalNum;
    public String nextActivityNum;
    public String activityId;
    public String activityName;
    public int activityType;
    public int levelType;
    public int subTractNum;
    public String discountRate;
    public String nextDiscountRate;
    public boolean isMaxDiscount;
    public String activityCopy;
    public String displayActivityNum;
    public String displaySubActivityNum;
    public String displaySubTractNum;
    public String displayNextActivityNum;
    public String displayConditionNum;
    public String displayNextConditionNum;
    public String displayDiscountAmount;

}
