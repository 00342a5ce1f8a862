package com.veltavia.bag.bagcart.entity;

/**
 * 失效商品
 */

public class CartListExpireGroupEntity extends CartListBaseGroupEntity {
}
