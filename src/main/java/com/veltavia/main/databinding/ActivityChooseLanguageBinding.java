/*
 * Declares the typed binding for R.layout.activity_choose_language. It exposes three clickable
 * rows, three text views and a submit view, and holds a ChooseLanguageVM. Its static inflate and
 * bind methods create or attach an instance for that layout, while subclasses set the model and
 * write the views.
 */
package com.veltavia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.main.R;
import com.veltavia.main.launch.chooselanguage.ChooseLanguageVM;

/**
 * Binding for R.layout.activity_choose_language. Each final field is the view with the matching id.
 */
public abstract class ActivityChooseLanguageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chooseCurrency;

  @NonNull
  public final LinearLayout chooseLanguage;

  @NonNull
  public final LinearLayout chooseRegion;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView languageName;

  @NonNull
  public final TextView submit;

  @Bindable
  protected ChooseLanguageVM mViewModel;

  /**
   * The views arrive already found from the subclass's bindings array; _localFieldCount tells the
   * base class how many observables it tracks.
   */
  protected ActivityChooseLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chooseCurrency,
      LinearLayout chooseLanguage,
      LinearLayout chooseRegion,
      TextView countryName,
      TextView currency,
      TextView languageName,
      TextView submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseCurrency = chooseCurrency;
    this.chooseLanguage = chooseLanguage;
    this.chooseRegion = chooseRegion;
    this.countryName = countryName;
    this.currency = currency;
    this.languageName = languageName;
    this.submit = submit;
  }

  /**
   * Each subclass decides which views a model change rewrites.
   */
  public abstract void setViewModel(@Nullable ChooseLanguageVM viewModel);

  @Nullable
  public ChooseLanguageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, with component
    // passed on as given.
    return ViewDataBinding.<ActivityChooseLanguageBinding>inflateInternal(inflater, R.layout.activity_choose_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChooseLanguageBinding>inflateInternal(inflater, R.layout.activity_choose_language, null, false, component);
  }

  public static ActivityChooseLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChooseLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base class creates for this view and layout id.
    return (ActivityChooseLanguageBinding)bind(component, view, R.layout.activity_choose_language);
  }
}
