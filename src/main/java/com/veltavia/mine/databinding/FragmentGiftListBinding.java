/*
 * Gives typed access to the gift list layout, a PagingStateRefreshLayout and a RecyclerView,
 * together with its GiftListVM variable. The inflate overloads create the layout and bind wraps an
 * existing root, each returning this type. The view fields are final and set once by the
 * constructor. The view model is stored by the subclass's setViewModel and read back by
 * getViewModel, which returns null until one is set.
 */
package com.veltavia.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.member.birthday.vm.GiftListVM;

/**
 * Binding of R.layout.fragment_gift_list: the birthday gifts of one level, paged.
 */
public abstract class FragmentGiftListBinding extends ViewDataBinding {
  @NonNull
  public final PagingStateRefreshLayout pagingStateRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected GiftListVM mViewModel;

  protected FragmentGiftListBinding(Object _bindingComponent, View _root, int _localFieldCount, PagingStateRefreshLayout pagingStateRefreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagingStateRefreshLayout = pagingStateRefreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable GiftListVM viewModel);

  @Nullable
  public GiftListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All four inflate paths end in inflateInternal with R.layout.fragment_gift_list, so the
    // result always matches this layout.
    return ViewDataBinding.<FragmentGiftListBinding>inflateInternal(inflater, R.layout.fragment_gift_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the layout attributes of the XML root are not applied until the caller
    // adds it to a container.
    return ViewDataBinding.<FragmentGiftListBinding>inflateInternal(inflater, R.layout.fragment_gift_list, null, false, component);
  }

  @NonNull
  public static FragmentGiftListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGiftListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGiftListBinding)bind(component, view, R.layout.fragment_gift_list);
  }
}
