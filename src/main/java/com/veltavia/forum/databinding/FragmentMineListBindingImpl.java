/*
 * Concrete binding for fragment_mine_list. The constructor maps the inflated views into a two-slot
 * array, passes them to the base class and marks the binding dirty, and the rebind that follows
 * only clears that mark without writing to any view. The dirty flag, guarded by synchronizing on
 * this instance, links invalidateAll, hasPendingBindings and executeBindings.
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

public class FragmentMineListBindingImpl extends FragmentMineListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the bindings array holds the recycler view; slot 0 is the root, which is the
    // LoadingLayout and needs no entry here.
    sViewsWithIds.put(R.id.recycleView, 1);
  }

  private long mDirtyFlags = -1L;

  public FragmentMineListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 sizes the bindings array: slot 0 for the root and slot 1 for the one id in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentMineListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.veltavia.loading.LoadingLayout) bindings[0]
        , (com.veltavia.coreres.widgets.nested.PersistentRecyclerView) bindings[1]
        );
    // Clearing the root's tag before setRootTag leaves the root view tagged with this binding in
    // place of its inflated tag.
    this.loadingLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings report true until executeBindings sets the
        // flags back to 0.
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
    // Only the viewModel id is accepted; any other id returns false, and a value of another type
    // fails the cast with a ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.forum.mine.vm.ForumMineListVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.veltavia.forum.mine.vm.ForumMineListVM ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, as the base was built with a local field count of 0, so no
    // change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
