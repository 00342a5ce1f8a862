/*
 * Declares an empty, final class with no fields or methods.
 */
package com.veltavia.coreres.utils;

public final class BigDecimalUtils$$ExternalSyntheticBackportWithForwarding0 {
}
