package com.veltavia.bag.bagcart.entity;

/**
 * 数据分组
 * 相同结构，标题部分可能不同
 *
 * 普通购物车商品列表
 */
public class CartListGeneralGroupEntity extends CartListBaseGroupEntity{
}
