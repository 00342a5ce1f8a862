/*
 * Declares the list edits a fragment pager adapter offers, adding and removing pages by item,
 * position or batch with an optional runnable run once the change is committed, plus the diff
 * callback.
 */
package com.veltavia.coreres.widgets.vp2Adapter;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public interface IViewPagerBasic<T> {

    void addFragment(T newFragment);

    void addFragment(T newFragment, int position);

    void addFragment(T newFragment, int position, Runnable runnable);

    void addFragment(List<T> newFragment,Runnable runnable);

    void removeFragment(int position);

    void removeFragment(int position, Runnable runnable);

    void removeFragment(T removeObj, Runnable runnable);

    void removeFragment(List<T> removeObjs, Runnable runnable);

    DiffUtil.ItemCallback<T> getDiffItemCall();
}
