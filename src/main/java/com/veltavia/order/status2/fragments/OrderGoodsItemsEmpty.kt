/*
 * Marker class whose instances serve as the footer row model of each order's goods list.
 */
package com.veltavia.order.status2.fragments

class OrderGoodsItemsEmpty
