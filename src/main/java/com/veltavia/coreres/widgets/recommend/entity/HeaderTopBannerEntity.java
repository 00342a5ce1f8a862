/*
 * Holds one type-style payload, which HeaderAdapter draws through HeaderTopBannerBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.veltavia.coreres.http.entitynew.TypeStyleEntity;

/**
 * 顶部轮播图
 */
public class HeaderTopBannerEntity {

    public TypeStyleEntity mTypeStyleEntity;
}
