/*
 * Gives typed entry points for the layout_empty_forum_mine_post layout and exposes its postNow
 * text view. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and bind goes through the base class's bind with the same id. The non-deprecated overloads
 * supply DataBindingUtil's default component, and the deprecated ones take it from the caller. The
 * postNow field is set once by the implementation's constructor and is the way to reach that view,
 * for example to attach a click listener.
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
 * Binding for layout_empty_forum_mine_post: my profile without posts, with a button to post now.
 */
public abstract class LayoutEmptyForumMinePostBinding extends ViewDataBinding {
    /**
     * Final and non-null: filled from the implementation's bindings array at slot 1, then never
     * reassigned.
     */
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView postNow;

    /**
     * Receives the already-found postNow view from the subclass; the base constructor runs first,
     * then the field is assigned.
     */
    protected LayoutEmptyForumMinePostBinding(Object _bindingComponent, View _root, int _localFieldCount, com.veltavia.core.widgets.textview.FontTextView postNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.postNow = postNow;
    }

    @NonNull
    public static LayoutEmptyForumMinePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutEmptyForumMinePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.layout_empty_forum_mine_post with the given component through the base
        // class.
        return ViewDataBinding.<LayoutEmptyForumMinePostBinding>inflateInternal(inflater, R.layout.layout_empty_forum_mine_post, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutEmptyForumMinePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutEmptyForumMinePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so layout parameters on the XML root element are not applied.
        return ViewDataBinding.<LayoutEmptyForumMinePostBinding>inflateInternal(inflater, R.layout.layout_empty_forum_mine_post, null, false, component);
    }

    public static LayoutEmptyForumMinePostBinding bind(@NonNull View view) {
        // Uses the default component, matching the parameterless inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutEmptyForumMinePostBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under this layout id and casts it to this type.
        return (LayoutEmptyForumMinePostBinding) bind(component, view, R.layout.layout_empty_forum_mine_post);
    }
}
