package com.veltavia.bag.bagcart.entity;

/**
 * 秒杀活动商品列表
 */
public class CartListFlashSaleGroupEntity extends CartListBaseGroupEntity {
}
