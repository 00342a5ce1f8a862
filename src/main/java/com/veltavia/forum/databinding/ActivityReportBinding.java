/*
 * Exposes the reportRecycleView list of the activity_report layout as a final field and holds a
 * bindable ReportVM. Static inflate methods inflate the layout, and static bind methods wrap an
 * existing view. A subclass passes the located list through the protected constructor and
 * implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.forum.R;
import com.veltavia.forum.report.vm.ReportVM;

public abstract class ActivityReportBinding extends ViewDataBinding {
  /**
   * The subclass reads it to route clicks to onClickSubmit. getViewModel returns it, and it is
   * null until setViewModel runs.
   */
  @Bindable
  protected ReportVM mViewModel;

  @NonNull
  public final RecyclerView reportRecycleView;

  /**
   * The subclass must already have located reportRecycleView in the inflated tree.
   */
  protected ActivityReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reportRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportRecycleView = reportRecycleView;
  }

  public abstract void setViewModel(@Nullable ReportVM viewModel);

  @Nullable
  public ReportVM getViewModel() {
    return mViewModel;
  }

  /**
   * Falls back to the default binding component. parent supplies layout parameters even when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportBinding>inflateInternal(inflater, R.layout.activity_report, null, false, component);
  }

  /**
   * Binds an already inflated activity_report view instead of inflating a new one.
   */
  public static ActivityReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReportBinding)bind(component, view, R.layout.activity_report);
  }
}
