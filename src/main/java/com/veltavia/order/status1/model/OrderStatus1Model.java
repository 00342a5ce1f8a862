/*
 * Model with no members beyond those inherited from BaseModel.
 */
package com.veltavia.order.status1.model;

import com.veltavia.core.base.BaseModel;

public class OrderStatus1Model extends BaseModel {
}
