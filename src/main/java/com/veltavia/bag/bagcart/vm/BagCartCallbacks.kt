package com.veltavia.bag.bagcart.vm

import android.text.Editable
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.widgets.etinput.EtTextWatcher

/** The add-to-bag tracking call needs no answer. */
class AddBagLogCallback : ResponseObserver<String>() {
    override fun onSuccess(t: String?) = Unit

    override fun onFailed(errorCode: Int, errorMsg: String?) = Unit
}

/** Opening the customisation page from a recommendation needs nothing on arrival. */
class CustomizedNavigationCallback : NavCallback() {
    override fun onArrival(postcard: Postcard?) = Unit
}

/** Sign-in before checkout: the checkout itself goes on from AuthParams.continueAsGuestClick. */
class GuestCheckoutNavigationCallback : NavCallback() {
    override fun onArrival(postcard: Postcard?) = Unit
}

/** Closing the coupon list also closes the keyboard its code input opened. */
class CouponListPopupCallback : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
        KeyboardUtils.hideSoftInput(popupView)
    }
}

/** The coupon Apply button can be pressed only with a code typed in. */
class CouponCodeTextWatcher(private val couponCodeBtn: TextView) : EtTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        couponCodeBtn.isEnabled = !s.isNullOrEmpty()
    }
}
