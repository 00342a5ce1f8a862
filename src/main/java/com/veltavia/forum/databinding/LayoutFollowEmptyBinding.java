/*
 * Gives typed entry points for the layout_follow_empty layout. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and bind goes through the base class's bind
 * with the same id. The non-deprecated versions insert DataBindingUtil's default component, and
 * the deprecated versions accept one from the caller. The class exposes no view fields or
 * variables.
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
 * Binding for layout_follow_empty: the following list of a user who follows nobody yet.
 */
public abstract class LayoutFollowEmptyBinding extends ViewDataBinding {
    /**
     * Used by the implementation subclass; passes the local field count to the base for
     * observable-field tracking.
     */
    protected LayoutFollowEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutFollowEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only contributes layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFollowEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.layout_follow_empty with the given component through the base class.
        return ViewDataBinding.<LayoutFollowEmptyBinding>inflateInternal(inflater, R.layout.layout_follow_empty, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFollowEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the XML root's layout parameters are not applied.
        return ViewDataBinding.<LayoutFollowEmptyBinding>inflateInternal(inflater, R.layout.layout_follow_empty, null, false, component);
    }

    public static LayoutFollowEmptyBinding bind(@NonNull View view) {
        // Uses the default component, as the parameterless inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFollowEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for view under this layout id and casts it to this type.
        return (LayoutFollowEmptyBinding) bind(component, view, R.layout.layout_follow_empty);
    }
}
