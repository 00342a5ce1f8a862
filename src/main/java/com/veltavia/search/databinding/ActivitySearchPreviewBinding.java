/*
 * Base binding type for the search-preview layout. It keeps final references to the layout's views
 * and a bindable SearchPreviewVM. Its static factories either inflate activity_search_preview or
 * attach to a view that already shows it, and each returns the concrete binding. Subclasses decide
 * how setViewModel pushes the model into the views.
 */
package com.veltavia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.widgets.icon.YIconView;
import com.veltavia.search.R;
import com.veltavia.search.search.vm.SearchPreviewVM;

public abstract class ActivitySearchPreviewBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView btnSearch;

  @NonNull
  public final YIconView deleteRecentlySearched;

  @NonNull
  public final EditText etSearchKeyword;

  @NonNull
  public final LinearLayout historySearchRecycleListParent;

  @NonNull
  public final LinearLayout hotSearchRecycleListParent;

  @NonNull
  public final ImageView icClearText;

  @NonNull
  public final RecyclerView recentlyViewedList;

  @NonNull
  public final LinearLayout recentlyViewedParent;

  @NonNull
  public final RecyclerView rvFeatureWords;

  @NonNull
  public final RecyclerView rvHistorySearchList;

  @NonNull
  public final RecyclerView rvSearchList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackImage;

  /**
   * Holds the current view model; subclasses set it, and getViewModel returns it or null before
   * one is set.
   */
  @Bindable
  protected SearchPreviewVM mViewModel;

  /**
   * Each view is handed in already found and cast, so the fields are fixed for the binding's
   * lifetime; _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected ActivitySearchPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView btnSearch, YIconView deleteRecentlySearched, EditText etSearchKeyword,
      LinearLayout historySearchRecycleListParent, LinearLayout hotSearchRecycleListParent,
      ImageView icClearText, RecyclerView recentlyViewedList, LinearLayout recentlyViewedParent,
      RecyclerView rvFeatureWords, RecyclerView rvHistorySearchList, RecyclerView rvSearchList,
      Toolbar toolbar, ImageView toolbarBackImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.deleteRecentlySearched = deleteRecentlySearched;
    this.etSearchKeyword = etSearchKeyword;
    this.historySearchRecycleListParent = historySearchRecycleListParent;
    this.hotSearchRecycleListParent = hotSearchRecycleListParent;
    this.icClearText = icClearText;
    this.recentlyViewedList = recentlyViewedList;
    this.recentlyViewedParent = recentlyViewedParent;
    this.rvFeatureWords = rvFeatureWords;
    this.rvHistorySearchList = rvHistorySearchList;
    this.rvSearchList = rvSearchList;
    this.toolbar = toolbar;
    this.toolbarBackImage = toolbarBackImage;
  }

  /**
   * The implementation stores the model and decides which views to refresh.
   */
  public abstract void setViewModel(@Nullable SearchPreviewVM viewModel);

  @Nullable
  public SearchPreviewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true the new views are added to parent; parent may be null only when
    // attachToParent is false.
    return ViewDataBinding.<ActivitySearchPreviewBinding>inflateInternal(inflater, R.layout.activity_search_preview, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySearchPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return ViewDataBinding.<ActivitySearchPreviewBinding>inflateInternal(inflater, R.layout.activity_search_preview, null, false, component);
  }

  public static ActivitySearchPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_search_preview layout, because the lookup
    // is made by that layout id and the result is cast to this type.
    return (ActivitySearchPreviewBinding)bind(component, view, R.layout.activity_search_preview);
  }
}
