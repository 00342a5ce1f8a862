/*
 * Declares the page edits of a view-based pager adapter, adding or removing one page by position
 * or item with an optional runnable, plus the diff callback PagerAdapter uses.
 */
package com.veltavia.coreres.widgets.vp2Adapter.view;

import androidx.recyclerview.widget.DiffUtil;

public interface IPageViewBasic<T> {

    void addPageView(T newFragment, int position);

    void addPageView(T newFragment, int position, Runnable runnable);

    void removePageView(int position);

    void removePageView(int position, Runnable runnable);

    void removePageView(T removeObj, Runnable runnable);

    DiffUtil.ItemCallback<T> getDiffItemCall();
}
