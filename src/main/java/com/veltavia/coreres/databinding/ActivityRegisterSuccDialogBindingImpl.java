/*
 * Builds the register-success dialog binding and routes its three clicks to a
 * RegisterSuccDialogVM. The constructor takes the root and three tagged views from the inflated
 * tree and marks the binding dirty. setViewModel and invalidateAll set flag bits. executeBindings
 * clears them and, when either bit is set, attaches method references for onClickClose, onClickOk
 * and onClickCheck, or removes all three handlers when there is no view model.
 */
package com.veltavia.coreres.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;

public class ActivityRegisterSuccDialogBindingImpl extends ActivityRegisterSuccDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is looked up by id, so all four slots come from the layout's binding tags.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityRegisterSuccDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root at 0, then close, ok and check at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityRegisterSuccDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.close.setTag(null);
    this.ok.setTag(null);
    this.check.setTag(null);
    setRootTag(root);
    // Runs last so the views above are set before the first pass reads them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setViewModel((com.veltavia.coreres.ui.dialog.vm.RegisterSuccDialogVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.coreres.ui.dialog.vm.RegisterSuccDialogVM viewModel) {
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
    com.veltavia.coreres.ui.dialog.vm.RegisterSuccDialogVM viewModel = mViewModel;
    View.OnClickListener closeClick = null;
    View.OnClickListener okClick = null;
    View.OnClickListener checkClick = null;

    // Bit 0 marks a new view model and bit 1 marks invalidateAll; for example, the first pass
    // after construction sees 0x2, which passes the 0x3 test.
    if ((dirtyFlags & 0x3L) != 0) {
      // Each pass builds new listener objects from method references instead of reusing earlier
      // ones.
      if (viewModel != null) {
        // viewModel::onClickClose
        closeClick = viewModel::onClickClose;
        // viewModel::onClickOk
        okClick = viewModel::onClickOk;
        // viewModel::onClickCheck
        checkClick = viewModel::onClickCheck;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Null listeners from a null view model clear any handlers set for an earlier view model.
      this.close.setOnClickListener(closeClick);
      this.ok.setOnClickListener(okClick);
      this.check.setOnClickListener(checkClick);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
