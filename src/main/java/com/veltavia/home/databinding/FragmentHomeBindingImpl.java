/*
 * Links the home fragment's views to a HomeVM. Construction maps nine view slots, hands them to
 * the base binding and marks everything dirty. setViewModel then sets dirty bit 0x1 and
 * invalidateAll sets 0x2. On each rebind, executeBindings takes and clears the bits under the
 * lock, and if either is set it points the search views and the bell at the view model's click
 * handlers through two reused listener objects. No HomeVM field is observed, so changes inside the
 * view model never cause a rebind.
 */
package com.veltavia.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout;
import com.veltavia.home.BR;
import com.veltavia.home.R;
import com.veltavia.home.home.vm.HomeVM;
import com.veltavia.loading.LoadingLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Slots: 0 the root, 1 the search bar and 3 the collapsed search icon (both onClickSearchGoods),
 * 2 the bell (onClickMessage), then the views found by id.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 0 to 3 hold the root and the three bound views, so views found by id start at 4, and
    // the 9 passed to mapBindings covers slots 0 to 8.
    sViewsWithIds.put(R.id.persistentLayout, 4);
    sViewsWithIds.put(R.id.appBarLayout, 5);
    sViewsWithIds.put(R.id.banner, 6);
    sViewsWithIds.put(R.id.homeNavigator, 7);
    sViewsWithIds.put(R.id.homeNavigatorContent, 8);
  }

  @NonNull
  private final FrameLayout mboundView1;
  @NonNull
  private final ImageView mboundView2;
  /**
   * Kept across rebinds so that a new view model reuses the same listener object instead of
   * allocating one; the search bar and the collapsed icon share it.
   */
  private OnClickListenerImpl mViewModelOnClickSearchGoodsAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mViewModelOnClickMessageAndroidViewViewOnClickListener;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing is observed. The casts follow the base
    // constructor's parameter order, so slot 0, the root, lands in loadingLayout and slot 3 lands
    // in search.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[5]
        , (Banner) bindings[6]
        , (MagicIndicator) bindings[7]
        , (ViewPager2) bindings[8]
        , (LoadingLayout) bindings[0]
        , (PersistentCoordinatorLayout) bindings[4]
        , (ImageView) bindings[3]
    );
    // Clears the bound views' tags once their slots are mapped; setRootTag then stores this
    // binding on the root.
    this.loadingLayout.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.search.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops a pending 0x1, but executeBindings treats 0x2 the
        // same way.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false. A value that is not a HomeVM throws ClassCastException at the
    // cast.
    if (BR.viewModel == variableId) {
      setViewModel((HomeVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no field is registered for changes.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are read and cleared in one locked step, so a setViewModel made during binding
        // sets fresh bits and gets its own pass.
        mDirtyFlags = 0;
    }
    HomeVM viewModel = mViewModel;
    OnClickListenerImpl viewModelOnClickSearchGoods = null;
    OnClickListenerImpl1 viewModelOnClickMessage = null;

    // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listeners
    // are rebound; flags of 0 skip everything.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null view model both listeners stay null, and the setters below remove any click
        // handlers left from an earlier model.
        if (viewModel != null) {
            // read viewModel::onClickSearchGoods
            viewModelOnClickSearchGoods = (mViewModelOnClickSearchGoodsAndroidViewViewOnClickListener == null
                ? (mViewModelOnClickSearchGoodsAndroidViewViewOnClickListener = new OnClickListenerImpl())
                : mViewModelOnClickSearchGoodsAndroidViewViewOnClickListener).setValue(viewModel);
            // read viewModel::onClickMessage
            viewModelOnClickMessage = (mViewModelOnClickMessageAndroidViewViewOnClickListener == null
                ? (mViewModelOnClickMessageAndroidViewViewOnClickListener = new OnClickListenerImpl1())
                : mViewModelOnClickMessageAndroidViewViewOnClickListener).setValue(viewModel);
        }
        this.mboundView1.setOnClickListener(viewModelOnClickSearchGoods);
        this.mboundView2.setOnClickListener(viewModelOnClickMessage);
        this.search.setOnClickListener(viewModelOnClickSearchGoods);
    }
  }

  public static class OnClickListenerImpl implements View.OnClickListener {
    private HomeVM value;

    public OnClickListenerImpl setValue(HomeVM value) {
      this.value = value;
      // Returns null for a null view model, so the result can go straight to setOnClickListener
      // and clear the handler.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickSearchGoods(arg0);
    }
  }

  public static class OnClickListenerImpl1 implements View.OnClickListener {
    private HomeVM value;

    public OnClickListenerImpl1 setValue(HomeVM value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      this.value.onClickMessage(arg0);
    }
  }
}
