/*
 * Holds coupon counters and a flag saying whether to show a notice about coupons soon to become
 * invalid.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseCouponCountEntity {

    /**
     * count : 0
     * newCount : 0
     * showToBeInvalidMessage : true
     * toBeInvalidCount : 0
     */

    public int count;

    public int newCount;

    public int toBeInvalidCount;

    public boolean showToBeInvalidMessage;

}
