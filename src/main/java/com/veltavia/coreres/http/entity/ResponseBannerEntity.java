/*
 * Banner item holding only a picture URL and a remark string.
 */
package com.veltavia.coreres.http.entity;

public class ResponseBannerEntity {

    public String remark;
    public String picUrl;
}
