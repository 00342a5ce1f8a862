/*
 * Gives typed access to the three id'd views of fragment_goods_recommend and to its view model,
 * and inflates or binds that layout. The overloads without a component pass DataBindingUtil's
 * default one. Each inflate builds the binding for this layout, while bind attaches one to a view
 * that is already inflated.
 */
package com.veltavia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.search.R;

/**
 * Binding for fragment_goods_recommend: the paged list of recommended goods with its back-to-top button, and a GoodsRecommendVM variable.
 */
public abstract class FragmentGoodsRecommendBinding extends ViewDataBinding {

    @NonNull
    public final android.view.View listScrollStopToTop;

    @NonNull
    public final com.drake.brv.PageRefreshLayout pageRefreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Called by the concrete binding, which passes the views it found by id; _localFieldCount is
     * how many observable fields it watches.
     */
    protected FragmentGoodsRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View listScrollStopToTop, com.drake.brv.PageRefreshLayout pageRefreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listScrollStopToTop = listScrollStopToTop;
        this.pageRefreshLayout = pageRefreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable com.veltavia.search.search.persenter.searchlist.GoodsRecommendVM viewModel);

    @Nullable
    public com.veltavia.search.search.persenter.searchlist.GoodsRecommendVM getViewModel() {
        return mViewModel;
    }

    @Bindable
    @Nullable
    protected com.veltavia.search.search.persenter.searchlist.GoodsRecommendVM mViewModel;

    @NonNull
    public static FragmentGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; root and attachToRoot mean what they mean for
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentGoodsRecommendBinding>inflateInternal(inflater, R.layout.fragment_goods_recommend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return ViewDataBinding.<FragmentGoodsRecommendBinding>inflateInternal(inflater, R.layout.fragment_goods_recommend, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentGoodsRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGoodsRecommendBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the cast holds only if that view comes from
        // fragment_goods_recommend.
        return (FragmentGoodsRecommendBinding)bind(bindingComponent, view, R.layout.fragment_goods_recommend);
    }
}
