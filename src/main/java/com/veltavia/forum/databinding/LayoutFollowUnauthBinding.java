/*
 * Gives typed access to the layout_follow_unauth view tree and to its one bindable variable, a
 * FollowVM, which the subclass LayoutFollowUnauthBindingImpl stores and turns into a click
 * listener. The static inflate methods build a new tree from the layout resource, while bind wraps
 * views that were already inflated. Each overload that takes no component passes DataBindingUtil's
 * default component. Every path ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.layout_follow_unauth.
 */
package com.veltavia.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.forum.R;

/**
 * Binding for layout_follow_unauth: the following list when signed out, with a sign-in button.
 */
public abstract class LayoutFollowUnauthBinding extends ViewDataBinding {
    @Bindable
    protected com.veltavia.forum.follow.vm.FollowVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the subclass passes
     * 0.
     */
    protected LayoutFollowUnauthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.veltavia.forum.follow.vm.FollowVM viewModel);

    @Nullable
    public com.veltavia.forum.follow.vm.FollowVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutFollowUnauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFollowUnauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, LayoutInflater takes only layout parameters
        // from root and does not add the tree to it.
        return ViewDataBinding.<LayoutFollowUnauthBinding>inflateInternal(inflater, R.layout.layout_follow_unauth, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutFollowUnauthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutFollowUnauthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the tree comes back detached and the
        // caller must add getRoot() to a parent itself.
        return ViewDataBinding.<LayoutFollowUnauthBinding>inflateInternal(inflater, R.layout.layout_follow_unauth, null, false, component);
    }

    public static LayoutFollowUnauthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFollowUnauthBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a tree inflated from layout_follow_unauth for this cast to
        // hold.
        return (LayoutFollowUnauthBinding) bind(component, view, R.layout.layout_follow_unauth);
    }
}
