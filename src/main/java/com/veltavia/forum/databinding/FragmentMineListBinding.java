/*
 * Gives typed access to the two views of the fragment_mine_list layout, a LoadingLayout and a
 * PersistentRecyclerView, and holds the ForumMineListVM variable for it. Callers get an instance
 * from one of the static inflate or bind methods, and each of them ends in ViewDataBinding with
 * R.layout.fragment_mine_list. The subclass FragmentMineListBindingImpl fills the view fields and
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

import com.veltavia.coreres.widgets.nested.PersistentRecyclerView;
import com.veltavia.forum.R;
import com.veltavia.forum.mine.vm.ForumMineListVM;
import com.veltavia.loading.LoadingLayout;

public abstract class FragmentMineListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final PersistentRecyclerView recycleView;

  /**
   * Read through getViewModel and written only by the subclass in setViewModel, so it stays null
   * until that is called.
   */
  @Bindable
  protected ForumMineListVM mViewModel;

  /**
   * The views arrive in the order the subclass takes them from its bindings array, and both are
   * stored final, so they stay fixed for the life of this binding.
   */
  protected FragmentMineListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, PersistentRecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recycleView = recycleView;
  }

  public abstract void setViewModel(@Nullable ForumMineListVM viewModel);

  @Nullable
  public ForumMineListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so this overload differs from the four-argument one
    // only in where the component comes from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineListBinding>inflateInternal(inflater, R.layout.fragment_mine_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view has no parent and the
    // caller must add it to a container itself.
    return ViewDataBinding.<FragmentMineListBinding>inflateInternal(inflater, R.layout.fragment_mine_list, null, false, component);
  }

  public static FragmentMineListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by R.layout.fragment_mine_list and casts the result, so the view given
    // should be the root of that layout.
    return (FragmentMineListBinding)bind(component, view, R.layout.fragment_mine_list);
  }
}
