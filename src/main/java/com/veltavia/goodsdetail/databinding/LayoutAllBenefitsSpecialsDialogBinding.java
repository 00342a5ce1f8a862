/*
 * Binding for R.layout.layout_all_benefits_specials_dialog that exposes the layout's two
 * TextViews, name and text, as final fields and has no bindable variables. The static inflate
 * methods inflate that layout and return its binding, and bind attaches a binding to a view
 * already inflated from it. Each route ends in ViewDataBinding with this layout id, which produces
 * LayoutAllBenefitsSpecialsDialogBindingImpl, where the views are looked up by id.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.R;

public abstract class LayoutAllBenefitsSpecialsDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final TextView text;

  /**
   * Called by the subclass once both TextViews are found. Neither field changes afterwards.
   */
  protected LayoutAllBenefitsSpecialsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.text = text;
  }

  @NonNull
  public static LayoutAllBenefitsSpecialsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default DataBindingComponent. With attachToRoot false, the caller gets the
    // inflated root back unattached, sized by root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsSpecialsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAllBenefitsSpecialsDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_specials_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllBenefitsSpecialsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is returned without layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutAllBenefitsSpecialsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false so that inflateInternal neither attaches the root nor sizes it against
    // a parent.
    return ViewDataBinding.<LayoutAllBenefitsSpecialsDialogBinding>inflateInternal(inflater, R.layout.layout_all_benefits_specials_dialog, null, false, component);
  }

  public static LayoutAllBenefitsSpecialsDialogBinding bind(@NonNull View view) {
    // Meant for a view that is the root of this layout. The binding class is resolved by the
    // layout id given below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutAllBenefitsSpecialsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the object built for this layout id is the Impl subclass of this
    // type.
    return (LayoutAllBenefitsSpecialsDialogBinding)bind(component, view, R.layout.layout_all_benefits_specials_dialog);
  }
}
