/*
 * Concrete binding for the gift list. mapBindings collects three views: the refresh layout and the
 * list go to the superclass from slots 1 and 2, and the root FrameLayout stays in slot 0.
 * mDirtyFlags records pending work, with 0x1 set by setViewModel and 0x2 by invalidateAll.
 * executeBindings swaps the flags to zero under the object's lock and sets no view properties.
 * hasPendingBindings reports whether any bit is still set.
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
 * Binding of R.layout.fragment_gift_list: the birthday gifts of one level, paged.
 */
public class FragmentGiftListBindingImpl extends FragmentGiftListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pagingStateRefreshLayout, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentGiftListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root in 0 and the two mapped ids in 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentGiftListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every view field is assigned; it replaces the all-ones initial flags with 0x2 and
    // schedules the first pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // A view model of another type makes this cast throw ClassCastException.
      setViewModel((com.veltavia.mine.member.birthday.vm.GiftListVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.member.birthday.vm.GiftListVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // OR keeps any invalidate-all bit that is still pending.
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
      // Reset inside the lock, so a concurrent setViewModel is not lost.
      mDirtyFlags = 0;
    }
    com.veltavia.mine.member.birthday.vm.GiftListVM viewModel = mViewModel;
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
