/*
 * Base binding for the fragment_content layout. It exposes a ViewPager2 named categoryContent and
 * a RecyclerView named categoryNameRecycleList as final fields, plus a ContentVM variable. The
 * static inflate and bind methods all resolve R.layout.fragment_content through
 * ViewDataBinding.inflateInternal or bind, using DataBindingUtil's default component when none is
 * passed. FragmentContentBindingImpl decides what setting the view model does.
 */
package com.veltavia.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.category.R;
import com.veltavia.category.category.vm.ContentVM;

@SuppressWarnings("unchecked")
public abstract class FragmentContentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 categoryContent;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryNameRecycleList;



    /**
     * The subclass supplies both views from its bindings array; _localFieldCount goes to
     * ViewDataBinding.
     */
    protected FragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 categoryContent, androidx.recyclerview.widget.RecyclerView categoryNameRecycleList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryContent = categoryContent;
        this.categoryNameRecycleList = categoryNameRecycleList;
    }

    /**
     * In FragmentContentBindingImpl this only stores the view model.
     */
    public abstract void setViewModel(@Nullable ContentVM viewModel);

    @Nullable
    public ContentVM getViewModel() {
        return mViewModel;
    }

  @Bindable
  @Nullable
  protected ContentVM mViewModel;


    /**
     * Same as the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_content under the given parent and casts the result.
        return (FragmentContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the root view detached.
        return (FragmentContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_content, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing fragment_content view instead of inflating one.
        return (FragmentContentBinding)bind(bindingComponent, view, R.layout.fragment_content);
    }
}
