/*
 * Declares the typed view fields and the view-model slot for the search-result layout, plus the
 * static factories that build a binding for it. The inflate and bind overloads that take no
 * component fill in DataBindingUtil's default component and delegate to the deprecated forms,
 * which inflate or bind activity_forum_search_result. A subclass supplies setViewModel, which
 * writes mViewModel for getViewModel to read.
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
 * Binding for activity_forum_search_result: the searched words (tap to search again) and the posts found, then recommended ones.
 */
public abstract class ActivityForumSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final com.veltavia.loading.LoadingLayout loadingLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleView;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;

    @Bindable
    protected com.veltavia.forum.forumsearch.vm.ForumSearchResultVM mViewModel;

    /**
     * The three views arrive already found and cast by the subclass, which also passes the number
     * of observable fields it watches.
     */
    protected ActivityForumSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, com.veltavia.loading.LoadingLayout loadingLayout, androidx.recyclerview.widget.RecyclerView recycleView, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.recycleView = recycleView;
        this.smartRefresh = smartRefresh;
    }

    public abstract void setViewModel(@Nullable com.veltavia.forum.forumsearch.vm.ForumSearchResultVM viewModel);

    @Nullable
    public com.veltavia.forum.forumsearch.vm.ForumSearchResultVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityForumSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForumSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityForumSearchResultBinding>inflateInternal(inflater, R.layout.activity_forum_search_result, root, attachToRoot, component);
    }

    /**
     * With no parent, the layout root is inflated unattached, the same as passing null and false
     * to the three-argument form.
     */
    @NonNull
    public static ActivityForumSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForumSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityForumSearchResultBinding>inflateInternal(inflater, R.layout.activity_forum_search_result, null, false, component);
    }

    /**
     * The view has to be the root of an activity_forum_search_result layout, since the result is
     * cast to this type.
     */
    public static ActivityForumSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForumSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityForumSearchResultBinding) bind(component, view, R.layout.activity_forum_search_result);
    }
}
