/*
 * Holds one type-style payload, which HeaderAdapter draws through HeaderCategoryNavigatorBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.veltavia.coreres.http.entitynew.TypeStyleEntity;

public class HeaderCategoryNavigatorEntity {

    public TypeStyleEntity mTypeStyleEntity;
}
