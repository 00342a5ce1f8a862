/*
 * Implements the activity_change_cover binding on a LinearLayout root. It resolves the loading,
 * refresh and recycler views once and uses a dirty flag to report pending bindings. Because no
 * view reads the model, executeBindings only resets the flag and setViewModel just records the
 * reference.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.mine.cover.vm.ChangeCoverVM;
import com.veltavia.loading.LoadingLayout;

public class ActivityChangeCoverBindingImpl extends ActivityChangeCoverBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the mapBindings array; slot 0 is the root, so loadingLayout is 1,
   * smartRefresh 2 and recycleView 3.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loadingLayout, 1);
    sViewsWithIds.put(R.id.smartRefresh, 2);
    sViewsWithIds.put(R.id.recycleView, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityChangeCoverBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots cover the root and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityChangeCoverBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (recycleView) is passed before slot 2 (smartRefresh) because that is the superclass
    // parameter order.
    super(bindingComponent, root, 0
        , (LoadingLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (SmartRefreshLayout) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag; setRootTag then stores this binding on the root so bind on the
    // same view finds it.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Replaces the -1 initial flags and requests the first, effectively empty, pass of
    // executeBindings.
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
        // A nonzero value remains from invalidateAll until executeBindings resets it to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; other ids return false, and an object of the wrong type
    // fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((ChangeCoverVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChangeCoverVM ViewModel) {
    // No flag is set and no rebind is requested here, since no binding expression uses the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // With zero local fields registered, no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
