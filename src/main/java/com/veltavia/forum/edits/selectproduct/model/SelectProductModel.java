/*
 * Adds no members to BaseModel; SelectProductVM holds one instance.
 */
package com.veltavia.forum.edits.selectproduct.model;

import com.veltavia.core.base.BaseModel;

public class SelectProductModel extends BaseModel {
}
