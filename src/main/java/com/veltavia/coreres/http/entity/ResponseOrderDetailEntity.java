/*
 * Order detail payload made up of log entries, order info, goods lines and an address record.
 */
package com.veltavia.coreres.http.entity;

import com.veltavia.coreres.http.entitynew.ShippingAddressEntity;

import java.util.List;

public class ResponseOrderDetailEntity {



    public List<LogsEntity> logs;
    public ResponseOrderInfoEntity orderInfo;
    /**
     * Named logistics but typed ShippingAddressEntity, unlike the LogisticsEntity used for goods
     * detail.
     */
    public ShippingAddressEntity logistics;
    public List<OrderDetailGoodsEntity> goods;



    /**
     * All fields are boxed, so each is null rather than 0 when unset.
     */
    public static class LogsEntity {

        public Integer type;
        public String typeStr;
        public Integer id;
        public String dateAdd;
        public Integer userId;
        public Integer uid;
        public Integer orderId;
    }
}
