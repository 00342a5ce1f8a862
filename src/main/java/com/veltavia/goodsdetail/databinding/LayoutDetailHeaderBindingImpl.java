/*
 * Concrete binding for the goods detail header. It hooks the view model's click handlers to six
 * views and feeds the model's observable review data into an included reviews-percent layout.
 * Setting the model or invalidating raises bits in mDirtyFlags and requests a rebind. When the
 * library calls executeBindings, it snapshots and clears the flags and rebuilds listeners only for
 * the model or full-refresh bits. Whenever any bit is set, it also re-registers the review-data
 * observable, whose later changes set the remaining bit. The included binding is invalidated,
 * checked for pending work, given the lifecycle owner and executed along with this one.
 */
package com.veltavia.goodsdetail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableParcelable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavia.coreres.banner.indicator.BannerNumIndicator;
import com.veltavia.coreres.widgets.percentView.ReviewData;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.detail.vm.GoodsDetailVM;
import com.youth.banner.Banner;

public class LayoutDetailHeaderBindingImpl extends LayoutDetailHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 slots in all; slot 6, the CardView, hosts the included layout_reviews_percent, whose
        // binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(6, 
            new String[] {"layout_reviews_percent"},
            new int[] {8},
            new int[] {R.layout.layout_reviews_percent});
        // Views found by id fill slots 9 to 23; slots 0 to 7 are the views the layout marks for
        // binding, and the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goodsPicsInnerParent, 9);
        sViewsWithIds.put(R.id.goodsPicsParent, 10);
        sViewsWithIds.put(R.id.picsBanner, 11);
        sViewsWithIds.put(R.id.numberIndicator, 12);
        sViewsWithIds.put(R.id.bottomPadding, 13);
        sViewsWithIds.put(R.id.baseDetailInfo, 14);
        sViewsWithIds.put(R.id.rankParent, 15);
        sViewsWithIds.put(R.id.rankNumber, 16);
        sViewsWithIds.put(R.id.rankType, 17);
        sViewsWithIds.put(R.id.shippingTime, 18);
        sViewsWithIds.put(R.id.shippingAddress, 19);
        sViewsWithIds.put(R.id.shippingAmount, 20);
        sViewsWithIds.put(R.id.reviewNumber, 21);
        sViewsWithIds.put(R.id.goodsEvaluateRecycleList, 22);
        sViewsWithIds.put(R.id.advert, 23);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final FrameLayout mboundView3;
    @NonNull
    private final FrameLayout mboundView4;
    @NonNull
    private final CardView mboundView6;
    @NonNull
    private final LayoutReviewsPercentBinding mboundView61;
    // listeners
    private OnClickListenerImpl mViewModelOnClickReviewsAndroidViewViewOnClickListener;
    /**
     * Cached listener stubs, created lazily in executeBindings, then reused and repointed at the
     * current view model on each listener pass.
     */
    private OnClickListenerImpl1 mViewModelOnClickReturnExchangeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickGuaranteeAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickAdvertAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClickShippingAndroidViewViewOnClickListener;

    public LayoutDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 matches the slot count declared above, and the returned array is indexed by those
        // slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LayoutDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, tracks viewModel.mReviewData. Slots 7 and 5 are advertParent and
        // goodsEvaluateLayout, the two public views that carry click bindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[23]
            , (CardView) bindings[7]
            , (FrameLayout) bindings[14]
            , (View) bindings[13]
            , (CardView) bindings[5]
            , (RecyclerView) bindings[22]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[10]
            , (BannerNumIndicator) bindings[12]
            , (Banner) bindings[11]
            , (TextView) bindings[16]
            , (CardView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            );
        // Clears the marker tags that were needed only while mapping the tree.
        this.advertParent.setTag(null);
        this.goodsEvaluateLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView61 = (LayoutReviewsPercentBinding) bindings[8];
        // Ties the included binding to this one so its rebinds are driven from here.
        setContainedBinding(this.mboundView61);
        setRootTag(root);
        // Starts with everything pending, so the first rebind sets listeners and review data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; executeBindings tests masks 0x6 and 0x7, so this
                // bit alone triggers both the listener pass and the review-data pass.
                mDirtyFlags = 0x4L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately.
        mboundView61.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so a caller waiting on bindings waits
        // for both.
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((GoodsDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Does not compare with the old model, so setting the same model again still forces a listener
     * pass.
     */
    public void setViewModel(@Nullable GoodsDetailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new model; it falls inside both the 0x6 and 0x7 masks, so both
            // passes run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included binding so it observes under the same lifecycle.
        mboundView61.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the one registered by updateRegistration(0, ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMReviewData((ObservableParcelable<ReviewData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMReviewData(ObservableParcelable<ReviewData> ViewModelMReviewData, int fieldId) {
        // Only a whole-object change (BR._all), which the observable reports when its value is
        // set, marks review data dirty; returning true asks the library to rebind.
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
        // Snapshot and clear under the lock, so a change that arrives while bindings run sets
        // fresh bits and schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableParcelable<ReviewData> viewModelMReviewData = null;
        GoodsDetailVM viewModel = mViewModel;
        ReviewData viewModelMReviewDataGet = null;
        View.OnClickListener viewModelOnClickReturnExchangeAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickShippingAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickGuaranteeAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickReviewsAndroidViewViewOnClickListener = null;
        View.OnClickListener viewModelOnClickAdvertAndroidViewViewOnClickListener = null;

        // Mask 0x7 covers review data (0x1), model (0x2) and full refresh (0x4). Example: with
        // flags 0x1 alone, the code enters here but skips the listener block below, so only review
        // data is read again.
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model no stub is touched, so the listener locals stay null and the views
            // below lose their click handlers.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // listener instances are created once and reused with the current view model
                if (mViewModelOnClickReviewsAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickReviewsAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnClickReviewsAndroidViewViewOnClickListener = mViewModelOnClickReviewsAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelOnClickReturnExchangeAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickReturnExchangeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnClickReturnExchangeAndroidViewViewOnClickListener = mViewModelOnClickReturnExchangeAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelOnClickGuaranteeAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickGuaranteeAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                viewModelOnClickGuaranteeAndroidViewViewOnClickListener = mViewModelOnClickGuaranteeAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelOnClickAdvertAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickAdvertAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                viewModelOnClickAdvertAndroidViewViewOnClickListener = mViewModelOnClickAdvertAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelOnClickShippingAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickShippingAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                viewModelOnClickShippingAndroidViewViewOnClickListener = mViewModelOnClickShippingAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if (viewModel != null) {
                viewModelMReviewData = viewModel.mReviewData;
            }
            // Registers the current observable as local field 0 and replaces any earlier one; with
            // null the old registration is dropped, so only the current model's review data is
            // watched.
            updateRegistration(0, viewModelMReviewData);
            if (viewModelMReviewData != null) {
                viewModelMReviewDataGet = viewModelMReviewData.get();
            }
        }
        // Runs only for a new model or a full refresh; the shipping listener serves both
        // mboundView1 and mboundView2.
        if ((dirtyFlags & 0x6L) != 0) {
            this.advertParent.setOnClickListener(viewModelOnClickAdvertAndroidViewViewOnClickListener);
            this.goodsEvaluateLayout.setOnClickListener(viewModelOnClickReviewsAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(viewModelOnClickShippingAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickShippingAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnClickGuaranteeAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnClickReturnExchangeAndroidViewViewOnClickListener);
        }
        // Null is passed through when either the model or its observable is null.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView61.setReviewData(viewModelMReviewDataGet);
        }
        // Runs the included layout's pending bindings now, after its review data was set above.
        executeBindingsOn(mboundView61);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private GoodsDetailVM value;
        /**
         * Returns null for a null model so the view gets no listener; otherwise it returns this
         * same reused instance.
         */
        public OnClickListenerImpl setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is not null here, because setValue is only ever called with a non-null model.
            this.value.onClickReviews(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private GoodsDetailVM value;
        /**
         * Same null-to-null contract as the reviews stub.
         */
        public OnClickListenerImpl1 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the model captured at the last setValue.
            this.value.onClickReturnExchange(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private GoodsDetailVM value;
        /**
         * Same contract as the other stubs; this one backs mboundView3.
         */
        public OnClickListenerImpl2 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickGuarantee(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private GoodsDetailVM value;
        /**
         * Same contract; this stub backs advertParent.
         */
        public OnClickListenerImpl3 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickAdvert(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        private GoodsDetailVM value;
        /**
         * Same contract; a single instance is shared by both shipping containers.
         */
        public OnClickListenerImpl4 setValue(GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickShipping(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
