/*
 * Holds one header tab's id and title together with its product and recommended goods lists.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class HeaderTabGoodsEntity {
    public String tabId;
    public String tabTitle;
    public List<ResponseGoodsEntity> productList;
    public List<ResponseGoodsEntity> recommendList;
}
