/*
 * Carries a single coupon encoded as a JSON string, nothing else.
 */
package com.veltavia.mineservice.events;

public class UseCouponEvent {
    public String couponJsonStr;
}
