/*
 * Maps a numeric page value to a category style: 3 gives STYLE2, 4 gives STYLE1, and anything else
 * gives UNKNOWN.
 */
package com.veltavia.category.category.enums;

// 分类样式
public enum CategoryStyleEnums {
    UNKNOWN,
    STYLE1,//四级
    STYLE2;//三级

    //3三级 4四级
    public static CategoryStyleEnums getStyle(int page){
        if(page == 3){
            return STYLE2;
        }else if(page == 4){
            return STYLE1;
        }
        return UNKNOWN;
    }
}
