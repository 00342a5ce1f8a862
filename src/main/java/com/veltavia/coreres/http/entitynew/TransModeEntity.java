/*
 * Carries the fields of one entry in a styled content list, the type used by TypeStyleEntity.list,
 * covering goods, review, category, blog and jump-target data. It can also be built from a
 * category entity.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

/**
 *
 * This interface transMode class
 */
public class TransModeEntity {

    /**
     * spuId
     */
    public String spuId;
    /**
     * picUrl
     */
    public String picUrl;
    public String headImage;        //头像
    public float commentStar;
    public String userName;
    public String commentContent;   //评论内容
    public List<String> commentPics; //评论图片
    public String productName;
    public GoodsPicsEntity productPicture;

    /**
     * keyword
     */
    public String keyword;

    /**
     * categoryId
     */
    public String categoryId;
    public String categoryName;

    public String displayOrgPrice;
    public String displaySalePrice;
    public String salePrice;

    /**
     * blogId
     */
    public String blogId;

    public String discountRate;

    public String jumpType;
    public String jumpCategory;
    public String jumpUrl;
    public String displayFlashPrice;
    public String name;



    public TransModeEntity(){}

    /**
     * Copies only the jump type, the jump URL, the category id and the menu name; every other
     * field stays null, and a null entity leaves all fields at their defaults.
     */
    public TransModeEntity(ResponseCategoryEntity entity){
        if (entity == null){
            return;
        }

        // The source jumpType is converted with toString, so this null check keeps a null value as
        // null instead of calling toString on it.
        if (entity.jumpType == null) {
            this.jumpType = null;
        } else {
            jumpType = entity.jumpType.toString();
        }

        jumpUrl = entity.jumpUrl;
        categoryId = entity.id;
        categoryName = entity.menuName;
    }

}
