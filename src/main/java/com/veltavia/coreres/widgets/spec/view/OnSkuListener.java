package com.veltavia.coreres.widgets.spec.view;

import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;

public interface OnSkuListener {
    /**
     * sku 选择变化时回调
     *
     * @param facet
     * @param position
     */
    void onSelect(SkuAttribute facet, int position);

    /**
     * 已选择全部属性，sku信息正常回调
     *
     * @param sku
     * @param position
     */
    void onSkuSelected(Sku sku, int position);

    /**
     * Counterpart to onSelect, for an attribute deselected in the given row.
     */
    void onUnselected(SkuAttribute skuAttribute, int row);
}
