/*
 * Implements the activity_detail_list binding on a LinearLayout root. It resolves the loading,
 * refresh and recycler views once and keeps a dirty flag for pending bindings. No view reads the
 * model, so executeBindings only clears the flag and setViewMod only stores the reference.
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
import com.veltavia.forum.buyers.detaillist.vm.DetailListVM;
import com.veltavia.loading.LoadingLayout;

public class ActivityDetailListBindingImpl extends ActivityDetailListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the mapBindings array; slot 0 is the root, giving loadingLayout 1,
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

  public ActivityDetailListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots hold the root and the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityDetailListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, so slot 3 (recycleView) goes before slot 2
    // (smartRefresh).
    super(bindingComponent, root, 0
        , (LoadingLayout) bindings[1]
        , (RecyclerView) bindings[3]
        , (SmartRefreshLayout) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's layout tag, then setRootTag stores this binding on the root for later bind
    // lookups.
    this.rootLayout.setTag(null);

    setRootTag(root);
    // Replaces the initial -1 flags and requests the first pass of executeBindings.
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
        // The flag stays nonzero from invalidateAll until executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewMod matches; passing BR.viewModel or any other id returns false.
    if (BR.viewMod == variableId) {
      setViewMod((DetailListVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewMod(@Nullable DetailListVM ViewMod) {
    // Stores the reference only; no dirty bit is set and no rebind is requested.
    this.mViewMod = ViewMod;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No fields are registered for observation, so there is never a change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
