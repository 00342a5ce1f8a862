/*
 * Concrete binding for fragment_multi_style: it finds the refresh and list views by id, uses the
 * root as the loading layout, and keeps one view-model variable. No view expression reads the
 * model, so a rebind only clears the dirty flags.
 */
package com.veltavia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.home.BR;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.MultiStyleVM;
import com.veltavia.loading.LoadingLayout;

public class FragmentMultiStyleBindingImpl extends FragmentMultiStyleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // mapBindings fills three slots, and slot 0 is the root; these ids put smartRefresh in slot 1
    // and rvMultiStyleList in slot 2.
    sViewsWithIds.put(R.id.smartRefresh, 1);
    sViewsWithIds.put(R.id.rvMultiStyleList, 2);
  }

  private long mDirtyFlags = -1L;

  public FragmentMultiStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentMultiStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 1 are passed in swapped order because the superclass takes the list before the
    // refresh layout.
    super(bindingComponent, root, 0
        , (LoadingLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
    );
    this.loadingLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is the single dirty bit; once it is set, hasPendingBindings answers true until
        // executeBindings runs.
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
    // viewModel is the only variable this binding accepts; any other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((MultiStyleVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MultiStyleVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound to the views, so running the bindings only clears the flags.
        mDirtyFlags = 0;
    }
  }
}
