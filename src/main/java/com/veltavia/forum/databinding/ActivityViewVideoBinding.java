/*
 * Exposes the views of the activity_view_video layout as final fields: a LoadingLayout, a
 * SmartRefreshLayout and a ViewPager2. It also holds a bindable ViewVideoVM slot. Callers get an
 * instance from inflate, which builds the view tree from the layout, or from bind, which attaches
 * to a tree that is already inflated. Both paths return the concrete subclass, which supplies
 * setViewModel.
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
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.forum.R;
import com.veltavia.forum.mine.vm.ViewVideoVM;
import com.veltavia.loading.LoadingLayout;

public abstract class ActivityViewVideoBinding extends ViewDataBinding {
  /**
   * Holds the model last passed to setViewModel. getViewModel returns it, and it is null until one
   * is set.
   */
  @Bindable
  protected ViewVideoVM mViewModel;

  public final LoadingLayout loadingLayout;

  public final SmartRefreshLayout smartRefresh;

  public final ViewPager2 viewPager2;

  /**
   * The subclass locates these views in the tree and passes them in. _localFieldCount is the
   * number of observable fields that the subclass watches.
   */
  protected ActivityViewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, SmartRefreshLayout smartRefresh, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.smartRefresh = smartRefresh;
    this.viewPager2 = viewPager2;
  }

  public abstract void setViewModel(@Nullable ViewVideoVM viewModel);

  @Nullable
  public ViewVideoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default DataBindingComponent. With attachToParent false, the parent
    // only supplies layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityViewVideoBinding>inflateInternal(inflater, R.layout.activity_view_video, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters until the
    // caller adds it to a container.
    return ViewDataBinding.<ActivityViewVideoBinding>inflateInternal(inflater, R.layout.activity_view_video, null, false, component);
  }

  public static ActivityViewVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view as activity_view_video. The cast relies on that layout id mapping to
    // this binding type.
    return (ActivityViewVideoBinding)bind(component, view, R.layout.activity_view_video);
  }
}
