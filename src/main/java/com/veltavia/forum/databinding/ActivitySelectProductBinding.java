/*
 * Exposes the views of the activity_select_product layout as final fields: the confirm label, an
 * indicator, a navigation bar, a list, the selectProductNum label and a pager. It also holds a
 * bindable SelectProductVM. Static inflate methods inflate the layout, and static bind methods
 * wrap an existing view. A subclass passes the located views through the protected constructor and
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
import androidx.viewpager2.widget.ViewPager2;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.NavigationBar;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.selectproduct.vm.SelectProductVM;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivitySelectProductBinding extends ViewDataBinding {
  /**
   * The subclass reads it to route clicks on confirm to onClickConfirm. It is null until
   * setViewModel is called.
   */
  @Bindable
  protected SelectProductVM mViewModel;

  @NonNull
  public final FontTextView confirm;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final FontTextView selectProductNum;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Parameters follow the field names in alphabetical order, not the slot numbers. The subclass
   * must map each slot to the matching parameter; confirm and selectProductNum share a type, so
   * swapping them would still compile.
   */
  protected ActivitySelectProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView confirm, MagicIndicator magicIndicator, NavigationBar navigationBar,
      RecyclerView recycleView, FontTextView selectProductNum, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.magicIndicator = magicIndicator;
    this.navigationBar = navigationBar;
    this.recycleView = recycleView;
    this.selectProductNum = selectProductNum;
    this.viewPager2 = viewPager2;
  }

  public abstract void setViewModel(@Nullable SelectProductVM viewModel);

  @Nullable
  public SelectProductVM getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component. attachToParent decides whether the root is added
   * to parent.
   */
  @NonNull
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectProductBinding>inflateInternal(inflater, R.layout.activity_select_product, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectProductBinding>inflateInternal(inflater, R.layout.activity_select_product, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_select_product instead of inflating a new one.
   */
  public static ActivitySelectProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component, which may be null, and casts the shared result to this type.
   */
  @Deprecated
  public static ActivitySelectProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectProductBinding)bind(component, view, R.layout.activity_select_product);
  }
}
