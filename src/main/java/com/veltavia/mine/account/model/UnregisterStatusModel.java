/*
 * A model with no requests of its own; it only extends BaseModel.
 */
package com.veltavia.mine.account.model;

import com.veltavia.core.base.BaseModel;

public class UnregisterStatusModel extends BaseModel {
}
