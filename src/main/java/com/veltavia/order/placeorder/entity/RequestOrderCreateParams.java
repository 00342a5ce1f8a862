/*
 * Request body for submitting an order; PlaceOrderModel1.requestCreateOrder serializes it with
 * fastjson into the "data" parameter. It repeats the items, coupon, shipping and payment choices
 * of the calculation request. It adds shipping and billing addresses, a mobile number, a
 * verification status, cart ids and a VAT number. Its nested classes are separate from the
 * same-named ones in RequestOrderCalculateEntity, so items built for calculation must be copied
 * field by field to be used here.
 */
package com.veltavia.order.placeorder.entity;

import java.util.List;

public class RequestOrderCreateParams {
    /**
     * Set independently of addressParam; nothing in this class links the two.
     */
    public BillingParam billingAddressParam;

    public String shippingFee;
    public List<OrderItem> orderItems;

    //优惠券
    public String couponAmount;
    public String couponId;
    public List<String> couponSpuIds;

    public String mobileNumber;
    /**
     * A primitive long, so an unset value is sent as 0 rather than left out.
     */
    public long useWalletAmt;
    public String verificationStatus;
    public String paymentMethod; //支付类型
    public String shippingMethod;
    public String orderFrom;

    public AddressParam addressParam;

    public String remarks;

    //购物车id
    public List<String> cartIds;

    //用户的vat码
    public String vatNumber;

    /**
     * Unlike the calculation OrderItem, this one has no newcomer-goods flag.
     */
    public static class OrderItem {
        public String spuId;//商品 spu id
        public String skuId;//sku id
        public int quantity;//购买数量
        public List<CustomizeInfo> customizeInfo;
        public String customizeId;//customize id
        public int customizeType;
        public int goodsType;
        public int vipQuantity;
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

    public static class AccessoriesOrderItems {
        public String spuId;//商品 spu id
        public String skuId;//sku id
        public int quantity;//购买数量
        public List<CustomizeInfo> customizeInfo;
        public String customizeId;//customize id
        public int customizeType;
        public int goodsType;
    }

    /**
     * AddressParam and BillingParam declare identical fields but are distinct types, so one cannot
     * be assigned to the other without copying.
     */
    public static class AddressParam {
        public String country;
        public String city;
        public String state;
        public String email;
        public String addressLine1;
        public String addressLine2;
        public String firstName;
        public String lastName;
        public String street;

        public String middleName;
        public String postCode;
        public String countryCode; //国家编码
        public String nationalId; //证件号码
        public String phone;
        public String alternatePhone;
    }

    public static class BillingParam {
        public String country;
        public String city;
        public String state;
        public String email;
        public String addressLine1;
        public String addressLine2;
        public String firstName;
        public String lastName;
        public String street;

        public String middleName;
        public String postCode;
        public String countryCode; //国家编码
        public String nationalId; //证件号码
        public String phone;
        public String alternatePhone;
    }
}
