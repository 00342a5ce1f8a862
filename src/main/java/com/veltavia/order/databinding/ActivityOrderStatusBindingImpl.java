/*
 * Connects the order-status screen's notification tip to an OrderStatusVM. Tapping the tip parent
 * calls onClickOpenNotify, and tapping the close image calls onClickCloseNotify. Changes set dirty
 * bits under the object lock and request a rebind. executeBindings reads and clears those bits and
 * then sets both click listeners again. The two listener objects are created once and re-aimed at
 * whatever view model is current on each bind.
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
 * The tip opens the notification settings and its close icon hides it.
 */
public class ActivityOrderStatusBindingImpl extends ActivityOrderStatusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are views known only by id. Slots 0 to 2, the root, the tip parent and the
        // close image, are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.orderIndicator, 4);
        sViewsWithIds.put(R.id.orderContainer, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Made on the first bind with a non-null view model and kept afterwards.
     */
    private OnClickListenerImpl mViewModelOnClickOpenNotifyListener;
    private OnClickListenerImpl1 mViewModelOnClickCloseNotifyListener;

    public ActivityOrderStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, one for each view listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOrderStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are tracked, which is why onFieldChange simply returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (com.veltavia.core.widgets.toolbar.TitleHeaderBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tag drops the marker that was only needed to find the view.
        this.notifyTipParent.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root view, so a later bind on it can return this object.
        setRootTag(root);
        // Schedules the initial full bind, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the everything bit. It falls inside the 0x3 mask of executeBindings, so
                // both listeners are set again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between any change and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids give false, so the caller knows this layout lacks the variable. A wrong-typed
        // value fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.order.status.vm.OrderStatusVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.veltavia.order.status.vm.OrderStatusVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x0 becomes 0x1, and 0x1 & 0x3 is non-zero, so the next bind gives both
            // listeners this model.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed.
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
        // Taking and clearing the bits under the lock keeps a change made mid-bind: it sets a bit
        // again and requests another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.veltavia.order.status.vm.OrderStatusVM viewModel = mViewModel;
        View.OnClickListener onClickOpenNotifyListener = null;
        View.OnClickListener onClickCloseNotifyListener = null;
        // A null view model leaves both listeners null, which removes any earlier listener from
        // the views below.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            onClickOpenNotifyListener = ((mViewModelOnClickOpenNotifyListener == null) ? (mViewModelOnClickOpenNotifyListener = new OnClickListenerImpl()) : mViewModelOnClickOpenNotifyListener).setValue(viewModel);
            onClickCloseNotifyListener = ((mViewModelOnClickCloseNotifyListener == null) ? (mViewModelOnClickCloseNotifyListener = new OnClickListenerImpl1()) : mViewModelOnClickCloseNotifyListener).setValue(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.notifyTipParent.setOnClickListener(onClickOpenNotifyListener);
            this.mboundView2.setOnClickListener(onClickCloseNotifyListener);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.veltavia.order.status.vm.OrderStatusVM value;
        public OnClickListenerImpl setValue(com.veltavia.order.status.vm.OrderStatusVM value) {
            this.value = value;
            // A null model yields null, so the view gets no listener rather than one holding null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickOpenNotify(view);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private com.veltavia.order.status.vm.OrderStatusVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.order.status.vm.OrderStatusVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickCloseNotify(view);
        }
    }
    /**
     * All bits start set. invalidateAll in the constructor replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
