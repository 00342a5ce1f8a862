/*
 * One membership right: a type number, titles, and nested birthday, VIP, wallet, care-day and
 * coupon rights objects.
 */
package com.veltavia.coreres.http.entitynew;

public class MemberRightsInfoEntity {
    public String subheading;
    public int rightsType;
    public String rightsTitle;
    public BirthdayRightsInfoEntity birthdayRights;
    public VipRightsInfoEntity vipRights;
    public WalletRightsInfoEntity walletRights;
    public CareDayRightsEntity careDayRights;
    public CouponRightsEntity couponRights;
}
