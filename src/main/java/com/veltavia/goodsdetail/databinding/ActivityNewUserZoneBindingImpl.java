/*
 * Binds the new-user-zone layout to a NewUserZoneVM and, on each rebind, pushes the view model's
 * bag-number text and click handler into the included bag-number layout. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits and updates only the parts they cover. Bit 0x1 marks the observed bag-number
 * field, 0x2 the included binding, 0x4 a new view model and 0x8 a full invalidation.
 */
package com.veltavia.goodsdetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.veltavia.coreres.R;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.newuserzone.NewUserZoneVM;

public class ActivityNewUserZoneBindingImpl extends ActivityNewUserZoneBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout maps to 12 binding slots; the included bag-number layout sits inside the view
        // at slot 1 and its binding takes slot 2.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bag_number_new"},
            new int[] {2},
            new int[] {R.layout.layout_bag_number_new});
        // The remaining views are found by id into slots 3 to 11, which the private constructor
        // casts back out.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.toolbar, 3);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.toolbar_back_image, 4);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.toolbar_title, 5);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.loadingLayout, 6);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.persistentCoordinatorLayout, 7);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.appBarLayout, 8);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.coverPic, 9);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.magicIndicator, 10);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.viewPager2, 11);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Cached so that a new view model reuses one listener object instead of allocating another.
     */
    private OnClickListenerImpl mViewModelOnClickBagNumberAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewUserZoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityNewUserZoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the view model's bag-number field and 1
        // for the included binding, matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.veltavia.coreres.databinding.LayoutBagNumberNewBinding) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (com.veltavia.loading.LoadingLayout) bindings[6]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[10]
            , (com.veltavia.coreres.widgets.nested.PersistentCoordinatorLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        setContainedBinding(this.bagNumber);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their values even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone passes both tests in executeBindings.
                mDirtyFlags = 0x8L;
        }
        bagNumber.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since executeBindings runs it too.
        if (bagNumber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NewUserZoneVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(NewUserZoneVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the bag-number text and rebuild the click
            // listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bagNumber.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMBagNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeBagNumber((com.veltavia.coreres.databinding.LayoutBagNumberNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMBagNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber, int fieldId) {
        // Only a whole-object notice (BR._all) marks the text dirty; any other field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBagNumber(com.veltavia.coreres.databinding.LayoutBagNumberNewBinding BagNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Bits are taken and cleared under the lock, so a change during this pass sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMBagNumberGet = null;
        com.veltavia.goodsdetail.newuserzone.NewUserZoneVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMBagNumber = null;
        com.veltavia.goodsdetail.databinding.ActivityNewUserZoneBindingImpl.OnClickListenerImpl viewModelOnClickBagNumberAndroidViewViewOnClickListener = null;

        // 0xd is 0x1|0x4|0x8. A change to the observed field alone sets 0x1, which passes here
        // (0x1&0xd=0x1) but fails the 0xc test below, so only the text is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.mBagNumber
                    viewModelMBagNumber = viewModel.getMBagNumber();
                }
                // Points slot 0 at the current field, or at null when there is none, so later
                // changes to it reach onChangeViewModelMBagNumber.
                updateRegistration(0, viewModelMBagNumber);


                if (viewModelMBagNumber != null) {
                    // read viewModel.mBagNumber.get()
                    viewModelMBagNumberGet = viewModelMBagNumber.get();
                }
        }
        // 0xc is 0x4|0x8: the listener depends only on which view model is bound, not on the
        // field's value.
        if ((dirtyFlags & 0xcL) != 0) {



                // With no view model the listener stays null, so the click handler is removed
                // below.
                if (viewModel != null) {
                    // reuse the cached click listener, bound to the current view model
                    viewModelOnClickBagNumberAndroidViewViewOnClickListener = (((mViewModelOnClickBagNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBagNumberAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickBagNumberAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.bagNumber.getRoot().setOnClickListener(viewModelOnClickBagNumberAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.bagNumber.setBagNumber(viewModelMBagNumberGet);
        }
        // Runs the included layout's own pending bindings after its values are set here.
        executeBindingsOn(bagNumber);
    }
    // Forwards clicks on the bag number view to the view model
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.newuserzone.NewUserZoneVM value;
        /**
         * Returns null for a null view model, so the caller installs no listener in that case.
         */
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.newuserzone.NewUserZoneVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBagNumber(arg0); 
        }
    }
}
