/*
 * Listener for a `GlobalDialog` that dismisses it on the single-button click; the left and right
 * callbacks do nothing.
 */
package com.veltavia.bag.bagcart.vm

import com.veltavia.core.widgets.dialog.GlobalDialog

class CouponHelperDialogListener(private val globalDialog: GlobalDialog) : GlobalDialog.IGlobalInterface {
    override fun onClickBtn() {
        globalDialog.dismiss()
    }

    override fun onClickLeftBtn() {

    }

    override fun onClickRightBtn() {

    }

}
