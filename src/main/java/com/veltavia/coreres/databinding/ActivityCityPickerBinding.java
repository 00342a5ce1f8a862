package com.veltavia.coreres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;

/**
 * Binding for activity_city_picker.
 */
public abstract class ActivityCityPickerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPickerNavigator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vp2Container;

  @Bindable
  protected com.veltavia.coreres.widgets.citypicker.vm.CityPickerVM mViewModel;

  protected ActivityCityPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvPickerNavigator, androidx.viewpager2.widget.ViewPager2 vp2Container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPickerNavigator = rvPickerNavigator;
    this.vp2Container = vp2Container;
  }

  public abstract void setViewModel(@Nullable com.veltavia.coreres.widgets.citypicker.vm.CityPickerVM viewModel);

  @Nullable
  public com.veltavia.coreres.widgets.citypicker.vm.CityPickerVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCityPickerBinding>inflateInternal(inflater, R.layout.activity_city_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCityPickerBinding>inflateInternal(inflater, R.layout.activity_city_picker, null, false, component);
  }

  public static ActivityCityPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCityPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCityPickerBinding)bind(component, view, R.layout.activity_city_picker);
  }
}
