package com.veltavia.coreres.banner.entity;

import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;

/**
 * A product video page of the banner.
 */
public class VideoEntity extends MultiBannerEntity {
    public GoodsVideoEntity mGoodsVideoEntity;

    public VideoEntity() {
        viewType = 1;
    }
}
