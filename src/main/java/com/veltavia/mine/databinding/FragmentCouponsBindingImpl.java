/*
 * Wires the coupon page to its CouponsListVM. The constructor gathers four views with mapBindings,
 * passes slots 1 to 3 to the superclass and keeps the root FrameLayout. It then marks the binding
 * dirty so the first pass runs. On each pass, executeBindings reads mViewModel. When it is
 * non-null, one cached OnClickListenerImpl is pointed at it and installed on getCoupon; when it is
 * null, the button gets a null listener. setViewModel drives this path by setting dirty bit 0x1,
 * notifying observers and requesting a rebind.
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
 * Binding of R.layout.fragment_coupons: one page of coupons.
 */
public class FragmentCouponsBindingImpl extends FragmentCouponsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with an id and no expression; the bound views take slots 0 to 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loadingLayout, 2);
    // getCoupon has no entry here; it fills slot 1, one of the bound slots, and is cast from there
    // in the constructor.
    sViewsWithIds.put(R.id.recycleList, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  // variables
  @Nullable
  private OnClickListenerImpl mViewModelOnClickGetCouponListener;

  public FragmentCouponsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentCouponsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
        , (com.veltavia.loading.LoadingLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.getCoupon.setTag(null);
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
      setViewModel((com.veltavia.mine.coupons.vm.CouponsListVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.coupons.vm.CouponsListVM viewModel) {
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
      // Reset inside the lock, so a setViewModel from another thread during this pass is not lost.
      mDirtyFlags = 0;
    }
    com.veltavia.mine.coupons.vm.CouponsListVM viewModel = mViewModel;
    OnClickListenerImpl onClickGetCouponListener = null;
    if (viewModel != null) {
      // The listener is created once and reused, so later passes only swap the view model it
      // calls.
      if (mViewModelOnClickGetCouponListener == null) {
        mViewModelOnClickGetCouponListener = new OnClickListenerImpl();
      }
      onClickGetCouponListener = mViewModelOnClickGetCouponListener.setValue(viewModel);
    }
    // When viewModel is null, the listener stays cached but the button is given null, so clicks do
    // nothing.
    this.getCoupon.setOnClickListener(onClickGetCouponListener);
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.veltavia.mine.coupons.vm.CouponsListVM value;

    public OnClickListenerImpl setValue(com.veltavia.mine.coupons.vm.CouponsListVM value) {
      this.value = value;
      // Returning null for a null value lets the caller install no listener instead of one that
      // would fail on click.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Relies on setValue having received a non-null view model; executeBindings attaches the
      // listener only in that case.
      this.value.onClickGetCoupon(arg0);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
