/*
 * Holds a single public mutable int, count, and nothing else.
 */
package com.veltavia.bagservice.events;

/**
 * 购物车商品数量变化，角标显示 count
 */
public class CartCountEvent {
    public int count;
}
