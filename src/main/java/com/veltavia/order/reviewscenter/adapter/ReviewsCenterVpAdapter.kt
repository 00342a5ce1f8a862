/*
 * Declares a pager adapter over String items, built on the hosting FragmentActivity, with all its
 * behavior taken from BaseDiffPagerAdapter.
 */
package com.veltavia.order.reviewscenter.adapter

import androidx.fragment.app.FragmentActivity
import com.veltavia.coreres.widgets.vp2Adapter.BaseDiffPagerAdapter

class ReviewsCenterVpAdapter(fragmentActivity: FragmentActivity) : BaseDiffPagerAdapter<String>(
    fragmentActivity
)
