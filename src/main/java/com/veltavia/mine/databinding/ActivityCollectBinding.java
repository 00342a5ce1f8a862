/*
 * Exposes the wishlist screen's seven id'd views and its CollectVM. The inflate overloads parse
 * R.layout.activity_collect, and the bind overloads wrap an already-inflated root. The subclass
 * wires the edit, select-all and delete clicks to the model. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which make the single library
 * call.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.collect.vm.CollectVM;

/**
 * Binding of R.layout.activity_collect: the wishlist with its edit bar.
 */
public abstract class ActivityCollectBinding extends ViewDataBinding {
  /**
   * Its selected state mirrors the model's mIsCheckAll.
   */
  @NonNull
  public final FontTextView checkAll;

  @NonNull
  public final RecyclerView collectRecycleList;

  /**
   * Clicks go to onClickEditDone. Its text switches between the edit and done strings with
   * mIsEditStatus.
   */
  @NonNull
  public final FontTextView editDone;

  @NonNull
  public final FrameLayout editParent;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected CollectVM mViewModel;

  /**
   * Parameters are in alphabetical id order; the subclass fills them from bindings slots 2, 7, 1,
   * 8, 5, 6 and 4, so a layout change must update both. The subclass passes 2 as _localFieldCount,
   * one slot for each observed ObservableBoolean.
   */
  protected ActivityCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView checkAll, RecyclerView collectRecycleList, FontTextView editDone, FrameLayout editParent, LoadingLayout loadingLayout, SmartRefreshLayout smartRefresh, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAll = checkAll;
    this.collectRecycleList = collectRecycleList;
    this.editDone = editDone;
    this.editParent = editParent;
    this.loadingLayout = loadingLayout;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable CollectVM viewModel);

  @Nullable
  public CollectVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument form below with this fixed layout id.
    return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the caller must add getRoot() to its container itself.
    return ViewDataBinding.<ActivityCollectBinding>inflateInternal(inflater, R.layout.activity_collect, null, false, component);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the mapper found an ActivityCollectBinding for
    // R.layout.activity_collect.
    return (ActivityCollectBinding)bind(component, view, R.layout.activity_collect);
  }
}
