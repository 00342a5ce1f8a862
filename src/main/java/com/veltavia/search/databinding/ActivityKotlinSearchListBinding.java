/*
 * Holds the views of activity_kotlin_search_list for a data-bound screen driven by a
 * SearchList1VM. Each public field exposes one view or included-layout binding and is filled once
 * by the constructor. mViewModel is left for concrete subclasses to fill through setViewModel. The
 * static inflate and bind overloads create a binding or attach one to an existing view; the forms
 * without a component argument use DataBindingUtil's default component.
 */
package com.veltavia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.drake.brv.PageRefreshLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.databinding.LayoutBagNumberNewBinding;
import com.veltavia.coreres.widgets.dropmenu.DropMenuLayout;
import com.veltavia.coreres.widgets.filter1.Filter1Layout;
import com.veltavia.coreres.widgets.nested.ParentRecyclerView;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.search.R;
import com.veltavia.search.search.vm.SearchList1VM;

/**
 * All view fields are final and set only in the constructor, so they refer to the same views for
 * the binding's whole life. bagNumber and listShowProductNumber are bindings of included layouts,
 * not plain views.
 */
public abstract class ActivityKotlinSearchListBinding extends ViewDataBinding {

    @NonNull
    public final LayoutBagNumberNewBinding bagNumber;

    @NonNull
    public final ImageView changeListStyle;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final DropMenuLayout dropMenuLayout;

    @NonNull
    public final Filter1Layout filterLayout;

    @NonNull
    public final LinearLayout filterToolbar;

    @NonNull
    public final View listScrollStopToTop;

    @NonNull
    public final LayoutListShowProductNumberBinding listShowProductNumber;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final PageRefreshLayout pageRefreshLayout;

    @NonNull
    public final FontTextView productAllNum;

    @NonNull
    public final ParentRecyclerView rvProductList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBackImage;

    @Bindable
    protected SearchList1VM mViewModel;

    /**
     * _localFieldCount sizes the observer slots the superclass keeps. The views arrive already
     * resolved by the concrete subclass, in this parameter order.
     */
    protected ActivityKotlinSearchListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LayoutBagNumberNewBinding bagNumber, ImageView changeListStyle,
        DrawerLayout drawerLayout, DropMenuLayout dropMenuLayout, Filter1Layout filterLayout,
        LinearLayout filterToolbar, View listScrollStopToTop,
        LayoutListShowProductNumberBinding listShowProductNumber, LoadingLayout loadingLayout,
        NestedScrollView nestedScrollView, PageRefreshLayout pageRefreshLayout,
        FontTextView productAllNum, ParentRecyclerView rvProductList, Toolbar toolbar,
        ImageView toolbarBackImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bagNumber = bagNumber;
        this.changeListStyle = changeListStyle;
        this.drawerLayout = drawerLayout;
        this.dropMenuLayout = dropMenuLayout;
        this.filterLayout = filterLayout;
        this.filterToolbar = filterToolbar;
        this.listScrollStopToTop = listScrollStopToTop;
        this.listShowProductNumber = listShowProductNumber;
        this.loadingLayout = loadingLayout;
        this.nestedScrollView = nestedScrollView;
        this.pageRefreshLayout = pageRefreshLayout;
        this.productAllNum = productAllNum;
        this.rvProductList = rvProductList;
        this.toolbar = toolbar;
        this.toolbarBackImage = toolbarBackImage;
    }

    public abstract void setViewModel(@Nullable SearchList1VM viewModel);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public SearchList1VM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityKotlinSearchListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters; when attachToRoot is true, the inflated tree is
        // also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityKotlinSearchListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout and returns the binding created for its root.
        return ViewDataBinding.<ActivityKotlinSearchListBinding>inflateInternal(inflater, R.layout.activity_kotlin_search_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityKotlinSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so the caller must place the returned root
        // into the hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityKotlinSearchListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passing null and false means the inflated views get no parent layout parameters.
        return ViewDataBinding.<ActivityKotlinSearchListBinding>inflateInternal(inflater, R.layout.activity_kotlin_search_list, null, false, bindingComponent);
    }

    public static ActivityKotlinSearchListBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityKotlinSearchListBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from activity_kotlin_search_list.
        return (ActivityKotlinSearchListBinding)bind(bindingComponent, view, R.layout.activity_kotlin_search_list);
    }
}
