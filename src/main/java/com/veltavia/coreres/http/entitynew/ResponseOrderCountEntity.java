/*
 * Holds four order counts by state, each 0 when unset.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseOrderCountEntity {
    public int pending;
    public int shipped;
    public int unshipped;
    public int unComment;
}
