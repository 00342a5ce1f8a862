/*
 * Empty view model that the large-image fragment binds as viewModel.
 */
package com.veltavia.goodsdetail.redetail.viewlarge.fragments.vm

import com.veltavia.core.base.BaseViewModel

class ViewReviewLargeVM : BaseViewModel() {

}
