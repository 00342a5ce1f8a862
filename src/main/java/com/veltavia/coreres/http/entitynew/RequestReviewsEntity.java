/*
 * Plain holder of two boolean flags, both false unless set.
 */
package com.veltavia.coreres.http.entitynew;

public class RequestReviewsEntity {

    public boolean repeatStatus;
    public boolean commentOrder;
}
