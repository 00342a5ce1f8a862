/*
 * Declares the binding type for layout_category_four_style: two public view fields, a CategoryVM
 * variable held in mViewModel, and static inflate and bind entry points. The entry points that
 * take no component supply DataBindingUtil's default one. inflate goes through inflateInternal
 * with this layout id. bind goes through the registered mappers, among them the category package's
 * DataBinderMapperImpl, which checks the root tag before building
 * LayoutCategoryFourStyleBindingImpl.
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
 * Binding for layout_category_four_style: the tab strip of top categories above the pager of their pages, and a CategoryVM variable.
 */
public abstract class LayoutCategoryFourStyleBinding extends ViewDataBinding {

    /**
     * Filled from slot 1 of the implementation's view array, and never replaced afterwards.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 categoryContent;

    /**
     * Filled from slot 2 of the implementation's view array; typed as the indicator class the
     * layout uses.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator categoryNameIndicator;

    protected LayoutCategoryFourStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager2.widget.ViewPager2 categoryContent, net.lucode.hackware.magicindicator.MagicIndicator categoryNameIndicator) {
        // The implementation passes 0 as _localFieldCount, so no observed fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryContent = categoryContent;
        this.categoryNameIndicator = categoryNameIndicator;
    }

    /**
     * The implementation only stores the value; it does not mark the binding dirty.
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
    public static LayoutCategoryFourStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which stays null unless the app sets one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCategoryFourStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot go to the inflater unchanged; the Object component is cast to a
        // DataBindingComponent by the library.
        return ViewDataBinding.<LayoutCategoryFourStyleBinding>inflateInternal(inflater, R.layout.layout_category_four_style, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutCategoryFourStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCategoryFourStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false gives a detached tree whose root has no parent layout
        // params.
        return ViewDataBinding.<LayoutCategoryFourStyleBinding>inflateInternal(inflater, R.layout.layout_category_four_style, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutCategoryFourStyleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutCategoryFourStyleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The category mapper throws IllegalArgumentException if the view's tag is not this
        // layout's root tag, and RuntimeException if it has no tag.
        return (LayoutCategoryFourStyleBinding)bind(bindingComponent, view, R.layout.layout_category_four_style);
    }
}
