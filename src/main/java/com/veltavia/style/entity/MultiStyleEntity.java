/*
 * Makes the inherited TypeStyleEntity usable as a multi-type adapter item by reporting its
 * inherited type field as the item's view type.
 */
package com.veltavia.style.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleEntity;

public class MultiStyleEntity extends TypeStyleEntity implements MultiItemEntity {

    /**
     * 多选择item数据， 一般包含了type，可复用
     *
     * @return type
     */
    @Override
    public int getItemType() {
        return type;
    }

}
