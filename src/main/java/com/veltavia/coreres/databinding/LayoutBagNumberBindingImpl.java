/*
 * Binds a bag number string to a layout made of a FrameLayout root and one TextView. setBagNumber
 * and invalidateAll each set a dirty bit and ask for a rebind. executeBindings later takes and
 * clears those bits, then writes the text and hides the TextView when the string is null or empty.
 * The dirty bits are the only shared state, and every access to them is guarded by
 * synchronized(this).
 */
package com.veltavia.coreres.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.BR;

public class LayoutBagNumberBindingImpl extends LayoutBagNumberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public LayoutBagNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers the 2 views of the tree into the array: index 0 is the root FrameLayout
    // and index 1 is the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutBagNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With 0 local fields no observable is watched, so onFieldChange has nothing to react to.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first rebind writes the views even if setBagNumber is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full refresh; it replaces any pending bits, which is harmless because
        // executeBindings treats 0x1 and 0x2 alike.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.bagNumber is accepted; any other id returns false and changes nothing, and a
    // non-String value fails the cast.
    if (BR.bagNumber == variableId) {
      setBagNumber((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBagNumber(@Nullable String BagNumber) {
    this.mBagNumber = BagNumber;
    synchronized(this) {
      // Bit 0x1 records the change; the rebind reads mBagNumber itself, so several sets before it
      // runs bind only the last value.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.bagNumber);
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
      // Reading and clearing together under the lock means a set arriving mid-binding marks fresh
      // bits and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String bagNumber = mBagNumber;
    int bagNumberLengthJavaLangStringLength0 = 0;
    boolean bagNumberLengthJavaLangStringLength0JavaLangIntegerValueLmbdInt1GetJavaLangIntegerValue0 = false;
    int viewVISIBLEViewGONE = 0;

    // Example: null or "" gives length 0, which is below 1, so visibility is 8 (GONE); "3" gives
    // length 1, so visibility is 0 (VISIBLE).
    if ((dirtyFlags & 0x3L) != 0) {



                    // read bagNumber.length()
                    bagNumberLengthJavaLangStringLength0 = ((bagNumber) != null) ? bagNumber.length() : 0;
                    // read bagNumber.length() < 1
                    bagNumberLengthJavaLangStringLength0JavaLangIntegerValueLmbdInt1GetJavaLangIntegerValue0 = bagNumberLengthJavaLangStringLength0 < 1;
                if((dirtyFlags & 0x3L) != 0) {
                    if(bagNumberLengthJavaLangStringLength0JavaLangIntegerValueLmbdInt1GetJavaLangIntegerValue0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read ((bagNumber.length() < 1) ? android.view.View.GONE : android.view.View.VISIBLE)
                    viewVISIBLEViewGONE = ((bagNumberLengthJavaLangStringLength0JavaLangIntegerValueLmbdInt1GetJavaLangIntegerValue0) ? (8) : (0));
    }
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bagNumber);
            this.mboundView1.setVisibility(viewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): bagNumber
        flag 1 (0x2L): null
    flag mapping end*/
}
