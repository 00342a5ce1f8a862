/*
 * Binds the goods-detail screen's views to a GoodsDetailVM. It collects the views by id, hands
 * them to the parent binding, and on each rebind applies the view model's click handlers and its
 * unread-count and bag-number text to them. The mDirtyFlags bitmask records what changed.
 * setViewModel, invalidateAll and the two observable-field callbacks set bits in it.
 * executeBindings takes and clears the mask under the lock, then refreshes only the view groups
 * whose bits are set. Five small listener classes each hold the current view model and forward a
 * click to one of its handler methods, and they are reused across rebinds.
 */
package com.veltavia.goodsdetail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;

/**
 * Fills the view fields and mViewModel declared by ActivityGoodsDetailBinding, and keeps the views
 * that have no public field in the mboundView fields below.
 */
public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 8 to 20 are listed here. Slots 0
        // to 7 are not, and the constructor reads them as the views that bound values are written
        // to: slot 0 is the root LoadingLayout, 2 and 6 are click targets, and 3 and 7 hold the
        // badge texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartRefresh, 8);
        sViewsWithIds.put(R.id.recyclerview, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.toolbar_left, 11);
        sViewsWithIds.put(R.id.goodsCover, 12);
        sViewsWithIds.put(R.id.topIndicator, 13);
        sViewsWithIds.put(R.id.bottomCollectServiceParent, 14);
        sViewsWithIds.put(R.id.bottomBtnContainer, 15);
        sViewsWithIds.put(R.id.soldOut, 16);
        sViewsWithIds.put(R.id.addToBag, 17);
        sViewsWithIds.put(R.id.screenParent, 18);
        sViewsWithIds.put(R.id.goodsPicsOutParent, 19);
        sViewsWithIds.put(R.id.evaluateContainer, 20);
    }
    /**
     * Slot 2, which gets the onClickBagNumber listener.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * Listener instances are created the first time a non-null view model is bound and are then
     * re-pointed with setValue, so each view keeps the same listener object across view-model
     * changes.
     */
    private OnClickListenerImpl mViewModelOnClickEChatAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickShareAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickMoreAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickBagNumberAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClickCollectAndroidViewViewOnClickListener;

    public ActivityGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count, covering indexes 0 to 20, where 20 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding watches: local id 0 for mUnreadCount
        // and local id 1 for mBagNumber, matching onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[1]
            , (com.veltavia.loading.LoadingLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.FrameLayout) bindings[18]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[13]
            );
        // The tags that located these views are cleared once the views sit in the bindings array.
        this.detailMore.setTag(null);
        this.eChatNumber.setTag(null);
        this.goodsCollect.setTag(null);
        this.goodsShare.setTag(null);
        this.loadingLayout.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.veltavia.core.widgets.textview.FontTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Attaches this binding to the root view so the root can be mapped back to it.
        setRootTag(root);
        // Sets flag 0x8, so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x8 lies in all three group masks: 0xc for listeners, 0xd for the unread
                // badge and 0xe for the bag badge. Plain assignment therefore still forces a full
                // refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left. Before invalidateAll runs, the
            // field starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout. Any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in 0xc, 0xd and 0xe, so swapping the view model refreshes the listeners
            // and both badges and re-registers the observed fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values are the ids passed to updateRegistration in executeBindings.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMUnreadCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMBagNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMUnreadCount(androidx.databinding.ObservableField<java.lang.String> ViewModelMUnreadCount, int fieldId) {
        // ObservableField.set notifies with BR._all, so only that id marks the field dirty. Other
        // property ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 lies only in mask 0xd, so a new unread count refreshes eChatNumber and
                // leaves listeners and the bag badge alone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMBagNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelMBagNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x2 lies only in mask 0xe, so a new bag number refreshes only mboundView3.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the same lock the setters use. A change that arrives
        // while the views update sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMUnreadCountGet = null;
        java.lang.String viewModelMBagNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMUnreadCount = null;
        com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM viewModel = mViewModel;
        int viewModelMUnreadCountVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelMBagNumber = null;
        int viewModelMBagNumberVisibility = 0;
        OnClickListenerImpl viewModelOnClickEChatAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickShareAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickMoreAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnClickBagNumberAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnClickCollectAndroidViewViewOnClickListener = null;

        // 0xf covers all four flags. With none set, every read is skipped and the view updates
        // below are skipped too.
        if ((dirtyFlags & 0xfL) != 0) {


            // Listeners depend only on which view model is bound (0x4) or on a full refresh (0x8),
            // not on the observable fields.
            if ((dirtyFlags & 0xcL) != 0) {

                    // With a null view model all five locals stay null, so the setOnClickListener
                    // calls below set null listeners on the five views.
                    if (viewModel != null) {
                        // read viewModel::onClickEChat
                        viewModelOnClickEChatAndroidViewViewOnClickListener = (((mViewModelOnClickEChatAndroidViewViewOnClickListener == null) ? (mViewModelOnClickEChatAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickEChatAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickShare
                        viewModelOnClickShareAndroidViewViewOnClickListener = (((mViewModelOnClickShareAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShareAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickShareAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickMore
                        viewModelOnClickMoreAndroidViewViewOnClickListener = (((mViewModelOnClickMoreAndroidViewViewOnClickListener == null) ? (mViewModelOnClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickMoreAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickBagNumber
                        viewModelOnClickBagNumberAndroidViewViewOnClickListener = (((mViewModelOnClickBagNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBagNumberAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickBagNumberAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickCollect
                        viewModelOnClickCollectAndroidViewViewOnClickListener = (((mViewModelOnClickCollectAndroidViewViewOnClickListener == null) ? (mViewModelOnClickCollectAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClickCollectAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // 0xd is 0x1 (unread field changed) or 0x4 (view model changed) or 0x8 (full refresh).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUnreadCount
                        viewModelMUnreadCount = viewModel.mUnreadCount;
                    }
                    // Moves observation slot 0 to the current model's mUnreadCount, so later sets
                    // on that field reach onFieldChange with id 0.
                    updateRegistration(0, viewModelMUnreadCount);


                    if (viewModelMUnreadCount != null) {
                        // read viewModel.mUnreadCount.get()
                        viewModelMUnreadCountGet = viewModelMUnreadCount.get();
                    }


                    // read viewModel.mUnreadCount.get().length() > 0
                    boolean viewModelMUnreadCountNotEmpty = (viewModelMUnreadCountGet != null ? viewModelMUnreadCountGet.length() : 0) > 0;

                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelMUnreadCountNotEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    // the unread badge is only shown when there is a count to show
                    viewModelMUnreadCountVisibility = viewModelMUnreadCountNotEmpty ? View.VISIBLE : View.GONE;
            }
            // 0xe is 0x2 (bag field changed) or 0x4 or 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mBagNumber
                        viewModelMBagNumber = viewModel.mBagNumber;
                    }
                    // Moves observation slot 1 to the current model's mBagNumber.
                    updateRegistration(1, viewModelMBagNumber);


                    if (viewModelMBagNumber != null) {
                        // read viewModel.mBagNumber.get()
                        viewModelMBagNumberGet = viewModelMBagNumber.get();
                    }


                    // read viewModel.mBagNumber.get().length() == 0
                    boolean viewModelMBagNumberEmpty = (viewModelMBagNumberGet != null ? viewModelMBagNumberGet.length() : 0) == 0;

                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelMBagNumberEmpty) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // the bag badge is hidden while the bag number is empty
                    viewModelMBagNumberVisibility = viewModelMBagNumberEmpty ? View.GONE : View.VISIBLE;
            }
        }
        // Wires detailMore to onClickMore, goodsCollect to onClickCollect, goodsShare to
        // onClickShare, mboundView2 to onClickBagNumber and mboundView6 to onClickEChat.
        if ((dirtyFlags & 0xcL) != 0) {

            this.detailMore.setOnClickListener(viewModelOnClickMoreAndroidViewViewOnClickListener);
            this.goodsCollect.setOnClickListener(viewModelOnClickCollectAndroidViewViewOnClickListener);
            this.goodsShare.setOnClickListener(viewModelOnClickShareAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickBagNumberAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewModelOnClickEChatAndroidViewViewOnClickListener);
        }
        // The text is set even when the badge is GONE. With a null or empty count the badge is
        // hidden and its text becomes that value.
        if ((dirtyFlags & 0xdL) != 0) {

            this.eChatNumber.setVisibility(viewModelMUnreadCountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eChatNumber, viewModelMUnreadCountGet);
        }
        // Same pattern as the unread badge: visibility comes first, then the text, and both come
        // from the same get() read in this pass.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView3.setVisibility(viewModelMBagNumberVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMBagNumberGet);
        }
    }
    /**
     * setValue returns this only for a non-null model, so a null model yields a null listener.
     * onClick calls onClickEChat on the model stored at the last rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickEChat(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks on goodsShare to onClickShare.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickShare(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on detailMore to onClickMore.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickMore(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on mboundView2 to onClickBagNumber.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl3 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickBagNumber(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on goodsCollect to onClickCollect.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl4 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickCollect(view); 
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x8. Every
     * read and write of this field in the methods above happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mUnreadCount
        flag 1 (0x2L): viewModel.mBagNumber
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
