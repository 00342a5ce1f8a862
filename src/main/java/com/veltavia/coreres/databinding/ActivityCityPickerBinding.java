/*
 * Abstract binding for the city picker screen. It holds the navigator RecyclerView, the ViewPager2
 * and the CityPickerVM variable. Its inflate and bind methods create the concrete class for
 * R.layout.activity_city_picker, using DataBindingUtil's default component unless one is passed
 * in.
 */
package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.citypicker.vm.CityPickerVM;

/**
 * Binding for activity_city_picker. The level tabs (rvPickerNavigator) above the pages of each level (vp2Container).
 */
public abstract class ActivityCityPickerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvPickerNavigator;
    @NonNull
    public final ViewPager2 vp2Container;

    /**
     * Read by getViewModel; the concrete subclass writes it in setViewModel.
     */
    @Bindable
    protected CityPickerVM mViewModel;

    /**
     * Receives views already found in the inflated layout; _localFieldCount is the number of
     * observed fields the subclass tracks.
     */
    protected ActivityCityPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPickerNavigator, ViewPager2 vp2Container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPickerNavigator = rvPickerNavigator;
        this.vp2Container = vp2Container;
    }

    /**
     * Declared abstract; getViewModel returns whatever the concrete binding stores in mViewModel.
     */
    public abstract void setViewModel(@Nullable CityPickerVM viewModel);

    @Nullable
    public CityPickerVM getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true, the inflated root view is added to root.
     */
    @NonNull
    public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCityPickerBinding>inflateInternal(inflater, R.layout.activity_city_picker, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is passed, so as with LayoutInflater the layout_ attributes on the XML root are
     * not applied until the view is added somewhere.
     */
    @NonNull
    public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityCityPickerBinding>inflateInternal(inflater, R.layout.activity_city_picker, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from activity_city_picker, for example by setContentView.
     */
    @NonNull
    public static ActivityCityPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only because the layout id passed here belongs to this binding.
     */
    @NonNull
    @Deprecated
    public static ActivityCityPickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityCityPickerBinding) bind(bindingComponent, view, R.layout.activity_city_picker);
    }
}
