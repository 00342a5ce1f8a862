package com.veltavia.order.reviews1

import android.text.Editable
import android.text.TextWatcher
import com.veltavia.order.reviews1.entity.GoodsInfoReviewsEntity

/**
 * Keeps the review text of one goods item in its entity, which the view model reads on submit.
 */
class ReviewTextWatcher(private val entity: GoodsInfoReviewsEntity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        entity.evaluationText = s?.toString()?.trim() ?: ""
    }
}
