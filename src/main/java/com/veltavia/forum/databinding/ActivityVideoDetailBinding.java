/*
 * Holds the typed views of activity_video_detail and a VideoDetailVM slot, and offers the static
 * inflate and bind factories for that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated forms, which inflate or bind
 * activity_video_detail. A subclass implements setViewModel, and getViewModel returns whatever
 * mViewModel holds, which is null until it is set.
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
 * Binding for activity_video_detail: the video posts, one per vertical page, and the first-visit swipe hint.
 */
public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.veltavia.loading.LoadingLayout loadingLayout;

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh;

    @NonNull
    public final android.widget.ImageView swipeUpToViewMore;

    @NonNull
    public final android.widget.LinearLayout swipeUpToViewMoreParent;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager2;

    @Bindable
    protected com.veltavia.forum.video.vm.VideoDetailVM mViewModel;

    /**
     * Stores the five views that the subclass found and cast; _localFieldCount, the number of
     * observable fields watched, goes to the base class unchanged.
     */
    protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.veltavia.loading.LoadingLayout loadingLayout, com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefresh, android.widget.ImageView swipeUpToViewMore, android.widget.LinearLayout swipeUpToViewMoreParent, androidx.viewpager2.widget.ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.smartRefresh = smartRefresh;
        this.swipeUpToViewMore = swipeUpToViewMore;
        this.swipeUpToViewMoreParent = swipeUpToViewMoreParent;
        this.viewPager2 = viewPager2;
    }

    public abstract void setViewModel(@Nullable com.veltavia.forum.video.vm.VideoDetailVM viewModel);

    @Nullable
    public com.veltavia.forum.video.vm.VideoDetailVM getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default component; attachToRoot decides whether the inflated root is
     * added to root or only takes its layout parameters from it.
     */
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller has to add the binding's root
     * view itself.
     */
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
    }

    /**
     * The view has to be the root of an activity_video_detail layout, since the result is cast to
     * this type.
     */
    public static ActivityVideoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVideoDetailBinding) bind(component, view, R.layout.activity_video_detail);
    }
}
