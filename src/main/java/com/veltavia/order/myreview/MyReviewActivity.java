/*
 * An empty class: it declares no fields, methods or supertype.
 */
package com.veltavia.order.myreview;

public class MyReviewActivity {

}
