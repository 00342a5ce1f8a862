/*
 * Names the order list tabs and gives a string test for each one.
 */
package com.veltavia.orderservice.enums

enum class OrderListTabTypeEnums {
    ALL, PROCESSING, SHIPPED,REVIEW,DOWN,RETURNS;

    companion object {
        /**
         * Each is* check compares the input exactly and case-sensitively against the constant's
         * name, so "ALL" matches while "all" or "ALL " does not.
         */
        fun isAll(type: String): Boolean {
            return ALL.name == type
        }

        fun isProcessing(type: String): Boolean {
            return PROCESSING.name == type
        }

        fun isShipped(type: String): Boolean {
            return SHIPPED.name == type
        }

        fun isReview(type: String): Boolean {
            return REVIEW.name == type
        }

        fun isReturns(type: String): Boolean {
            return RETURNS.name == type
        }
        fun isDown(type: String): Boolean {
            return DOWN.name == type
        }
    }
}
