/*
 * Model with no fields or behaviour of its own beyond what the BaseModel constructor sets up.
 */
package com.veltavia.coreres.echat.model;

import com.veltavia.core.base.BaseModel;

/**
 * 客服等待
 */
public class EChatWaitModel extends BaseModel {


    public EChatWaitModel() {
        super();

    }

}
