/*
 * Plain data holder for one item of a home section. Its public fields cover display (picture,
 * title, size, score) and navigation (jump type and address, product and category ids). Banner1
 * click handling turns it into JSON and parses that JSON as a TransModeEntity, so a field name
 * only reaches routing where it matches a field of that type.
 */
package com.veltavia.home.home.multi.adapter.entity;

public class ItemDataEntity {
    public String showType;
    public String picUrl;
    public String title;
    public String content ;
    public float score;
    public String author;
    public String cateName;
    public String catePath;
    public String url;
    public String jumpType;    //跳转类型
    public String jumpUrl;    //跳转地址
    public String activityId; //活动Id
    public String productCode; //商品productCode
    public String spuId;      //商品spuId
    public String spuCode;      //商品spuCode
    public String videoUrl;      //视频
    public int width;
    public int height;
    public String blogId;
    public boolean supportJump;

    public String categoryId;   //分类Id
    public String categoryName; //分类名字

    public String keyword;   //关键词
}
