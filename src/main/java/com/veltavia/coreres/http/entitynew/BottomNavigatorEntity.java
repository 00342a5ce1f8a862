/*
 * Describes one bottom navigation tab with public fields only: per-state picture URLs and int
 * drawable resources, title text and colours, a jump target and a language.
 */
package com.veltavia.coreres.http.entitynew;

public class BottomNavigatorEntity {

    public String  selectedPicUrl;
    public String  unselectedPicUrl;
    public String  darkPicUrl;// 深色模式对应图标
    public String  selectedTitleColor;
    public String unselectedTitleColor;
    public String title;
    public int checkDrawableRes;
    public int defaultDrawableRes;
    public int darkDrawableRes;
    public String jumpType;
    public String jumpUrl;
    public String language;
}
