/*
 * Implements the reviews header binding by keeping a bit set of pending changes and updating only
 * the affected views when executeBindings runs. Setters, invalidateAll and change callbacks from
 * the view model's mReviewData each raise a bit and request a rebind. executeBindings takes and
 * clears the bits under a lock, recomputes what those bits need and writes it to the two
 * TextViews, their click listeners and the included reviews-percent binding. The nested binding is
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package com.veltavia.goodsdetail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableParcelable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.veltavia.coreres.widgets.percentView.ReviewData;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.goodsreviews.vm.GoodsReviewsVM;

public class LayoutGoodsReviewsHeaderBindingImpl extends LayoutGoodsReviewsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots: the include declared inside slot 1, the CardView, inflates
        // layout_reviews_percent and its binding lands in slot 4; no view needs an id lookup,
        // hence null.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_reviews_percent"},
            new int[] {4},
            new int[] {R.layout.layout_reviews_percent});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CardView mboundView1;
    @NonNull
    private final LayoutReviewsPercentBinding mboundView11;
    // variables
    private OnClickListenerImpl mViewModelOnClickAllAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickWithPhotoAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 mReviewData changed, 0x2 all, 0x4 withPhoto, 0x8 viewModel, 0x10 full
     * invalidation; starts as all ones until the constructor's invalidateAll resets it.
     */
    private long mDirtyFlags = -1L;

    public LayoutGoodsReviewsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutGoodsReviewsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the only observable watched is mReviewData, under registration id
        // 0; bindings[2] and bindings[3] become all and withPhoto.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.all.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutReviewsPercentBinding) bindings[4];
        // Makes the included binding part of this one, so it is rebound along with it.
        setContainedBinding(this.mboundView11);
        this.withPhoto.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone passes every mask tested in executeBindings,
                // so earlier bits add nothing.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a true result covers both bindings.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.all == variableId) {
            setAll((String) variable);
        }
        else if (BR.withPhoto == variableId) {
            setWithPhoto((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((GoodsReviewsVM) variable);
        }
        else {
            // Unknown ids return false without touching state; a known id with a value of the
            // wrong type fails at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAll(@Nullable String All) {
        this.mAll = All;
        synchronized(this) {
            // Example: with only 0x2 set, executeBindings skips masks 0x18, 0x19 and 0x14 and
            // reruns setText on all alone, since 0x2 & 0x12 is nonzero.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.all);
        super.requestRebind();
    }
    public void setWithPhoto(@Nullable String WithPhoto) {
        this.mWithPhoto = WithPhoto;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.withPhoto);
        super.requestRebind();
    }
    public void setViewModel(@Nullable GoodsReviewsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the slot given to updateRegistration in executeBindings, so it refers to
                // mReviewData.
                return onChangeViewModelMReviewData((ObservableParcelable<ReviewData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMReviewData(ObservableParcelable<ReviewData> ViewModelMReviewData, int fieldId) {
        // Only a whole-object change (BR._all) marks 0x1; any other field id returns false and
        // causes no rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared inside the lock, so a setter running during this pass
            // raises a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String allGet = mAll;
        String withPhotoGet = mWithPhoto;
        GoodsReviewsVM viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickAll = null;
        OnClickListenerImpl1 viewModelOnClickWithPhoto = null;
        ObservableParcelable<ReviewData> viewModelMReviewData = null;
        ReviewData viewModelMReviewDataGet = null;

        // Mask 0x18: listeners depend only on the view model; the two listener objects are reused
        // and repointed rather than recreated.
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
                if (mViewModelOnClickAllAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickAllAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnClickAll = mViewModelOnClickAllAndroidViewViewOnClickListener.setValue(viewModel);
                if (mViewModelOnClickWithPhotoAndroidViewViewOnClickListener == null) {
                    mViewModelOnClickWithPhotoAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnClickWithPhoto = mViewModelOnClickWithPhotoAndroidViewViewOnClickListener.setValue(viewModel);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
                // With no view model, updateRegistration(0, null) drops the observation of any
                // earlier mReviewData and the included binding receives null.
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
        // A null view model yields null listeners here, removing earlier click handlers from both
        // views.
        if ((dirtyFlags & 0x18L) != 0) {
            this.all.setOnClickListener(viewModelOnClickAll);
            this.withPhoto.setOnClickListener(viewModelOnClickWithPhoto);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.all, allGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView11.setReviewData(viewModelMReviewDataGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.withPhoto, withPhotoGet);
        }
        // Runs the included binding after setReviewData so it binds the value just passed.
        executeBindingsOn(mboundView11);
    }

    // Forwards clicks to GoodsReviewsVM.onClickAll; setValue returns null when there is no view model
    public static class OnClickListenerImpl implements View.OnClickListener {
        private GoodsReviewsVM value;

        public OnClickListenerImpl setValue(GoodsReviewsVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null while this listener is attached, because setValue is only called
            // with a non-null view model.
            this.value.onClickAll(arg0);
        }
    }

    // Forwards clicks to GoodsReviewsVM.onClickWithPhoto; setValue returns null when there is no view model
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private GoodsReviewsVM value;

        public OnClickListenerImpl1 setValue(GoodsReviewsVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickWithPhoto(arg0);
        }
    }
}
