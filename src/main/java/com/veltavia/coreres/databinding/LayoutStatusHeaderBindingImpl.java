/*
 * Concrete binding for the status header. The constructor maps the inflated layout's views into a
 * nine-slot array, hands them to the parent's fields and schedules a first full rebind.
 * setViewModel marks flag 0x1 and requests a rebind. executeBindings then clears the flags and
 * wires the close, continue-shopping and view-order-detail buttons to three cached listener
 * objects that forward clicks to the current model. The setters, invalidateAll and executeBindings
 * change mDirtyFlags only inside synchronized(this).
 */
package com.veltavia.coreres.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.ui.status.StatusViewModel;

public class LayoutStatusHeaderBindingImpl extends LayoutStatusHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views without a binding expression are found by id, and each id gets a fixed array slot from
    // 4 to 8. Slots 0 to 3 hold the root and the three clickable text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusImage, 4);
    sViewsWithIds.put(R.id.statusInformation, 5);
    sViewsWithIds.put(R.id.statusDescription, 6);
    sViewsWithIds.put(R.id.advertParent, 7);
    sViewsWithIds.put(R.id.advertImage, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // cached click listeners
  @Nullable
  private OnClickListenerImpl mViewModelOnClickViewOrderDetailAndroidViewViewOnClickListener;
  @Nullable
  private OnClickListenerImpl1 mViewModelOnClickContinueShoppingAndroidViewViewOnClickListener;
  @Nullable
  private OnClickListenerImpl2 mViewModelOnClickCloseAndroidViewViewOnClickListener;

  public LayoutStatusHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots: the root at 0, the three buttons at 1 to 3 and the five id-mapped views at 4 to
    // 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private LayoutStatusHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order must match the parent constructor. For example, bindings[8] becomes advertImage
    // and bindings[1] becomes viewOrderDetail. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.FrameLayout) bindings[7]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[3]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[2]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
        , (android.widget.ImageView) bindings[4]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
        , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
        );
    // The root and the three buttons were located by tag. Once their references are held, those
    // tags are reset to null.
    this.close.setTag(null);
    this.continueShopping.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.viewOrderDetail.setTag(null);
    // Marks the root so that a later bind on that view can find this binding.
    setRootTag(root);
    // Schedules the first pass so the listeners are set even if setViewModel is never called; with
    // no model they are set to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the flags rather than ORing into them. Flag 0x2 alone is enough, because
        // executeBindings tests the mask 0x3, which includes it.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any flag is set, which lasts from a setter or invalidateAll until
        // executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for unknown ids, so a caller that sets variables generically can tell that
    // this layout does not declare them.
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.coreres.ui.status.StatusViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.veltavia.coreres.ui.status.StatusViewModel ViewModel) {
    // The field is written before the flag is set, so the rebind that follows reads the new model.
    this.mViewModel = ViewModel;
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
      // The flags are snapshotted and cleared under the lock. A setter that runs during binding
      // sets its flag again and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.veltavia.coreres.ui.status.StatusViewModel viewModel = mViewModel;
    android.view.View.OnClickListener viewModelOnClickViewOrderDetailAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener viewModelOnClickContinueShoppingAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener viewModelOnClickCloseAndroidViewViewOnClickListener = null;

    // Either a model change (0x1) or a full invalidation (0x2) rebuilds the listeners. With a null
    // model the three locals stay null.
    if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel::onClickViewOrderDetail
                    viewModelOnClickViewOrderDetailAndroidViewViewOnClickListener = (((mViewModelOnClickViewOrderDetailAndroidViewViewOnClickListener == null) ? (mViewModelOnClickViewOrderDetailAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickViewOrderDetailAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickContinueShopping
                    viewModelOnClickContinueShoppingAndroidViewViewOnClickListener = (((mViewModelOnClickContinueShoppingAndroidViewViewOnClickListener == null) ? (mViewModelOnClickContinueShoppingAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickContinueShoppingAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickClose
                    viewModelOnClickCloseAndroidViewViewOnClickListener = (((mViewModelOnClickCloseAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCloseAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickCloseAndroidViewViewOnClickListener).setValue(viewModel));
                }
    }
    // Passing null removes any earlier listener, so clicks stop reaching a model that has been
    // cleared.
    if ((dirtyFlags & 0x3L) != 0) {

            this.close.setOnClickListener(viewModelOnClickCloseAndroidViewViewOnClickListener);
            this.continueShopping.setOnClickListener(viewModelOnClickContinueShoppingAndroidViewViewOnClickListener);
            this.viewOrderDetail.setOnClickListener(viewModelOnClickViewOrderDetailAndroidViewViewOnClickListener);
    }
  }
  /**
   * Forwards a click to onClickViewOrderDetail of the model set last. setValue returns null for a
   * null model, so the button gets no listener rather than one with no target.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private StatusViewModel value;
        public OnClickListenerImpl setValue(StatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickViewOrderDetail(arg0);
        }
    }
  /**
   * Same pattern as OnClickListenerImpl, but it forwards to onClickContinueShopping.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private StatusViewModel value;
        public OnClickListenerImpl1 setValue(StatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickContinueShopping(arg0);
        }
    }
  /**
   * Same pattern as OnClickListenerImpl, but it forwards to onClickClose.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private StatusViewModel value;
        public OnClickListenerImpl2 setValue(StatusViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickClose(arg0);
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
