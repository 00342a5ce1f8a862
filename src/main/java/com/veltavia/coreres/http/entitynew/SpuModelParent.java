/*
 * Wraps a goods entity with a type code; adapt flattens a page of wrappers into a plain list of
 * their goods.
 */
package com.veltavia.coreres.http.entitynew;

import com.veltavia.coreres.http.base.PageList;

import java.util.ArrayList;
import java.util.List;

public class SpuModelParent {
    public int type;
    public ResponseGoodsEntity spuModel;


    /**
     * A null page list gives an empty result; otherwise each element's spuModel is added in order,
     * nulls included.
     */
    public static List<ResponseGoodsEntity> adapt(PageList<SpuModelParent> spus) {
        List<ResponseGoodsEntity> childList = new ArrayList<>();
        if (spus.list != null) {
            int length = spus.list.size();
            for (int i = 0; i < length; i++) {
                childList.add(spus.list.get(i).spuModel);
            }
        }
        return childList;
    }
}
