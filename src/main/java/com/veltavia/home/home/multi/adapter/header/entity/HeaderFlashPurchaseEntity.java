/*
 * Flash-sale module data: a header expand entity, a list of TransModeEntity entries, and the
 * spmUbrId string.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;

import java.util.List;

/**
 * 闪购实体类
 */
public class HeaderFlashPurchaseEntity {

    /**
     * 顶部数据
     */
    public TypeStyleExpandsEntity expand;

    public List<TransModeEntity> list;

    public String spmUbrId;
}
