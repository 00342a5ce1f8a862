/*
 * Navigator module data: the list of navigator items, a background colour and spmUbrId.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;

import java.util.List;

public class HeaderNavigatorEntity {

    public List<ItemDataEntity> mNavigatorEntities;

    public String backgroundColor;

    public String spmUbrId;

}
