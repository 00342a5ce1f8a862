/*
 * Binds the deactivation-status layout to an UnregisterStatusVM. Its only expression is a click
 * listener on the email text that forwards to the view model's onClickContactUs. No observable
 * field is watched, so bit 0 of mDirtyFlags marks a new view model, bit 1 marks invalidateAll, and
 * onFieldChange never reports a change. setViewModel and invalidateAll set bits and request a
 * rebind, and executeBindings clears them and re-points the listener.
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
 * Binding of R.layout.activity_unregister_status: the deactivation result; the success or fail part is added to container.
 */
public class ActivityUnregisterStatusBindingImpl extends ActivityUnregisterStatusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 1.
    sViewsWithIds = new SparseIntArray();
    // These slots must match the indices cast in the private constructor; email, which carries an
    // expression, takes slot 1.
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.container, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private OnClickListenerImpl mViewModelOnClickContactUsListener;

  public ActivityUnregisterStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 is the root, 1 is email, and 2 and 3 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityUnregisterStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots. container is read from slot 3, email from 1 and titleBar from 2.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
        , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the marker tag used by mapBindings on the one expression view.
    this.email.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the everything bit; any nonzero value makes executeBindings reapply the email
      // listener.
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
      // Bit 0 records a new view model, which makes the next rebind re-point the contact listener.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots are registered, so no field change can dirty this binding.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock keeps a concurrent setViewModel from being
      // lost; it sets a new bit and schedules another pass.
      mDirtyFlags = 0;
    }
    com.veltavia.mine.account.vm.UnregisterStatusVM viewModel = mViewModel;
    OnClickListenerImpl onClickContactUsListener = null;
    // With a null view model the listener stays null and the email text loses its click handler.
    if (viewModel != null) {
      if (mViewModelOnClickContactUsListener == null) {
        mViewModelOnClickContactUsListener = new OnClickListenerImpl();
      }
      // The cached listener is created once and re-pointed on later rebinds instead of being
      // replaced.
      onClickContactUsListener = mViewModelOnClickContactUsListener.setValue(viewModel);
    }
    this.email.setOnClickListener(onClickContactUsListener);
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.veltavia.mine.account.vm.UnregisterStatusVM value;

    public OnClickListenerImpl setValue(com.veltavia.mine.account.vm.UnregisterStatusVM value) {
      this.value = value;
      // Returns null for a null target, so the email view is cleared instead of holding a listener
      // that would dereference null.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // value is non-null whenever this listener is attached, because setValue is only called with
      // a non-null view model.
      this.value.onClickContactUs(arg0);
    }
  }

  /**
   * Starts as all ones, so a rebind is pending even before the constructor's invalidateAll sets
   * 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
