/*
 * Concrete binding for the reviews rating summary: it finds all thirteen views of the layout, and
 * on each rebind copies the fields of the current ReviewData onto them. setReviewData and
 * invalidateAll only record a dirty bit and request a rebind. executeBindings takes and clears the
 * bits under the object lock, reads the data into locals, and then pushes every value to its view
 * in one block. Each percentN field drives bar percentN and each commentStarN string becomes the
 * text of percentNumberN. The rating goes to the star bar and scoreAverage to the number label
 * beside it.
 */
package com.veltavia.goodsdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veltavia.goodsdetail.BR;

public class LayoutReviewsPercentBindingImpl extends LayoutReviewsPercentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, every slot of the bindings array is filled from the views tagged for
        // binding rather than by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at first, so the binding reports pending work until the constructor narrows
     * the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutReviewsPercentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 13 slots: the root at 0 plus the twelve views that the private constructor
        // casts from slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutReviewsPercentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order runs opposite to field order. Bar percent1 is slot 11 and its label slot 12,
        // down to percent5 at slot 3 with its label at 4. The number label is slot 1 and the star
        // bar slot 2.
        super(bindingComponent, root, 0
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[11]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[9]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[7]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[5]
            , (com.veltavia.coreres.widgets.percentView.PercentView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.veltavia.coreres.widgets.ratingBar.ReviewRatingBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // All thirteen tags are cleared once the views are mapped.
        this.percent1.setTag(null);
        this.percent2.setTag(null);
        this.percent3.setTag(null);
        this.percent4.setTag(null);
        this.percent5.setTag(null);
        this.percentNumber1.setTag(null);
        this.percentNumber2.setTag(null);
        this.percentNumber3.setTag(null);
        this.percentNumber4.setTag(null);
        this.percentNumber5.setTag(null);
        this.reviewsRatingStar.setTag(null);
        this.reviewsRatingStarNumber.setTag(null);
        setRootTag(root);
        // Forces a first rebind, so the views show the zero and null defaults even before any data
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.reviewData == variableId) {
            // The cast is unchecked, so a value of another type passed under BR.reviewData throws
            // ClassCastException.
            setReviewData((com.veltavia.coreres.widgets.percentView.ReviewData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewData(@Nullable com.veltavia.coreres.widgets.percentView.ReviewData ReviewData) {
        this.mReviewData = ReviewData;
        synchronized(this) {
            // Merged into the flags so that a pending full-refresh bit (0x2) survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reviewData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered (local field count 0). Editing
        // a ReviewData that is already set does not refresh the views; call setReviewData or
        // invalidateAll again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so changes made after this point
            // set new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when reviewData is null. Every percent and the rating become 0 and
        // every text becomes null, so the views are blanked rather than keeping earlier values.
        java.lang.String reviewDataCommentStar5 = null;
        int reviewDataPercent5 = 0;
        int reviewDataPercent4 = 0;
        com.veltavia.coreres.widgets.percentView.ReviewData reviewData = mReviewData;
        java.lang.String reviewDataCommentStar4 = null;
        java.lang.String reviewDataCommentStar3 = null;
        java.lang.String reviewDataCommentStar2 = null;
        float reviewDataRating = 0;
        int reviewDataPercent3 = 0;
        int reviewDataPercent2 = 0;
        java.lang.String reviewDataCommentStar1 = null;
        java.lang.String reviewDataScoreAverage = null;
        int reviewDataPercent1 = 0;

        // The mask 0x3 matches either a new ReviewData (0x1) or a full refresh (0x2). For example,
        // flags 0x1 give 0x1 & 0x3 = 0x1, so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // Fields are read directly from the object at rebind time. A later edit to them
                // reaches the views only once the binding is marked dirty again.
                if (reviewData != null) {
                    // read reviewData.commentStar5
                    reviewDataCommentStar5 = reviewData.commentStar5;
                    // read reviewData.percent5
                    reviewDataPercent5 = reviewData.percent5;
                    // read reviewData.percent4
                    reviewDataPercent4 = reviewData.percent4;
                    // read reviewData.commentStar4
                    reviewDataCommentStar4 = reviewData.commentStar4;
                    // read reviewData.commentStar3
                    reviewDataCommentStar3 = reviewData.commentStar3;
                    // read reviewData.commentStar2
                    reviewDataCommentStar2 = reviewData.commentStar2;
                    // read reviewData.rating
                    reviewDataRating = reviewData.rating;
                    // read reviewData.percent3
                    reviewDataPercent3 = reviewData.percent3;
                    // read reviewData.percent2
                    reviewDataPercent2 = reviewData.percent2;
                    // read reviewData.commentStar1
                    reviewDataCommentStar1 = reviewData.commentStar1;
                    // read reviewData.scoreAverage
                    reviewDataScoreAverage = reviewData.scoreAverage;
                    // read reviewData.percent1
                    reviewDataPercent1 = reviewData.percent1;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each bar receives the matching percentN value, from 1 to 5.
            this.percent1.setPercent(reviewDataPercent1);
            this.percent2.setPercent(reviewDataPercent2);
            this.percent3.setPercent(reviewDataPercent3);
            this.percent4.setPercent(reviewDataPercent4);
            this.percent5.setPercent(reviewDataPercent5);
            // A null string here leaves the label empty, which is how the labels are cleared when
            // no data is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentNumber1, reviewDataCommentStar1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentNumber2, reviewDataCommentStar2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentNumber3, reviewDataCommentStar3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentNumber4, reviewDataCommentStar4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.percentNumber5, reviewDataCommentStar5);
            // The star bar receives the float rating as is; this class does no clamping or
            // rounding.
            this.reviewsRatingStar.setSrb_rating(reviewDataRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewsRatingStarNumber, reviewDataScoreAverage);
        }
    }
}
