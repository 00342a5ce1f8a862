package com.veltavia.main.launch.chooselanguage.country.entity;

/**
 * One selectable region, where englishName is shown and countryCode decides the check mark.
 */
public class RegionEntity {
    public String id;//': 1, // ID
    public String countryCode;//': "CN", // 国家代码 简写
    public String currencyCode;//': 0, // 货币
    public String currencySymbol;//': "￥", // 货币符号
    public String dateFormatType;//': "yyyy年MM月dd日",
    public String englishName;//': "Kazakhstan", // 英文名
}
