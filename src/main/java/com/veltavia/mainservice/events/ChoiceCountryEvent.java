package com.veltavia.mainservice.events;

//选择国家后的事件
public class ChoiceCountryEvent {
    /**
     * Every field stays null until the sender assigns it.
     */
    public String countryCode;//国家码
    public String englishName;//国家英文名
    public String currencyCode;//货币码
    public String currencySymbol;//货币符号
    public String dateFormatType;//日期格式
}
