/*
 * Describes one goods line of an order and moves it between Android components as a Parcelable.
 * Quantities, amounts and ids are kept as strings, alongside two ItemPriceEntity prices, VIP
 * service data, customisation details and nested greeting-card items. The protected constructor
 * and writeToParcel walk the fields in one shared order that differs from declaration order.
 * greetingCardItems is a list of this same type and is parcelled recursively through CREATOR, so
 * each card item carries the full field set.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderGoodsItemsEntity implements Parcelable {
    //商品数量
    public String quantityOrdered;
    //实际金额
    public String itemAmount;
    //实际金额展示
    public String displayItemAmount;
    //商品id
    public String yfnSpuId;
    //店铺商品id
    public String yfnSkuId;
    //sku编码
    public String SellerSKU;
    public String spuCode;
    //商品id
    public String id;
    //商品标题
    public String title;
    public String mainPic;//图片
    //状态
    public String status;// 0已取消 1待支付 2已支付 3已发货 4已收货 5已完成
    //售卖展示金额
    public ItemPriceEntity itemPrice;
    //转换货币价格
    public ItemPriceEntity useCurrencyItemPrice;
    //shopping_vip
    public ShoppingVipServiceEntity vipService;
    //已标记为shoppingVip的商品数量
    public int vipQuantity;
    //--------售后currentOrder.items.isAfter 否退货，是换货
    public boolean afterSale;

    //---------礼品卡item是现在item中的一个集合
    public List<OrderGoodsItemsEntity> greetingCardItems;


    //**************** 以下是订单详情接口返回的数据 *****************
    public String props;//商品规格描述：EU=39+L=圆头+尺寸=39
    public int goodsType;// 商品类型 0普通，1联名款
    public List<CustomContentEntity> customizeParams;// 定制类型，具体定制完成内容
    // 定制费用
    public String displayCustomizeFee;// 定制费用
    public int customizeType;//0->无定制项， 1->纯图片定制 2->图片+文字定制 3->定制服务费
    //运费
    public String displayShippingAmt;//运费

    //七牛扩充字段结构{图片1，图片2，图片3}
    public List<String> customizePath;

    //**************** 以下是订单详情接口返回的数据 *****************

    public OrderGoodsItemsEntity() {

    }

    /**
     * Must match writeToParcel item for item. quantityOrdered, for example, is declared first but
     * is read fourth because it is written fourth.
     */
    protected OrderGoodsItemsEntity(Parcel in) {
        itemAmount = in.readString();
        yfnSpuId = in.readString();
        yfnSkuId = in.readString();
        quantityOrdered = in.readString();
        spuCode = in.readString();
        title = in.readString();
        mainPic = in.readString();
        SellerSKU = in.readString();
        id = in.readString();
        goodsType = in.readInt();
        props = in.readString();
        status = in.readString();
        // afterSale travels as one byte, with 1 for true.
        afterSale = in.readByte() != 0;
        itemPrice = in.readParcelable(ItemPriceEntity.class.getClassLoader());
        useCurrencyItemPrice = in.readParcelable(ItemPriceEntity.class.getClassLoader());
        displayItemAmount = in.readString();
        displayCustomizeFee = in.readString();
        displayShippingAmt = in.readString();
        customizeType = in.readInt();
        customizeParams = in.createTypedArrayList(CustomContentEntity.CREATOR);
        customizePath = in.createStringArrayList();
        vipService = in.readParcelable(ShoppingVipServiceEntity.class.getClassLoader());
        vipQuantity = in.readInt();
        // Uses this class's own CREATOR, so each nested card item is rebuilt recursively. The
        // recursion stops at any item whose greetingCardItems was written as null or empty, and a
        // null list comes back as null.
        greetingCardItems = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor. The nested ItemPriceEntity and ShoppingVipServiceEntity
        // values go through writeParcelable, so a null price or service is written as a null
        // marker and read back as null.
        dest.writeString(itemAmount);
        dest.writeString(yfnSpuId);
        dest.writeString(yfnSkuId);
        dest.writeString(quantityOrdered);
        dest.writeString(spuCode);
        dest.writeString(title);
        dest.writeString(mainPic);
        dest.writeString(SellerSKU);
        dest.writeString(id);
        dest.writeInt(goodsType);
        dest.writeString(props);
        dest.writeString(status);
        dest.writeByte((byte) (afterSale ? 1 : 0));
        dest.writeParcelable(itemPrice, flags);
        dest.writeParcelable(useCurrencyItemPrice, flags);
        dest.writeString(displayItemAmount);
        dest.writeString(displayCustomizeFee);
        dest.writeString(displayShippingAmt);
        dest.writeInt(customizeType);
        dest.writeTypedList(customizeParams);
        dest.writeStringList(customizePath);
        dest.writeParcelable(vipService, flags);
        dest.writeInt(vipQuantity);
        // Writes each card item with its own writeToParcel, which recurses into that item's
        // greetingCardItems.
        dest.writeTypedList(greetingCardItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderGoodsItemsEntity> CREATOR = new Creator<OrderGoodsItemsEntity>() {
        @Override
        public OrderGoodsItemsEntity createFromParcel(Parcel in) {
            return new OrderGoodsItemsEntity(in);
        }

        @Override
        public OrderGoodsItemsEntity[] newArray(int size) {
            return new OrderGoodsItemsEntity[size];
        }
    };
}
