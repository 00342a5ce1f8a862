/*
 * Gives the usable-coupons page its own model type, adding nothing to the parent's request method.
 */
package com.veltavia.order.coupons.model;

public class AvailableUseModel extends CouponsUseModel {
}
