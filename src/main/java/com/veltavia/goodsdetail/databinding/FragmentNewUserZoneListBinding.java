/*
 * Declares the views and view-model slot for the fragment_new_user_zone_list layout: a loading
 * layout, a page refresh layout and a recycler view. Factory methods inflate this layout with a
 * parent, or detached, or wrap an existing view. The overloads that take no component supply the
 * default one and delegate to the component overloads. A subclass supplies the views through the
 * constructor and must implement setViewModel; getViewModel may return null.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drake.brv.PageRefreshLayout;
import com.veltavia.coreres.widgets.nested.PersistentRecyclerView;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.newuserzone.fragment.ZoneListVM;
import com.veltavia.loading.LoadingLayout;

public abstract class FragmentNewUserZoneListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final PageRefreshLayout pageRefreshLayout;

  @NonNull
  public final PersistentRecyclerView recyclerView;

  /**
   * Bindable, so changes can be observed. It is assigned only through the subclass's setViewModel.
   */
  @Bindable
  protected ZoneListVM mViewModel;

  /**
   * The three views are stored as given, in the order loadingLayout, pageRefreshLayout,
   * recyclerView.
   */
  protected FragmentNewUserZoneListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingLayout loadingLayout, PageRefreshLayout pageRefreshLayout,
      PersistentRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.pageRefreshLayout = pageRefreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ZoneListVM viewModel);

  @Nullable
  public ZoneListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNewUserZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the parent only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewUserZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewUserZoneListBinding>inflateInternal(inflater, R.layout.fragment_new_user_zone_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewUserZoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewUserZoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id ties this factory to fragment_new_user_zone_list; changing it changes which
    // views the binding expects.
    return ViewDataBinding.<FragmentNewUserZoneListBinding>inflateInternal(inflater, R.layout.fragment_new_user_zone_list, null, false, component);
  }

  public static FragmentNewUserZoneListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewUserZoneListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base class finds or creates for this layout id.
    return (FragmentNewUserZoneListBinding)bind(component, view, R.layout.fragment_new_user_zone_list);
  }
}
