package com.veltavia.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drake.statelayout.StateLayout;
import com.veltavia.coreres.widgets.nested.PersistentRecyclerView;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.reviewscenter.vm.AwaitingReviewVM;

/**
 * An implementation of FragmentAwaitingReviewBinding using property invalidation callbacks.
 */
public class FragmentAwaitingReviewBindingImpl extends FragmentAwaitingReviewBinding {

  // Included layouts
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  // Views
  @NonNull
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only recyclerView is found by id, at slot 1. stateLayout in slot 0 is located by tag.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  // A flag indicates which binding parts are dirty that needs to re-execute
  private long mDirtyFlags = -1L;

  /**
   * Creates an instance with the root layout and provided bindables.
   *
   * @param _bindingComponent The bindable peer class used in the operation.
   * @param _root The root node of the layout.
   */
  public FragmentAwaitingReviewBindingImpl(@Nullable final DataBindingComponent _bindingComponent,
      @NonNull final View _root) {
    // 2 is the size of the bindables array, covering slots 0 and 1.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentAwaitingReviewBindingImpl(@Nullable final DataBindingComponent _bindingComponent,
      @NonNull final View _root, @NonNull final Object[] _bindables) {
    // Arguments follow the base constructor's order, recyclerView then stateLayout, so slots 1 and
    // 0 appear swapped here.
    super(_bindingComponent, _root, 0, (PersistentRecyclerView) _bindables[1], (StateLayout) _bindables[0]);
    this.stateLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks everything stale. No bit is tested in executeBindings.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int _localFieldId, @Nullable final Object _variable) {
    boolean variableSet = true;
    if (BR.viewModel == _localFieldId) {
      setViewModel((AwaitingReviewVM) _variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable final AwaitingReviewVM ViewModel) {
    // Only stores the value. No dirty bit, notification or rebind follows, so views never react to
    // a new view model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(final int _localFieldId, final Object _object, final int _fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // nothing is bound from the view model, only the dirty flags are cleared
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
