package com.veltavia.coreres.http.entitynew;

/**
 * 广告图
 */
public class ResponseAdvertEntity {
    public String title;// 专题工场广告标题
    public String pic;// 广告图片链接
    public String h5url;// 链接
    /**
     * Boxed Integer that may be null. Unboxing it into an int would throw NullPointerException.
     */
    public Integer place;// 广告位位置
    /**
     * 广告活动id
     */
    public String bannerAtsId;
    /**
     * 广告活动名称
     */
    public String bannerAtsName;
    public String imageDesc;// 图片描述
    public Long atsEndDate;// 广告结束日期
    public Long atsStartDate;// 广告开始日期
    public String blogId;// 广告内容id
    public String categoryId;// 轮播图所在分类id
    public String categoryName;// 轮播图所在分类名称
    /**
     * The lowercase categoryid, categoryname and spuid are separate fields from their camelCase
     * twins, and either may be filled.
     */
    public String categoryid;// 轮播图所在分类id
    public String categoryname;// 轮播图所在分类名称
    public String jumpType;// 跳转类型
    public String jumpUrl;// 跳转地址
    public String keyword;// 跳转用关键词
    public String orderId;// 业务订单号
    public String orderStatus;// 业务订单状态
    public String productName;// 产品名称
    public String spuId;// 跳转goods
    public String spuid;// 跳转goods
    public String videoUrl;// 视频播放链接
    public int state;
}
