/*
 * Binds a layout that has no expressions and no observed fields. The constructor maps the root and
 * the two id-holding views into a three-slot array, and each later rebind only clears the dirty
 * mask. The view model is stored for getViewModel, but nothing on screen reads it.
 */
package com.veltavia.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.main.BR;
import com.veltavia.main.R;

/**
 * The layout has no binding expressions: the views with ids are found once, the view model is only
 * stored.
 */
public class ActivityChoiceCurrencyLanguageBindingImpl extends ActivityChoiceCurrencyLanguageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    // Slot 0 is the root FrameLayout; the ids place the title in slot 1 and the list in slot 2,
    // matching the casts in the private constructor.
    sViewsWithIds.put(R.id.rv, 2);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityChoiceCurrencyLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityChoiceCurrencyLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting mask with 0x2, so hasPendingBindings returns true until the
    // first executeBindings runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.main.launch.chooselanguage.currency_language.ChoiceCurrencyVM) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.main.launch.chooselanguage.currency_language.ChoiceCurrencyVM ViewModel) {
    // Only stores the model: no bit is set, no rebind is requested and no property-change notice
    // is sent.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on any variable, so a pass consists only of clearing the mask.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
