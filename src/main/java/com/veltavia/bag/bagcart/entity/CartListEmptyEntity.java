package com.veltavia.bag.bagcart.entity;

/**
 * 空占位
 */
public class CartListEmptyEntity {
}
