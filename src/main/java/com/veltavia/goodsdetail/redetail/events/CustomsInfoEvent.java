/*
 * Wraps one customs-info JSON string, fixed at construction.
 */
package com.veltavia.goodsdetail.redetail.events;

public class CustomsInfoEvent {
    public String customsInfoJson;

    public CustomsInfoEvent(String customsInfoJson) {
        this.customsInfoJson = customsInfoJson;
    }
}
