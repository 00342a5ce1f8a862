package com.veltavia.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veltavia.loading.LoadingLayout;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.status.vm.OrderStatusVM;

/**
 * An implementation of FragmentOrderStatus1Binding using property invalidation callbacks.
 */
public class FragmentOrderStatus1BindingImpl extends FragmentOrderStatus1Binding {

  // Included layouts
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  // Views
  @NonNull
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // smartRefresh sits in slot 1 and orderStatusRecycleList in slot 2. loadingLayout in slot 0 is
    // located by tag.
    sViewsWithIds.put(R.id.smartRefresh, 1);
    sViewsWithIds.put(R.id.orderStatusRecycleList, 2);
  }

  // A flag indicates which binding parts are dirty that needs to re-execute
  private long mDirtyFlags = -1L;

  /**
   * Creates an instance with the root layout and provided bindables.
   *
   * @param _bindingComponent The bindable peer class used in the operation.
   * @param _root The root node of the layout.
   */
  public FragmentOrderStatus1BindingImpl(@Nullable final DataBindingComponent _bindingComponent,
      @NonNull final View _root) {
    // 3 is the size of the bindables array, covering slots 0 to 2.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentOrderStatus1BindingImpl(@Nullable final DataBindingComponent _bindingComponent,
      @NonNull final View _root, @NonNull final Object[] _bindables) {
    // The base constructor takes the list before the refresh layout, so slot 2 is passed before
    // slot 1.
    super(_bindingComponent, _root, 0, (LoadingLayout) _bindables[0], (RecyclerView) _bindables[2], (SmartRefreshLayout) _bindables[1]);
    this.loadingLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks everything stale. executeBindings tests no bit and only clears them.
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
      setViewModel((OrderStatusVM) _variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable final OrderStatusVM ViewModel) {
    // Only stores the value. No dirty bit, notification or rebind follows, so views do not react
    // to a new view model.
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
