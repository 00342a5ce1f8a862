/*
 * Declares the binding for the free-gift benefits dialog layout, exposing its two LinearLayouts, a
 * CountdownView and two TextViews by id. It also holds a bindable AllBenefitsDialog whose setter
 * the subclass supplies. The static inflate overloads go to ViewDataBinding.inflateInternal, and
 * the bind overloads to ViewDataBinding.bind, with R.layout.layout_all_benefits_free_gift_dialog.
 * The forms without a component argument pass DataBindingUtil.getDefaultComponent().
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

import com.veltavia.coreres.widgets.flash.CountdownView;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.redetail.dialog.AllBenefitsDialog;

public abstract class LayoutAllBenefitsFreeGiftDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activitysParent;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final LinearLayout endsInParent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView text;

  /**
   * Holds the dialog given to setDialog; getDialog returns it unchanged, and it is null until set.
   */
  @Bindable
  protected AllBenefitsDialog mDialog;

  /**
   * The subclass passes the views in this parameter order, which differs from their slot numbers,
   * so a new view must be added to both this list and the matching cast.
   */
  protected LayoutAllBenefitsFreeGiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activitysParent,
      CountdownView countdownView,
      LinearLayout endsInParent,
      TextView name,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitysParent = activitysParent;
    this.countdownView = countdownView;
    this.endsInParent = endsInParent;
    this.name = name;
    this.text = text;
  }

  public abstract void setDialog(@Nullable AllBenefitsDialog dialog);

  @Nullable
  public AllBenefitsDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static LayoutAllBenefitsFreeGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so all inflation of this layout goes through one four-argument
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsFreeGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllBenefitsFreeGiftDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_free_gift_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllBenefitsFreeGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root's XML layout parameters apply only
    // after the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsFreeGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllBenefitsFreeGiftDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_free_gift_dialog, null, false, component);
  }

  /**
   * The view must be the root of a layout_all_benefits_free_gift_dialog layout for the cast to
   * this type to hold.
   */
  public static LayoutAllBenefitsFreeGiftDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutAllBenefitsFreeGiftDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAllBenefitsFreeGiftDialogBinding)bind(component, view, R.layout.layout_all_benefits_free_gift_dialog);
  }
}
