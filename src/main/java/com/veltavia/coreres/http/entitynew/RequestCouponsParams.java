/*
 * Holds coupon parameters: a code, a list of order items and SPU ids. Each order item may nest
 * accessory items, and both item types share the CustomizeInfo type for their customization
 * entries.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

/**
 优惠券参数bean
 */
public class RequestCouponsParams {
    public String code;
    public List<OrderItemsData> orderItems;
    public List<String> spuIds;


    /**
     * Same fields as AccessoriesOrderItems plus vipQuantity and a nested accessory list. The
     * nesting goes one level deep, because accessories have no further list.
     */
    public static class OrderItemsData {

        public String skuId;
        public String spuId;
        public int goodsType;
        public int quantity;
        public int customizeType;
        public int vipQuantity;
        public String customizeId;
        public List<CustomizeInfo> customizeInfo;
        public List<AccessoriesOrderItems> accessoriesOrderItems;
    }


    public static class AccessoriesOrderItems {

        public String skuId;
        public String spuId;
        public int goodsType;
        public int quantity;
        public int customizeType;
        public String customizeId;
        public List<CustomizeInfo> customizeInfo;
    }


    /**
     * Shared by OrderItemsData and AccessoriesOrderItems, so changing it affects both.
     */
    public static class CustomizeInfo {

        public String id; //定制购物车产品的id
        public int serviceType; //服务类型
        public String serviceName; //服务名称
        public String inputText; //客户输入的个性化的内容
        public String optionValue;
        public String optionName;
        public String optionType;
        public String inputFont;  //文案字体
        public String inputColor;  //字体颜色
        public String url; //图片URL
        public String optionTitle;  //页面展示用  大标题
        public String customizeFee;  //服务费用
        public int inputLetterCase;  //提示的大小写

    }
}
