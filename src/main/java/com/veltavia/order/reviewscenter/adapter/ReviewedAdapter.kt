/*
 * Declares a binder-based list adapter whose only addition is the library's load-more module.
 */
package com.veltavia.order.reviewscenter.adapter

import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

class ReviewedAdapter : BaseBinderAdapter(), LoadMoreModule
