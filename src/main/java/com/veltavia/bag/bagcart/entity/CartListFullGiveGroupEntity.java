package com.veltavia.bag.bagcart.entity;

/**
 * 购物车满赠活动商品
 */
public class CartListFullGiveGroupEntity extends CartListBaseGroupEntity {
}
