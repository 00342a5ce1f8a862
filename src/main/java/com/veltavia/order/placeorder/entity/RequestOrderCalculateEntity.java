/*
 * Request body for order price calculation and automatic coupon lookup; PlaceOrderModel1
 * serializes it with fastjson into the "data" parameter. Top-level fields carry shipping, payment,
 * wallet and coupon choices. Each OrderItem can nest customization entries and accessory items,
 * and the accessory items reuse CustomizeInfo.
 */
package com.veltavia.order.placeorder.entity;

import java.util.List;

public class RequestOrderCalculateEntity {
    public List<String> spuIds;

    public String  shippingFee;

    public String code;

    public String orderFrom;

    public String paymentMethod; //支付类型
    public String shippingMethod;

    public List<OrderItem> orderItems;

    //优惠券
    public String couponAmount;
    public String couponId;
    public int couponType;
    public List<String> couponSpuIds;
    public boolean couponFreeShipping;


    /**
     * A boxed Long, so it can stay null, and fastjson then leaves it out of the JSON;
     * RequestOrderCreateParams uses a primitive long instead.
     */
    public Long useWalletAmt;
    public String remarks;


    public static class OrderItem {
        public String spuId;//商品 spu id
        public String skuId;//sku id
        public int quantity;//购买数量
        public List<CustomizeInfo> customizeInfo;
        public String customizeId;//customize id
        public int customizeType;
        public int goodsType;
        public int vipQuantity;
        public boolean pitchOnNewcomerGoods;//choose
        public List<AccessoriesOrderItems> accessoriesOrderItems;//配件
    }

    public static class CustomizeInfo{
        public String id;
        public String inputText;
        public int inputLetterCase;
        public String inputColor;
        public String inputFont;
        public String inputImage;

        public int serviceType;
        public String optionType;
        public String optionTitle;
        public String optionValue;
        public String optionName;
        public String customizeFee;
        public String serviceName;
        public String url;
    }

    /**
     * Same fields as OrderItem minus vipQuantity, the newcomer flag and nested accessories, so
     * accessories nest only one level deep.
     */
    public static class AccessoriesOrderItems {
        public String spuId;//商品 spu id
        public String skuId;//sku id
        public int quantity;//购买数量
        public List<CustomizeInfo> customizeInfo;
        public String customizeId;//customize id
        public int customizeType;
        public int goodsType;
    }
}
