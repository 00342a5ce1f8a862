/*
 * Carries one product review record, with reviewer, product, SKU, star rating, pictures and a
 * specification list, and implements Parcelable so it can travel between Android components. toMap
 * builds a small request parameter map from its product identifiers. The Parcel constructor and
 * writeToParcel must stay in lockstep, field for field, because a Parcel stores no names, only a
 * sequence of values.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateEntity implements Parcelable {

    public int checkStatus;//状态
    public String commentContent;//评论内容
    public List<String> commentPics;//评论图片
    public float commentStar;//评价星级
    public String companyId;//租户ID
    public boolean del;//false=未删除
    public long gmtCreate;//评价时间
    public String headImage;//头像
    public int helpFul;//有用数
    public String id;//主键  id
    public String backCatId;//后台类目ID
    public String orderSeq;//订单号
    public String pic;//评论的产品图片
    public String price;//商品价格
    public String productCode;//商品编码
    public String skuId;//SKU编码
    public List<SpecEntity> specList;//规格
    public String spuCode;//spu编码
    public String spuId;//商品id
    public String spuName;//商品名称
    public String userId;//用户id
    public String userName;//用户名称
    public boolean likeStatus;
    public String shareLinks;

    public ShareInfoEntity shareInfo;

    /**
     * Builds a new HashMap on each call, sending spuId under the key "id" and skuId under
     * "skuCode". A null field is put as a null value rather than left out, since HashMap accepts
     * null values.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", spuId);
        params.put("skuCode", skuId);
        params.put("productCode", productCode);
        return params;
    }

    public EvaluateEntity() {
    }

    /**
     * Rebuilds the entity in the same order writeToParcel uses. Booleans come back from a byte
     * where any nonzero value means true, so the 1 written for a true likeStatus reads back as
     * true.
     */
    protected EvaluateEntity(Parcel in) {
        checkStatus = in.readInt();
        commentContent = in.readString();
        // Lists use matching pairs: createStringArrayList for writeStringList, and
        // createTypedArrayList with SpecEntity.CREATOR for writeTypedList.
        commentPics = in.createStringArrayList();
        commentStar = in.readFloat();
        companyId = in.readString();
        del = in.readByte() != 0;
        gmtCreate = in.readLong();
        headImage = in.readString();
        helpFul = in.readInt();
        id = in.readString();
        backCatId = in.readString();
        orderSeq = in.readString();
        pic = in.readString();
        price = in.readString();
        productCode = in.readString();
        skuId = in.readString();
        specList = in.createTypedArrayList(SpecEntity.CREATOR);
        spuCode = in.readString();
        spuId = in.readString();
        spuName = in.readString();
        userId = in.readString();
        userName = in.readString();
        likeStatus = in.readByte() != 0;
        shareLinks = in.readString();
        // shareInfo is written last with writeParcelable, which records the class name. Reading it
        // therefore needs a class loader that can find ShareInfoEntity.
        shareInfo = in.readParcelable(ShareInfoEntity.class.getClassLoader());
    }

    public static final Creator<EvaluateEntity> CREATOR = new Creator<EvaluateEntity>() {
        @Override
        public EvaluateEntity createFromParcel(Parcel in) {
            return new EvaluateEntity(in);
        }

        @Override
        public EvaluateEntity[] newArray(int size) {
            return new EvaluateEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(checkStatus);
        dest.writeString(commentContent);
        dest.writeStringList(commentPics);
        dest.writeFloat(commentStar);
        dest.writeString(companyId);
        dest.writeByte((byte) (del ? 1 : 0));
        dest.writeLong(gmtCreate);
        dest.writeString(headImage);
        dest.writeInt(helpFul);
        dest.writeString(id);
        dest.writeString(backCatId);
        dest.writeString(orderSeq);
        dest.writeString(pic);
        dest.writeString(price);
        dest.writeString(productCode);
        dest.writeString(skuId);
        dest.writeTypedList(specList);
        dest.writeString(spuCode);
        dest.writeString(spuId);
        dest.writeString(spuName);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeByte((byte) (likeStatus ? 1 : 0));
        dest.writeString(shareLinks);
        dest.writeParcelable(shareInfo, flags);
    }
}
