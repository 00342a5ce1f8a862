/*
 * A rating bar built on BaseRatingBar whose constructors only forward to the superclass and whose
 * one added setter, setSrb_rating, passes its value straight to setRating.
 */
package com.veltavia.coreres.widgets.ratingBar;

import android.content.Context;
import android.util.AttributeSet;

import com.willy.ratingbar.BaseRatingBar;

public class ReviewRatingBar extends BaseRatingBar {
    public ReviewRatingBar(Context context) {
        super(context);
    }

    public ReviewRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReviewRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSrb_rating(float srb_rating) {
        setRating(srb_rating);
    }
}
