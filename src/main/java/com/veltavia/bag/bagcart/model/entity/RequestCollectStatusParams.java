/*
 * Holds request parameters: a list of entries, each pairing a cart ID with a product (spu) ID.
 */
package com.veltavia.bag.bagcart.model.entity;

import java.util.List;

public class RequestCollectStatusParams {

    public List<MoveToCollectEntity> moveToCollectParam;


    public static class MoveToCollectEntity {
        /**
         * 购物车ID
         */
        public String cartId;

        /**
         * 商品ID
         */
        public String spuId;
    }

}
