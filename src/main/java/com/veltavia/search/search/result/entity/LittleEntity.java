/*
 * Adds no members to ResponseGoodsEntity, so it carries only the inherited goods fields.
 */
package com.veltavia.search.search.result.entity;

import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

public class LittleEntity extends ResponseGoodsEntity {
}
