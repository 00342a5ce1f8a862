/*
 * Region record whose id and pid are strings; level is a boxed Integer, so it is null when unset.
 */
package com.veltavia.coreres.http.entity;

public class RequestShippingAddressEntity {

    public String id;
    public String name;
    public String nameEn;
    public String pid;
    public String firstLetter;
    public String pinyin;
    public String jianpin;
    public Integer level;
}
