package com.veltavia.order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.loading.LoadingLayout;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.coupons.vm.AvailableUseVM;

/**
 * An implementation of FragmentAvailableUseBinding using property invalidation callbacks.
 */
public class FragmentAvailableUseBindingImpl extends FragmentAvailableUseBinding {

  // Included layouts
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  // Views
  @NonNull
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so only the id map below is passed to mapBindings.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the bindables array. notifyTipParent at 2 and recyclerview at 3 must
    // match the casts in the private constructor. Slots 0 and 1 are located by tag, not id.
    sViewsWithIds.put(R.id.notifyTipParent, 2);
    sViewsWithIds.put(R.id.recyclerview, 3);
  }

  // views
  @NonNull
  private final ImageView mboundView1;

  // A reference to the current listeners
  @Nullable
  private OnClickListenerImpl mViewModelOnClickCloseNotifyAndroidViewViewOnClickListener;

  // A flag indicates which binding parts are dirty that needs to re-execute
  private long mDirtyFlags = -1L;

  /**
   * Creates an instance with the root layout and provided bindables.
   *
   * @param _bindingComponent The bindable peer class used in the operation.
   * @param _root The root node of the layout.
   */
  public FragmentAvailableUseBindingImpl(@Nullable final DataBindingComponent _bindingComponent,
      @NonNull final View _root) {
    // 4 is the size of the bindables array, covering slots 0 to 3.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentAvailableUseBindingImpl(@Nullable final DataBindingComponent _bindingComponent,
      @NonNull final View _root, @NonNull final Object[] _bindables) {
    super(_bindingComponent, _root, 0, (LoadingLayout) _bindables[0], (FrameLayout) _bindables[2], (RecyclerView) _bindables[3]);
    // These views were located by their tags, and clearing the tags afterwards leaves them free
    // for other uses.
    this.loadingLayout.setTag(null);
    this.mboundView1 = (ImageView) _bindables[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root, so a later bind on the same view can find it.
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 marks everything stale and bit 0x1 the view model. executeBindings tests both with
      // the mask 0x3.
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
      setViewModel((AvailableUseVM) _variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable final AvailableUseVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Set under the same lock that executeBindings uses to read and clear the flags, so a change
      // made during binding is not lost.
      mDirtyFlags |= 0x1L;
    }
    super.notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int _localFieldId, final Object _object, final int _fieldId) {
    // No fields are observed, so a change inside the view model never triggers a rebind by itself.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Flags are copied and cleared in one locked step. Later changes set new bits for the next
      // pass.
      mDirtyFlags = 0;
    }
    // the following are bindables
    final AvailableUseVM viewModel = mViewModel;
    // the following are expressions
    OnClickListenerImpl viewModelOnClickCloseNotifyAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // The listener object is reused between passes, and only its target is swapped. With a null
      // view model it stays null, which removes the click listener.
      if (viewModel != null) {
        // read com.veltavia.order.coupons.vm.AvailableUseVM::onClickCloseNotify
        viewModelOnClickCloseNotifyAndroidViewViewOnClickListener = (((mViewModelOnClickCloseNotifyAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCloseNotifyAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickCloseNotifyAndroidViewViewOnClickListener).setValue(viewModel));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView1.setOnClickListener(viewModelOnClickCloseNotifyAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations

  /**
   * A click listener that forwards clicks to the view model's onClickCloseNotify.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private AvailableUseVM value;

    /**
     * Sets the view model that receives the clicks.
     *
     * @param value the value
     *
     * @return this listener, or null if the value is null
     */
    @Nullable
    public OnClickListenerImpl setValue(@Nullable final AvailableUseVM value) {
      this.value = value;
      // Returning null for a null view model makes the caller clear the click listener instead of
      // installing one.
      return value == null ? null : this;
    }

    @Override
    public void onClick(final android.view.View view) {
      value.onClickCloseNotify(view);
    }
  }
}
