/*
 * Event posted on RxBus when a currency is chosen.
 */
package com.veltavia.main.launch.chooselanguage.currency_language.event;

public class ChoiceCurrencyEvent {
    public String currencyCode;//代码 CNY
    public String currencyUnit;//货币单位到跟着 ￥
}
