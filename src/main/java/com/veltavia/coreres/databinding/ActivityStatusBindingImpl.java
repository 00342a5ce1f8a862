/*
 * Builds the activity_status binding from an inflated tree, keeping the root layout, the refresh
 * layout and the list, and records owed rebinds in mDirtyFlags. setViewModel sets bit 0 and
 * invalidateAll sets bit 1, and each then requests a rebind. executeBindings only reads and clears
 * the bits, so the view model is stored but applied to no view here.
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

public class ActivityStatusBindingImpl extends ActivityStatusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 and 2 are found by id; slot 0 is the root read in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.smartRefresh, 1);
    sViewsWithIds.put(R.id.recommendRecycleList, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots cover indexes 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value with bit 1 alone.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings resets the flags to 0.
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
      setViewModel((com.veltavia.coreres.ui.status.StatusViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.coreres.ui.status.StatusViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // OR keeps an invalidateAll bit that is still pending.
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
      // Zeroed under the lock, so a flag set after this point stays for the next pass.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
