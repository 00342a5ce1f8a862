/*
 * Plain holder pairing a url string with an outTradeId string.
 */
package com.veltavia.coreres.http.entity;

public class AlipayEntity {
    public String url;
    public String outTradeId;

}
