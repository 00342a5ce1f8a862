/*
 * Declares an empty view model used by the image preview fragment.
 */
package com.veltavia.order.preview.fragments.vm

import com.veltavia.core.base.BaseViewModel

class PreviewReviewVM : BaseViewModel(){
}
