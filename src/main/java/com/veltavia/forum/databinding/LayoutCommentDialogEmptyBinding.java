/*
 * Gives typed entry points for the layout_comment_dialog_empty layout. The inflate overloads all
 * end in ViewDataBinding.inflateInternal with that layout id, and bind goes through the base
 * class's bind with the same id. The two non-deprecated inflate overloads and the one-argument
 * bind use DataBindingUtil's default component; the deprecated ones pass the caller's. No view
 * fields or variables are exposed.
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
 * Binding for layout_comment_dialog_empty: a post without comments.
 */
public abstract class LayoutCommentDialogEmptyBinding extends ViewDataBinding {
    /**
     * Used by the implementation subclass; the local field count is handed to the base for
     * observable-field tracking.
     */
    protected LayoutCommentDialogEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutCommentDialogEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommentDialogEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.layout_comment_dialog_empty through the base class with the given
        // component.
        return ViewDataBinding.<LayoutCommentDialogEmptyBinding>inflateInternal(inflater, R.layout.layout_comment_dialog_empty, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCommentDialogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCommentDialogEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the XML root's layout parameters are not applied.
        return ViewDataBinding.<LayoutCommentDialogEmptyBinding>inflateInternal(inflater, R.layout.layout_comment_dialog_empty, null, false, component);
    }

    public static LayoutCommentDialogEmptyBinding bind(@NonNull View view) {
        // Uses the default component, like the parameterless inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCommentDialogEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under this layout id and casts the result to this type.
        return (LayoutCommentDialogEmptyBinding) bind(component, view, R.layout.layout_comment_dialog_empty);
    }
}
