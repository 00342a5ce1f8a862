/*
 * Concrete country choice binding: it resolves six views in one mapBindings pass, hands five of
 * them to the parent constructor, stores a ChoiceCountryVM when asked and tracks pending work in
 * mDirtyFlags. invalidateAll at the end of construction marks work pending and requests a rebind,
 * and executeBindings then clears the flags without writing to any view.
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
import com.veltavia.main.launch.chooselanguage.country.ChoiceCountryVM;

public class ActivityChoiceCountryBindingImpl extends ActivityChoiceCountryBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots: 0 is the root FrameLayout, 1 choiceSearch, 2 loadingLayout, 3 regionList, 4 indexBar
    // and 5 addressLetterHint; the 6 in the constructor is this slot count.
    sViewsWithIds.put(R.id.choiceSearch, 1);
    sViewsWithIds.put(R.id.loadingLayout, 2);
    sViewsWithIds.put(R.id.regionList, 3);
    sViewsWithIds.put(R.id.indexBar, 4);
    sViewsWithIds.put(R.id.addressLetterHint, 5);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public ActivityChoiceCountryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityChoiceCountryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slot table, so bindings[5] becomes addressLetterHint; changing a view's
    // type in the layout without changing its cast here fails with ClassCastException.
    super(bindingComponent, root, 0
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
        , (com.veltavia.coreres.widgets.input.MultiEditText) bindings[1]
        , (com.veltavia.citypicker.bar.IndexBar) bindings[4]
        , (com.veltavia.loading.LoadingLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      // Any nonzero flag, including the initial all-ones value, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only BR.viewModel; other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.main.launch.chooselanguage.country.ChoiceCountryVM) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChoiceCountryVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared under the same lock that invalidateAll uses when setting it.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
