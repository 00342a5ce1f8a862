/*
 * Declares a message model that adds nothing to BaseModel.
 */
package com.veltavia.mine.message.model;

import com.veltavia.core.base.BaseModel;

public class MessageModel extends BaseModel {
}
