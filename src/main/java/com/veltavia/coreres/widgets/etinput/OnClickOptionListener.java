/*
 * Callback for taps on an EtInput's input or action area, receiving the tapped view.
 */
package com.veltavia.coreres.widgets.etinput;

import android.view.View;

public interface OnClickOptionListener {
    void onOptionClick(View v);
}
