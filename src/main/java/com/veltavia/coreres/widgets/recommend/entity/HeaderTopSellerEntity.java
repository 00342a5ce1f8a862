/*
 * Holds one type-style payload, which HeaderAdapter draws through HeaderTopSellerBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.veltavia.coreres.http.entitynew.TypeStyleEntity;

public class HeaderTopSellerEntity {

    public TypeStyleEntity mTypeStyleEntity;
}
