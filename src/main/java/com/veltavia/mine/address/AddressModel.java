/*
 * Empty model for the address feature that adds nothing to `BaseModel`.
 */
package com.veltavia.mine.address;

import com.veltavia.core.base.BaseModel;

public class AddressModel extends BaseModel {
}
