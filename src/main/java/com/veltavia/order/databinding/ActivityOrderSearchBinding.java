/*
 * Gives typed access to the search bar views of the activity_order_search layout (input field,
 * clear icons, search button, toolbar and back image) and holds an order-search view model.
 * Factories without a component pass DataBindingUtil.getDefaultComponent() to the overloads that
 * hand R.layout.activity_order_search to the data binding library. That library constructs the
 * concrete subclass, which fills the final view fields once and keeps the view model in sync with
 * them.
 */
package com.veltavia.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.order.R;
import com.veltavia.order.search.vm.OrderSearchVM;

public abstract class ActivityOrderSearchBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView btnSearch;

  @NonNull
  public final ImageView icClearText;

  /**
   * The subclass binds this field's text two-way, so edits flow back into the view model's
   * keyword.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchInputClear;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackImage;

  /**
   * Written by the subclass setter, which also announces the change under BR.viewModel.
   */
  @Bindable
  protected OrderSearchVM mViewModel;

  /**
   * The views must be passed in this order; the subclass takes them from fixed slots of its mapped
   * view array.
   */
  protected ActivityOrderSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView btnSearch, ImageView icClearText, EditText searchInput,
      ImageView searchInputClear, Toolbar toolbar, ImageView toolbarBackImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.icClearText = icClearText;
    this.searchInput = searchInput;
    this.searchInputClear = searchInputClear;
    this.toolbar = toolbar;
    this.toolbarBackImage = toolbarBackImage;
  }

  /**
   * Implemented by the subclass, which marks bindings dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable OrderSearchVM viewModel);

  @Nullable
  public OrderSearchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_order_search and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityOrderSearchBinding>inflateInternal(inflater, R.layout.activity_order_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ActivityOrderSearchBinding>inflateInternal(inflater, R.layout.activity_order_search, null, false, component);
  }

  public static ActivityOrderSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityOrderSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of an inflated activity_order_search layout.
    return (ActivityOrderSearchBinding)bind(component, view, R.layout.activity_order_search);
  }
}
