/*
 * Declares an empty public class with no fields or methods.
 */
package com.veltavia.order.widgets;

public class asd {
}
