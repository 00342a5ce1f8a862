/*
 * Gives typed entry points for the layout_follow_recommend_header layout. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and bind goes through the base
 * class's bind with the same id. The non-deprecated overloads fill in DataBindingUtil's default
 * component, and the deprecated ones take the caller's. The class exposes no view fields and no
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
 * Binding for layout_follow_recommend_header: the title above recommended posts.
 */
public abstract class LayoutFollowRecommendHeaderBinding extends ViewDataBinding {
    /**
     * For the implementation subclass only; the local field count goes to the base class for
     * observable-field tracking.
     */
    protected LayoutFollowRecommendHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutFollowRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFollowRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.layout_follow_recommend_header with the given component through the
        // base class.
        return ViewDataBinding.<LayoutFollowRecommendHeaderBinding>inflateInternal(inflater, R.layout.layout_follow_recommend_header, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFollowRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFollowRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the XML root element's layout parameters are not applied.
        return ViewDataBinding.<LayoutFollowRecommendHeaderBinding>inflateInternal(inflater, R.layout.layout_follow_recommend_header, null, false, component);
    }

    public static LayoutFollowRecommendHeaderBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFollowRecommendHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under this layout id and casts it to this type.
        return (LayoutFollowRecommendHeaderBinding) bind(component, view, R.layout.layout_follow_recommend_header);
    }
}
