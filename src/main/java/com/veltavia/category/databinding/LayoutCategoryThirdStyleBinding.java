/*
 * Declares the binding type for layout_category_third_style: two public view fields, a CategoryVM
 * variable held in mViewModel, and static inflate and bind entry points. The entry points without
 * a component supply DataBindingUtil's default one. inflate calls inflateInternal with this layout
 * id. bind goes through the registered mappers, among them the category package's
 * DataBinderMapperImpl, which checks the root tag and builds LayoutCategoryThirdStyleBindingImpl.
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

/**
 * Binding for layout_category_third_style: the list of category names beside the vertical pager of their pages, and a CategoryVM variable.
 */
public abstract class LayoutCategoryThirdStyleBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view the implementation maps to this id, and never
     * replaced.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 categoryContent;

    /**
     * Set in the constructor the same way as categoryContent; callers use it directly, as the
     * field is public and final.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView categoryNameRecycleList;

    protected LayoutCategoryThirdStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 categoryContent, androidx.recyclerview.widget.RecyclerView categoryNameRecycleList) {
        // _localFieldCount is the number of observed fields the implementation tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryContent = categoryContent;
        this.categoryNameRecycleList = categoryNameRecycleList;
    }

    /**
     * Stores the variable reached through setVariable with BR.viewModel; the implementation
     * decides whether it marks anything dirty.
     */
    public abstract void setViewModel(@Nullable com.veltavia.category.category.vm.CategoryVM viewModel);

    @Nullable
    public com.veltavia.category.category.vm.CategoryVM getViewModel() {
        // Returns the value last given to setViewModel, or null if none was set.
        return mViewModel;
    }

    @Bindable
    @Nullable
    protected com.veltavia.category.category.vm.CategoryVM mViewModel;

    @NonNull
    public static LayoutCategoryThirdStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which stays null unless the app sets one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCategoryThirdStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot go to the inflater unchanged; the Object component is cast to a
        // DataBindingComponent by the library.
        return ViewDataBinding.<LayoutCategoryThirdStyleBinding>inflateInternal(inflater, R.layout.layout_category_third_style, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCategoryThirdStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCategoryThirdStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false gives a detached tree whose root has no parent layout
        // params.
        return ViewDataBinding.<LayoutCategoryThirdStyleBinding>inflateInternal(inflater, R.layout.layout_category_third_style, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutCategoryThirdStyleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCategoryThirdStyleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The category mapper throws IllegalArgumentException if the view's tag is not this
        // layout's root tag, and RuntimeException if it has no tag.
        return (LayoutCategoryThirdStyleBinding)bind(bindingComponent, view, R.layout.layout_category_third_style);
    }
}
