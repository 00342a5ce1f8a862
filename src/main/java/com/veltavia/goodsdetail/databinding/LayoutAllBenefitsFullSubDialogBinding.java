/*
 * Declares the binding for the full-sub benefits dialog layout, exposing a LinearLayout, a
 * CountdownView, a TextView and a RecyclerView by id. It also holds a bindable AllBenefitsDialog
 * whose setter the subclass implements. The static inflate overloads end in
 * ViewDataBinding.inflateInternal, and the bind overloads in ViewDataBinding.bind, with
 * R.layout.layout_all_benefits_full_sub_dialog. DataBindingUtil.getDefaultComponent() is used
 * where no component is passed.
 */
package com.veltavia.goodsdetail.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.widgets.flash.CountdownView;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.dialog.AllBenefitsDialog;

public abstract class LayoutAllBenefitsFullSubDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activitysParent;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final TextView name;

  /**
   * Like the other views, it is assigned once in the constructor and never replaced, so it always
   * names the view found when the binding was made.
   */
  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Stored by setDialog in the subclass and returned by getDialog unchanged; null until a dialog
   * is set.
   */
  @Bindable
  protected AllBenefitsDialog mDialog;

  /**
   * The subclass supplies the views in this parameter order, which is not their slot order, so
   * adding a view means changing this list and the matching cast together.
   */
  protected LayoutAllBenefitsFullSubDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activitysParent,
      CountdownView countdownView,
      TextView name,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitysParent = activitysParent;
    this.countdownView = countdownView;
    this.name = name;
    this.recyclerview = recyclerview;
  }

  public abstract void setDialog(@Nullable AllBenefitsDialog dialog);

  @Nullable
  public AllBenefitsDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static LayoutAllBenefitsFullSubDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Sends every inflation through the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsFullSubDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllBenefitsFullSubDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_full_sub_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllBenefitsFullSubDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so XML layout parameters on the root take effect only
    // once the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsFullSubDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllBenefitsFullSubDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_full_sub_dialog, null, false, component);
  }

  public static LayoutAllBenefitsFullSubDialogBinding bind(@NonNull View view) {
    // The view must be the root of a layout_all_benefits_full_sub_dialog layout for the cast to
    // this type to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutAllBenefitsFullSubDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAllBenefitsFullSubDialogBinding)bind(component, view, R.layout.layout_all_benefits_full_sub_dialog);
  }
}
