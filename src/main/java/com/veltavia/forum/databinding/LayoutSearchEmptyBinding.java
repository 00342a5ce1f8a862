/*
 * Gives binding entry points for layout_search_empty, a layout with no variables and no views
 * exposed by id, so the binding's only use is getRoot(). inflate creates a new tree from the
 * layout resource, and bind wraps one that is already inflated. Overloads that take no component
 * pass DataBindingUtil's default component.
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
 * Binding for layout_search_empty: no community post matches the search.
 */
public abstract class LayoutSearchEmptyBinding extends ViewDataBinding {
    /**
     * Adds no fields to the base class; the subclass passes a local field count of 0.
     */
    protected LayoutSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, container, false) returns a detached tree that takes its
        // layout parameters from container.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutSearchEmptyBinding>inflateInternal(inflater, R.layout.layout_search_empty, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root comes back detached, and the caller adds getRoot() to a parent.
        return ViewDataBinding.<LayoutSearchEmptyBinding>inflateInternal(inflater, R.layout.layout_search_empty, null, false, component);
    }

    public static LayoutSearchEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSearchEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from layout_search_empty.
        return (LayoutSearchEmptyBinding) bind(component, view, R.layout.layout_search_empty);
    }
}
