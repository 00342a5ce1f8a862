/*
 * Binding for R.layout.layout_all_benefits_new_user_zone_dialog that gives typed access to two
 * views of that layout, the LinearLayout activitysParent and the TextView name, and declares no
 * bindable variables. Callers get an instance from inflate, which inflates the layout and builds
 * the binding in one step, or from bind, which wraps a view already inflated from this layout.
 * Both routes pass this layout id to ViewDataBinding, and the object built is
 * LayoutAllBenefitsNewUserZoneDialogBindingImpl, which locates the two views by id.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.R;

public abstract class LayoutAllBenefitsNewUserZoneDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activitysParent;

  @NonNull
  public final TextView name;

  /**
   * Only subclasses call this, with both views already looked up, and the fields are final, so
   * they cannot be reassigned after construction.
   */
  protected LayoutAllBenefitsNewUserZoneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activitysParent,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activitysParent = activitysParent;
    this.name = name;
  }

  @NonNull
  public static LayoutAllBenefitsNewUserZoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // params, and the caller must add the returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsNewUserZoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllBenefitsNewUserZoneDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_new_user_zone_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllBenefitsNewUserZoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsNewUserZoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag mean the root gets no layout params from a container.
    return ViewDataBinding.<LayoutAllBenefitsNewUserZoneDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_new_user_zone_dialog, null, false, component);
  }

  public static LayoutAllBenefitsNewUserZoneDialogBinding bind(@NonNull View view) {
    // view must be the root of a layout_all_benefits_new_user_zone_dialog inflation, because the
    // binding class is chosen by this layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutAllBenefitsNewUserZoneDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this abstract type; the object returned for this layout id is the Impl
    // subclass.
    return (LayoutAllBenefitsNewUserZoneDialogBinding)bind(component, view, R.layout.layout_all_benefits_new_user_zone_dialog);
  }
}
