/*
 * Holds the views of the wallet balance header: the root LinearLayout and the RecyclerView with
 * the balanceList id, found once by mapBindings in the constructor. There are no variables or
 * observed fields, so setVariable and onFieldChange always answer false. The dirty flags only move
 * from a full-invalidate bit to zero when executeBindings runs, and no view is written on the way.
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
 * Binding of R.layout.layout_wallet_balance_header: the balance of each currency above the history.
 */
public class LayoutWalletBalanceHeaderBindingImpl extends LayoutWalletBalanceHeaderBinding {

  /**
   * No other layout is included, so the include table stays null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 0.
    sViewsWithIds = new SparseIntArray();
    // The value is the slot in the bindings array, and slot 0 is the root; with only one id view,
    // mapBindings needs 2 slots.
    sViewsWithIds.put(R.id.balanceList, 1);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutWalletBalanceHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 2 slots are slot 0 for the root LinearLayout and slot 1 for the balanceList
    // RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutWalletBalanceHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 0 means that no observable objects are registered for change
    // callbacks.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the tag drops the marker the layout carried for binding lookup, so the root keeps
    // no stray tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for a full rebind; it replaces the all-ones starting value of mDirtyFlags.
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
    return false;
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
      // The bits are read and cleared under the same lock, so a request that arrives during a bind
      // sets fresh bits for the next pass.
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
