/*
 * Gives typed access to the country choice layout: it exposes the search input, loading layout,
 * region list, index bar and letter hint views, keeps a ChoiceCountryVM behind an abstract setter,
 * and provides inflate and bind factories. All factories route to ViewDataBinding with
 * R.layout.activity_choice_country, and the overloads without a component substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.veltavia.main.databinding;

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
import com.veltavia.coreres.widgets.input.MultiEditText;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.main.R;
import com.veltavia.main.launch.chooselanguage.country.ChoiceCountryVM;

public abstract class ActivityChoiceCountryBinding extends ViewDataBinding {
  public final FontTextView addressLetterHint;

  public final MultiEditText choiceSearch;

  public final IndexBar indexBar;

  public final LoadingLayout loadingLayout;

  public final RecyclerView regionList;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns it, and it is null before
   * any call.
   */
  @Bindable
  protected ChoiceCountryVM mViewModel;

  /**
   * Arguments arrive in alphabetical field order, not layout order; the subclass maps binding
   * slots 5, 1, 4, 2 and 3 onto them.
   */
  protected ActivityChoiceCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView addressLetterHint, MultiEditText choiceSearch, IndexBar indexBar,
      LoadingLayout loadingLayout, RecyclerView regionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLetterHint = addressLetterHint;
    this.choiceSearch = choiceSearch;
    this.indexBar = indexBar;
    this.loadingLayout = loadingLayout;
    this.regionList = regionList;
  }

  public abstract void setViewModel(@Nullable ChoiceCountryVM viewModel);

  @Nullable
  public ChoiceCountryVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChoiceCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false lends its layout parameters without attaching the
    // view, following LayoutInflater.
    return ViewDataBinding.<ActivityChoiceCountryBinding>inflateInternal(inflater, R.layout.activity_choice_country, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoiceCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityChoiceCountryBinding>inflateInternal(inflater, R.layout.activity_choice_country, null, false, component);
  }

  @NonNull
  public static ActivityChoiceCountryBinding bind(@NonNull View view) {
    // Uses the default component, as the other factories without a component do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already carry the tag "layout/activity_choice_country_0", which
    // DataBinderMapperImpl checks before creating the binding; a different tag throws
    // IllegalArgumentException.
    return (ActivityChoiceCountryBinding)bind(component, view, R.layout.activity_choice_country);
  }
}
