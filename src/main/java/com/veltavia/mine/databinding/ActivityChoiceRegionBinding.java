/*
 * Exposes the six id'd views of the region picker and its ChoiceRegionVM, with static builders for
 * the layout. The inflate overloads parse R.layout.activity_choice_region, with or without a
 * parent. The bind overloads wrap a root that was already inflated from that layout. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads,
 * which make the single library call.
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

import com.veltavia.citypicker.bar.IndexBar;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.coreres.widgets.input.MultiEditText;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.mine.R;
import com.veltavia.mine.choiceregion.vm.ChoiceRegionVM;

/**
 * Binding of R.layout.activity_choice_region: searchable, indexed list of countries and regions.
 */
public abstract class ActivityChoiceRegionBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView addressLetterHint;

  @NonNull
  public final MultiEditText choiceSearch;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView regionList;

  @NonNull
  public final TitleHeaderBar titleBar;

  @Bindable
  protected ChoiceRegionVM mViewModel;

  /**
   * Parameters follow the ids in alphabetical order. ActivityChoiceRegionBindingImpl fills them
   * from bindings slots 6, 2, 5, 3, 4 and 1 in that order, so adding or renaming a view changes
   * both this signature and those casts.
   */
  protected ActivityChoiceRegionBinding(Object _bindingComponent, View _root, int _localFieldCount, FontTextView addressLetterHint, MultiEditText choiceSearch, IndexBar indexBar, LoadingLayout loadingLayout, RecyclerView regionList, TitleHeaderBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLetterHint = addressLetterHint;
    this.choiceSearch = choiceSearch;
    this.indexBar = indexBar;
    this.loadingLayout = loadingLayout;
    this.regionList = regionList;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable ChoiceRegionVM viewModel);

  @Nullable
  public ChoiceRegionVM getViewModel() {
    // Returns null until a model is set through setViewModel or setVariable.
    return mViewModel;
  }

  @NonNull
  public static ActivityChoiceRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so a layout inflated by this path always yields this binding
    // type.
    return ViewDataBinding.<ActivityChoiceRegionBinding>inflateInternal(inflater, R.layout.activity_choice_region, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoiceRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller must add getRoot() to a window or view group, and the
    // root's layout params are not taken from any container.
    return ViewDataBinding.<ActivityChoiceRegionBinding>inflateInternal(inflater, R.layout.activity_choice_region, null, false, component);
  }

  @NonNull
  public static ActivityChoiceRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceRegionBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding class by layout id; the cast holds only if the view came from
    // R.layout.activity_choice_region.
    return (ActivityChoiceRegionBinding)bind(component, view, R.layout.activity_choice_region);
  }
}
