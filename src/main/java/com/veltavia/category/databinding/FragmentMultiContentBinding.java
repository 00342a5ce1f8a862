/*
 * Base binding for the fragment_multi_content layout. It exposes one RecyclerView named
 * multiRecycleList and a MultiContentVM variable. The static inflate and bind methods resolve
 * R.layout.fragment_multi_content through ViewDataBinding.inflateInternal or bind, using
 * DataBindingUtil's default component when none is given. A concrete subclass supplies
 * setViewModel.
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
import com.veltavia.category.category.vm.MultiContentVM;

@SuppressWarnings("unchecked")
public abstract class FragmentMultiContentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView multiRecycleList;



    /**
     * The subclass passes the list view from its bindings array; _localFieldCount goes to
     * ViewDataBinding.
     */
    protected FragmentMultiContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView multiRecycleList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiRecycleList = multiRecycleList;
    }

    /**
     * The concrete subclass decides whether storing the view model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable MultiContentVM viewModel);

    @Nullable
    public MultiContentVM getViewModel() {
        return mViewModel;
    }

  @Bindable
  @Nullable
  protected MultiContentVM mViewModel;


    /**
     * Same as the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentMultiContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMultiContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_multi_content under the given parent and casts the result.
        return (FragmentMultiContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_multi_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMultiContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMultiContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false leave the root view detached for the caller to add.
        return (FragmentMultiContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_multi_content, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMultiContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMultiContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated fragment_multi_content view.
        return (FragmentMultiContentBinding)bind(bindingComponent, view, R.layout.fragment_multi_content);
    }
}
