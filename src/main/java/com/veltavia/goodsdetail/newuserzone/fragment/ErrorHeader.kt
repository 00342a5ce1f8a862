/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.veltavia.goodsdetail.newuserzone.fragment

class ErrorHeader {
}
