package com.veltavia.coreres.http.entitynew;

import java.util.List;

/**
 *
 * This interface shopCartItem class
 */
public class ShopCartItemsEntity {
    public String id;
    public String productCode;
    public String productName;
    /**
     * spuId
     */
    public String spuId;
    /**
     * skuId
     */
    public String skuId;
    /**
     * quantity and the price fields are strings. Parse them before doing any arithmetic or
     * comparison.
     */
    public String quantity;
    /**
     * skuPic
     */
    public String skuPic;
    /**
     * skuPrice
     */
    public String skuPrice;
    /**
     * skuOrgPrice
     */
    public String skuOrgPrice;
    public String displaySkuOrgPrice;
    public String displaySkuPrice;
    public List<SpecEntity> simpleSpec;
    /**
     * A missing stock value reads as 0.
     */
    public int residueStock;    //最大库存
    /**
     * Unlike the other flags, sellAble is boxed and may be null. Check for null before using it as
     * a boolean.
     */
    public Boolean sellAble; //是否有货
    public boolean onSelect;        //底部全选
    public boolean onSelectEdit;    //编辑全选
    public boolean spuStatus;       //spu是否上下架

    public boolean pitchOnNewcomerGoods;    //是否选中了新人专享的商品
    public boolean chooseGreetingCard; //选中了贺卡
    public String mainCartId;
    /**
     * Both lists hold the same type as this class, so an item can carry nested items.
     */
    public List<ShopCartItemsEntity> greetingCardItems; //把贺卡添加到购物车的数组
    public List<ShopCartItemsEntity> packingBoxItems; //把礼品盒添加到购物车的数组
    public String displayCustomizeTotalFee; //标识

    /**
     * vip shopping cart
     */
    public ShoppingVipServiceEntity vipService;
    /**
     * vip shopping cart
     */
    public int vipQuantity;

    /**
     * back cat
     */
    public BackCatEntity backCat;
    /**
     * type
     */
    public int goodsType;
    /**
     * discount rate
     */
    public double discountRate;


    /**
     * vip price
     */
    public String useSkuPrice;

    public String activityId;

    /**
     * currency customizePrice
     */
    public int customizeType;
    /**
     * CustomizePrice entity
     */
    public List<CustomContentEntity> customizeParams;
    /**
     * Drawing path
     */
    public List<String> customizePath;
    /**
     * customizeInfo
     */
    public String customizeInfo;
    /**
     * Products gmtCreate cart before customizeId
     */
    public String customizeId;
    public boolean estimatedPrice;
}
