/*
 * Declares a subclass of BaseModel that adds no members.
 */
package com.veltavia.mine.address.online.addaddress;

import com.veltavia.core.base.BaseModel;

public class OnLineAddAddressModel extends BaseModel {
}
