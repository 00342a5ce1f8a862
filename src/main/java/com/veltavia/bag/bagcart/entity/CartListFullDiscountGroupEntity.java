package com.veltavia.bag.bagcart.entity;

/**
 * 购物车满折活动商品
 */
public class CartListFullDiscountGroupEntity extends CartListBaseGroupEntity {
}
