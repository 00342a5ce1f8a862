/*
 * Extra settings for a styled content block, referenced by TypeStyleEntity.expand: a jump target
 * given by keyword, category, blog, spu or URL, a title picture and an endsIn value.
 */
package com.veltavia.coreres.http.entitynew;

/**
 *
 * This interface typeStyleExpand class
 */
public class TypeStyleExpandsEntity {

    /**
     * keyword
     */
    public String keyword;

    /**
     * category
     */
    public String categoryId;
    /**
     * blogId
     */
    public String blogId;
    /**
     * spuId
     */
    public String spuId;

    public String categoryName;

    /**
     * titlePic
     */
    public String titlePic;

    public String jumpCategory;
    public String jumpDescription;
    public String jumpUrl;

    public long endsIn;


}
