/*
 * Holds one product's detail data in public fields, filled from JSON by fastjson, and carries it
 * between Android components through a Parcel. The Parcel constructor and writeToParcel handle the
 * same fields in one fixed sequence, and CREATOR connects them to the platform's unparceling.
 * toSkus turns the skus list into Sku objects for the spec widgets, mixing per-SKU values with
 * product-level ones such as stockModel, productCode and backCat. getSkuAttributes builds each
 * Sku's attribute list from that SKU's specs.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ResponseGoodsEntity implements Parcelable {
    /**
     * LinkedHashMap iterates its keys in the order they were inserted, so the attribute groups
     * keep that order when read back.
     */
    public LinkedHashMap<String, List<PropertyResultEntity>> propertyResult;
    public FlashInfoEntity flashInfo;
    //    spu
    public String propDescription;
    public String description;
    public List<GoodsPicsEntity> pics = new ArrayList<>();
    /**
     * Starts as an empty SkuAttribute rather than null.
     */
    public SkuAttribute mainSelected = new SkuAttribute();
    //    sku
    public String id;
    public String productName;
    //    seo
    public String seoUrl;
    public String skuCode;
    public boolean isBindSpu;
    public List<PropsEntity> props;
    public String productSellerSku;
    public int spuRealSales;
    public String algo;
    public String type;
    public int virtualSales;
    public List<MediaEntity> videos;
    public int useCurrencyOrgPrice;
    public int customizeType;//定制类型
    public boolean freeCustomize;//免费定制
    public String customizeInfo;
    public boolean specStatus;
    public String bondedCode;//商品备案序号
    public int goodsType;//商品类型
    public boolean onSelect;
    public BackCatEntity backCat;
    public String marketPlaceId;
    public String shopName;
    public String shopId;
    public boolean status;
    public boolean onShelf;
    public boolean isCollect;//商品是否被用户收藏
    public boolean soldOut;//该商品是否售完
    /**
     * toSkus applies this one product-level value to every SKU: 1 gives each Sku a stock quantity
     * of Integer.MAX_VALUE, 2 marks each Sku in stock, and any other value leaves inStock false
     * and uses the SKU's own stockNum.
     */
    public int stockModel;// 库存模式
    public ZipInfoEntity zipInfo;
    /**
     * toSkus reads this list and requires it to be non-null; each entry becomes one Sku in the
     * same order.
     */
    public List<GoodsSkusEntity> skus;
    public ArWatchEntity mallAr;
    public List<String> keywords;
    public String country;
    public String salePrice;
    public String orgPrice;
    public float discountRate;
    public String productCode;
    public String brandCode;
    public String spuId;
    public int scoreAverage;
    public int scoreTotal;
    public int commentTime;
    public int isFreeShipping;
    public int isSupportZip;
    public boolean includingTaxShow;
    public String displayOrgPrice;
    public String displaySalePrice;
    public String useCurrencySalePrice;
    public ShoppingVipServiceEntity vipService;
    public int spuStock;
    public RankingRangEntity topRange;
    public MediaEntity cover;
    public List<ProductLabelEntity> productLabel;
    public String afterAddCartStyle;
    public List<String> smartKeyword;
    public List<ActivityLabelEntity> activityLabel;//商品标签
    public ActivityInfoEntity activityInfo;
    public boolean collectStatus;
    public int salesVolume;//累计销量
    public List<GoodsVideoEntity> mainVideos;//主视频
    public StagesInfoEntity stagesInfo;
    public PropResult propResult;//属性
    public String saleCount;//销量
    public List<GoodsVideoEntity> lieVideos;//列表页视频
    public ShareInfoEntity shareInfo;
    public boolean isAccessories;
    public ActivityInfoEntity bindActivityInfo;//绑定deal 信息

    public ResponseGoodsEntity() {
    }

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel wrote them.
     * Parcel data carries no field names, so adding, moving or removing a read without the
     * matching write shifts every later value into the wrong field. propertyResult, flashInfo,
     * mainSelected, afterAddCartStyle, activityLabel and propResult are neither read nor written.
     * After a round trip they are therefore null, except mainSelected, which the field initializer
     * sets to a new empty SkuAttribute.
     */
    protected ResponseGoodsEntity(Parcel in) {
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        onSelect = in.readByte() != 0;
        // Nested Parcelables are read with their class's loader so the class name recorded by
        // writeParcelable can be resolved; a null that was written comes back as null.
        backCat = in.readParcelable(BackCatEntity.class.getClassLoader());
        marketPlaceId = in.readString();
        shopName = in.readString();
        shopId = in.readString();
        status = in.readByte() != 0;
        onShelf = in.readByte() != 0;
        isCollect = in.readByte() != 0;
        country = in.readString();
        // createStringArrayList returns null when a null list was written, so keywords and
        // smartKeyword may be null after unparceling.
        keywords = in.createStringArrayList();
        salePrice = in.readString();
        orgPrice = in.readString();
        discountRate = in.readFloat();
        productName = in.readString();
        propDescription = in.readString();
        productCode = in.readString();
        description = in.readString();
        bondedCode = in.readString();
        // This replaces the empty-list initializer of pics, so pics is null here if a null list
        // was written.
        pics = in.createTypedArrayList(GoodsPicsEntity.CREATOR);
        brandCode = in.readString();
        id = in.readString();
        spuId = in.readString();
        scoreAverage = in.readInt();
        scoreTotal = in.readInt();
        commentTime = in.readInt();
        goodsType = in.readInt();
        isFreeShipping = in.readInt();
        specStatus = in.readByte() != 0;
        isSupportZip = in.readInt();
        includingTaxShow = in.readByte() != 0;
        zipInfo = in.readParcelable(ZipInfoEntity.class.getClassLoader());
        shareInfo = in.readParcelable(ShareInfoEntity.class.getClassLoader());
        activityInfo = in.readParcelable(ActivityInfoEntity.class.getClassLoader());
        // activityInfo and bindActivityInfo share a type, so only their position in the stream
        // tells them apart.
        bindActivityInfo = in.readParcelable(ActivityInfoEntity.class.getClassLoader());
        stagesInfo = in.readParcelable(StagesInfoEntity.class.getClassLoader());
        mainVideos = in.createTypedArrayList(GoodsVideoEntity.CREATOR);
        lieVideos = in.createTypedArrayList(GoodsVideoEntity.CREATOR);
        skus = in.createTypedArrayList(GoodsSkusEntity.CREATOR);
        spuStock = in.readInt();
        stockModel = in.readInt();
        topRange = in.readParcelable(RankingRangEntity.class.getClassLoader());
        saleCount = in.readString();
        soldOut = in.readByte() != 0;
        mallAr = in.readParcelable(ArWatchEntity.class.getClassLoader());
        cover = in.readParcelable(MediaEntity.class.getClassLoader());
        productLabel = in.createTypedArrayList(ProductLabelEntity.CREATOR);
        props = in.createTypedArrayList(PropsEntity.CREATOR);
        displayOrgPrice = in.readString();
        displaySalePrice = in.readString();
        useCurrencySalePrice = in.readString();
        customizeType = in.readInt();
        freeCustomize = in.readByte() != 0;
        customizeInfo = in.readString();
        vipService = in.readParcelable(ShoppingVipServiceEntity.class.getClassLoader());
        smartKeyword = in.createStringArrayList();
        seoUrl = in.readString();
        skuCode = in.readString();
        isBindSpu = in.readByte() != 0;
        productSellerSku = in.readString();
        spuRealSales = in.readInt();
        useCurrencyOrgPrice = in.readInt();
        videos = in.createTypedArrayList(MediaEntity.CREATOR);
        salesVolume = in.readInt();
        collectStatus = in.readByte() != 0;
        type = in.readString();
        algo = in.readString();
        virtualSales = in.readInt();
        // This is the last value read; a new field must be appended at the same position in both
        // methods.
        isAccessories = in.readByte() != 0;
    }


    @Override
    public int describeContents() {
        // 0 sets no special-content flags, such as the one for file descriptors.
        return 0;
    }

    /**
     * flags is passed on to every nested writeParcelable, so nested objects see the same write
     * context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (onSelect ? 1 : 0));
        dest.writeParcelable(backCat, flags);
        dest.writeString(marketPlaceId);
        dest.writeString(shopName);
        dest.writeString(shopId);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeByte((byte) (onShelf ? 1 : 0));
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeString(country);
        // A null list is written as a null marker and an empty list as size 0, and each reads back
        // the same way.
        dest.writeStringList(keywords);
        dest.writeString(salePrice);
        dest.writeString(orgPrice);
        dest.writeFloat(discountRate);
        dest.writeString(productName);
        dest.writeString(propDescription);
        dest.writeString(productCode);
        dest.writeString(description);
        dest.writeString(bondedCode);
        dest.writeTypedList(pics);
        dest.writeString(brandCode);
        dest.writeString(id);
        dest.writeString(spuId);
        dest.writeInt(scoreAverage);
        dest.writeInt(scoreTotal);
        dest.writeInt(commentTime);
        dest.writeInt(goodsType);
        dest.writeInt(isFreeShipping);
        dest.writeByte((byte) (specStatus ? 1 : 0));
        dest.writeInt(isSupportZip);
        dest.writeByte((byte) (includingTaxShow ? 1 : 0));
        dest.writeParcelable(zipInfo, flags);
        dest.writeParcelable(shareInfo, flags);
        dest.writeParcelable(activityInfo, flags);
        dest.writeParcelable(bindActivityInfo, flags);
        dest.writeParcelable(stagesInfo, flags);
        dest.writeTypedList(mainVideos);
        dest.writeTypedList(lieVideos);
        dest.writeTypedList(skus);
        dest.writeInt(spuStock);
        dest.writeInt(stockModel);
        dest.writeParcelable(topRange, flags);
        dest.writeString(saleCount);
        dest.writeByte((byte) (soldOut ? 1 : 0));
        dest.writeParcelable(mallAr, flags);
        dest.writeParcelable(cover, flags);
        dest.writeTypedList(productLabel);
        dest.writeTypedList(props);
        dest.writeString(displayOrgPrice);
        dest.writeString(displaySalePrice);
        dest.writeString(useCurrencySalePrice);
        dest.writeInt(customizeType);
        dest.writeByte((byte) (freeCustomize ? 1 : 0));
        dest.writeString(customizeInfo);
        dest.writeParcelable(vipService, flags);
        dest.writeStringList(smartKeyword);
        dest.writeString(seoUrl);
        dest.writeString(skuCode);
        dest.writeByte((byte) (isBindSpu ? 1 : 0));
        dest.writeString(productSellerSku);
        dest.writeInt(spuRealSales);
        dest.writeInt(useCurrencyOrgPrice);
        dest.writeTypedList(videos);
        dest.writeInt(salesVolume);
        dest.writeByte((byte) (collectStatus ? 1 : 0));
        dest.writeString(type);
        dest.writeString(algo);
        dest.writeInt(virtualSales);
        dest.writeByte((byte) (isAccessories ? 1 : 0));
    }

    /**
     * Android looks this up by the exact name CREATOR. readParcelable and createTypedArrayList use
     * it to rebuild instances through the Parcel constructor.
     */
    public static final Creator<ResponseGoodsEntity> CREATOR = new Creator<ResponseGoodsEntity>() {
        @Override
        public ResponseGoodsEntity createFromParcel(Parcel in) {
            return new ResponseGoodsEntity(in);
        }

        @Override
        public ResponseGoodsEntity[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new ResponseGoodsEntity[size];
        }
    };

    /**
     * Builds one Sku per entry of skus, in list order; three SKUs give three Sku objects. skuPics,
     * mainVideos and props are assigned by reference, not copied, so each Sku shares those lists
     * with its GoodsSkusEntity.
     */
    public List<Sku> toSkus() {
        List<Sku> skuList = new ArrayList<>();
        for (int i = 0; i < skus.size(); i++) {
            GoodsSkusEntity skuEntity = skus.get(i);
            Sku sku = new Sku();
            sku.setId(skuEntity.id);
            // The display sale price comes from the SKU's displayMarketPrice, while salePrice is
            // copied on its own further down.
            sku.setDisplaySalePrice(skuEntity.displayMarketPrice);
            // Worked cases: stockModel 2 gives inStock true and quantity stockNum. stockModel 1
            // gives inStock false and quantity Integer.MAX_VALUE. stockModel 0 gives inStock false
            // and quantity stockNum.
            sku.setInStock(stockModel == 2);
            sku.setStockQuantity(stockModel == 1 ? Integer.MAX_VALUE : skuEntity.stockNum);
            sku.setMainImage(skuEntity.skuPic);
            sku.skuPics = skuEntity.skuPics;
            sku.mainVideos = skuEntity.mainVideos;
            sku.productName = skuEntity.productName;
            sku.orgPrice = skuEntity.orgPrice;
            sku.description = skuEntity.description;
            sku.discountRate = skuEntity.discountRate;
            sku.displayOrgPrice = skuEntity.displayOrgPrice;
            sku.salePrice = skuEntity.salePrice;
            // productCode and backCat come from the product rather than the SKU, so every Sku gets
            // the same values, and backCat is the same object in all of them.
            sku.productCode = productCode;
            sku.backCat = backCat;
            sku.soldOut = skuEntity.soldOut;
            sku.props = skuEntity.props;
            sku.setAttributes(getSkuAttributes(skuEntity));
            skuList.add(sku);
        }
        return skuList;
    }

    /**
     * Converts each spec of one SKU to a SkuAttribute, keeping the order of the specs. Empty specs
     * give an empty list, and specs must be non-null for size() to work.
     */
    private static List<SkuAttribute> getSkuAttributes(GoodsSkusEntity skuEntity) {
        List<SkuAttribute> attributeList = new ArrayList<>();
        for (int i = 0; i < skuEntity.specs.size(); i++) {
            attributeList.add(skuEntity.specs.get(i).toSkuAttribute());
        }
        return attributeList;
    }

    /**
     * fastjson maps the JSON key Material, with a capital M, onto the lower-case field material.
     */
    public static class PropResult{
        @JSONField(name = "Material")
        public List<String> material;
    }
}
