/*
 * Renders a fixed empty-state row for String items in the reviews list; convert binds nothing, so
 * the layout alone supplies the content.
 */
package com.veltavia.goodsdetail.redetail.fragment

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.veltavia.goodsdetail.R

class ReviewEmptyBinder : QuickItemBinder<String>() {


    override fun convert(holder: BaseViewHolder, data: String) {

    }


    override fun getLayoutId(): Int {
        return R.layout.layout_review_empty
    }
}
