/*
 * Holds one type-style payload, which HeaderAdapter draws through HeaderMonthlyNewBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.veltavia.coreres.http.entitynew.TypeStyleEntity;

public class HeaderMonthlyNewEntity {

    public TypeStyleEntity mTypeStyleEntity;
}
