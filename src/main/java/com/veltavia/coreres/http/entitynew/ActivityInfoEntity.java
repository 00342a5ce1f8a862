/*
 * Holds the details of one activity record and lets it cross Android component or process
 * boundaries by flattening it into a Parcel. The outer entity carries scalar fields plus three
 * typed lists whose elements are themselves Parcelable, and each bundle group one level down holds
 * its own list of bundle items. Writing runs writeToParcel top-down, each list handing its
 * elements to their own writeToParcel. Reading runs the Parcel constructor and each element's
 * CREATOR in the same field order, so a field added, removed or moved on one side must be changed
 * on the other at the same position.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain field holder with no validation: every field is public and stays null or 0 until a caller
 * or the Parcel constructor sets it.
 */
public class ActivityInfoEntity implements Parcelable {

    public String activityId;
    public String activityName;
    public int activityType;
    public String tags;
    /**
     * Kept as a long and copied through the Parcel unchanged; nothing in this class converts it or
     * checks its unit or range.
     */
    public long endsIn;
    /**
     * The three lists below go through writeTypedList, which writes a negative length for a null
     * list, so a null list reads back as null while an empty list reads back as an empty list.
     */
    public List<ConditionsEntity> conditions;
    public List<SelectFreeGiftEntity> selectFreeGift;
    public List<BundleGroupVOSEntity> bundleGroupVOS;
    public long activityStartDate;
    public long activityEndDate;
    public int classification;
    /**
     * Prices are kept as strings, so no parsing or rounding happens here; each plain, display and
     * useCurrency variant is copied exactly as given.
     */
    public String discountOrgPrice;
    public String discountPrice;
    public String displayDiscountOrgPrice;
    public String displayDiscountPrice;
    public String useCurrencyDiscountOrgPrice;
    public String useCurrencyDiscountPrice;

    /**
     * Empty constructor for callers that build the object and assign the public fields themselves.
     */
    public ActivityInfoEntity() {
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them. A
     * Parcel stores no field names, so one read out of order, or a field added on only one side,
     * shifts every later read and silently fills fields with the wrong data.
     */
    protected ActivityInfoEntity(Parcel in) {
        activityId = in.readString();
        activityName = in.readString();
        activityType = in.readInt();
        tags = in.readString();
        endsIn = in.readLong();
        // Each list is rebuilt through its element class's CREATOR, and that element's own Parcel
        // constructor consumes its fields before the next element or field is read.
        conditions = in.createTypedArrayList(ConditionsEntity.CREATOR);
        selectFreeGift = in.createTypedArrayList(SelectFreeGiftEntity.CREATOR);
        bundleGroupVOS = in.createTypedArrayList(BundleGroupVOSEntity.CREATOR);
        activityStartDate = in.readLong();
        activityEndDate = in.readLong();
        classification = in.readInt();
        discountOrgPrice = in.readString();
        discountPrice = in.readString();
        displayDiscountOrgPrice = in.readString();
        displayDiscountPrice = in.readString();
        useCurrencyDiscountOrgPrice = in.readString();
        useCurrencyDiscountPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(activityName);
        dest.writeInt(activityType);
        dest.writeString(tags);
        dest.writeLong(endsIn);
        dest.writeTypedList(conditions);
        dest.writeTypedList(selectFreeGift);
        dest.writeTypedList(bundleGroupVOS);
        dest.writeLong(activityStartDate);
        dest.writeLong(activityEndDate);
        dest.writeInt(classification);
        dest.writeString(discountOrgPrice);
        dest.writeString(discountPrice);
        dest.writeString(displayDiscountOrgPrice);
        dest.writeString(displayDiscountPrice);
        dest.writeString(useCurrencyDiscountOrgPrice);
        dest.writeString(useCurrencyDiscountPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static factory that Android looks up by the name CREATOR to rebuild this type from a Parcel;
     * createFromParcel delegates to the protected constructor and newArray only allocates an array
     * of nulls.
     */
    public static final Creator<ActivityInfoEntity> CREATOR = new Creator<ActivityInfoEntity>() {
        @Override
        public ActivityInfoEntity createFromParcel(Parcel in) {
            return new ActivityInfoEntity(in);
        }

        @Override
        public ActivityInfoEntity[] newArray(int size) {
            return new ActivityInfoEntity[size];
        }
    };

    /**
     * One condition row of the activity: four strings written and read in the same fixed order,
     * with a null string coming back as null.
     */
    public static class ConditionsEntity implements Parcelable {

        public String threshold;
        public String discount;
        public String displayThreshold;
        public String displayDiscount;

        public ConditionsEntity() {
        }

        protected ConditionsEntity(Parcel in) {
            threshold = in.readString();
            discount = in.readString();
            displayThreshold = in.readString();
            displayDiscount = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(threshold);
            dest.writeString(discount);
            dest.writeString(displayThreshold);
            dest.writeString(displayDiscount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ConditionsEntity> CREATOR = new Creator<ConditionsEntity>() {
            @Override
            public ConditionsEntity createFromParcel(Parcel in) {
                return new ConditionsEntity(in);
            }

            @Override
            public ConditionsEntity[] newArray(int size) {
                return new ConditionsEntity[size];
            }
        };
    }

    /**
     * One free gift option whose eight string fields round-trip by position, so quantity and the
     * prices stay as text and are never parsed here.
     */
    public static class SelectFreeGiftEntity implements Parcelable {

        public String spuId;
        public String spuCode;
        public String price;
        public String displayPrice;
        public String pic;
        public String orgPrice;
        public String productName;
        public String quantity;

        public SelectFreeGiftEntity() {
        }

        protected SelectFreeGiftEntity(Parcel in) {
            spuId = in.readString();
            spuCode = in.readString();
            price = in.readString();
            displayPrice = in.readString();
            pic = in.readString();
            orgPrice = in.readString();
            productName = in.readString();
            quantity = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(spuId);
            dest.writeString(spuCode);
            dest.writeString(price);
            dest.writeString(displayPrice);
            dest.writeString(pic);
            dest.writeString(orgPrice);
            dest.writeString(productName);
            dest.writeString(quantity);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SelectFreeGiftEntity> CREATOR = new Creator<SelectFreeGiftEntity>() {
            @Override
            public SelectFreeGiftEntity createFromParcel(Parcel in) {
                return new SelectFreeGiftEntity(in);
            }

            @Override
            public SelectFreeGiftEntity[] newArray(int size) {
                return new SelectFreeGiftEntity[size];
            }
        };
    }

    /**
     * A group of bundle items with its group-level prices. The item list is written first and read
     * first, so any new field must be placed at the same position in both the constructor and
     * writeToParcel.
     */
    public static class BundleGroupVOSEntity implements Parcelable {

        public List<BundleAssistsEntity> bundleAssists;
        public String bundleDiscountPrice;
        public String bundleOrgPrice;
        public String bundlePrice;
        public String displayBundleDiscountPrice;
        public String displayBundleOrgPrice;
        public String displayBundlePrice;
        public String useCurrencyBundleDiscountPrice;
        public String useCurrencyBundleOrgPrice;
        public String useCurrencyBundlePrice;

        public BundleGroupVOSEntity() {
        }

        protected BundleGroupVOSEntity(Parcel in) {
            // Reading this list pulls in every BundleAssistsEntity in turn, each consuming all of
            // its own fields, before the price strings that follow are read.
            bundleAssists = in.createTypedArrayList(BundleAssistsEntity.CREATOR);
            bundleDiscountPrice = in.readString();
            bundleOrgPrice = in.readString();
            bundlePrice = in.readString();
            displayBundleDiscountPrice = in.readString();
            displayBundleOrgPrice = in.readString();
            displayBundlePrice = in.readString();
            useCurrencyBundleDiscountPrice = in.readString();
            useCurrencyBundleOrgPrice = in.readString();
            useCurrencyBundlePrice = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(bundleAssists);
            dest.writeString(bundleDiscountPrice);
            dest.writeString(bundleOrgPrice);
            dest.writeString(bundlePrice);
            dest.writeString(displayBundleDiscountPrice);
            dest.writeString(displayBundleOrgPrice);
            dest.writeString(displayBundlePrice);
            dest.writeString(useCurrencyBundleDiscountPrice);
            dest.writeString(useCurrencyBundleOrgPrice);
            dest.writeString(useCurrencyBundlePrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BundleGroupVOSEntity> CREATOR = new Creator<BundleGroupVOSEntity>() {
            @Override
            public BundleGroupVOSEntity createFromParcel(Parcel in) {
                return new BundleGroupVOSEntity(in);
            }

            @Override
            public BundleGroupVOSEntity[] newArray(int size) {
                return new BundleGroupVOSEntity[size];
            }
        };

        /**
         * One item inside a bundle group, mixing strings, two boolean flags, an int and three
         * lists, all flattened in one fixed order.
         */
        public static class BundleAssistsEntity implements Parcelable {

            public String discountPrice;
            public String displayDiscountPrice;
            public String displayOrgPrice;
            public String displaySalePrice;
            public String id;
            public String skuId;
            public String orgPrice;
            public String skuPic;
            public String productCode;
            public String productName;
            public String salePrice;
            public boolean specStatus;
            public boolean thisGoods;
            public String useCurrencyDiscountPrice;
            public String useCurrencyOrgPrice;
            public String useCurrencySalePrice;
            public int customizeType;
            public String customizeId;
            public List<CustomContentEntity> customizeParams;
            public List<String> customizePath;
            public List<SpecEntity> simpleSpec;

            public BundleAssistsEntity() {
            }

            protected BundleAssistsEntity(Parcel in) {
                discountPrice = in.readString();
                displayDiscountPrice = in.readString();
                displayOrgPrice = in.readString();
                displaySalePrice = in.readString();
                id = in.readString();
                skuId = in.readString();
                orgPrice = in.readString();
                skuPic = in.readString();
                productCode = in.readString();
                productName = in.readString();
                salePrice = in.readString();
                // Booleans travel as one byte: writeToParcel stores 1 for true and 0 for false,
                // and any non-zero byte reads back as true, so true goes out as 1 and comes back
                // true.
                specStatus = in.readByte() != 0;
                thisGoods = in.readByte() != 0;
                useCurrencyDiscountPrice = in.readString();
                useCurrencyOrgPrice = in.readString();
                useCurrencySalePrice = in.readString();
                customizeType = in.readInt();
                customizeId = in.readString();
                // customizeParams and simpleSpec are rebuilt through their element CREATORs, which
                // must read back exactly what their writeToParcel wrote or the fields after them
                // shift.
                customizeParams = in.createTypedArrayList(CustomContentEntity.CREATOR);
                // customizePath is a plain string list, so it uses the string-list read and write
                // pair instead of a typed list; a null list still comes back as null.
                customizePath = in.createStringArrayList();
                simpleSpec = in.createTypedArrayList(SpecEntity.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(discountPrice);
                dest.writeString(displayDiscountPrice);
                dest.writeString(displayOrgPrice);
                dest.writeString(displaySalePrice);
                dest.writeString(id);
                dest.writeString(skuId);
                dest.writeString(orgPrice);
                dest.writeString(skuPic);
                dest.writeString(productCode);
                dest.writeString(productName);
                dest.writeString(salePrice);
                dest.writeByte((byte) (specStatus ? 1 : 0));
                dest.writeByte((byte) (thisGoods ? 1 : 0));
                dest.writeString(useCurrencyDiscountPrice);
                dest.writeString(useCurrencyOrgPrice);
                dest.writeString(useCurrencySalePrice);
                dest.writeInt(customizeType);
                dest.writeString(customizeId);
                dest.writeTypedList(customizeParams);
                dest.writeStringList(customizePath);
                dest.writeTypedList(simpleSpec);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<BundleAssistsEntity> CREATOR = new Creator<BundleAssistsEntity>() {
                @Override
                public BundleAssistsEntity createFromParcel(Parcel in) {
                    return new BundleAssistsEntity(in);
                }

                @Override
                public BundleAssistsEntity[] newArray(int size) {
                    return new BundleAssistsEntity[size];
                }
            };

            /**
             * Picture entry with a flag, a url and two int dimensions; checked uses the same 1/0
             * byte encoding as the item flags, and height is written before url and width, an
             * order the constructor repeats.
             */
            public static class PicsEntity implements Parcelable {

                public boolean checked;
                public int height;
                public String url;
                public int width;

                public PicsEntity() {
                }

                protected PicsEntity(Parcel in) {
                    checked = in.readByte() != 0;
                    height = in.readInt();
                    url = in.readString();
                    width = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeByte((byte) (checked ? 1 : 0));
                    dest.writeInt(height);
                    dest.writeString(url);
                    dest.writeInt(width);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<PicsEntity> CREATOR = new Creator<PicsEntity>() {
                    @Override
                    public PicsEntity createFromParcel(Parcel in) {
                        return new PicsEntity(in);
                    }

                    @Override
                    public PicsEntity[] newArray(int size) {
                        return new PicsEntity[size];
                    }
                };
            }
        }
    }
}
