/*
 * Models one sellable SKU with its prices, media, specs and nested feed, share and instalment
 * data, and moves it between Android components as a Parcelable. The protected constructor and
 * writeToParcel walk the fields in one shared order, roughly alphabetical by name, and lists and
 * nested objects go through their own CREATORs. toSku flattens the entity into the spec widget's
 * Sku and builds the attribute list by calling toSkuAttribute on each spec.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;

import java.util.ArrayList;
import java.util.List;

public class GoodsSkusEntity implements Parcelable {
    public int isSupportZip;
    public String costPrice;
    public String description;
    /**
     * A float, unlike the price fields, which are all strings, and it is parcelled with
     * writeFloat/readFloat.
     */
    public float discountRate;
    public String displayCostPrice;
    public String displayMarketPrice;
    public String displayOrgPrice;

    public String displaySalePrice;
    public Feed feed;

    public String id;
    public String marketPrice;
    public String orgPrice;
    public List<PropsEntity> props;
    public String range;
    public String salePrice;
    public String sellerSku;
    public String seoRemarks;
    public String seoTitle;
    public String seoUrl;

    public String skuCode;
    public String skuPic;
    /**
     * Each picture is parcelled through GoodsPicsEntity.CREATOR, so only its width, height,
     * checked flag and url survive a round trip.
     */
    public List<GoodsPicsEntity> skuPics;
    public String productName;
    public List<GoodsVideoEntity> lieVideos;
    public List<GoodsVideoEntity> mainVideos;


    public String spuCode;
    public String spuId;

    public String useCurrencyCostPrice;
    public String useCurrencyMarketPrice;
    public String useCurrencyOrgPrice;
    public String useCurrencySalePrice;
    public int skuRealSales;
    public List<String> keywords;
    public String linkCopy;
    public ShareInfoEntity shareInfo;

    public boolean soldOut;
    /**
     * Must be non-null before toSku is called, because getSkuAttributes iterates it directly. An
     * empty list gives a Sku with no attributes.
     */
    public List<GoodsSkuSpecsEntity> specs;
    public int stockNum;
    public StagesInfoEntity stagesInfo;

    public GoodsSkusEntity() {
    }


    /**
     * Reads in the exact sequence that writeToParcel writes, which is not declaration order;
     * isSupportZip, for example, is read right after id. A new field needs its read and its write
     * at the same position in both methods.
     */
    protected GoodsSkusEntity(Parcel in) {
        costPrice = in.readString();
        description = in.readString();
        discountRate = in.readFloat();
        displayCostPrice = in.readString();
        displayMarketPrice = in.readString();
        displayOrgPrice = in.readString();
        displaySalePrice = in.readString();
        // A nested object written as null by writeParcelable comes back as null here.
        feed = in.readParcelable(Feed.class.getClassLoader());
        id = in.readString();
        isSupportZip = in.readInt();
        // A list written as null comes back as null, not as an empty list, so null lists survive a
        // round trip.
        keywords = in.createStringArrayList();
        lieVideos = in.createTypedArrayList(GoodsVideoEntity.CREATOR);
        linkCopy = in.readString();
        mainVideos = in.createTypedArrayList(GoodsVideoEntity.CREATOR);
        marketPrice = in.readString();
        orgPrice = in.readString();
        productName = in.readString();
        props = in.createTypedArrayList(PropsEntity.CREATOR);
        range = in.readString();
        salePrice = in.readString();
        sellerSku = in.readString();
        seoRemarks = in.readString();
        seoTitle = in.readString();
        seoUrl = in.readString();
        shareInfo = in.readParcelable(ShareInfoEntity.class.getClassLoader());
        skuCode = in.readString();
        skuPic = in.readString();
        skuPics = in.createTypedArrayList(GoodsPicsEntity.CREATOR);
        skuRealSales = in.readInt();
        // The boolean travels as one byte, with 1 for true and 0 for false.
        soldOut = in.readByte() != 0;
        specs = in.createTypedArrayList(GoodsSkuSpecsEntity.CREATOR);
        spuCode = in.readString();
        spuId = in.readString();
        stagesInfo = in.readParcelable(StagesInfoEntity.class.getClassLoader());
        stockNum = in.readInt();
        useCurrencyCostPrice = in.readString();
        useCurrencyMarketPrice = in.readString();
        useCurrencyOrgPrice = in.readString();
        useCurrencySalePrice = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stays in lockstep with the Parcel constructor. Moving writeInt(isSupportZip) ahead of
        // writeString(id), for example, would make the reader take id's bytes as the int.
        dest.writeString(costPrice);
        dest.writeString(description);
        dest.writeFloat(discountRate);
        dest.writeString(displayCostPrice);
        dest.writeString(displayMarketPrice);
        dest.writeString(displayOrgPrice);
        dest.writeString(displaySalePrice);
        dest.writeParcelable(feed, flags);
        dest.writeString(id);
        dest.writeInt(isSupportZip);
        dest.writeStringList(keywords);
        dest.writeTypedList(lieVideos);
        dest.writeString(linkCopy);
        dest.writeTypedList(mainVideos);
        dest.writeString(marketPrice);
        dest.writeString(orgPrice);
        dest.writeString(productName);
        dest.writeTypedList(props);
        dest.writeString(range);
        dest.writeString(salePrice);
        dest.writeString(sellerSku);
        dest.writeString(seoRemarks);
        dest.writeString(seoTitle);
        dest.writeString(seoUrl);
        dest.writeParcelable(shareInfo, flags);
        dest.writeString(skuCode);
        dest.writeString(skuPic);
        dest.writeTypedList(skuPics);
        dest.writeInt(skuRealSales);
        dest.writeByte((byte) (soldOut ? 1 : 0));
        dest.writeTypedList(specs);
        dest.writeString(spuCode);
        dest.writeString(spuId);
        dest.writeParcelable(stagesInfo, flags);
        dest.writeInt(stockNum);
        dest.writeString(useCurrencyCostPrice);
        dest.writeString(useCurrencyMarketPrice);
        dest.writeString(useCurrencyOrgPrice);
        dest.writeString(useCurrencySalePrice);
    }

    public static final Creator<GoodsSkusEntity> CREATOR = new Creator<GoodsSkusEntity>() {
        @Override
        public GoodsSkusEntity createFromParcel(Parcel in) {
            return new GoodsSkusEntity(in);
        }

        @Override
        public GoodsSkusEntity[] newArray(int size) {
            return new GoodsSkusEntity[size];
        }
    };

    /**
     * Copies name, prices, main picture and stockNum (as stockQuantity) into a new Sku and
     * rebuilds its attributes from specs. skuPics and mainVideos are assigned by reference, so the
     * Sku shares these lists with this entity. feed, props, shareInfo and stagesInfo are not
     * carried over.
     */
    public Sku toSku() {
        Sku sku = new Sku();
        sku.setId(id);
        sku.setDisplaySalePrice(displayMarketPrice);
        sku.setMainImage(skuPic);
        sku.skuPics = skuPics;
        sku.mainVideos = mainVideos;
        sku.productName = productName;
        sku.orgPrice = orgPrice;
        sku.discountRate = discountRate;
        sku.displayOrgPrice = displayOrgPrice;
        sku.salePrice = salePrice;
        sku.stockQuantity = stockNum;
        sku.setAttributes(getSkuAttributes(this));
        return sku;
    }

    /**
     * Maps specs one to one and keeps their order; three specs give three attributes in the same
     * sequence. A null specs list throws NullPointerException here.
     */
    private static List<SkuAttribute> getSkuAttributes(GoodsSkusEntity skuListEntity) {
        List<SkuAttribute> list = new ArrayList<>();
        for (int i = 0; i < skuListEntity.specs.size(); i++) {
            list.add(skuListEntity.specs.get(i).toSkuAttribute());
        }
        return list;
    }

    /**
     * Nested feed data of the SKU. Its two prices are ints, unlike the outer string prices, and it
     * is parcelled as int, int, string in that order.
     */
    public static class Feed implements Parcelable {
        public int feedOrgPrice;
        public int feedSalePrice;
        public String pics;

        public Feed() {
        }


        protected Feed(Parcel in) {
            feedOrgPrice = in.readInt();
            feedSalePrice = in.readInt();
            pics = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(feedOrgPrice);
            dest.writeInt(feedSalePrice);
            dest.writeString(pics);
        }

        public static final Creator<Feed> CREATOR = new Creator<Feed>() {
            @Override
            public Feed createFromParcel(Parcel in) {
                return new Feed(in);
            }

            @Override
            public Feed[] newArray(int size) {
                return new Feed[size];
            }
        };
    }
}
