/*
 * Maps R.layout.activity_growth_points into seventeen slots. Only the root LinearLayout in slot 0
 * is found by its binding tag; the other sixteen views are found through sViewsWithIds and handed
 * to the parent in its parameter order. Dirty bits are 0x1 for viewModel and 0x2 for a full
 * rebind. setViewModel and invalidateAll set them and request a rebind, and executeBindings clears
 * them. No view in this layout takes a value from the model, so a pass leaves every view as it
 * was.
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
 * Binding of R.layout.activity_growth_points: points, the level scale and the points history.
 */
public class ActivityGrowthPointsBindingImpl extends ActivityGrowthPointsBinding {

  /**
   * The layout includes no other layouts, so mapBindings receives null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.stateLayout, 2);
    sViewsWithIds.put(R.id.countPoints, 3);
    sViewsWithIds.put(R.id.expiringSongParent, 4);
    sViewsWithIds.put(R.id.expiringSoon, 5);
    sViewsWithIds.put(R.id.seekBarLine, 6);
    sViewsWithIds.put(R.id.ivLevelPoints1, 7);
    sViewsWithIds.put(R.id.tvLevelPoints1, 8);
    sViewsWithIds.put(R.id.ivLevelPoints2, 9);
    sViewsWithIds.put(R.id.tvLevelPoints2, 10);
    sViewsWithIds.put(R.id.ivLevelPoints3, 11);
    sViewsWithIds.put(R.id.tvLevelPoints3, 12);
    sViewsWithIds.put(R.id.ivLevelPoints4, 13);
    sViewsWithIds.put(R.id.tvLevelPoints4, 14);
    sViewsWithIds.put(R.id.pagingStateRefreshLayout, 15);
    sViewsWithIds.put(R.id.recyclerView, 16);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityGrowthPointsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seventeen slots: the root in slot 0 plus the sixteen id views numbered 1 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityGrowthPointsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of zero means no model field is observed. Arguments follow the parent's
    // alphabetical parameter order; for example, countPoints is slot 3 but the first argument.
    super(bindingComponent, root, 0
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[13]
        , (com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (com.jaygoo.widget.RangeSeekBar) bindings[6]
        , (com.drake.statelayout.StateLayout) bindings[2]
        , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[1]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[8]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[12]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[14]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's binding tag is cleared once it is held in mboundView0.
    this.mboundView0.setTag(null);
    // Ties this binding to the root so that a later bind on the same view returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces every pending bit with the full-rebind bit 0x2, which alone makes
      // hasPendingBindings true.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from any setter or invalidateAll until the scheduled pass zeroes the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and changes nothing, and a value
    // of another type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.mine.member.growthpoints.vm.GrowthPointsVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.member.growthpoints.vm.GrowthPointsVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Batches changes, so several calls before the next frame lead to a single pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change notification can arrive, so nothing is marked dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock keeps a concurrent setter's bit for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.veltavia.mine.member.growthpoints.vm.GrowthPointsVM viewModel = mViewModel;
  }

  /**
   * All bits are set at field initialization; the constructor's invalidateAll narrows them to 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
