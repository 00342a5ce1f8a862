/*
 * Receives the selection count, the property JSON and the chosen price bounds, maximum first.
 */
package com.veltavia.coreres.widgets.filter1;

public interface SelectCallback {
    void onSelectCallback(int selectNum, String propsString, float maxSelectPrice, float minSelectPrice);
}
