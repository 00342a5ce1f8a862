/*
 * Binds the success layout to an UnregisterStatusVM so that one text acts as a button. mapBindings
 * fills a three-slot array. successHint goes to the superclass from slot 2, and the root and the
 * clickable text stay here in slots 0 and 1. setViewModel sets dirty bit 0x1, notifies observers
 * and asks for a rebind. executeBindings then clears the flags and points a cached listener at the
 * view model. With a null view model it installs no listener instead.
 */
package com.veltavia.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.mine.BR;
import com.veltavia.mine.R;

/**
 * Binding of R.layout.layout_unregister_success: the account is closed.
 */
public class LayoutUnregisterSuccessBindingImpl extends LayoutUnregisterSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 1.
    sViewsWithIds = new SparseIntArray();
    // Only successHint is mapped by id; the clickable text in slot 1 is reached through its
    // expression slot instead.
    sViewsWithIds.put(R.id.successHint, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.veltavia.core.widgets.textview.FontTextView mboundView1;
  // variables
  @Nullable
  private OnClickListenerImpl mViewModelOnClickSuccessListener;

  public LayoutUnregisterSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root LinearLayout at 0, the clickable text at 1 and successHint at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutUnregisterSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.veltavia.core.widgets.textview.FontTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 alone is enough to make hasPendingBindings true until the next pass.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.mine.account.vm.UnregisterStatusVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.account.vm.UnregisterStatusVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.veltavia.mine.account.vm.UnregisterStatusVM viewModel = mViewModel;
    OnClickListenerImpl onClickSuccessListener = null;
    if (viewModel != null) {
      // Built once and reused, so a new view model only changes the target of the same listener
      // object.
      if (mViewModelOnClickSuccessListener == null) {
        mViewModelOnClickSuccessListener = new OnClickListenerImpl();
      }
      onClickSuccessListener = mViewModelOnClickSuccessListener.setValue(viewModel);
    }
    // A null listener removes any earlier one once the view model is cleared.
    this.mboundView1.setOnClickListener(onClickSuccessListener);
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.veltavia.mine.account.vm.UnregisterStatusVM value;

    public OnClickListenerImpl setValue(com.veltavia.mine.account.vm.UnregisterStatusVM value) {
      this.value = value;
      // A null return tells executeBindings to install no listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Passes the clicked view to the view model; the value is non-null whenever this listener is
      // attached.
      this.value.onClickSuccess(arg0);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
