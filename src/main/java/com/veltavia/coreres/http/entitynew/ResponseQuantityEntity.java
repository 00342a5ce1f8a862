/*
 * Holds a single integer quantity and has no behavior.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseQuantityEntity {

    public int quantity;
}
