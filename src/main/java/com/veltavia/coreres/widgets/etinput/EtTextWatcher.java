package com.veltavia.coreres.widgets.etinput;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks, to override only the ones needed.
 */
public class EtTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
