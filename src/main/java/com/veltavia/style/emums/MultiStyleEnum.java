/*
 * Maps block style codes to pairs of an int view type and a layout resource. transTypeHeader and
 * transTypeRecommend each turn a small code into a constant. Any code a method doesn't list falls
 * back to that group's empty constant. Header constants use types 10000 to 10008 plus 19999, and
 * recommend constants use 20000 to 20006 plus 29999, so every type value is distinct across the
 * enum.
 */
package com.veltavia.style.emums;

import androidx.annotation.LayoutRes;

import com.veltavia.style.R;

/**
 * 区块类型
 */
public enum MultiStyleEnum {

    MULTI_STYLE_0(10000, R.layout.layout_multi_style0),
    MULTI_STYLE_1(10001, R.layout.layout_multi_style1),
    MULTI_STYLE_2(10002, R.layout.layout_multi_style2),
    MULTI_STYLE_3(10003, R.layout.layout_multi_style3),
    MULTI_STYLE_4(10004, R.layout.layout_multi_style4),
    MULTI_STYLE_5(10005, R.layout.layout_multi_style5),
    MULTI_STYLE_6(10006, R.layout.layout_multi_style6),
    MULTI_STYLE_7(10007, R.layout.layout_multi_style7),
    MULTI_STYLE_8(10008, R.layout.layout_multi_style8),
    /**
     * header空布局
     */
    MULTI_STYLE_HEADER_EMPTY(19999, R.layout.layout_multi_style8),
    MULTI_STYLE_9(20000, R.layout.layout_multi_style9),
    MULTI_STYLE_10(20001, R.layout.layout_multi_style10),
    MULTI_STYLE_11(20002, R.layout.layout_multi_style11),
    MULTI_STYLE_12(20003, R.layout.layout_multi_style12),
    MULTI_STYLE_13(20004, R.layout.layout_multi_style13),
    MULTI_STYLE_14(20005, R.layout.layout_multi_style14),
    MULTI_STYLE_15(20006, R.layout.layout_multi_style15),
    /**
     * 推荐 空布局
     */
    MULTI_STYLE_RECOMMEND_EMPTY(29999, R.layout.layout_multi_style14),
    ;

    /**
     * Unique per constant, unlike layoutRes: the header-empty constant reuses layout_multi_style8
     * and the recommend-empty constant reuses layout_multi_style14.
     */
    private final int type;
    private final int layoutRes;

    MultiStyleEnum(int type, @LayoutRes int layoutRes) {
        this.type = type;
        this.layoutRes = layoutRes;
    }

    public int getType() {
        return type;
    }

    public int getLayoutRes() {
        return layoutRes;
    }


    /**
     * Codes 1 to 9 map in order onto MULTI_STYLE_0 to MULTI_STYLE_8; for example, 4 gives
     * MULTI_STYLE_3 with type 10003. Zero, negative numbers and anything above 9 give
     * MULTI_STYLE_HEADER_EMPTY.
     */
    public static MultiStyleEnum transTypeHeader(int type) {
        if (type == 1) {
            return MULTI_STYLE_0;
        } else if (type == 2) {
            return MULTI_STYLE_1;
        } else if (type == 3) {
            return MULTI_STYLE_2;
        } else if (type == 4) {
            return MULTI_STYLE_3;
        } else if (type == 5) {
            return MULTI_STYLE_4;
        } else if (type == 6) {
            return MULTI_STYLE_5;
        } else if (type == 7) {
            return MULTI_STYLE_6;
        } else if (type == 8) {
            return MULTI_STYLE_7;
        } else if (type == 9) {
            return MULTI_STYLE_8;
        } else {
            return MULTI_STYLE_HEADER_EMPTY;
        }
    }

    /**
     * Codes 1 to 3 give MULTI_STYLE_9 to MULTI_STYLE_11, and codes 4 to 6 give MULTI_STYLE_13 to
     * MULTI_STYLE_15; for example, 4 gives type 20004. Every other code gives
     * MULTI_STYLE_RECOMMEND_EMPTY, type 29999.
     */
    public static MultiStyleEnum transTypeRecommend(int type) {
        if (type == 1) {
            return MULTI_STYLE_9;
        } else if (type == 2) {
            return MULTI_STYLE_10;
        } else if (type == 3) {
            return MULTI_STYLE_11;
        } else if (type == 4) {
            return MULTI_STYLE_13;
        } else if (type == 5) {
            return MULTI_STYLE_14;
        } else if (type == 6) {
            return MULTI_STYLE_15;
        } else {
            return MULTI_STYLE_RECOMMEND_EMPTY;
        }
    }
}
