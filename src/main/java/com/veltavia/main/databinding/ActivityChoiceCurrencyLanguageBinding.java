/*
 * Declares the typed binding for R.layout.activity_choice_currency_language. It exposes the
 * layout's RecyclerView and title view and holds a ChooseCurrencyVM; its static inflate and bind
 * methods create or attach an instance for that layout. Subclasses supply setViewModel and the
 * binding work.
 */
package com.veltavia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.main.R;
import com.veltavia.main.launch.chooselanguage.currency_language.ChoiceCurrencyVM;

/**
 * Binding for R.layout.activity_choice_currency_language. Each final field is the view with the matching id.
 */
public abstract class ActivityChoiceCurrencyLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  @Bindable
  protected ChoiceCurrencyVM mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the two views arrive already
   * found by the subclass.
   */
  protected ActivityChoiceCurrencyLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ChoiceCurrencyVM viewModel);

  @Nullable
  public ChoiceCurrencyVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChoiceCurrencyLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceCurrencyLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, with component
    // passed on as given.
    return ViewDataBinding.<ActivityChoiceCurrencyLanguageBinding>inflateInternal(inflater, R.layout.activity_choice_currency_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChoiceCurrencyLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceCurrencyLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChoiceCurrencyLanguageBinding>inflateInternal(inflater, R.layout.activity_choice_currency_language, null, false, component);
  }

  public static ActivityChoiceCurrencyLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoiceCurrencyLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base class creates for this view and layout id.
    return (ActivityChoiceCurrencyLanguageBinding)bind(component, view, R.layout.activity_choice_currency_language);
  }
}
