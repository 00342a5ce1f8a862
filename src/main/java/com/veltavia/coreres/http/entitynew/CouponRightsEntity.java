/*
 * Coupon benefit settings: send count, plus free-shipping flag and type.
 */
package com.veltavia.coreres.http.entitynew;

public class CouponRightsEntity {

    public int sendNum;
    public boolean giveFreeShipping;
    public int freeShippingType;
}
