/*
 * Holds the data for one purchasable variant (prices as strings, stock, spec attributes, media,
 * labels and service info) and carries it between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and CREATOR hands that
 * constructor to the framework. SkuScrollView relies on the attributes list and the stock quantity
 * to match a user's spec choices to a variant and to decide which options stay enabled.
 */
package com.veltavia.coreres.widgets.spec.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.coreres.http.entitynew.ActivityLabelEntity;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.GoodsPicsEntity;
import com.veltavia.coreres.http.entitynew.GoodsVideoEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.PropsEntity;
import com.veltavia.coreres.http.entitynew.ShoppingVipServiceEntity;

import java.util.List;

public class Sku implements Parcelable {
    public String displaySalePrice;
    public String orgPrice;
    public String salePrice;
    public String displayOrgPrice;
    public float discountRate;
    public String id;
    public String mainImage;
    public List<GoodsVideoEntity> mainVideos;
    public int stockQuantity;
    /**
     * Kept independently of stockQuantity and soldOut; no code here derives one of these from
     * another.
     */
    public boolean inStock;
    /**
     * Matched in SkuScrollView with List.contains, which goes through SkuAttribute.equals and so
     * compares only each attribute's code.
     */
    public List<SkuAttribute> attributes;
    public String productName;
    public List<GoodsPicsEntity> skuPics;
    public String description;
    public List<PropsEntity> props;
    public String productCode;
    public BackCatEntity backCat;
    public boolean soldOut;
    /**
     * Not written by writeToParcel or read by the Parcel constructor, so after a parcel round trip
     * this list is null.
     */
    public List<ActivityLabelEntity> activityLabel;
    public List<ProductLabelEntity> productLabels;
    public ShoppingVipServiceEntity vipService;

    public Sku(){

    }
    /**
     * Must read fields in the same order and with the same types that writeToParcel writes them;
     * reordering either side shifts every later field and corrupts the result. A list written as
     * null by writeTypedList comes back null from createTypedArrayList, not as an empty list.
     */
    protected Sku(Parcel in) {
        displaySalePrice = in.readString();
        orgPrice = in.readString();
        salePrice = in.readString();
        displayOrgPrice = in.readString();
        discountRate = in.readFloat();
        id = in.readString();
        mainImage = in.readString();
        mainVideos = in.createTypedArrayList(GoodsVideoEntity.CREATOR);
        stockQuantity = in.readInt();
        // Booleans travel as one byte: 1 for true and 0 for false, so any nonzero byte reads back
        // as true.
        inStock = in.readByte() != 0;
        attributes = in.createTypedArrayList(SkuAttribute.CREATOR);
        productName = in.readString();
        skuPics = in.createTypedArrayList(GoodsPicsEntity.CREATOR);
        description = in.readString();
        props = in.createTypedArrayList(PropsEntity.CREATOR);
        productCode = in.readString();
        // Uses the entity class's own class loader so the framework can find the concrete
        // Parcelable type when it rebuilds this nested object.
        backCat = in.readParcelable(BackCatEntity.class.getClassLoader());
        soldOut = in.readByte() != 0;
        productLabels = in.createTypedArrayList(ProductLabelEntity.CREATOR);
        vipService = in.readParcelable(ShoppingVipServiceEntity.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }


    /**
     * SkuScrollView treats a value of 0 as unavailable when deciding whether an option can still
     * be picked.
     */
    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }


    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }


    public void setOrgPrice(String orgPrice) {
        this.orgPrice = orgPrice;
    }

    public void setDisplaySalePrice(String displaySalePrice) {
        this.displaySalePrice = displaySalePrice;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displaySalePrice);
        dest.writeString(orgPrice);
        dest.writeString(salePrice);
        dest.writeString(displayOrgPrice);
        dest.writeFloat(discountRate);
        dest.writeString(id);
        dest.writeString(mainImage);
        dest.writeTypedList(mainVideos);
        dest.writeInt(stockQuantity);
        dest.writeByte((byte) (inStock ? 1 : 0));
        dest.writeTypedList(attributes);
        dest.writeString(productName);
        dest.writeTypedList(skuPics);
        dest.writeString(description);
        dest.writeTypedList(props);
        dest.writeString(productCode);
        dest.writeParcelable(backCat, flags);
        dest.writeByte((byte) (soldOut ? 1 : 0));
        dest.writeTypedList(productLabels);
        dest.writeParcelable(vipService, flags);
    }

    /**
     * The framework calls createFromParcel to rebuild one Sku, and newArray when it needs a typed
     * array of them.
     */
    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel in) {
            return new Sku(in);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
