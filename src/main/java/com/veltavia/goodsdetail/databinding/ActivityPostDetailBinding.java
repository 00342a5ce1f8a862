package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.coreres.banner.indicator.BannerNumIndicator;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.post.vm.PostDetailVM;

/**
 * Binding for the activity_post_detail layout. Each final field is a view looked up once when the
 * binding is built.
 */
public abstract class ActivityPostDetailBinding extends ViewDataBinding {

    /**
     * Bound data objects/variables
     */
    @Bindable
    protected PostDetailVM mViewModel;
    public final FrameLayout bannerOuterParent;
    public final BannerNumIndicator bigNumberIndicator;
    public final TextView bigPostContent;
    public final RecyclerView bigRecycleList;
    public final TextView bigUserName;
    public final com.veltavia.loading.LoadingLayout loadingLayout;
    public final RecyclerView recycleList;
    public final FrameLayout screenParent;
    public final SmartRefreshLayout smartRefresh;
    public final ImageView userIcon;
    public final TextView userName;

    /**
     * _localFieldCount is how many observable slots the subclass watches. It must match what its
     * onFieldChange handles.
     */
    protected ActivityPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout bannerOuterParent, BannerNumIndicator bigNumberIndicator, TextView bigPostContent,
        RecyclerView bigRecycleList, TextView bigUserName,
        com.veltavia.loading.LoadingLayout loadingLayout, RecyclerView recycleList,
        FrameLayout screenParent, SmartRefreshLayout smartRefresh, ImageView userIcon,
        TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerOuterParent = bannerOuterParent;
        this.bigNumberIndicator = bigNumberIndicator;
        this.bigPostContent = bigPostContent;
        this.bigRecycleList = bigRecycleList;
        this.bigUserName = bigUserName;
        this.loadingLayout = loadingLayout;
        this.recycleList = recycleList;
        this.screenParent = screenParent;
        this.smartRefresh = smartRefresh;
        this.userIcon = userIcon;
        this.userName = userName;
    }

    /**
     * Inflates and binds a new instance of {@link ViewDataBinding}.
     *
     * @param inflater
     *         The {@link LayoutInflater} used to inflate the layout
     *         file.
     * @return The instance of {@link ViewDataBinding} being created by
     * inflating a layout file.
     */
    public static ActivityPostDetailBinding inflate(LayoutInflater inflater) {
        // Uses the component set by DataBindingUtil.setDefaultComponent, which may be null if none
        // was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds a new instance of {@link ViewDataBinding}.
     *
     * @param inflater
     *         The {@link LayoutInflater} used to inflate the layout
     *         file.
     * @param bindingComponent
     *         The binding component.
     * @return The instance of {@link ViewDataBinding} being created by
     * inflating a layout file.
     */
    @Deprecated
    public static ActivityPostDetailBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and without attaching. The caller must add the root view to a
        // hierarchy.
        return (ActivityPostDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_post_detail, null, false, bindingComponent);
    }

    /**
     * Inflates and binds a new instance of {@link ViewDataBinding}.
     *
     * @param inflater
     *         The {@link LayoutInflater} used to inflate the layout
     *         file.
     * @param attachToParent
     *         Whether the inflated View should be attached to the
     *         parent {@link ViewGroup}.
     * @return The instance of {@link ViewDataBinding} being created by
     * inflating a layout file.
     */
    public static ActivityPostDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToParent) {
        // Passing attachToParent true with a null root cannot attach anything. Supply root
        // whenever attaching is wanted.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds a new instance of {@link ViewDataBinding}.
     *
     * @param inflater
     *         The {@link LayoutInflater} used to inflate the layout
     *         file.
     * @param attachToParent
     *         Whether the inflated View should be attached to the
     *         parent {@link ViewGroup}.
     * @param bindingComponent
     *         The binding component.
     * @return The instance of {@link ViewDataBinding} being created by
     * inflating a layout file.
     */
    @Deprecated
    public static ActivityPostDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToParent, Object bindingComponent) {
        // Every inflate overload ends here or in the two-argument form, with the same layout id.
        return (ActivityPostDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_post_detail, root, attachToParent, bindingComponent);
    }

    /**
     * Binds a {@link View} to a new instance of {@link ViewDataBinding}.
     *
     * @param view
     *         The View that represents a root node of the layout
     *         file.
     * @return The instance of {@link ViewDataBinding} being created by
     * binding the given root {@link View}.
     */
    public static ActivityPostDetailBinding bind(View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a {@link View} to a new instance of {@link ViewDataBinding}.
     *
     * @param view
     *         The View that represents a root node of the layout
     *         file.
     * @param bindingComponent
     *         The binding component.
     * @return The instance of {@link ViewDataBinding} being created by
     * binding the given root {@link View}.
     */
    @Deprecated
    public static ActivityPostDetailBinding bind(View view,
        Object bindingComponent) {
        // The view must be the root of activity_post_detail, because the result is cast to this
        // binding type.
        return (ActivityPostDetailBinding)bind(bindingComponent, view, R.layout.activity_post_detail);
    }

    /**
     * Each implementation decides whether setting the model refreshes any views.
     */
    public abstract void setViewModel(PostDetailVM viewModel);

    /**
     * Returns the last model set, or null if none has been set.
     */
    public PostDetailVM getViewModel() {
        return mViewModel;
    }
}
