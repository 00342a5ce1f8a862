/*
 * Callback for a tap on an input's helper icon, given that input's type.
 */
package com.veltavia.mine.address1.input;

import android.view.View;

public interface HelperView {
    void onClickHelperView(View v, EtInputViewType viewType);
}
