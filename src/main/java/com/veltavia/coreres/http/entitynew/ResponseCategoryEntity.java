/*
 * Carries one node of a category menu tree, with child nodes of the same type, display extras such
 * as name, icon, colour, bubble text and jump target, and an optional MenuCate block. It passes
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same fields in the same fixed order. Each nullable Integer, the Boolean and MenuCate gets a
 * leading marker byte. toAggregationParams turns a node into search aggregation parameters from
 * its name and menuCate's category id.
 */
package com.veltavia.coreres.http.entitynew;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltavia.searchservice.params.AggregationParams;

import java.util.List;

/**
 * 商品分类响应类
 */
public class ResponseCategoryEntity implements Parcelable {


    /**
     * 分类名称
     */
    public String menuName;

    public MenuBolg menuBolg;
    /**
     * 子节点
     */
    public List<ResponseCategoryEntity> children;
    /**
     * 等级
     */
    public Integer level;
    /**
     * 跳转链接
     */
    public String jumpUrl;

    public MenuBubble menuBubble;
    public MenuColor menuColor;

    /**
     * 图标
     */
    public String menuIcon;

    /**
     * id
     */
    public String id;

    public MenuCate menuCate;

    /**
     * 父id
     */
    public String parentId;

    /**
     * spu
     */
    public String spuCode;

    /**
     * 跳转类型
     */
    public Integer jumpType;

    public Integer menuCode;

    public Boolean status;

    public String activityId;
    public boolean isParent;
    public boolean isExpand;
    public String chartsId;


    /**
     * The nested classes below are plain field holders. Only MenuCate is carried through the
     * parcel, and it is written inline rather than as its own Parcelable.
     */
    public static class MenuBolg{
        public String blogText;
        public String blogId;
    }

    /**
     * Holds one string per locale-named field. None of these values is written to the parcel.
     */
    public static class MenuBubble{
        public String de_DE;
        public String es_ES;
        public String fr_FR;
        public String ja_JP;
        public String nl_NL;
        public String it_IT;
        public String pt_PT;
        public String pl_PL;
        public String ru_RU;
        public String ar_SA;
        public String en_US;
    }

    public static class MenuColor{
        public String floatColor;
        public String showColor;
    }

    public static class MenuCate{
        public String cateName;
        public String categoryId;
        public String categoryName;
        public String categoryCode;
        public String catePath;
    }

    /**
     * 转换成AggregationParams 对象
     */
    public AggregationParams toAggregationParams() {
            // Needs menuCate to be non-null, because the categoryId read below dereferences it
            // directly.
            AggregationParams params = new AggregationParams();
            params.title = menuName;
            params.categoryId = menuCate.categoryId;
        return params;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a reorder on one side
     * misaligns every later read. Fields that are never written keep their defaults (null or
     * false) in the rebuilt copy. These are menuBolg, menuBubble, menuColor, menuCode, activityId,
     * isParent, isExpand and chartsId.
     */
    protected ResponseCategoryEntity(Parcel in) {
        menuName = in.readString();
        // Rebuilds the children recursively with this class's own CREATOR, so a whole subtree
        // round-trips at once. A null list written by writeTypedList comes back as null.
        children = in.createTypedArrayList(ResponseCategoryEntity.CREATOR);
        jumpUrl = in.readString();
        menuIcon = in.readString();
        id = in.readString();
        parentId = in.readString();
        spuCode = in.readString();
        // A marker byte of 0 means jumpType was null and no int follows. Any other value is
        // followed by the int.
        if (in.readByte() == 0) {
            jumpType = null;
        } else {
            jumpType = in.readInt();
        }

        byte status = in.readByte();
        // Decodes the three-state byte: 0 gives null and 1 gives true. Any other value, which is 2
        // from writeToParcel, gives false.
        this.status = status == 0 ? null : status == 1;

        if (in.readByte() == 0) {
            level = null;
        } else {
            level = in.readInt();
        }

        // A new MenuCate is created only when the marker byte is non-zero. Its five strings are
        // then read in the order writeToParcel wrote them.
        if (in.readByte() != 0) {
            menuCate = new MenuCate();
            menuCate.cateName = in.readString();
            menuCate.categoryId = in.readString();
            menuCate.categoryName = in.readString();
            menuCate.categoryCode = in.readString();
            menuCate.catePath = in.readString();
        }
    }

    /**
     * Used by parcel readers and by createTypedArrayList when the constructor rebuilds the child
     * list.
     */
    public static final Creator<ResponseCategoryEntity> CREATOR = new Creator<ResponseCategoryEntity>() {
        @Override
        public ResponseCategoryEntity createFromParcel(Parcel in) {
            return new ResponseCategoryEntity(in);
        }

        @Override
        public ResponseCategoryEntity[] newArray(int size) {
            return new ResponseCategoryEntity[size];
        }
    };

    public ResponseCategoryEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuName);
        dest.writeTypedList(children);
        dest.writeString(jumpUrl);
        dest.writeString(menuIcon);
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(spuCode);

        if (jumpType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(jumpType);
        }


        // Writes 0 for null, 1 for true and 2 for false. For example, Boolean.FALSE writes 2,
        // which the constructor reads back as false because 2 is neither 0 nor 1.
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));

        if (level == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(level);
        }

        // After a marker byte of 1, writes the five MenuCate strings in the order the constructor
        // reads them.
        if (menuCate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(menuCate.cateName);
            dest.writeString(menuCate.categoryId);
            dest.writeString(menuCate.categoryName);
            dest.writeString(menuCate.categoryCode);
            dest.writeString(menuCate.catePath);
        }
    }
}
