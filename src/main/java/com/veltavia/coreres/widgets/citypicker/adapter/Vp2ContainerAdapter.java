/*
 * Pager adapter whose page items are Strings, built on a diff-based base class and bound to the
 * hosting FragmentActivity.
 */
package com.veltavia.coreres.widgets.citypicker.adapter;

import androidx.fragment.app.FragmentActivity;

import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter;

public class Vp2ContainerAdapter extends BaseDiffPagerAdapter<String> {


    public Vp2ContainerAdapter(FragmentActivity activity) {
        super(activity);
    }

}
