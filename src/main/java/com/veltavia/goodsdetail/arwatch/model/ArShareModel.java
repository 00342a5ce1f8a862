/*
 * Empty BaseModel subclass that ArShareVM creates and keeps as its model.
 */
package com.veltavia.goodsdetail.arwatch.model;

import com.veltavia.core.base.BaseModel;

public class ArShareModel extends BaseModel {

}
