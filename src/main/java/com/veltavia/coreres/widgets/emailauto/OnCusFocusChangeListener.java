/*
 * Callback that receives every focus change the email field forwards.
 */
package com.veltavia.coreres.widgets.emailauto;

import android.view.View;

public interface OnCusFocusChangeListener {
    void onFocusChange(View v, boolean hasFocus);
}
