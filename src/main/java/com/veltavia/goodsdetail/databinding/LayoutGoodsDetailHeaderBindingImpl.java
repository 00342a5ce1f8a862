/*
 * Binds a GoodsDetailVM to the goods-detail header. It resolves the layout's views into numbered
 * slots, wires click handlers from the view model to header sections through eight reusable
 * listener objects, and pushes the model's review data into an included reviews-percent binding.
 * All change tracking goes through mDirtyFlags, guarded by synchronized(this). Setters and the
 * observable callback set bits and request a rebind, then executeBindings takes and clears the
 * bits and uses masks to choose what to refresh. The ObservableParcelable review data is watched
 * as local field 0, so its changes come back through onFieldChange. The included binding is kept
 * in step for invalidation, pending checks, lifecycle owner and execution.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableParcelable;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.banner.indicator.BannerNumIndicator;
import com.veltavia.coreres.widgets.percentView.ReviewData;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.youth.banner.Banner;

/**
 * 商品详情header
 *
 */
public class LayoutGoodsDetailHeaderBindingImpl extends LayoutGoodsDetailHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout is split into 32 slots. Slot 8, the CardView kept as mboundView8, includes
        // layout_reviews_percent, and that included binding is placed in slot 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        String[] includes0 = {"layout_reviews_percent"};
        int[] layouts0 = {R.layout.layout_reviews_percent};
        sIncludes.setIncludes(8, includes0, new int[] {12}, layouts0);

        // Maps view ids to slots 13 to 31 so mapBindings can place views found by id. Slots 0 to
        // 11 are filled by the views the layout tags, and slot 12 holds the included binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goodsPicsInnerParent, 13);
        sViewsWithIds.put(R.id.goodsPicsParent, 14);
        sViewsWithIds.put(R.id.picsBanner, 15);
        sViewsWithIds.put(R.id.numberIndicator, 16);
        sViewsWithIds.put(R.id.arTryView, 17);
        sViewsWithIds.put(R.id.baseDetailInfo, 18);
        sViewsWithIds.put(R.id.rankNumber, 19);
        sViewsWithIds.put(R.id.rankType, 20);
        sViewsWithIds.put(R.id.shippingTime, 21);
        sViewsWithIds.put(R.id.shippingAddress, 22);
        sViewsWithIds.put(R.id.shippingAmount, 23);
        sViewsWithIds.put(R.id.reviewNumber, 24);
        sViewsWithIds.put(R.id.goodsEvaluateRecycleList, 25);
        sViewsWithIds.put(R.id.buyersShowNumber, 26);
        sViewsWithIds.put(R.id.buyersShowContainer, 27);
        sViewsWithIds.put(R.id.advert, 28);
        sViewsWithIds.put(R.id.goodsDetailViewLayout, 29);
        sViewsWithIds.put(R.id.goodsDetailViewParent, 30);
        sViewsWithIds.put(R.id.productWebView, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView3 to mboundView6 and mboundView8 have no public field; they exist here only to
     * receive click listeners or host the include.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView8;
    /**
     * The binding for the included reviews-percent layout, taken from slot 12; it receives the
     * review data on each rebind that covers bit 0x1, 0x2 or 0x4.
     */
    @Nullable
    private final com.veltavia.goodsdetail.databinding.LayoutReviewsPercentBinding mboundView81;
    // variables
    private OnClickListenerImpl3 mAdvertClickListener;
    /**
     * Each listener field is created lazily the first time a non-null view model is bound, then
     * reused with its target swapped by setValue on later rebinds.
     */
    private OnClickListenerImpl5 mArWatchClickListener;
    private OnClickListenerImpl7 mBuyersShowClickListener;
    private OnClickListenerImpl2 mGuaranteeClickListener;
    private OnClickListenerImpl4 mRangeClickListener;
    private OnClickListenerImpl1 mReturnExchangeClickListener;
    private OnClickListenerImpl mReviewsClickListener;
    private OnClickListenerImpl6 mShippingClickListener;
    /**
     * Bit 0x1 means the review data observable changed, 0x2 means a view model was set, and 0x4
     * means everything was invalidated. The starting value of -1 has every bit set until
     * invalidateAll in the constructor replaces it.
     */
    private long mDirtyFlags = -1L;

    public LayoutGoodsDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 32-element array using sIncludes and
        // sViewsWithIds, and that array is handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields tracked, which is the review data at local
        // field 0. The slot index for each view must match the mapping in the static block.
        super(bindingComponent, root, 1
            , (ImageView) bindings[28]
            , (CardView) bindings[10]
            , (FrameLayout) bindings[17]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[27]
            , (TextView) bindings[26]
            , (CardView) bindings[9]
            , (CardView) bindings[29]
            , (FrameLayout) bindings[30]
            , (CardView) bindings[7]
            , (RecyclerView) bindings[25]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[14]
            , (BannerNumIndicator) bindings[16]
            , (Banner) bindings[15]
            , (WebView) bindings[31]
            , (TextView) bindings[19]
            , (CardView) bindings[2]
            , (TextView) bindings[20]
            , (FrameLayout) bindings[11]
            , (TextView) bindings[24]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[21]
            );
        // Clears the tags that mapBindings used to find these views, so the views carry no
        // leftover binding tags.
        this.advertParent.setTag(null);
        this.arWatch.setTag(null);
        this.buyersShowParent.setTag(null);
        this.goodsEvaluateLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.cardview.widget.CardView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView81 = (com.veltavia.goodsdetail.databinding.LayoutReviewsPercentBinding) bindings[12];
        // Registers the included binding as a child of this one, so the base class treats it as
        // part of this binding.
        setContainedBinding(this.mboundView81);
        this.rankParent.setTag(null);
        this.recommendParent.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so listeners and review
        // data get applied even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone still passes both the 0x7 and 0x6 masks in
                // executeBindings, so nothing is skipped.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, because its own dirty state is separate from
        // this one.
        mboundView81.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set or the included binding has its own; only
        // the local read needs the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, and a
        // non-GoodsDetailVM value for that id fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.veltavia.goodsdetail.detail.vm.GoodsDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veltavia.goodsdetail.detail.vm.GoodsDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2. That bit passes both the 0x7 and 0x6 masks, so a new model refreshes
            // the review data and every click listener.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that its viewModel property changed, then schedules a
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both use one lifecycle.
        mboundView81.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the review data observable registered by updateRegistration(0, ...) in
        // executeBindings. Any other id is ignored, and a true return lets the base class schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMReviewData((androidx.databinding.ObservableParcelable<com.veltavia.coreres.widgets.percentView.ReviewData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMReviewData(androidx.databinding.ObservableParcelable<com.veltavia.coreres.widgets.percentView.ReviewData> ViewModelMReviewData, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1 and returns true; a change reported for
        // any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl7 viewModelOnClickBuyersShowAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewModelOnClickArWatchAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickReturnExchangeAndroidViewViewOnClickListener = null;
        com.veltavia.coreres.widgets.percentView.ReviewData viewModelMReviewDataGet = null;
        ObservableParcelable<ReviewData> viewModelMReviewData = null;
        OnClickListenerImpl2 viewModelOnClickGuaranteeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 viewModelOnClickShippingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl viewModelOnClickReviewsAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnClickRangeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnClickAdvertAndroidViewViewOnClickListener = null;

        com.veltavia.goodsdetail.detail.vm.GoodsDetailVM viewModel = mViewModel;

        // Any dirty bit re-reads the review data. updateRegistration(0, ...) moves the observer to
        // the current observable, or removes it when the model or its observable is null, and in
        // that case the included view is given null data.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mReviewData
                    viewModelMReviewData = viewModel.mReviewData;
                }
                updateRegistration(0, viewModelMReviewData);

                if (viewModelMReviewData != null) {
                    // read viewModel.mReviewData.get()
                    viewModelMReviewDataGet = viewModelMReviewData.get();
                }
        }
        // Only a new model (0x2) or full invalidation (0x4) rebuilds listeners. For example, if
        // only the review data changed, dirtyFlags is 0x1, so 0x1 & 0x7 is nonzero and the data is
        // re-read, but 0x1 & 0x6 is 0 and the listeners stay as they are.
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model every listener local stays null. The setOnClickListener calls
                // below then clear the handlers instead of leaving handlers for the previous model
                // attached.
                if (viewModel != null) {
                    // read viewModel::onClickBuyersShow
                    viewModelOnClickBuyersShowAndroidViewViewOnClickListener = (((mBuyersShowClickListener == null) ? (mBuyersShowClickListener = new OnClickListenerImpl7()) : mBuyersShowClickListener).setValue(viewModel));
                    // read viewModel::onClickArWatch
                    viewModelOnClickArWatchAndroidViewViewOnClickListener = (((mArWatchClickListener == null) ? (mArWatchClickListener = new OnClickListenerImpl5()) : mArWatchClickListener).setValue(viewModel));
                    // read viewModel::onClickReturnExchange
                    viewModelOnClickReturnExchangeAndroidViewViewOnClickListener = (((mReturnExchangeClickListener == null) ? (mReturnExchangeClickListener = new OnClickListenerImpl1()) : mReturnExchangeClickListener).setValue(viewModel));
                    // read viewModel::onClickGuarantee
                    viewModelOnClickGuaranteeAndroidViewViewOnClickListener = (((mGuaranteeClickListener == null) ? (mGuaranteeClickListener = new OnClickListenerImpl2()) : mGuaranteeClickListener).setValue(viewModel));
                    // read viewModel::onClickShipping
                    viewModelOnClickShippingAndroidViewViewOnClickListener = (((mShippingClickListener == null) ? (mShippingClickListener = new OnClickListenerImpl6()) : mShippingClickListener).setValue(viewModel));
                    // read viewModel::onClickReviews
                    viewModelOnClickReviewsAndroidViewViewOnClickListener = (((mReviewsClickListener == null) ? (mReviewsClickListener = new OnClickListenerImpl()) : mReviewsClickListener).setValue(viewModel));
                    // read viewModel::onClickAdvert
                    viewModelOnClickAdvertAndroidViewViewOnClickListener = (((mAdvertClickListener == null) ? (mAdvertClickListener = new OnClickListenerImpl3()) : mAdvertClickListener).setValue(viewModel));
                    // read viewModel::onClickRange
                    viewModelOnClickRangeAndroidViewViewOnClickListener = (((mRangeClickListener == null) ? (mRangeClickListener = new OnClickListenerImpl4()) : mRangeClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each header section gets the handler for its purpose. advertParent goes to advert,
            // arWatch to AR watch, buyersShowParent to buyers show, goodsEvaluateLayout to reviews
            // and rankParent to range.
            this.advertParent.setOnClickListener(viewModelOnClickAdvertAndroidViewViewOnClickListener);
            this.arWatch.setOnClickListener(viewModelOnClickArWatchAndroidViewViewOnClickListener);
            this.buyersShowParent.setOnClickListener(viewModelOnClickBuyersShowAndroidViewViewOnClickListener);
            this.goodsEvaluateLayout.setOnClickListener(viewModelOnClickReviewsAndroidViewViewOnClickListener);
            // mboundView3 and mboundView4 share the shipping listener, so both sections call the
            // same view model method.
            this.mboundView3.setOnClickListener(viewModelOnClickShippingAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnClickShippingAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelOnClickGuaranteeAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewModelOnClickReturnExchangeAndroidViewViewOnClickListener);
            this.rankParent.setOnClickListener(viewModelOnClickRangeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Pushes the unwrapped ReviewData into the included binding on any dirty bit,
            // including null when no model or data is present.
            this.mboundView81.setReviewData(viewModelMReviewDataGet);
        }
        // Runs the included binding's pending work now, in the same pass, so its views update
        // together with this header.
        executeBindingsOn(mboundView81);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model whose onClickReviews receives clicks; the object is reused across
         * rebinds, and only this field changes.
         */
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            // Returns null for a null model, so executeBindings passes null to setOnClickListener
            // instead of a listener with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the view model, which decides what a click on the
            // reviews card does.
            value.onClickReviews(view);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            // Same null rule as the reviews listener; this one serves the return-and-exchange
            // section, mboundView6.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickReturnExchange(view);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from clicks on mboundView5.
            value.onClickGuarantee(view);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl3 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from clicks anywhere on advertParent.
            value.onClickAdvert(view);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl4 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from clicks on rankParent.
            value.onClickRange(view);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl5 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from clicks on the arWatch text view.
            value.onClickArWatch(view);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl6 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // A single instance serves both mboundView3 and mboundView4, so clicks on either
            // section land here.
            value.onClickShipping(view);
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value;
        public OnClickListenerImpl7 setValue(com.veltavia.goodsdetail.detail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reached from clicks on buyersShowParent.
            value.onClickBuyersShow(view);
        }
    }
}
