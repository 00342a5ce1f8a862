/*
 * Holds two media lists: product detail images and coupon banners shown at the top of the detail
 * page.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseDetailPicsEntity {

    //=======================商品详情图片==================================
    public List<MediaEntity> center;
    //===============优惠券(详情顶部)==================
    public List<MediaEntity> coupon;

}
