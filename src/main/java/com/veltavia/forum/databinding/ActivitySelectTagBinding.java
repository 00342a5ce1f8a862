/*
 * Declares the typed views of activity_select_tag (confirm, loadingLayout and recycleView) and the
 * SelectTagsVM slot, plus the static inflate and bind factories for that layout. Overloads without
 * a component supply DataBindingUtil's default one and delegate to the deprecated forms. The
 * subclass's setViewModel writes mViewModel, which getViewModel returns as is.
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
 * Binding for activity_select_tag: the tags of each category, picked for a post, and Confirm.
 */
public abstract class ActivitySelectTagBinding extends ViewDataBinding {
    @NonNull
    public final com.veltavia.core.widgets.textview.FontTextView confirm;

    @NonNull
    public final com.veltavia.loading.LoadingLayout loadingLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;

    @Bindable
    protected com.veltavia.forum.edits.selecttags.vm.SelectTagsVM mViewModel;

    /**
     * The views arrive already found and cast by the subclass. _localFieldCount is the number of
     * observable fields the subclass watches, which is 0 for this layout's subclass.
     */
    protected ActivitySelectTagBinding(Object _bindingComponent, View _root, int _localFieldCount, com.veltavia.core.widgets.textview.FontTextView confirm, com.veltavia.loading.LoadingLayout loadingLayout, androidx.recyclerview.widget.RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
        this.loadingLayout = loadingLayout;
        this.recycleView = recycleView;
    }

    public abstract void setViewModel(@Nullable com.veltavia.forum.edits.selecttags.vm.SelectTagsVM viewModel);

    @Nullable
    public com.veltavia.forum.edits.selecttags.vm.SelectTagsVM getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller has to add the
     * view itself; with true, the inflated root is added to root.
     */
    @NonNull
    public static ActivitySelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectTagBinding>inflateInternal(inflater, R.layout.activity_select_tag, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySelectTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectTagBinding>inflateInternal(inflater, R.layout.activity_select_tag, null, false, component);
    }

    /**
     * The view has to be the root of an inflated activity_select_tag layout, since the result is
     * cast to this type.
     */
    public static ActivitySelectTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectTagBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySelectTagBinding) bind(component, view, R.layout.activity_select_tag);
    }
}
