/*
 * Tabbed goods module data: the source item, per-tab goods, display flags for buttons, crossed
 * price, tag, title and more link, and title styling for normal and selected tabs.
 */
package com.veltavia.home.home.multi.adapter.header.entity;

import com.veltavia.coreres.http.entitynew.HeaderTabGoodsEntity;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;

import java.util.List;

/**
 * 分类商品
 */
public class HeaderTabGoodsListEntity {

    public ItemDataEntity mItemDataEntity;

    public List<HeaderTabGoodsEntity> mHeaderTabGoodsEntities;

    public String backgroundColor;

    public boolean isShowAddCartButton;

    public boolean isShowCollectionButton;

    public boolean isShowCrossedPrice;

    public boolean isShowMarketingTag;

    public boolean isShowMore;

    public boolean isShowTitle;

    public String titleColor;

    public String selectedTitleColor;

    /**
     * A float, unlike the int sizes elsewhere; the selected tab can be drawn underlined, bold, or
     * both.
     */
    public float titleFontSize;

    public boolean selectedUnderline;

    public boolean selectedBold;

    public String spmUbrId;

    public int addGoodsType;
}
