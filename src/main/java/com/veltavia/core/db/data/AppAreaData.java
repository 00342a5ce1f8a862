package com.veltavia.core.db.data;

/**
 * 应用切换的区域数据
 */

public class AppAreaData {
    /**
     * 国家区域英文标识
     */
    public String countryCode;
    /**
     * 国家区域英文名称
     */
    public String englishName;
}
