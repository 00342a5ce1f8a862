/*
 * Holds one type-style payload, which HeaderAdapter draws through HeaderFlashSaleBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.veltavia.coreres.http.entitynew.TypeStyleEntity;

public class HeaderFlashSaleEntity {

    public TypeStyleEntity mTypeStyleEntity;
}
