/*
 * Declares an empty class with no state or behavior.
 */
package com.veltavia.order.reviews1

class ReviewStatusMoreFooter {
}
