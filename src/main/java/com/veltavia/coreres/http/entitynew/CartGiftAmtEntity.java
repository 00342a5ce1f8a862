/*
 * Public-field record of a cart's gift-with-purchase progress: current level and activity, gift
 * product name, amounts held as strings, an int cartTotalAmt and display strings.
 */
package com.veltavia.coreres.http.entitynew;

public class CartGiftAmtEntity {
    /**
     * 当前等级
     */
    public int level;
    /**
     * 活动id
     */
    public String activityId;
    /**
     * 当前将要满足条件赠送的商品名称
     */
    public String productName;
    /**
     *  当前活动金额
     */
    public String activityAmt;
    /**
     *  是否是满x送赠品
     */
    public String conditionId;
    /**
     * 差额
     */
    public String subTractAmt;
    /**
     * 当前满减缓冲区间
     */
    public int cartTotalAmt;

    /**
     * 当前是满减区间
     */
    public String displayCartTotalAmt;
    /**
     * 获取展示的Price值
     */
    public String displaySubTractAmt;

    /**
     * 获取展示的Price值
     */
    public String displayNextActivityAmt;
}
