/*
 * A goods record type that inherits every field and behavior of ResponseGoodsEntity and declares
 * nothing of its own.
 */
package com.veltavia.forum.edits.searchresult.entity;

import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;

public class LittleEntity extends ResponseGoodsEntity {

}
