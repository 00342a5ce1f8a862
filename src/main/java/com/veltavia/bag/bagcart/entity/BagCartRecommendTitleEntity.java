package com.veltavia.bag.bagcart.entity;

/**
 * 推荐标题
 */
public class BagCartRecommendTitleEntity {
}
