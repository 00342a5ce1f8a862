/*
 * Concrete binding for fragment_popular. The constructor maps the layout into a five-slot array,
 * hands four views to the base class, keeps the root LinearLayout itself and marks the binding
 * dirty. The dirty flag is guarded by synchronizing on this instance and ties together
 * invalidateAll, hasPendingBindings and executeBindings, and executeBindings only clears it.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.forum.BR;
import com.veltavia.forum.R;

public class FragmentPopularBindingImpl extends FragmentPopularBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 4 of the bindings array; slot 0 is the root LinearLayout, which needs no
    // id entry.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.loadingLayout, 2);
    sViewsWithIds.put(R.id.smartRefresh, 3);
    sViewsWithIds.put(R.id.recycleView, 4);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentPopularBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 5 is the four ids above plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentPopularBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example R.id.smartRefresh maps to 3, so bindings[3] is cast to SmartRefreshLayout and
    // stored as smartRefresh.
    super(bindingComponent, root, 0
        , (com.veltavia.loading.LoadingLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag before setRootTag lets the root view carry this binding in place of
    // its inflated tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value keeps hasPendingBindings true until executeBindings resets the flags
        // to 0.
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
    // Returns false for any id other than viewModel; a value that is not a PopularVM fails the
    // cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.forum.popular.vm.PopularVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.veltavia.forum.popular.vm.PopularVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable is tracked, so no field change triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is written here; the rebind only marks the binding as clean.
      mDirtyFlags = 0;
    }
  }
}
