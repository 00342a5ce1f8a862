package com.veltavia.bag.bagcart.entity;

/**
 * 购物车满减活动商品列表
 */
public class CartListFullReductionGroupEntity extends CartListBaseGroupEntity {
}
