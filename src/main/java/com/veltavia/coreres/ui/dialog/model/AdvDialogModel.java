/*
 * Declares a BaseModel subclass that adds no fields or methods.
 */
package com.veltavia.coreres.ui.dialog.model;

import com.veltavia.core.base.BaseModel;

public class AdvDialogModel extends BaseModel {
}
