/*
 * Holds typed handles on the ten views with ids in layout_forum_detail_header, a layout with no
 * bindable variables. The views are a Banner, a RectangleIndicator, an ExpandableTextView, two
 * RecyclerViews, three FontTextViews, a FrameLayout and a LinearLayout. The constructor fills the
 * fields once from views that LayoutForumDetailHeaderBindingImpl finds by id, and from then on
 * callers configure the views themselves, for example by setting adapters on the recycler views.
 * inflate creates a new tree from the layout resource, and bind wraps one that is already
 * inflated. Overloads that take no component use DataBindingUtil's default.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.forum.R;

/**
 * Binding for layout_forum_detail_header: the post itself above its recommendations: media, text, tags, goods and date.
 */
public abstract class LayoutForumDetailHeaderBinding extends ViewDataBinding {
    /**
     * Each field is final, non-null and set once in the constructor from the view found under the
     * id of the same name.
     */
    @NonNull
    public final com.youth.banner.Banner banner;

    @NonNull
    public final android.widget.FrameLayout bannerParent;

    @NonNull
    public final com.ctetin.expandabletextviewlibrary.ExpandableTextView content;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contentTagRecycleView;

    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView currentIndicator;

    @NonNull
    public final android.widget.LinearLayout numIndicator;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productRecycleView;

    @NonNull
    public final com.youth.banner.indicator.RectangleIndicator rectangleIndicator;

    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView time;

    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView totalIndicator;

    /**
     * The parameter order is fixed by the subclass, which passes each view cast from its own
     * bindings slot. Several parameters share a type: currentIndicator, time and totalIndicator
     * are all FontTextView, and contentTagRecycleView and productRecycleView are both
     * RecyclerView. Swapping two of the same type would still compile but would wire the wrong
     * views.
     */
    protected LayoutForumDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, android.widget.FrameLayout bannerParent, com.ctetin.expandabletextviewlibrary.ExpandableTextView content, androidx.recyclerview.widget.RecyclerView contentTagRecycleView, com.veltavia.core.widgets.textview.FontTextView currentIndicator, android.widget.LinearLayout numIndicator, androidx.recyclerview.widget.RecyclerView productRecycleView, com.youth.banner.indicator.RectangleIndicator rectangleIndicator, com.veltavia.core.widgets.textview.FontTextView time, com.veltavia.core.widgets.textview.FontTextView totalIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.bannerParent = bannerParent;
        this.content = content;
        this.contentTagRecycleView = contentTagRecycleView;
        this.currentIndicator = currentIndicator;
        this.numIndicator = numIndicator;
        this.productRecycleView = productRecycleView;
        this.rectangleIndicator = rectangleIndicator;
        this.time = time;
        this.totalIndicator = totalIndicator;
    }

    @NonNull
    public static LayoutForumDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutForumDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutForumDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_forum_detail_header, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutForumDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutForumDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root gets no layout parameters until it is added to a parent.
        return ViewDataBinding.<LayoutForumDetailHeaderBinding>inflateInternal(inflater, R.layout.layout_forum_detail_header, null, false, component);
    }

    /**
     * view must be the root of a tree inflated from layout_forum_detail_header.
     */
    public static LayoutForumDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutForumDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutForumDetailHeaderBinding) bind(component, view, R.layout.layout_forum_detail_header);
    }
}
