/*
 * Field-less type that OrderStateEmptyBinder takes as its item type.
 */
package com.veltavia.order.status1.adapter;

public class OrderStateEmptyEntity {}
