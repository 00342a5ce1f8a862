/*
 * Declares a subclass of BaseModel that adds no members.
 */
package com.veltavia.mine.address.online.updateaddress;

import com.veltavia.core.base.BaseModel;

public class OnLineUpdateAddressModel extends BaseModel {
}
