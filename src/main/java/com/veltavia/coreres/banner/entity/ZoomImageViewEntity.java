package com.veltavia.coreres.banner.entity;

/**
 * A banner picture that can be pinch-zoomed while mZoomEnabled (full screen).
 */
public class ZoomImageViewEntity extends MultiBannerEntity {
    public String pic;
    public boolean mZoomEnabled;

    public ZoomImageViewEntity() {
        viewType = 2;
    }
}
