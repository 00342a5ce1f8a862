/*
 * Carries an order's values as public fields, mostly strings for amounts, addresses and status
 * codes, plus nested item and package lists, and flattens them into an Android Parcel and back.
 * writeToParcel and the Parcel constructor must visit the fields in the same order with matching
 * types, because a Parcel stores no field names and one mismatch shifts every later read. Nullable
 * Long fields travel as a presence byte followed by the value. Nullable Boolean fields travel as
 * one byte meaning null, true or false, and primitive fields are written directly. CREATOR is the
 * entry Android uses to rebuild instances through the Parcel constructor.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * No field is checked or defaulted here, so boxed and object fields start as null and primitives
 * as 0 or false until something assigns them.
 */
public class ResponseOrderInfoEntity implements Parcelable {

    public String logo;
    public String address;
    public String yfnAddress;
    public String yfnBillAddress;
    public String amt;
    public String amtCent;
    public String buyerEmail;
    public String buyerName;
    public String companyId;
    /**
     * Boxed so that a missing value stays null; the parcel code writes a presence byte before it.
     */
    public Long countDown;
    public String completionState;
    public String createUid;
    public String billingAddress;
    public String currency;
    /**
     * Boxed Boolean with three states, which the parcel code keeps apart with the byte values 0, 1
     * and 2.
     */
    public Boolean customized;
    public Boolean del;
    public Boolean deprecated;
    public Boolean download;
    public Long gmtCreate;
    public String couponDiscount;
    public String couponCode;
    public String onlinePayDiscount;
    public String displayOnlinePayDiscount;
    public Long gmtPurchase;
    public Long gmtWrite;
    public String id;
    public String marketplaceId;
    public String orderChannel;

    /**
     * Still written and read at its own slot in the parcel, so dropping it needs matching removals
     * on both sides.
     */
    @Deprecated
    public String orderItems;
    /**
     * Carried with writeTypedList and rebuilt through OrderGoodsItemsEntity.CREATOR; a null list
     * comes back null rather than empty.
     */
    public List<OrderGoodsItemsEntity> yfnOrderItem;

    // completionState: COMPLETED,PAYED,UNAUTHORIZED,CLOSED
    // orderStatus: WC WAIT_CONFIRM C:COMPLETED
    // del: true has been deleted.
    public String orderStatus;
    public String orderType;
    public String originOrderId;
    public String ownerId;
    public Boolean paySuccess;
    public String paymentMethod;
    public Boolean post;
    public String salesChannel;
    public String shippingFee;
    public String shopType;
    public String state;
    public Boolean traced;
    public Long ver;
    public String writeUid;
    public String yfnCustomerId;
    public boolean yfnComm;
    public String shippingMethod;
    public String remarks;
    public String subTotal;
    public String retailPrice;
    public String buyerLeaveMessage;
    public int isSupportZip;
    /**
     * Written with writeParcelable, which stores the concrete class name first, so the reader
     * needs a class loader able to find that class.
     */
    public ZipInfoEntity zipInfo;
    public String displaySubTotal;
    public String displayAmtCent;
    public String displayCouponDiscount;
    public String displayShippingFee;
    public String displayFreeShippingFee;
    public String displayBmDiscount;
    public String displayRetailPrice;
    public String currencySymbol;

    // 是否首单
    public int firstOrder;

    // 订单服务费
    public String displayCodServiceFee;
    public String codServiceFee;
    public List<PackageItemEntity> packageList;

    public String displayWalletAmount;
    /**
     * Primitive, so it is always written as a plain long with no presence byte and reads back 0
     * when it was never set.
     */
    public long walletAmount;

    // 是否享受包邮 0->NO,1->YES
    public int freeShipping;
    public String displayPrimeDiscountAmount;
    public long primeDiscountAmt;

    /**
     * Builds an empty instance with every field at its default and does not touch a Parcel.
     */
    public ResponseOrderInfoEntity() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them, since each read consumes the
     * bytes the next read starts after.
     */
    protected ResponseOrderInfoEntity(Parcel in) {
        logo = in.readString();
        address = in.readString();
        yfnAddress = in.readString();
        yfnBillAddress = in.readString();
        amt = in.readString();
        amtCent = in.readString();
        buyerEmail = in.readString();
        buyerName = in.readString();
        companyId = in.readString();
        // Presence byte: 0 means the writer had null and no long follows, so no long is read and
        // the field stays null.
        if (in.readByte() == 0) {
            countDown = null;
        } else {
            countDown = in.readLong();
        }
        completionState = in.readString();
        createUid = in.readString();
        billingAddress = in.readString();
        currency = in.readString();
        // Decodes 0 to null, 1 to true and any other byte to false; the writer uses 2 for false.
        byte tmpCustomized = in.readByte();
        customized = tmpCustomized == 0 ? null : tmpCustomized == 1;
        byte tmpDel = in.readByte();
        del = tmpDel == 0 ? null : tmpDel == 1;
        byte tmpDeprecated = in.readByte();
        deprecated = tmpDeprecated == 0 ? null : tmpDeprecated == 1;
        byte tmpDownload = in.readByte();
        download = tmpDownload == 0 ? null : tmpDownload == 1;
        if (in.readByte() == 0) {
            gmtCreate = null;
        } else {
            gmtCreate = in.readLong();
        }
        couponDiscount = in.readString();
        couponCode = in.readString();
        onlinePayDiscount = in.readString();
        displayOnlinePayDiscount = in.readString();
        if (in.readByte() == 0) {
            gmtPurchase = null;
        } else {
            gmtPurchase = in.readLong();
        }
        if (in.readByte() == 0) {
            gmtWrite = null;
        } else {
            gmtWrite = in.readLong();
        }
        id = in.readString();
        marketplaceId = in.readString();
        orderChannel = in.readString();
        orderItems = in.readString();
        // Needs the element type's CREATOR to rebuild each OrderGoodsItemsEntity in the list.
        yfnOrderItem = in.createTypedArrayList(OrderGoodsItemsEntity.CREATOR);
        orderStatus = in.readString();
        orderType = in.readString();
        originOrderId = in.readString();
        ownerId = in.readString();
        byte tmpPaySuccess = in.readByte();
        paySuccess = tmpPaySuccess == 0 ? null : tmpPaySuccess == 1;
        paymentMethod = in.readString();
        byte tmpPost = in.readByte();
        post = tmpPost == 0 ? null : tmpPost == 1;
        salesChannel = in.readString();
        shippingFee = in.readString();
        shopType = in.readString();
        state = in.readString();
        byte tmpTraced = in.readByte();
        traced = tmpTraced == 0 ? null : tmpTraced == 1;
        if (in.readByte() == 0) {
            ver = null;
        } else {
            ver = in.readLong();
        }
        writeUid = in.readString();
        yfnCustomerId = in.readString();
        // Primitive boolean stored as one byte with no null state: any nonzero byte is true.
        yfnComm = in.readByte() != 0;
        shippingMethod = in.readString();
        remarks = in.readString();
        subTotal = in.readString();
        retailPrice = in.readString();
        buyerLeaveMessage = in.readString();
        isSupportZip = in.readInt();
        // The ZipInfoEntity class loader lets the stored class name be resolved; a null zipInfo
        // reads back null.
        zipInfo = in.readParcelable(ZipInfoEntity.class.getClassLoader());
        displaySubTotal = in.readString();
        displayAmtCent = in.readString();
        displayCouponDiscount = in.readString();
        displayShippingFee = in.readString();
        displayFreeShippingFee = in.readString();
        displayBmDiscount = in.readString();
        displayRetailPrice = in.readString();
        currencySymbol = in.readString();
        firstOrder = in.readInt();
        displayCodServiceFee = in.readString();
        codServiceFee = in.readString();
        packageList = in.createTypedArrayList(PackageItemEntity.CREATOR);
        displayWalletAmount = in.readString();
        walletAmount = in.readLong();
        freeShipping = in.readInt();
        displayPrimeDiscountAmount = in.readString();
        primeDiscountAmt = in.readLong();
    }

    /**
     * Android's Parcel code calls createFromParcel for a single object and newArray when it needs
     * a typed array of this class.
     */
    public static final Creator<ResponseOrderInfoEntity> CREATOR = new Creator<ResponseOrderInfoEntity>() {
        @Override
        public ResponseOrderInfoEntity createFromParcel(Parcel in) {
            return new ResponseOrderInfoEntity(in);
        }

        @Override
        public ResponseOrderInfoEntity[] newArray(int size) {
            return new ResponseOrderInfoEntity[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the layout that the Parcel constructor reads back, field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(logo);
        dest.writeString(address);
        dest.writeString(yfnAddress);
        dest.writeString(yfnBillAddress);
        dest.writeString(amt);
        dest.writeString(amtCent);
        dest.writeString(buyerEmail);
        dest.writeString(buyerName);
        dest.writeString(companyId);
        // Example: countDown = 5000 writes byte 1 then long 5000; countDown = null writes only
        // byte 0, and the reader then leaves it null.
        if (countDown == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(countDown);
        }
        dest.writeString(completionState);
        dest.writeString(createUid);
        dest.writeString(billingAddress);
        dest.writeString(currency);
        // Example: customized = false writes 2, which the reader turns back into false because 2
        // is not 1; null writes 0.
        dest.writeByte((byte) (customized == null ? 0 : customized ? 1 : 2));
        dest.writeByte((byte) (del == null ? 0 : del ? 1 : 2));
        dest.writeByte((byte) (deprecated == null ? 0 : deprecated ? 1 : 2));
        dest.writeByte((byte) (download == null ? 0 : download ? 1 : 2));
        if (gmtCreate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(gmtCreate);
        }
        dest.writeString(couponDiscount);
        dest.writeString(couponCode);
        dest.writeString(onlinePayDiscount);
        dest.writeString(displayOnlinePayDiscount);
        if (gmtPurchase == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(gmtPurchase);
        }
        if (gmtWrite == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(gmtWrite);
        }
        dest.writeString(id);
        dest.writeString(marketplaceId);
        dest.writeString(orderChannel);
        dest.writeString(orderItems);
        dest.writeTypedList(yfnOrderItem);
        dest.writeString(orderStatus);
        dest.writeString(orderType);
        dest.writeString(originOrderId);
        dest.writeString(ownerId);
        dest.writeByte((byte) (paySuccess == null ? 0 : paySuccess ? 1 : 2));
        dest.writeString(paymentMethod);
        dest.writeByte((byte) (post == null ? 0 : post ? 1 : 2));
        dest.writeString(salesChannel);
        dest.writeString(shippingFee);
        dest.writeString(shopType);
        dest.writeString(state);
        dest.writeByte((byte) (traced == null ? 0 : traced ? 1 : 2));
        if (ver == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ver);
        }
        dest.writeString(writeUid);
        dest.writeString(yfnCustomerId);
        dest.writeByte((byte) (yfnComm ? 1 : 0));
        dest.writeString(shippingMethod);
        dest.writeString(remarks);
        dest.writeString(subTotal);
        dest.writeString(retailPrice);
        dest.writeString(buyerLeaveMessage);
        dest.writeInt(isSupportZip);
        // Passes flags through so the nested object is written with the same flags.
        dest.writeParcelable(zipInfo, flags);
        dest.writeString(displaySubTotal);
        dest.writeString(displayAmtCent);
        dest.writeString(displayCouponDiscount);
        dest.writeString(displayShippingFee);
        dest.writeString(displayFreeShippingFee);
        dest.writeString(displayBmDiscount);
        dest.writeString(displayRetailPrice);
        dest.writeString(currencySymbol);
        dest.writeInt(firstOrder);
        dest.writeString(displayCodServiceFee);
        dest.writeString(codServiceFee);
        // Also written with writeTypedList and rebuilt with PackageItemEntity.CREATOR.
        dest.writeTypedList(packageList);
        dest.writeString(displayWalletAmount);
        dest.writeLong(walletAmount);
        dest.writeInt(freeShipping);
        dest.writeString(displayPrimeDiscountAmount);
        dest.writeLong(primeDiscountAmt);
    }
}
