/*
 * Binds a BagCartVM to the bag screen: the constructor maps 21 views, invalidateAll marks
 * everything dirty and asks for a rebind, and executeBindings applies only the parts whose dirty
 * bits are set. Bit 0 follows mExistActiveData and bit 1 follows mIsEditStatus through
 * registrations made inside executeBindings. setViewModel sets bit 2 and invalidateAll sets bit 3,
 * and both reach every branch. The two booleans switch the bottom bars and the edit bar on and
 * off. Six click targets forward to the view model through five listener holders that are reused
 * across rebinds.
 */
package com.veltavia.bag.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.bag.BR;
import com.veltavia.bag.R;
import com.veltavia.bag.bagcart.vm.BagCartVM;

public class BagFragmentBagCartBindingImpl extends BagFragmentBagCartBinding  {

    /**
     * Views with no binding expression are found by id into slots 10 to 20. Slots 0 to 9 come from
     * the views' tags, which the constructor then clears with setTag(null).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 10);
        sViewsWithIds.put(R.id.pagingRefreshLayout, 11);
        sViewsWithIds.put(R.id.bagCartList, 12);
        sViewsWithIds.put(R.id.optimumCouponParent, 13);
        sViewsWithIds.put(R.id.optimumCouponPriceParent, 14);
        sViewsWithIds.put(R.id.optimumCouponPrice, 15);
        sViewsWithIds.put(R.id.isCheckAllCheckout, 16);
        sViewsWithIds.put(R.id.totalPrice, 17);
        sViewsWithIds.put(R.id.totalPriceOriginal, 18);
        sViewsWithIds.put(R.id.discountArrow, 19);
        sViewsWithIds.put(R.id.isCheckAllEdit, 20);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // the bottom bars, shown while the bag holds goods that can be bought
    private final android.widget.LinearLayout mboundView1;
    // the checkout bar (outside edit mode)
    private final android.widget.LinearLayout mboundView2;
    /**
     * Forwards to onClickSelectAll, the same listener mboundView7 gets.
     */
    private final android.widget.LinearLayout mboundView3;
    /**
     * Forwards to onClickViewDiscount.
     */
    private final android.widget.LinearLayout mboundView4;
    private final android.widget.LinearLayout mboundView7;
    /**
     * Forwards to onClickMoveToWishlist, and mboundView9 to onClickDelete.
     */
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    // variables
    private OnClickListenerImpl mViewModelOnClickSelectAll;
    /**
     * Each holder is created on the first bind and kept; later binds only re-point it at the
     * current view model with setValue.
     */
    private OnClickListenerImpl1 mViewModelOnClickViewDiscount;
    private OnClickListenerImpl2 mViewModelOnClickCheckout;
    private OnClickListenerImpl3 mViewModelOnClickMoveToWishlist;
    private OnClickListenerImpl4 mViewModelOnClickDelete;

    public BagFragmentBagCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count, indexes 0 to 20: ten tagged views plus the eleven from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BagFragmentBagCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields, slots 0 and 1 for the two ObservableBooleans. The
        // casts must follow the superclass constructor's parameter order.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[13]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout) bindings[11]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[10]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[17]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[18]
            );
        this.checkout.setTag(null);
        this.editHandlerParent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root, so it can be found again from that view.
        setRootTag(root);
        // Runs before any view model is set, so the first pass applies null defaults and clears
        // every click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough because every mask used in executeBindings (0xd, 0xe, 0xc)
                // contains it.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it now, so several changes before the next
        // frame cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set. The field starts all ones, so a fresh instance counts
            // as pending even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false to say this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((BagCartVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BagCartVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in masks 0xd, 0xe and 0xc, so a new view model re-reads both booleans and
            // re-points every listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for mExistActiveData, 1 for
        // mIsEditStatus.
        switch (localFieldId) {
            case 0 :
                return onChangeField((androidx.databinding.ObservableBoolean) object, fieldId, 0x1L);
            case 1 :
                return onChangeField((androidx.databinding.ObservableBoolean) object, fieldId, 0x2L);
        }
        return false;
    }
    private boolean onChangeField(androidx.databinding.ObservableBoolean field, int fieldId, long flag) {
        // ObservableBoolean.set reports BR._all, so that alone marks the slot's bit dirty;
        // returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BagCartVM viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelMExistActiveData = null;
        androidx.databinding.ObservableBoolean viewModelMIsEditStatus = null;
        boolean existActiveData = false;
        boolean editStatus = false;
        OnClickListenerImpl onClickSelectAll = null;
        OnClickListenerImpl1 onClickViewDiscount = null;
        OnClickListenerImpl2 onClickCheckout = null;
        OnClickListenerImpl3 onClickMoveToWishlist = null;
        OnClickListenerImpl4 onClickDelete = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel.mExistActiveData
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelMExistActiveData = viewModel.getMExistActiveData();
                }
                // Moves the slot 0 listener onto the current observable, or drops it when the view
                // model is null, so an old view model's changes stop reaching this binding.
                updateRegistration(0, viewModelMExistActiveData);
                // With no observable, existActiveData stays false and mboundView1 is hidden.
                if (viewModelMExistActiveData != null) {
                    existActiveData = viewModelMExistActiveData.get();
                }
            }
            // read viewModel.mIsEditStatus
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelMIsEditStatus = viewModel.getMIsEditStatus();
                }
                // With no observable, editStatus stays false: the checkout bar shows and the edit
                // bar hides.
                updateRegistration(1, viewModelMIsEditStatus);
                if (viewModelMIsEditStatus != null) {
                    editStatus = viewModelMIsEditStatus.get();
                }
            }
            // read viewModel::onClick...
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                onClickSelectAll = (mViewModelOnClickSelectAll == null ? (mViewModelOnClickSelectAll = new OnClickListenerImpl()) : mViewModelOnClickSelectAll).setValue(viewModel);
                onClickViewDiscount = (mViewModelOnClickViewDiscount == null ? (mViewModelOnClickViewDiscount = new OnClickListenerImpl1()) : mViewModelOnClickViewDiscount).setValue(viewModel);
                onClickCheckout = (mViewModelOnClickCheckout == null ? (mViewModelOnClickCheckout = new OnClickListenerImpl2()) : mViewModelOnClickCheckout).setValue(viewModel);
                onClickMoveToWishlist = (mViewModelOnClickMoveToWishlist == null ? (mViewModelOnClickMoveToWishlist = new OnClickListenerImpl3()) : mViewModelOnClickMoveToWishlist).setValue(viewModel);
                onClickDelete = (mViewModelOnClickDelete == null ? (mViewModelOnClickDelete = new OnClickListenerImpl4()) : mViewModelOnClickDelete).setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With dirtyFlags 0x2 (only edit status changed), 0x2 & 0xd is 0, so this visibility
            // is left alone and only the edit branch runs.
            this.mboundView1.setVisibility(existActiveData ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // mboundView2 and editHandlerParent always take opposite visibilities, so exactly one
            // bar shows.
            this.mboundView2.setVisibility(editStatus ? View.GONE : View.VISIBLE);
            this.editHandlerParent.setVisibility(editStatus ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setOnClickListener(onClickSelectAll);
            this.mboundView4.setOnClickListener(onClickViewDiscount);
            this.checkout.setOnClickListener(onClickCheckout);
            // Both select-all targets share one listener, so either calls onClickSelectAll.
            this.mboundView7.setOnClickListener(onClickSelectAll);
            this.mboundView8.setOnClickListener(onClickMoveToWishlist);
            this.mboundView9.setOnClickListener(onClickDelete);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mExistActiveData
        flag 1 (0x2L): viewModel.mIsEditStatus
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model this listener forwards to; the other four holders work the same way
         * for their own view-model method.
         */
        private BagCartVM value;
        public OnClickListenerImpl setValue(BagCartVM value) {
            this.value = value;
            // Returns null for a null view model, so the view gets no listener rather than one
            // that would dereference null on a click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelectAll(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private BagCartVM value;
        public OnClickListenerImpl1 setValue(BagCartVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickViewDiscount.
            this.value.onClickViewDiscount(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private BagCartVM value;
        public OnClickListenerImpl2 setValue(BagCartVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickCheckout.
            this.value.onClickCheckout(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private BagCartVM value;
        public OnClickListenerImpl3 setValue(BagCartVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickMoveToWishlist.
            this.value.onClickMoveToWishlist(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private BagCartVM value;
        public OnClickListenerImpl4 setValue(BagCartVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickDelete.
            this.value.onClickDelete(arg0);
        }
    }
}
