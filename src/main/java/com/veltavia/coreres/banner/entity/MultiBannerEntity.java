package com.veltavia.coreres.banner.entity;

/**
 * One page of a MultiBannerAdapter; viewType picks its layout (0 picture, 1 video, 2 zoomable
 * picture, 3 post video).
 */
public class MultiBannerEntity {
    public int viewType;
}
