/*
 * Base binding for the fragment_category layout. It exposes the banner, container, loading layout
 * and toolbar as final fields, along with a CategoryVM variable. The static inflate and bind
 * methods all end in ViewDataBinding.inflateInternal or bind with R.layout.fragment_category,
 * using DataBindingUtil's default component when none is given. FragmentCategoryBindingImpl
 * supplies setViewModel and the click wiring.
 */
package com.veltavia.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.category.R;
import com.veltavia.category.category.vm.CategoryVM;
import com.veltavia.loading.LoadingLayout;
import com.youth.banner.Banner;

@SuppressWarnings("unchecked")
public abstract class FragmentCategoryBinding extends ViewDataBinding {

    public final com.youth.banner.Banner banner;

    public final FrameLayout container;

    public final LoadingLayout loadingLayout;

    public final Toolbar toolbar;



    /**
     * The subclass passes views already found in its bindings array; _localFieldCount goes to
     * ViewDataBinding as the number of observed fields.
     */
    protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner, FrameLayout container, LoadingLayout loadingLayout
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.container = container;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the view model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable CategoryVM viewModel);

    @Nullable
    public CategoryVM getViewModel() {
        return mViewModel;
    }

  @Bindable
  @Nullable
  protected CategoryVM mViewModel;


    /**
     * Same as the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_category under the given parent and casts the result to this
        // type.
        return (FragmentCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return (FragmentCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_category, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCategoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated fragment_category view instead of inflating a new one.
        return (FragmentCategoryBinding)bind(bindingComponent, view, R.layout.fragment_category);
    }
}
