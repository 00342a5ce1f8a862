/*
 * Holds the title bar, loading layout and RecyclerView of R.layout.activity_language as final
 * fields, with the LanguageVM variable that a subclass sets. The static inflate and bind overloads
 * create the concrete binding for this layout id through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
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

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.LanguageVM;

/**
 * Binding of R.layout.activity_language: the language list.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected LanguageVM mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must pass each
   * view in that order.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingLayout loadingLayout, RecyclerView recyclerView, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable LanguageVM viewModel);

  @Nullable
  public LanguageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the caller must add the returned root to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // bind chooses the binding class by layout id, so the view must be this layout's root.
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}
