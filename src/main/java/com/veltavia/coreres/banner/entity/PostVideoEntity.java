package com.veltavia.coreres.banner.entity;

import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;

/**
 * A post's video page of the banner.
 */
public class PostVideoEntity extends MultiBannerEntity {
    public GoodsVideoEntity mGoodsVideoEntity;

    public PostVideoEntity() {
        viewType = 3;
    }
}
