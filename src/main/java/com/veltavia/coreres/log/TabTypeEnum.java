/*
 * Names the app's tabs with the string codes used in tracking strings; isBag and isOnly compare a
 * code with BAG or ONLY, ignoring case.
 */
package com.veltavia.coreres.log;

public enum TabTypeEnum {

    YFN("YFN"),

    CATEGORY("Category"),//品类

    ONLY("Only"),

    BAG("Bag"), //购物车

    ME("Me");//我的

    public final String mType;

    TabTypeEnum(String _type) {
        mType = _type;
    }

    public static boolean isBag(String type) {
        return BAG.mType.equalsIgnoreCase(type);
    }

    public static boolean isOnly(String type) {
        return ONLY.mType.equalsIgnoreCase(type);
    }
}
