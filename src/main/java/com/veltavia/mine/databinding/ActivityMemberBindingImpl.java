/*
 * Maps R.layout.activity_member into six slots: the root FrameLayout by its binding tag, and five
 * views by id, which are passed to the parent in its parameter order. Dirty bits are 0x1 for
 * viewModel and 0x2 for a full rebind. setViewModel and invalidateAll set them and request a
 * rebind, and executeBindings clears them. No view here takes a value from the model, and no model
 * field is observed.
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
 * Binding of R.layout.activity_member: level cards and the rights of the shown level, under a fading title bar.
 */
public class ActivityMemberBindingImpl extends ActivityMemberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stateLayout, 1);
    sViewsWithIds.put(R.id.scrollLayout, 2);
    sViewsWithIds.put(R.id.banner, 3);
    sViewsWithIds.put(R.id.memberRightsListGroup, 4);
    sViewsWithIds.put(R.id.titleBar, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root in 0, then stateLayout, scrollLayout, banner, memberRightsListGroup and
    // titleBar in 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the parent, so banner in slot 3 comes first and titleBar in slot 5
    // comes last.
    super(bindingComponent, root, 0
        , (com.youth.banner.Banner) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ScrollView) bindings[2]
        , (com.drake.statelayout.StateLayout) bindings[1]
        , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[5]
        );
    // The root is a FrameLayout here, unlike the LinearLayout roots of the other screens; its
    // binding tag is cleared once it is held.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with the full-rebind bit 0x2.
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
      // Only BR.viewModel is handled; other ids return false, and a value of the wrong type fails
      // the cast.
      setViewModel((com.veltavia.mine.member.memcenter.vm.MemberVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.member.memcenter.vm.MemberVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // ORs in the viewModel bit, so a pending full rebind is kept.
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
      // Zeroing the flags under the lock ensures that a setter running during the pass sets a new
      // bit and schedules another pass.
      mDirtyFlags = 0;
    }
    com.veltavia.mine.member.memcenter.vm.MemberVM viewModel = mViewModel;
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
