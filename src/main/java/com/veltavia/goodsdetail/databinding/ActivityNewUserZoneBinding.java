package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.databinding.LayoutBagNumberNewBinding;
import com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.newuserzone.NewUserZoneVM;
import com.veltavia.loading.LoadingLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for the activity_new_user_zone layout. Each final field is a view looked up once when
 * the binding is built. How the view model is applied to those views is left to the concrete
 * subclass.
 */
public abstract class ActivityNewUserZoneBinding extends ViewDataBinding {

    /**
     * Bound data objects/variables
     */
    @Bindable
    protected NewUserZoneVM mViewModel;
    public final AppBarLayout appBarLayout;
    /**
     * This is the binding of an included layout, not a View. Reach its root view through
     * getRoot().
     */
    public final LayoutBagNumberNewBinding bagNumber;
    public final ImageView coverPic;
    public final LoadingLayout loadingLayout;
    public final MagicIndicator magicIndicator;
    public final PersistentCoordinatorLayout persistentCoordinatorLayout;
    public final Toolbar toolbar;
    public final ImageView toolbarBackImage;
    public final FontTextView toolbarTitle;
    public final ViewPager2 viewPager2;

    /**
     * _localFieldCount is how many observable slots the subclass watches. It must cover every slot
     * id the subclass passes to updateRegistration and handles in onFieldChange.
     */
    protected ActivityNewUserZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, LayoutBagNumberNewBinding bagNumber, ImageView coverPic,
        LoadingLayout loadingLayout, MagicIndicator magicIndicator,
        PersistentCoordinatorLayout persistentCoordinatorLayout, Toolbar toolbar,
        ImageView toolbarBackImage, FontTextView toolbarTitle, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bagNumber = bagNumber;
        this.coverPic = coverPic;
        this.loadingLayout = loadingLayout;
        this.magicIndicator = magicIndicator;
        this.persistentCoordinatorLayout = persistentCoordinatorLayout;
        this.toolbar = toolbar;
        this.toolbarBackImage = toolbarBackImage;
        this.toolbarTitle = toolbarTitle;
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
    public static ActivityNewUserZoneBinding inflate(LayoutInflater inflater) {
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
    public static ActivityNewUserZoneBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with no parent and without attaching. The caller must add the root view to a
        // hierarchy, and it gets no layout params from a parent.
        return (ActivityNewUserZoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_user_zone, null, false, bindingComponent);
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
    public static ActivityNewUserZoneBinding inflate(LayoutInflater inflater, ViewGroup root,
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
    public static ActivityNewUserZoneBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToParent, Object bindingComponent) {
        return (ActivityNewUserZoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_user_zone, root, attachToParent, bindingComponent);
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
    public static ActivityNewUserZoneBinding bind(View view) {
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
    public static ActivityNewUserZoneBinding bind(View view,
        Object bindingComponent) {
        // The view must be the root of activity_new_user_zone, because the result is cast to this
        // binding type.
        return (ActivityNewUserZoneBinding)bind(bindingComponent, view, R.layout.activity_new_user_zone);
    }

    /**
     * Abstract so that the implementation can mark its state dirty and schedule a rebind when the
     * model changes.
     */
    public abstract void setViewModel(NewUserZoneVM viewModel);

    /**
     * Returns the last model set, or null if none has been set yet.
     */
    public NewUserZoneVM getViewModel() {
        return mViewModel;
    }
}
