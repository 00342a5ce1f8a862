/*
 * Binds a layout of a root LinearLayout and two FontTextViews to an UnregisterStatusVM, turning
 * the two texts into buttons. mapBindings fills a three-slot array without an id map, and the
 * constructor keeps every view in a private field before calling invalidateAll. Each pass reads
 * the inherited mViewModel. When it is non-null, two cached listeners, one per click method, are
 * pointed at it and installed on slots 1 and 2. When it is null, both texts get a null listener.
 * setViewModel sets dirty bit 0x1 and requests that pass.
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
 * Binding of R.layout.layout_unregister_fail: the account can not be closed while orders are open.
 */
public class LayoutUnregisterFailBindingImpl extends LayoutUnregisterFailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // No view is looked up by id here; each view the code touches carries an expression and is
    // found through its slot.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.veltavia.core.widgets.textview.FontTextView mboundView1;
  @NonNull
  private final com.veltavia.core.widgets.textview.FontTextView mboundView2;
  // variables
  @Nullable
  private OnClickListenerImpl mViewModelOnClickCheckMyOrderListener;
  @Nullable
  private OnClickListenerImpl1 mViewModelOnClickBackHomeListener;

  public LayoutUnregisterFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutUnregisterFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass constructor takes no view arguments, so all three views are held here.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.veltavia.core.widgets.textview.FontTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.veltavia.core.widgets.textview.FontTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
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
      setViewModel((com.veltavia.mine.account.vm.UnregisterStatusVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.mine.account.vm.UnregisterStatusVM viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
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
      mDirtyFlags = 0;
    }
    com.veltavia.mine.account.vm.UnregisterStatusVM viewModel = mViewModel;
    OnClickListenerImpl onClickCheckMyOrderListener = null;
    OnClickListenerImpl1 onClickBackHomeListener = null;
    if (viewModel != null) {
      if (mViewModelOnClickCheckMyOrderListener == null) {
        mViewModelOnClickCheckMyOrderListener = new OnClickListenerImpl();
      }
      // Both listeners are set from the same view model in one pass, so the two buttons never call
      // different view models.
      onClickCheckMyOrderListener = mViewModelOnClickCheckMyOrderListener.setValue(viewModel);
      if (mViewModelOnClickBackHomeListener == null) {
        mViewModelOnClickBackHomeListener = new OnClickListenerImpl1();
      }
      onClickBackHomeListener = mViewModelOnClickBackHomeListener.setValue(viewModel);
    }
    // Slot 1 calls onClickCheckMyOrder and slot 2 calls onClickBackHome.
    this.mboundView1.setOnClickListener(onClickCheckMyOrderListener);
    this.mboundView2.setOnClickListener(onClickBackHomeListener);
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private com.veltavia.mine.account.vm.UnregisterStatusVM value;

    public OnClickListenerImpl setValue(com.veltavia.mine.account.vm.UnregisterStatusVM value) {
      this.value = value;
      // A null return tells executeBindings to install no listener.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // Passes the clicked view to the view model; the value is non-null whenever this listener is
      // attached.
      this.value.onClickCheckMyOrder(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements View.OnClickListener {
    private com.veltavia.mine.account.vm.UnregisterStatusVM value;

    public OnClickListenerImpl1 setValue(com.veltavia.mine.account.vm.UnregisterStatusVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // A separate class is needed because each listener class calls exactly one view-model
      // method.
      this.value.onClickBackHome(arg0);
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
