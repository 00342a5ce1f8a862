package com.veltavia.mine.address.presenter;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

/**
 * Receives the prediction the user picked from the popup list.
 */
public interface OnSelectedListener {
    void onSelected(AutocompletePrediction prediction);
}
