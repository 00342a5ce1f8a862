/*
 * Declares a BaseModel subclass that adds nothing of its own.
 */
package com.veltavia.coreres.ui.dpLink.model;

import com.veltavia.core.base.BaseModel;

public class DeepLinkModel extends BaseModel {
}
