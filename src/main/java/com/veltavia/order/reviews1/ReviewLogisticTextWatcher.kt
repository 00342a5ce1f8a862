/*
 * Text watcher for the "other" logistics box whose only work is in afterTextChanged; the before
 * and on-change callbacks do nothing.
 */
package com.veltavia.order.reviews1

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.veltavia.order.R
import com.veltavia.order.reviews1.entity.ReviewItemEntity

/**
 * Keeps the free text of the "other" logistics tag in the package's entity and shows its length.
 */
class ReviewLogisticTextWatcher(
    private val entity: ReviewItemEntity,
    private val textNumber: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Trimming drops outer whitespace before storing and counting, e.g. "  fast  " is stored
        // as "fast" and counted as 4; a null Editable gives "" and 0.
        val text = s?.toString()?.trim() ?: ""
        entity.logisticServiceInfoOther = text
        textNumber.text = StringUtils.format(
            StringUtils.getString(R.string.str_reviews_the_number_of_words_is_limited),
            text.length
        )
    }
}
