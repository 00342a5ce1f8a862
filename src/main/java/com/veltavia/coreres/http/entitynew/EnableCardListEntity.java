/*
 * Plain data holder pairing a type string with a url string.
 */
package com.veltavia.coreres.http.entitynew;

public class EnableCardListEntity {

    public String type;
    public String url;
}
