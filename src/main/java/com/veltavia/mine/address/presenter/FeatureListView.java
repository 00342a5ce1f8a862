package com.veltavia.mine.address.presenter;

import android.view.View;

/**
 * Supplies the view that the prediction popup anchors to.
 */
public interface FeatureListView {
    View getFeatureTagView();
}
