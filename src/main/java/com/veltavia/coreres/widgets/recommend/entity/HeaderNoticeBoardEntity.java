/*
 * Holds one type-style payload, which HeaderAdapter draws through HeaderNoticeBoardBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.veltavia.coreres.http.entitynew.TypeStyleEntity;

/**
 * 公告
 */
public class HeaderNoticeBoardEntity {

    public TypeStyleEntity mTypeStyleEntity;
}
