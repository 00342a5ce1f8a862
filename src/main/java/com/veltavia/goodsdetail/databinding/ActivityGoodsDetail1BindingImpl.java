/*
 * Connects the goods-detail views to a GoodsDetailVM. Click listeners on eight views forward to
 * view-model handlers. An unread-count text drives the chat badge's text and visibility, and a
 * bag-number text is pushed into an included bag-number layout. Setting the view model, a change
 * in either observed ObservableField, or invalidateAll sets bits in mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears those bits under the object's lock and updates
 * only the views whose bits are set. The included layout's binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed alongside this one.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.detail.vm.GoodsDetailVM;

/**
 * Uses a 19-slot view map. Slots 0 to 9 are views the layout binds to, slot 10 is the included
 * bag-number binding, and 11 to 18 are views located only by id.
 */
public class ActivityGoodsDetail1BindingImpl extends ActivityGoodsDetail1Binding {

    /**
     * Describes the one included layout: the bag-number layout sits inside the view at slot 3, and
     * its binding is stored at slot 10.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(3, 
            new String[] {"layout_bag_number"},
            new int[] {10},
            new int[] {com.veltavia.coreres.R.layout.layout_bag_number});
        // Maps ids of views that carry no binding expressions to their slots, so mapBindings can
        // place them in the array read by the private constructor; for example R.id.toolbar lands
        // in slot 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefresh, 11);
        sViewsWithIds.put(R.id.recycleList, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.toolbar_left, 14);
        sViewsWithIds.put(R.id.goodsCover, 15);
        sViewsWithIds.put(R.id.topIndicator, 16);
        sViewsWithIds.put(R.id.screenParent, 17);
        sViewsWithIds.put(R.id.goodsPicsOutParent, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView7;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView8;
    /**
     * Binding of the included bag-number layout, filled from slot 10; invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindings all forward to it.
     */
    @Nullable
    private final com.veltavia.coreres.databinding.LayoutBagNumberBinding mboundView31;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAddBagAndroidViewViewOnClickListener;
    /**
     * Each cached listener field is created on the first bind with a non-null view model and
     * reused afterwards; a rebind only swaps the view model the listener holds.
     */
    private OnClickListenerImpl5 mViewModelOnClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelOnClickBagNumberAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClickBuyNowAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelOnClickCollectAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickEChatAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickMoreAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickShareAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated hierarchy once and returns the 19-slot array that the private
     * constructor reads.
     */
    public ActivityGoodsDetail1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetail1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 used by onFieldChange
        // and updateRegistration. Each cast must match the view type at that slot, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (com.veltavia.loading.LoadingLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[16]
            );
        // Tags that mapping used to locate the bound views are cleared once each view is held in a
        // field.
        this.detailMore.setTag(null);
        this.detailShare.setTag(null);
        this.eChatNumber.setTag(null);
        this.goodsCollect.setTag(null);
        this.loadingLayout.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.veltavia.coreres.databinding.LayoutBagNumberBinding) bindings[10];
        // Registers the included binding as contained by this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.mboundView31);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.veltavia.core.widgets.textview.FontTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.veltavia.core.widgets.textview.FontTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.soldOut.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Starts with a full bind: invalidateAll sets the 0x8 bit, and every group mask in
        // executeBindings (0xf, 0xc, 0xd, 0xe) includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already selects every branch in
                // executeBindings, so earlier bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        mboundView31.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout also counts, since executeBindings runs it through
        // executeBindingsOn.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves state untouched. A
     * value of the wrong type throws ClassCastException from the cast, while null is passed
     * through and unbinds the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.detail.vm.GoodsDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the 0x4 bit, which is part of the 0xc, 0xd and 0xe masks, so a new view model refreshes
     * the listeners, the unread badge and the bag number together. The field is assigned outside
     * the lock; only the flag update is synchronized.
     */
    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.detail.vm.GoodsDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner, so its own bindings follow the same lifecycle.
        mboundView31.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids 0 and 1 are the ones passed to updateRegistration for mUnreadCount and
     * mBagNumber; any other id reports no change. Returning true marks the change as handled, and
     * a rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMUnreadCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMBagNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-field notification (BR._all) sets the 0x1 bit; a notification with a specific
     * property id is ignored and returns false. Only the 0xd mask includes 0x1, so the badge text
     * and visibility are refreshed but listeners are not.
     */
    private boolean onChangeViewModelMUnreadCount(androidx.databinding.ObservableField<java.lang.String> ViewModelMUnreadCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the unread count, using the 0x2 bit. Only the 0xe mask includes
     * that bit, so only the included bag-number text is refreshed.
     */
    private boolean onChangeViewModelMBagNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on each rebind. Locals start null, so with a null view model the listeners are removed,
     * the badge gets null text and is hidden, and the bag number is set to null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMBagNumberGet = null;
        com.veltavia.goodsdetail.detail.vm.GoodsDetailVM viewModel = mViewModel;
        java.lang.String viewModelMUnreadCountGet = null;
        int viewModelMUnreadCountGetLengthInt0Int8 = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelMUnreadCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMBagNumber = null;
        android.view.View.OnClickListener viewModelOnClickAddBagAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickEChatAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickShareAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickMoreAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickBuyNowAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickBagNumberAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickCollectAndroidViewViewOnClickListener = null;

        // 0xf covers all four input bits. When none is set, every later mask check also fails, and
        // only the included binding's execution runs.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                // With a null view model no listener is fetched, so each local stays null and
                // setOnClickListener below removes the previous listener.
                if (viewModel != null) {
                    // read viewModel::onClickAddBag
                    viewModelOnClickAddBagAndroidViewViewOnClickListener = (((mViewModelOnClickAddBagAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAddBagAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAddBagAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickEChat
                    viewModelOnClickEChatAndroidViewViewOnClickListener = (((mViewModelOnClickEChatAndroidViewViewOnClickListener == null) ? (mViewModelOnClickEChatAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickEChatAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickShare
                    viewModelOnClickShareAndroidViewViewOnClickListener = (((mViewModelOnClickShareAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickShareAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickMore
                    viewModelOnClickMoreAndroidViewViewOnClickListener = (((mViewModelOnClickMoreAndroidViewViewOnClickListener == null) ? (mViewModelOnClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickMoreAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickBuyNow
                    viewModelOnClickBuyNowAndroidViewViewOnClickListener = (((mViewModelOnClickBuyNowAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBuyNowAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClickBuyNowAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickBagNumber
                    viewModelOnClickBagNumberAndroidViewViewOnClickListener = (((mViewModelOnClickBagNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBagNumberAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelOnClickBagNumberAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickCollect
                    viewModelOnClickCollectAndroidViewViewOnClickListener = (((mViewModelOnClickCollectAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCollectAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelOnClickCollectAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // Mask 0xd takes bits 0x1, 0x4 and 0x8. Example: an unread value of "3" has length 1 >
            // 0, so the badge gets visibility 0 (View.VISIBLE). A null or empty value gives length
            // 0 and visibility 8 (View.GONE).
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mUnreadCount
                    viewModelMUnreadCount = viewModel.mUnreadCount;
                }
                // Slot 0 now tracks whichever field was read, or nothing when the view model is
                // null, so later set calls on that field reach onFieldChange.
                updateRegistration(0, viewModelMUnreadCount);

                if (viewModelMUnreadCount != null) {
                    // read viewModel.mUnreadCount.get()
                    viewModelMUnreadCountGet = viewModelMUnreadCount.get();
                }
                // read viewModel.mUnreadCount.get().length() > 0
                boolean viewModelMUnreadCountGetLengthInt0 = (viewModelMUnreadCountGet != null ? viewModelMUnreadCountGet.length() : 0) > 0;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelMUnreadCountGetLengthInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // badge is hidden when there is no unread count
                viewModelMUnreadCountGetLengthInt0Int8 = viewModelMUnreadCountGetLengthInt0 ? 0 : 8;
            }
            // Mask 0xe takes bits 0x2, 0x4 and 0x8. Slot 1 is registered the same way as slot 0,
            // and a null field leaves the bag number null.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mBagNumber
                    viewModelMBagNumber = viewModel.mBagNumber;
                }
                updateRegistration(1, viewModelMBagNumber);

                if (viewModelMBagNumber != null) {
                    // read viewModel.mBagNumber.get()
                    viewModelMBagNumberGet = viewModelMBagNumber.get();
                }
            }
        }
        // Listeners are set only on view-model or full rebinds, not on field changes, since they
        // depend only on which view model is bound.
        if ((dirtyFlags & 0xcL) != 0) {
                ((android.view.View) detailMore).setOnClickListener(viewModelOnClickMoreAndroidViewViewOnClickListener);
                ((android.view.View) detailShare).setOnClickListener(viewModelOnClickShareAndroidViewViewOnClickListener);
                ((android.view.View) goodsCollect).setOnClickListener(viewModelOnClickCollectAndroidViewViewOnClickListener);
                // The bag-number layout is made clickable through its own root view, not a view of
                // this layout.
                mboundView31.getRoot().setOnClickListener(viewModelOnClickBagNumberAndroidViewViewOnClickListener);
                ((android.view.View) mboundView5).setOnClickListener(viewModelOnClickEChatAndroidViewViewOnClickListener);
                ((android.view.View) mboundView7).setOnClickListener(viewModelOnClickAddBagAndroidViewViewOnClickListener);
                ((android.view.View) mboundView8).setOnClickListener(viewModelOnClickBuyNowAndroidViewViewOnClickListener);
                ((android.view.View) soldOut).setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.eChatNumber, viewModelMUnreadCountGet);
                this.eChatNumber.setVisibility(viewModelMUnreadCountGetLengthInt0Int8);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // Hands the value to the included binding, where it takes effect when
                // executeBindingsOn runs it below.
                this.mboundView31.setBagNumber(viewModelMBagNumberGet);
        }
        // Runs last so the included binding sees the bag number set above in this same pass.
        executeBindingsOn(mboundView31);
    }

    /**
     * Sends clicks on the view at slot 7 to onClickAddBag. setValue returns null for a null view
     * model, so as used here a listener without a view model is never attached, and onClick does
     * not reach a null value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private GoodsDetailVM value;
        public OnClickListenerImpl setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickAddBag(view);
        }
    }
    /**
     * Sends clicks on the view at slot 5 to onClickEChat; same null rule as the listener above.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private GoodsDetailVM value;
        public OnClickListenerImpl1 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickEChat(view);
        }
    }
    /**
     * Sends clicks on detailShare to onClickShare.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private GoodsDetailVM value;
        public OnClickListenerImpl2 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickShare(view);
        }
    }
    /**
     * Sends clicks on detailMore to onClickMore.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private GoodsDetailVM value;
        public OnClickListenerImpl3 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickMore(view);
        }
    }
    /**
     * Sends clicks on the view at slot 8 to onClickBuyNow.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private GoodsDetailVM value;
        public OnClickListenerImpl4 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickBuyNow(view);
        }
    }
    /**
     * Sends clicks on soldOut to the view model's plain onClick.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private GoodsDetailVM value;
        public OnClickListenerImpl5 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view);
        }
    }
    /**
     * Sends clicks on the included bag-number layout's root to onClickBagNumber.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private GoodsDetailVM value;
        public OnClickListenerImpl6 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickBagNumber(view);
        }
    }
    /**
     * Sends clicks on goodsCollect to onClickCollect.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private GoodsDetailVM value;
        public OnClickListenerImpl7 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickCollect(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mUnreadCount
        flag 1 (0x2L): viewModel.mBagNumber
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.mUnreadCount.get().length() > 0 is false
        flag 5 (0x20L): viewModel.mUnreadCount.get().length() > 0 is true
    flag mapping end*/
}
