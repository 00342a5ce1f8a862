/*
 * Gives the presenter its Context and the RecyclerView it sets up.
 */
package com.veltavia.home.home.multi.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public interface MultiListView {
    Context getContext();

    RecyclerView getMultiList();
}
