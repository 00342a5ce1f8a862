package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.viewlarge.vm.ViewReviewsLargeMediaVM;

/**
 * Binding for the activity_view_reviews_large_media layout. Each final field is a view looked up
 * once when the binding is built.
 */
public abstract class ActivityViewReviewsLargeMediaBinding extends ViewDataBinding {

    /**
     * Bound data objects/variables
     */
    @Bindable
    protected ViewReviewsLargeMediaVM mViewModel;
    public final FontTextView dataAndSpec;
    public final ImageView giveLike;
    public final FontTextView giveLikeNum;
    public final FontTextView name;
    public final FontTextView reviewContent;
    public final com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar reviewsRatingStar;
    public final com.veltavia.core.widgets.toolbar.TitleHeaderBar titleBar;
    public final ViewPager2 viewPager2;

    /**
     * _localFieldCount is how many observable slots the subclass watches. It must match what its
     * onFieldChange handles.
     */
    protected ActivityViewReviewsLargeMediaBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FontTextView dataAndSpec, ImageView giveLike, FontTextView giveLikeNum,
        FontTextView name, FontTextView reviewContent,
        com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar reviewsRatingStar,
        com.veltavia.core.widgets.toolbar.TitleHeaderBar titleBar, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataAndSpec = dataAndSpec;
        this.giveLike = giveLike;
        this.giveLikeNum = giveLikeNum;
        this.name = name;
        this.reviewContent = reviewContent;
        this.reviewsRatingStar = reviewsRatingStar;
        this.titleBar = titleBar;
        this.viewPager2 = viewPager2;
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
    public static ActivityViewReviewsLargeMediaBinding inflate(LayoutInflater inflater) {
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
    public static ActivityViewReviewsLargeMediaBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and without attaching. The caller must add the root view to a
        // hierarchy, and it gets no layout params from a parent.
        return (ActivityViewReviewsLargeMediaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_reviews_large_media, null, false, bindingComponent);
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
    public static ActivityViewReviewsLargeMediaBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToParent) {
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
    public static ActivityViewReviewsLargeMediaBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // Every inflate overload ends here or in the two-argument form, with the same layout id.
        return (ActivityViewReviewsLargeMediaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_reviews_large_media, root, attachToParent, bindingComponent);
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
    public static ActivityViewReviewsLargeMediaBinding bind(View view) {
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
    public static ActivityViewReviewsLargeMediaBinding bind(View view,
        Object bindingComponent) {
        // The view must be the root of activity_view_reviews_large_media, because the result is
        // cast to this binding type.
        return (ActivityViewReviewsLargeMediaBinding)bind(bindingComponent, view, R.layout.activity_view_reviews_large_media);
    }

    /**
     * Abstract so that each implementation decides whether setting the model marks views dirty and
     * rebinds.
     */
    public abstract void setViewModel(ViewReviewsLargeMediaVM viewModel);

    /**
     * Returns the last model set, or null if none has been set yet.
     */
    public ViewReviewsLargeMediaVM getViewModel() {
        return mViewModel;
    }
}
