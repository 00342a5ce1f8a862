/*
 * Declares the typed binding for the activity_recently_viewed layout. It exposes the list, the
 * check-all and edit-done controls, their parent frame, the loading layout and the title bar, plus
 * a RecentlyViewedVM layout variable. Every inflate and bind overload resolves
 * R.layout.activity_recently_viewed through ViewDataBinding. The overloads without a component
 * argument pass the default component. A concrete subclass implements setViewModel.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.recently.vm.RecentlyViewedVM;

public abstract class ActivityRecentlyViewedBinding extends ViewDataBinding {
    @NonNull
    public final FontTextView checkAll;
    @NonNull
    public final RecyclerView collectRecycleList;
    @NonNull
    public final FontTextView editDone;
    @NonNull
    public final FrameLayout editParent;
    @NonNull
    public final LoadingLayout loadingLayout;
    @NonNull
    public final TitleHeaderBar titleBar;
    @Bindable
    protected RecentlyViewedVM mViewModel;

    protected ActivityRecentlyViewedBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FontTextView checkAll, RecyclerView collectRecycleList,
        FontTextView editDone, FrameLayout editParent, LoadingLayout loadingLayout,
        TitleHeaderBar titleBar) {
        // The local field count tells the base class how many observable fields the subclass may
        // register. The view arguments come in already located from the inflated layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkAll = checkAll;
        this.collectRecycleList = collectRecycleList;
        this.editDone = editDone;
        this.editParent = editParent;
        this.loadingLayout = loadingLayout;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable RecentlyViewedVM viewModel);

    @Nullable
    public RecentlyViewedVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecentlyViewedBinding>inflateInternal(inflater, R.layout.activity_recently_viewed, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        return ViewDataBinding.<ActivityRecentlyViewedBinding>inflateInternal(inflater, R.layout.activity_recently_viewed, null, false, component);
    }

    @NonNull
    public static ActivityRecentlyViewedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecentlyViewedBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Attaches to a view already inflated from activity_recently_viewed. The cast relies on
        // the lookup being keyed on that layout.
        return (ActivityRecentlyViewedBinding)bind(component, view, R.layout.activity_recently_viewed);
    }
}
