package com.veltavia.order.status2.fragments

/**
 * 空订单设计
 */
class OrderListEmpty
