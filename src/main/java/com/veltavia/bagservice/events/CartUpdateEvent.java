package com.veltavia.bagservice.events;

/**
 * 购物车内容有变化（加购、删除、下单等），购物车页需要刷新
 */
public class CartUpdateEvent {
}
