/*
 * Connects the goods-detail header layout to a GoodsDetailVM. It finds the layout's views once,
 * keeps them in fields, and on each binding pass sets click listeners and two visibility values
 * from the view model. Views come from a 71-slot array that mapBindings fills from view tags and
 * from the id table built in the static block; the included spec layout takes one slot and is
 * bound as a child binding. Changes arrive through setViewModel, or through observers on two
 * ObservableBoolean fields and on the child binding. Each change sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings then takes and clears those bits and updates only the views
 * they select, with clicks routed through eleven small reusable listener classes pointed at the
 * current view model.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltavia.coreres.R;
import com.veltavia.goodsdetail.BR;

/**
 * Concrete binding whose parent holds the public view fields and mViewModel. This class fills
 * those fields and keeps private references to views that have no id but still need listeners.
 */
public class LayoutGoodsDetailHeaderParentBindingImpl extends LayoutGoodsDetailHeaderParentBinding  {

    /**
     * Records which slots of the binding array hold included layouts. It is handed to mapBindings
     * so the include becomes its own binding object instead of a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 71 is the size of the binding array. Slots 0 to 15 come from tagged views and the
        // include, and slots 16 to 70 come from the id table below; the constructor's call to
        // mapBindings uses the same 71.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(71);
        // The view in slot 2 contains a layout_spec include whose binding is stored in slot 15,
        // which the constructor casts to LayoutSpecBinding.
        sIncludes.setIncludes(2, 
            new String[] {"layout_spec"},
            new int[] {15},
            new int[] {R.layout.layout_spec});
        // Maps each view id to its slot; these views have no binding expression and are found only
        // by id. A view added here needs a free slot below 71 and a matching cast in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.layoutGoodsDetailHeaderParent, 16);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.bannerParent, 17);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.goodsPicsInnerParent, 18);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.goodsPicsParent, 19);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.bannerViewPager2, 20);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.numberIndicator, 21);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.arTryView, 22);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.baseDetailInfo, 23);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.goodsName, 24);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.labelRecyclerView, 25);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.vipService, 26);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.vipPrice, 27);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.selectVip, 28);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.detailPicsParent1, 29);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.detailPicsRecyclerView1, 30);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.productDetailParent, 31);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.shippingAddress, 32);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.shippingAddressRecyclerView, 33);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.rankParent, 34);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.rankNumber, 35);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.rankType, 36);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.bundlingSaleParent, 37);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.bundleSaleParent, 38);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.bundlingLast, 39);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.bundlingNum, 40);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.bundlingNext, 41);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.vpBundlingContainer, 42);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.descriptionParent, 43);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.descriptionTag, 44);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.propertiesTag, 45);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.detailPicsParent2, 46);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.detailPicsRecyclerView2, 47);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.reviewsParent, 48);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.reviewNumber, 49);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.reviewsRatingStarNumber, 50);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.reviewsRatingStar, 51);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percent5, 52);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percentNumber5, 53);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percent4, 54);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percentNumber4, 55);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percent3, 56);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percentNumber3, 57);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percent2, 58);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percentNumber2, 59);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percent1, 60);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.percentNumber1, 61);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.reviewsRecyclerView, 62);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.line1, 63);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.line2, 64);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.trendingLooksNumber, 65);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.trendingRecyclerView, 66);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.advertParent, 67);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.banner, 68);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.recommendParent, 69);
        sViewsWithIds.put(com.veltavia.goodsdetail.R.id.layoutGoodsDetailHeaderNotGoodsParent, 70);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Kept privately because it has no id in the table but receives the back-click listener in
     * executeBindings.
     */
    @NonNull
    private final com.veltavia.core.widgets.textview.FontTextView mboundView14;
    /**
     * Slot 2, the LinearLayout that hosts the spec include; its tag is cleared in the constructor
     * and nothing else is set on it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * mboundView6, mboundView7 and mboundView8 receive the shipping, return/exchange and guarantee
     * listeners respectively.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * Receives the description click listener; the description view whose visibility is bound is a
     * separate field in the parent.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // listeners
    private OnClickListenerImpl mViewModelOnClickTrendingAndroidViewViewOnClickListener;
    /**
     * Each of these fields caches one listener instance. It is created on the first pass with a
     * non-null view model and reused after that through setValue, so views are not handed a new
     * object on every rebind.
     */
    private OnClickListenerImpl1 mViewModelOnClickBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickVipServiceDialogAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickGuaranteeAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClickSelectVipAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mViewModelOnClickAllBenefitsAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelOnClickDescriptionAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mViewModelOnClickReturnExchangeAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mViewModelOnClickArWatchAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mViewModelOnClickDetailAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mViewModelOnClickShippingAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and returns the 71-slot array, which the private constructor
     * then casts into typed fields.
     */
    public LayoutGoodsDetailHeaderParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsDetailHeaderParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class how many observed slots this binding uses: 0 and 1 for the
        // two ObservableBoolean fields and 2 for the included spec binding, matching the cases in
        // onFieldChange. The cast order must match the parameter order of the parent constructor.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.FrameLayout) bindings[22]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[1]
            , (com.youth.banner.Banner) bindings[68]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.viewpager2.widget.ViewPager2) bindings[20]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[24]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.FrameLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[16]
            , (com.veltavia.coreres.databinding.LayoutSpecBinding) bindings[15]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[64]
            , (com.veltavia.coreres.banner.indicator.BannerNumIndicator) bindings[21]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[60]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[58]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[56]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[54]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[52]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[61]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[59]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[57]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[55]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[53]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[45]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[36]
            , (android.widget.FrameLayout) bindings[69]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar) bindings[51]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[62]
            , (android.widget.ImageView) bindings[28]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[65]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[66]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.veltavia.core.widgets.textview.FontTextView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (androidx.viewpager2.widget.ViewPager2) bindings[42]
            );
        // Views located by their tag have that tag cleared after mapping, so the tag values are
        // not left on the views.
        this.arWatch.setTag(null);
        this.description.setTag(null);
        // Makes this binding the container of the included spec binding, so rebind requests from
        // the child are routed through this one.
        setContainedBinding(this.layoutSpec);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (com.veltavia.core.widgets.textview.FontTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.propertiesParent.setTag(null);
        this.propertiesRecyclerView.setTag(null);
        this.shoppingVipText.setTag(null);
        this.tagsParent.setTag(null);
        this.trendingParent.setTag(null);
        this.vipParent.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-refresh bit and
        // schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Bits of mDirtyFlags: 0x1 means the description flag changed, 0x2 the detail flag changed,
     * 0x4 the spec child changed, 0x8 the view model was replaced, and 0x10 requests a full
     * refresh. Assigning 0x10 instead of OR-ing drops the other bits, which loses nothing because
     * every update mask in executeBindings includes 0x10. The child is invalidated as well, since
     * its views are refreshed by its own binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        layoutSpec.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while either this binding or the included spec has unapplied changes.
        // Reading under the same lock that guards the writes gives a consistent view of the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSpec.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSpec.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMDescriptionIsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMDetailIsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLayoutSpec((com.veltavia.coreres.databinding.LayoutSpecBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all), which is how ObservableBoolean reports a set, marks
     * bit 0x1. Any other field id returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelMDescriptionIsVisible(androidx.databinding.ObservableBoolean ViewModelMDescriptionIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the detail flag, which marks bit 0x2.
     */
    private boolean onChangeViewModelMDetailIsVisible(androidx.databinding.ObservableBoolean ViewModelMDetailIsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4. No update block in executeBindings tests that bit; the child is refreshed by
     * executeBindingsOn at the end of each pass.
     */
    private boolean onChangeLayoutSpec(com.veltavia.coreres.databinding.LayoutSpecBinding LayoutSpec, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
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
        // These locals are read only inside blocks whose mask matches. A skipped block leaves its
        // view as it was, so the default values never reach a view.
        int viewModelMDescriptionIsVisibleViewVISIBLEViewGONE = 0;
        int viewModelMDetailIsVisibleViewVISIBLEViewGONE = 0;
        com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelMDescriptionIsVisible = null;
        androidx.databinding.ObservableBoolean viewModelMDetailIsVisible = null;
        android.view.View.OnClickListener viewModelOnClickTrendingAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickBackAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickVipServiceDialogAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickGuaranteeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickSelectVipAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickAllBenefitsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickDescriptionAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickReturnExchangeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickArWatchAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickDetailAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickShippingAndroidViewViewOnClickListener = null;

        // 0x1b is the union of the three masks below without 0x4, so a pass caused only by the
        // spec child skips every view-model read.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Runs when the view model is new or a full refresh is due. With a null view model the
            // locals stay null, and the setOnClickListener calls below then remove the listeners.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onClickTrending
                    viewModelOnClickTrendingAndroidViewViewOnClickListener = (((mViewModelOnClickTrendingAndroidViewViewOnClickListener == null) ? (mViewModelOnClickTrendingAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickTrendingAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickBack
                    viewModelOnClickBackAndroidViewViewOnClickListener = (((mViewModelOnClickBackAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickBackAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickVipServiceDialog
                    viewModelOnClickVipServiceDialogAndroidViewViewOnClickListener = (((mViewModelOnClickVipServiceDialogAndroidViewViewOnClickListener == null) ? (mViewModelOnClickVipServiceDialogAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickVipServiceDialogAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickGuarantee
                    viewModelOnClickGuaranteeAndroidViewViewOnClickListener = (((mViewModelOnClickGuaranteeAndroidViewViewOnClickListener == null) ? (mViewModelOnClickGuaranteeAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickGuaranteeAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickSelectVip
                    viewModelOnClickSelectVipAndroidViewViewOnClickListener = (((mViewModelOnClickSelectVipAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSelectVipAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClickSelectVipAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickAllBenefits
                    viewModelOnClickAllBenefitsAndroidViewViewOnClickListener = (((mViewModelOnClickAllBenefitsAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAllBenefitsAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnClickAllBenefitsAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickDescription
                    viewModelOnClickDescriptionAndroidViewViewOnClickListener = (((mViewModelOnClickDescriptionAndroidViewViewOnClickListener == null) ? (mViewModelOnClickDescriptionAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelOnClickDescriptionAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickReturnExchange
                    viewModelOnClickReturnExchangeAndroidViewViewOnClickListener = (((mViewModelOnClickReturnExchangeAndroidViewViewOnClickListener == null) ? (mViewModelOnClickReturnExchangeAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mViewModelOnClickReturnExchangeAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickArWatch
                    viewModelOnClickArWatchAndroidViewViewOnClickListener = (((mViewModelOnClickArWatchAndroidViewViewOnClickListener == null) ? (mViewModelOnClickArWatchAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mViewModelOnClickArWatchAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickDetail
                    viewModelOnClickDetailAndroidViewViewOnClickListener = (((mViewModelOnClickDetailAndroidViewViewOnClickListener == null) ? (mViewModelOnClickDetailAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mViewModelOnClickDetailAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickShipping
                    viewModelOnClickShippingAndroidViewViewOnClickListener = (((mViewModelOnClickShippingAndroidViewViewOnClickListener == null) ? (mViewModelOnClickShippingAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mViewModelOnClickShippingAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }

            // Re-reads the description flag when that flag, the view model or a full refresh is
            // dirty.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mDescriptionIsVisible
                        viewModelMDescriptionIsVisible = viewModel.mDescriptionIsVisible;
                    }
                    // Moves the observer in slot 0 onto the current ObservableBoolean. If the view
                    // model or its field is null, the old observer is removed, so a replaced view
                    // model no longer triggers rebinds.
                    updateRegistration(0, viewModelMDescriptionIsVisible);

                    // read viewModel.mDescriptionIsVisible.get()
                    viewModelMDescriptionIsVisibleViewVISIBLEViewGONE = ((viewModelMDescriptionIsVisible != null) ? viewModelMDescriptionIsVisible.get() : false) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Same steps for the detail flag, observed in slot 1. A missing view model or field
            // reads as false and gives GONE.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mDetailIsVisible
                        viewModelMDetailIsVisible = viewModel.mDetailIsVisible;
                    }
                    updateRegistration(1, viewModelMDetailIsVisible);

                    // read viewModel.mDetailIsVisible.get()
                    viewModelMDetailIsVisibleViewVISIBLEViewGONE = ((viewModelMDetailIsVisible != null) ? viewModelMDetailIsVisible.get() : false) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Reached only for 0x8 or 0x10, the same condition that filled the listener locals, so
        // each view gets either the current listener or null.
        if ((dirtyFlags & 0x18L) != 0) {

            this.arWatch.setOnClickListener(viewModelOnClickArWatchAndroidViewViewOnClickListener);
            this.mboundView14.setOnClickListener(viewModelOnClickBackAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewModelOnClickShippingAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelOnClickReturnExchangeAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelOnClickGuaranteeAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelOnClickDescriptionAndroidViewViewOnClickListener);
            this.propertiesParent.setOnClickListener(viewModelOnClickDetailAndroidViewViewOnClickListener);
            this.shoppingVipText.setOnClickListener(viewModelOnClickVipServiceDialogAndroidViewViewOnClickListener);
            this.tagsParent.setOnClickListener(viewModelOnClickAllBenefitsAndroidViewViewOnClickListener);
            this.trendingParent.setOnClickListener(viewModelOnClickTrendingAndroidViewViewOnClickListener);
            this.vipParent.setOnClickListener(viewModelOnClickSelectVipAndroidViewViewOnClickListener);
        }
        // Each visibility is set only when its own flag, the view model or a full refresh is
        // dirty, so a change to one flag never touches the other view.
        if ((dirtyFlags & 0x19L) != 0) {

            this.description.setVisibility(viewModelMDescriptionIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.propertiesRecyclerView.setVisibility(viewModelMDetailIsVisibleViewVISIBLEViewGONE);
        }
        // Runs any pending bindings of the included spec layout in this pass, whichever bits were
        // set.
        executeBindingsOn(layoutSpec);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards to; setValue replaces it on each pass where the
         * view model is non-null.
         */
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        /**
         * Returns null for a null view model, so the caller would pass null to setOnClickListener;
         * otherwise it returns this same cached instance.
         */
        public OnClickListenerImpl setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Attached to trendingParent; passes the clicked view to onClickTrending. onClick assumes
         * a non-null value, and the listener is handed out only after setValue received a non-null
         * view model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTrending(arg0); 
        }
    }
    /**
     * Attached to mboundView14 and forwards to onClickBack, with the same setValue rule as
     * OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl1 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBack(arg0); 
        }
    }
    /**
     * Attached to shoppingVipText and forwards to onClickVipServiceDialog, with the same setValue
     * rule.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl2 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickVipServiceDialog(arg0); 
        }
    }
    /**
     * Attached to mboundView8 and forwards to onClickGuarantee, with the same setValue rule.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl3 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickGuarantee(arg0); 
        }
    }
    /**
     * Attached to vipParent and forwards to onClickSelectVip, with the same setValue rule.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl4 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSelectVip(arg0); 
        }
    }
    /**
     * Attached to tagsParent and forwards to onClickAllBenefits, with the same setValue rule.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl5 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAllBenefits(arg0); 
        }
    }
    /**
     * Attached to mboundView9 and forwards to onClickDescription, with the same setValue rule.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl6 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDescription(arg0); 
        }
    }
    /**
     * Attached to mboundView7 and forwards to onClickReturnExchange, with the same setValue rule.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl7 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickReturnExchange(arg0); 
        }
    }
    /**
     * Attached to arWatch and forwards to onClickArWatch, with the same setValue rule.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl8 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickArWatch(arg0); 
        }
    }
    /**
     * Attached to propertiesParent and forwards to onClickDetail, with the same setValue rule.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl9 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDetail(arg0); 
        }
    }
    /**
     * Attached to mboundView6 and forwards to onClickShipping, with the same setValue rule.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value;
        public OnClickListenerImpl10 setValue(com.veltavia.goodsdetail.redetail.vm.GoodsDetailVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickShipping(arg0); 
        }
    }
}
