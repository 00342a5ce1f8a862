/*
 * Plain holder of two ints, type and id, both 0 until set.
 */
package com.veltavia.coreres.http.entity;

public class AlipayNextActionParams {
    public int type;
    public int id;
}
