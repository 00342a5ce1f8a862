/*
 * Banner page with view type 0, carrying the product picture it shows.
 */
package com.veltavia.coreres.banner.entity;

import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;

/**
 * A banner picture.
 */
public class ImageViewEntity extends MultiBannerEntity {
    public GoodsPicsEntity mGoodsPicsEntity;

    public ImageViewEntity() {
        viewType = 0;
    }
}
