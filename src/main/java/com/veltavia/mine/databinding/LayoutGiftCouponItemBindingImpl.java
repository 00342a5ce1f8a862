package com.veltavia.mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.mine.R;

/**
 * Resolves the coupon item's views only. No variables or observed fields exist, so executeBindings
 * just clears the dirty flags.
 */
public class LayoutGiftCouponItemBindingImpl extends LayoutGiftCouponItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 8 are found by view id. Slot 0 is the LinearLayout root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.couponParent, 1);
    sViewsWithIds.put(R.id.itemBorder, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.range, 4);
    sViewsWithIds.put(R.id.date, 5);
    sViewsWithIds.put(R.id.used, 6);
    sViewsWithIds.put(R.id.helpTextParent, 7);
    sViewsWithIds.put(R.id.helpText, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public LayoutGiftCouponItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 slots: the root plus eight views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private LayoutGiftCouponItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot picked for each argument must match the map above. For example title is slot 3,
    // date is slot 5 and helpText is slot 8.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[2]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[4]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's binding tag after lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
