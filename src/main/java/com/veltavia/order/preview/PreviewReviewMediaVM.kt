/*
 * Declares an empty view model for the preview activity.
 */
package com.veltavia.order.preview

import com.veltavia.core.base.BaseViewModel

class PreviewReviewMediaVM : BaseViewModel() {
}
