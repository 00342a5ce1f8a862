/*
 * Gives the typed binding of layout_search_empty_header, either by inflating the layout or by
 * binding a view that is already inflated. Each overload ends in ViewDataBinding.inflateInternal
 * or bind with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.veltavia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.search.R;

/**
 * Binding for layout_search_empty_header, the "no results" header above recommendations. It has no variables and exposes no views.
 */
public abstract class LayoutSearchEmptyHeaderBinding extends ViewDataBinding {

    /**
     * The local field count is the number of observed fields and goes straight to the superclass.
     */
    protected LayoutSearchEmptyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutSearchEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, which keeps callers off the deprecated
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSearchEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot act as in LayoutInflater: root supplies the layout params, and
        // attachToRoot also adds the inflated view to it.
        return ViewDataBinding.<LayoutSearchEmptyHeaderBinding>inflateInternal(inflater, R.layout.layout_search_empty_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutSearchEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSearchEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attaching, the header comes back detached and without parent
        // layout params.
        return ViewDataBinding.<LayoutSearchEmptyHeaderBinding>inflateInternal(inflater, R.layout.layout_search_empty_header, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutSearchEmptyHeaderBinding bind(@NonNull View view) {
        // The view must have been inflated from this layout; the default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSearchEmptyHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result of the generic bind is cast to this layout's binding type.
        return (LayoutSearchEmptyHeaderBinding)bind(bindingComponent, view, R.layout.layout_search_empty_header);
    }
}
