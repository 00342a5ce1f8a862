/*
 * Holds a free-gift count and the list of gift cart items.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseGiftListEntity {

    /**
     * 赠品数量
     */
    public int freeNum;
    /**
     * 赠品列表
     */
    public List<FreeGiftEntity> freeCartItems;

}
