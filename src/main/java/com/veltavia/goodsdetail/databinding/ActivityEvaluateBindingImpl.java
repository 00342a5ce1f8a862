/*
 * Keeps the evaluate screen's bag-number text and its two click handlers in step with an
 * EvaluateVM. The constructor collects 13 views into an array, passes them to the base
 * constructor, then forces a full first pass through invalidateAll. Each trigger sets one bit in
 * mDirtyFlags and requests a rebind: replacing the view model, setting its mBagNumber field, or a
 * change in the included bag-number binding. executeBindings later takes and clears those bits
 * under the lock and updates only the views the bits cover. The two listener objects are cached
 * per binding and re-pointed at the current view model on each rebind that needs them.
 */
package com.veltavia.goodsdetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.coreres.R;
import com.veltavia.goodsdetail.BR;

public class ActivityEvaluateBindingImpl extends ActivityEvaluateBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
            new String[] {"layout_white_bag_number"},
            new int[] {3},
            new int[] {R.layout.layout_white_bag_number});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.veltavia.goodsdetail.R.id.smartRefresh, 4);
    sViewsWithIds.put(com.veltavia.goodsdetail.R.id.persistentLayout, 5);
    sViewsWithIds.put(com.veltavia.goodsdetail.R.id.appBarLayout, 6);
    sViewsWithIds.put(com.veltavia.goodsdetail.R.id.coverPic, 7);
    sViewsWithIds.put(com.veltavia.goodsdetail.R.id.toolbar, 8);
    sViewsWithIds.put(com.veltavia.goodsdetail.R.id.toolbar_back_image, 9);
    sViewsWithIds.put(com.veltavia.goodsdetail.R.id.toolbarTitle, 10);
    sViewsWithIds.put(com.veltavia.goodsdetail.R.id.navigator, 11);
    sViewsWithIds.put(com.veltavia.goodsdetail.R.id.navigatorContent, 12);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  // variables
  @Nullable
  private OnClickListenerImpl mViewModelOnClickBagNumberAndroidViewViewOnClickListener;
  /**
   * Both listener fields start null and are created on the first rebind with a non-null view
   * model, then reused for later view models.
   */
  @Nullable
  private OnClickListenerImpl1 mViewModelOnClickShareAndroidViewViewOnClickListener;

  public ActivityEvaluateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills a 13-entry array indexed as in sIncludes and
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 local fields are slot 0 for viewModel.mBagNumber and slot 1 for the included
    // layoutBagNumber, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (com.veltavia.coreres.databinding.LayoutWhiteBagNumberBinding) bindings[3]
        , (com.veltavia.loading.LoadingLayout) bindings[0]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[11]
        , (androidx.viewpager2.widget.ViewPager2) bindings[12]
        , (com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // Registers the included binding, so its changes arrive as field 1 and it is passed to
    // executeBindingsOn.
    setContainedBinding(this.layoutBagNumber);
    this.loadingLayout.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.share.setTag(null);
    // Stores this binding on the root, so looking up the binding for that view finds this
    // instance.
    setRootTag(root);
    // Sets flag 0x8, so the first executeBindings runs every branch even before any view model is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x8 is inside both masks used in executeBindings (0xd and 0xc),
        // so every binding runs again.
        mDirtyFlags = 0x8L;
    }
    // Also marks the included binding dirty, so its views are refreshed on the same rebind.
    layoutBagNumber.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here, because executeBindings runs it
    // through executeBindingsOn.
    if (layoutBagNumber.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel belongs to this layout; any other id returns false so the caller knows it
    // was not applied. A value of another type fails the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.veltavia.goodsdetail.evaluate.vm.EvaluateVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.veltavia.goodsdetail.evaluate.vm.EvaluateVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 lies in both 0xd and 0xc, so a new view model rereads the bag number and re-points
      // both listeners.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included binding observes with the same lifecycle as this one.
    layoutBagNumber.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateRegistration or set up for the contained
    // binding; unknown ids return false and trigger no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMBagNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeLayoutBagNumber((com.veltavia.coreres.databinding.LayoutWhiteBagNumberBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMBagNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber, int fieldId) {
    // Only BR._all counts; any other fieldId returns false, which skips the rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutBagNumber(com.veltavia.coreres.databinding.LayoutWhiteBagNumberBinding LayoutBagNumber, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 0x2 is in neither 0xd nor 0xc, so such a change only reaches executeBindingsOn at
        // the end of executeBindings.
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock makes changes that arrive during this pass set new
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.veltavia.goodsdetail.evaluate.vm.EvaluateVM viewModel = mViewModel;
    java.lang.String viewModelMBagNumberGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelMBagNumber = null;
    android.view.View.OnClickListener viewModelOnClickBagNumberAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener viewModelOnClickShareAndroidViewViewOnClickListener = null;

    // 0xd covers bits 0x1, 0x4 and 0x8. If only mBagNumber was set, the flags are 0x1: 0x1 & 0xd
    // is non-zero, so the text updates, while 0x1 & 0xc is 0, so the listeners are left alone.
    if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mBagNumber
                    viewModelMBagNumber = viewModel.mBagNumber;
                }
                // Moves observer slot 0 onto the current field and drops the previous one; with
                // null it only stops observing.
                updateRegistration(0, viewModelMBagNumber);

                if (viewModelMBagNumber != null) {
                    // read viewModel.mBagNumber.get()
                    viewModelMBagNumberGet = viewModelMBagNumber.get();
                }
        if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
                viewModelOnClickBagNumberAndroidViewViewOnClickListener = (((mViewModelOnClickBagNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBagNumberAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickBagNumberAndroidViewViewOnClickListener).setValue(viewModel));
                viewModelOnClickShareAndroidViewViewOnClickListener = (((mViewModelOnClickShareAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickShareAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
    }
    // With a null view model both listener locals stay null, so this clears the click handlers on
    // both views.
    if ((dirtyFlags & 0xcL) != 0) {

        // The handler goes on the root of the included layout, so a tap anywhere in it counts as a
        // bag-number click.
        this.layoutBagNumber.getRoot().setOnClickListener(viewModelOnClickBagNumberAndroidViewViewOnClickListener);
        this.share.setOnClickListener(viewModelOnClickShareAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // Receives null when the view model or its mBagNumber field is null.
        this.layoutBagNumber.setBagNumber(viewModelMBagNumberGet);
    }
    // Runs the included binding's pending bindings in this same pass, after its bag number was set
    // just above.
    executeBindingsOn(layoutBagNumber);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.evaluate.vm.EvaluateVM value;
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.evaluate.vm.EvaluateVM value) {
            this.value = value;
            // Returning null for a null model means no listener is installed that could later call
            // into a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through an instance installed after setValue was given a non-null view
            // model.
            this.value.onClickBagNumber(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.evaluate.vm.EvaluateVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.goodsdetail.evaluate.vm.EvaluateVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Like OnClickListenerImpl, but forwards the tap to onClickShare.
            this.value.onClickShare(arg0); 
        }
    }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.mBagNumber
        flag 1 (0x2L): layoutBagNumber
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
