/*
 * Data holder for one image address that HttpImgBinder loads.
 */
package com.veltavia.coreres.adapter.spec;

/**
 * 图片URL规格
 */
public class HttpImgEntity {
    public String url;
}
