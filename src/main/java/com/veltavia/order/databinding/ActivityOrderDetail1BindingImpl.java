/*
 * Binds the first order-detail page. The views with ids are handed to the superclass, and two
 * views without ids carry expressions: a FrameLayout whose click goes to the view model's
 * onClickEChat, and a FontTextView badge fed from the view model's mUnreadCount ObservableField.
 * setViewModel and changes to that field set dirty bits. executeBindings reads and clears those
 * bits and updates only the views whose masks match. It also moves the field registration to the
 * current field, so later changes come back through onFieldChange.
 */
package com.veltavia.order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veltavia.order.BR;
import com.veltavia.order.R;

/**
 * Dirty bits: 0x1 the unread count changed, 0x2 a new view model, 0x4 everything. The chat button opens the chat and
 * the badge shows the unread count.
 */
public class ActivityOrderDetail1BindingImpl extends ActivityOrderDetail1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id views start at slot 3 because slot 0 holds the root and slots 1 and 2 hold the
        // two expression views that have no id.
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recommendRecyclerView, 5);
        sViewsWithIds.put(R.id.getRewardsParent, 6);
        sViewsWithIds.put(R.id.orderDate, 7);
        sViewsWithIds.put(R.id.orderBtnsLayout, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView2;
    /**
     * Built once and reused on later binds; setValue only swaps the view model it calls.
     */
    private OnClickListenerImpl mViewModelOnClickEChatListener;

    public ActivityOrderDetail1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots, numbered 0 to 8: the root, two views without ids and six views with
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityOrderDetail1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for watching mUnreadCount.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (com.veltavia.order.widgets.orderBtns.OrderBtnsLayout) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout) bindings[4]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.veltavia.core.widgets.textview.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside both the 0x6 and 0x7 masks, so a full invalidate runs every
                // block of executeBindings.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.order.detail1.vm.OrderDetail1VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.order.detail1.vm.OrderDetail1VM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone causes the click listener to be rebuilt and the unread field to be
            // read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed field of the view model has its own dirty bit, the same as its local id.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == BR._all) {
            synchronized(this) {
                // For the unread count, localFieldId 0 gives 1L << 0 = 0x1, which matches the 0x7
                // mask but not the 0x6 mask.
                mDirtyFlags |= 1L << localFieldId;
            }
            // A true result makes the base class schedule a rebind for the bit that was just set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.order.detail1.vm.OrderDetail1VM viewModel = mViewModel;
        View.OnClickListener onClickEChatListener = null;
        // An unread change alone (0x1 & 0x6 = 0) keeps the current listener; with no view model
        // the listener stays null.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            onClickEChatListener = ((mViewModelOnClickEChatListener == null) ? (mViewModelOnClickEChatListener = new OnClickListenerImpl()) : mViewModelOnClickEChatListener).setValue(viewModel);
        }
        String mUnreadCountValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model yields a null field, so the badge text ends up null.
            androidx.databinding.ObservableField<String> mUnreadCountField = viewModel != null ? viewModel.getMUnreadCount() : null;
            // Registering in slot 0 replaces the field watched before, or drops it when the field
            // is null, so only the current view model's field triggers onFieldChange.
            updateRegistration(0, mUnreadCountField);
            if (mUnreadCountField != null) {
                mUnreadCountValue = mUnreadCountField.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener here removes the chat click handler from the FrameLayout.
            this.mboundView1.setOnClickListener(onClickEChatListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The binding adapter is used to set the text, and a null value clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mUnreadCountValue);
            // The badge shows only while there is something to count.
            this.mboundView2.setVisibility(android.text.TextUtils.isEmpty(mUnreadCountValue) ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * Lets one listener object follow view-model swaps without a new allocation on each bind.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.veltavia.order.detail1.vm.OrderDetail1VM value;
        public OnClickListenerImpl setValue(com.veltavia.order.detail1.vm.OrderDetail1VM value) {
            this.value = value;
            // Returning null for a null view model means the view gets no listener at all, instead
            // of one that calls nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickEChat(view);
        }
    }
    /**
     * The all-ones start is overwritten by invalidateAll in the constructor before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mUnreadCount
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
