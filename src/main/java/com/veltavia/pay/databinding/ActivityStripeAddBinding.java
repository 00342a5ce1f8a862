/*
 * Typed binding for the activity_stripe_add layout. It exposes six views by their ids: a
 * MultiEditText for cardNumber, an ImageView, a RecyclerView, two EditTexts and a TextView named
 * submit, plus a StripeAddVM variable. Every static inflate and bind helper passes the
 * activity_stripe_add layout id to ViewDataBinding, and the shorter forms use DataBindingUtil's
 * default component. setViewModel is left to a concrete subclass.
 */
package com.veltavia.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.widgets.input.MultiEditText;
import com.veltavia.pay.R;
import com.veltavia.pay.stripe.vm.StripeAddVM;

public abstract class ActivityStripeAddBinding extends ViewDataBinding {
  @NonNull
  public final MultiEditText cardNumber;

  @NonNull
  public final ImageView cardSmallPic;

  @NonNull
  public final RecyclerView cardTypeRecycleList;

  @NonNull
  public final EditText cvv;

  @NonNull
  public final EditText expireDate;

  @NonNull
  public final TextView submit;

  @Bindable
  protected StripeAddVM mViewModel;

  protected ActivityStripeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiEditText cardNumber, ImageView cardSmallPic, RecyclerView cardTypeRecycleList,
      EditText cvv, EditText expireDate, TextView submit) {
    // The local field count goes straight to ViewDataBinding, and each view is then stored once in
    // a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumber = cardNumber;
    this.cardSmallPic = cardSmallPic;
    this.cardTypeRecycleList = cardTypeRecycleList;
    this.cvv = cvv;
    this.expireDate = expireDate;
    this.submit = submit;
  }

  public abstract void setViewModel(@Nullable StripeAddVM viewModel);

  @Nullable
  public StripeAddVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStripeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params, and attachToRoot decides whether the inflated view is added
    // to it.
    return ViewDataBinding.<ActivityStripeAddBinding>inflateInternal(inflater, R.layout.activity_stripe_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityStripeAddBinding>inflateInternal(inflater, R.layout.activity_stripe_add, null, false, component);
  }

  public static ActivityStripeAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripeAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_stripe_add for the cast to hold.
    return (ActivityStripeAddBinding)bind(component, view, R.layout.activity_stripe_add);
  }
}
