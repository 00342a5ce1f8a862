/*
 * Plain holder of a single count, 0 unless set.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseCartCountEntity {

    public int count;

}
