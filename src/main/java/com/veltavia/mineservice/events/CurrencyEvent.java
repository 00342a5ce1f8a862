package com.veltavia.mineservice.events;

/***
 * 切换货币
 */
public class CurrencyEvent {
}
