/*
 * Gives typed entry points for the activity_video_detail_list layout. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with that layout id, and bind goes through the base class's
 * bind with the same id. The non-deprecated overloads fill in DataBindingUtil's default component,
 * and the deprecated ones take it from the caller. The class exposes no view fields or variables.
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
 * Binding for activity_video_detail_list (its screen, VideoDetailListActivity, is empty).
 */
public abstract class ActivityVideoDetailListBinding extends ViewDataBinding {
    /**
     * Called only by the implementation subclass; the local field count goes to the base class for
     * its observable-field tracking.
     */
    protected ActivityVideoDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityVideoDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies only layout parameters for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is created for R.layout.activity_video_detail_list with the given component.
        return ViewDataBinding.<ActivityVideoDetailListBinding>inflateInternal(inflater, R.layout.activity_video_detail_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout parameters on the XML root element are not applied.
        return ViewDataBinding.<ActivityVideoDetailListBinding>inflateInternal(inflater, R.layout.activity_video_detail_list, null, false, component);
    }

    public static ActivityVideoDetailListBinding bind(@NonNull View view) {
        // Uses the default component, the same as the parameterless inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoDetailListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under this layout id and casts it to this type.
        return (ActivityVideoDetailListBinding) bind(component, view, R.layout.activity_video_detail_list);
    }
}
