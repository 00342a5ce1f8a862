/*
 * Implements the activity_big_view binding on a FrameLayout root and keeps a dirty flag that says
 * whether bindings are pending. No view in this layout reads the model. As a result
 * executeBindings only clears the flag, setViewModel only stores the reference, and no observable
 * field is watched. The constructor resolves the views, tags the root and schedules one initial
 * pass.
 */
package com.veltavia.forum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.core.widgets.toolbar.TitleHeaderBar;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.bigview.vm.BigViewVM;
import com.youth.banner.Banner;

public class ActivityBigViewBindingImpl extends ActivityBigViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the array filled by mapBindings; slot 0 is the root, so banner takes
   * 1 and titleBar 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ActivityBigViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots are requested: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityBigViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Banner) bindings[1]
        , (TitleHeaderBar) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Clears the root's layout tag, then setRootTag stores this binding on the root so a later
    // bind on the same view can find it.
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
        // Any nonzero flag means invalidateAll has run since executeBindings last cleared it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false, and a value of the wrong type
    // fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((BigViewVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BigViewVM ViewModel) {
    // No flag is set and no rebind is requested, because nothing in the layout depends on the
    // model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Returning false reports that no tracked field changed, which matches the local field count
    // of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
