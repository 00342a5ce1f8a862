/*
 * Maps integer page-type codes to two page kinds, a native home page and a web page.
 */
package com.veltavia.home.home.emums;

public enum PageTypeEnum {
    /**
     * 0-首页home
     */
    HOME(0, "首页home"),
    /**
     * 1-加载web页面
     */
    WEB(1, "加载web页面");
    private final int type;
    private final String description;

    PageTypeEnum(int type, String name) {
        this.type = type;
        this.description = name;
    }

    public int getType() {
        return type;
    }

    /**
     * Only code 1 maps to HOME; every other code, including 0, maps to WEB, so the method never
     * returns null.
     */
    public static PageTypeEnum transType(int type) {
        switch (type) {
            case 1:
                return HOME;
            case 2:
                return WEB;
            case 3:
                return WEB;
            default:
                return WEB;
        }
    }
}
