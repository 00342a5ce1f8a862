/*
 * Passes every IMineService call on to an implementation that ARouter finds at run time under
 * RouterMinePath.PAGE_SERVICE. Each method calls getService, and if the result is not null it
 * casts it to IMineService and calls the same method with the same arguments. Nothing is cached
 * here, so each call repeats the lookup. When no service is found, the start methods do nothing
 * and getMineFragment returns an empty Fragment.
 */
package com.veltavia.mineservice

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.veltavia.mineservice.params.AddressUpdateParams
import com.veltavia.mineservice.params.BirthdayGoodsParams
import com.veltavia.mineservice.params.ChooseCountryParams
import com.veltavia.mineservice.params.CollectParams
import com.veltavia.mineservice.params.CouponsItemParams
import com.veltavia.mineservice.params.ShippingAddressAddParams
import com.veltavia.mineservice.params.ShippingAddressMangerParams
import com.veltavia.mineservice.params.ShippingAddressUpdateParams
import com.veltavia.mineservice.params.UCouponsParams
import com.veltavia.mineservice.params.ViewCommunityParams
import com.veltavia.mineservice.params.ViewHistoryParams

/**
 * Implements the interface it forwards to, so callers can use it wherever an IMineService is
 * expected. The route must lead to a different implementation, because if it led to this object,
 * each call would call itself again.
 */
object MineServiceProvider : IMineService {

    /**
     * For a provider route, ARouter's navigation returns the provider instance instead of opening
     * a screen. It returns null when no route matches the path.
     */
    override fun getService(): Any? {
        return ARouter.getInstance().build(RouterMinePath.PAGE_SERVICE).navigation()
    }

    override fun getMineFragment(): Fragment {
        // Returning from inside let skips the fallback below. If the routed object is not an
        // IMineService, the cast throws ClassCastException here, and the same cast in every method
        // below does the same.
        getService()?.let { return (it as IMineService).getMineFragment() }
        // Reached only when the lookup gives null; a plain Fragment has no layout of its own, so
        // callers get an empty page instead of a crash.
        return Fragment()
    }

    override fun startSetting() {
        // The ?.let drops the call without any error when no service is found, so the caller
        // cannot tell whether the screen opened.
        getService()?.let { (it as IMineService).startSetting() }
    }

    override fun startShippingAddress(shippingAddressMangerParams: ShippingAddressMangerParams) {
        getService()?.let {
            (it as IMineService).startShippingAddress(
                shippingAddressMangerParams
            )
        }
    }

    /**
     * The forwarded call keeps the static type of its argument, so each overload reaches its
     * matching overload on the target.
     */
    override fun startUserAddressUpdate(shippingAddressUpdateParams: ShippingAddressUpdateParams) {
        getService()?.let {
            (it as IMineService).startUserAddressUpdate(
                shippingAddressUpdateParams
            )
        }
    }

    override fun startUserAddressUpdate(addressUpdateParams: AddressUpdateParams) {
        getService()?.let {
            (it as IMineService).startUserAddressUpdate(
                addressUpdateParams
            )
        }
    }

    override fun startAccountSetting() {
        getService()?.let { (it as IMineService).startAccountSetting() }
    }

    override fun startAccountSettingBio() {
        getService()?.let { (it as IMineService).startAccountSettingBio() }
    }

    override fun startChangePassword() {
        getService()?.let { (it as IMineService).startChangePassword() }
    }

    override fun startChoiceRegion(chooseCountryParams: ChooseCountryParams) {
        getService()?.let { (it as IMineService).startChoiceRegion(chooseCountryParams) }
    }

    override fun startCreditCard() {
        getService()?.let { (it as IMineService).startCreditCard() }
    }

    override fun startFeedback() {
        getService()?.let { (it as IMineService).startFeedback() }
    }

    override fun startUpdateNickname() {
        getService()?.let { (it as IMineService).startUpdateNickname() }
    }

    override fun startUpdateShippingAddress(shippingAddressUpdateParams: ShippingAddressUpdateParams) {
        getService()?.let {
            (it as IMineService).startUpdateShippingAddress(
                shippingAddressUpdateParams
            )
        }
    }

    override fun startAddShippingAddress(shippingAddressAddParams: ShippingAddressAddParams) {
        getService()?.let {
            (it as IMineService).startAddShippingAddress(
                shippingAddressAddParams
            )
        }
    }

    override fun startContactUs() {
        getService()?.let { (it as IMineService).startContactUs() }
    }

    /**
     * The methods with and without params are separate forwards, and neither one falls back to the
     * other when the service is missing.
     */
    override fun startCollect() {
        getService()?.let { (it as IMineService).startCollect() }
    }

    override fun startCollect(collectParams: CollectParams) {
        getService()?.let { (it as IMineService).startCollect(collectParams) }
    }

    override fun startViewHistory() {
        getService()?.let { (it as IMineService).startViewHistory() }
    }

    override fun startViewHistory(viewHistoryParams: ViewHistoryParams) {
        getService()?.let { (it as IMineService).startViewHistory(viewHistoryParams) }
    }

    override fun startViewCommunity(viewCommunityParams: ViewCommunityParams) {
        getService()?.let { (it as IMineService).startViewCommunity(viewCommunityParams) }
    }

    override fun startWallet() {
        getService()?.let { (it as IMineService).startWallet() }
    }

    override fun startMessage() {
        getService()?.let { (it as IMineService).startMessage() }
    }

    override fun startCoupons() {
        getService()?.let { (it as IMineService).startCoupons() }
    }

    override fun startUCoupons(uCouponsParams: UCouponsParams) {
        getService()?.let { (it as IMineService).startUCoupons(uCouponsParams) }
    }

    override fun startCouponsItem(couponsItemParams: CouponsItemParams) {
        getService()?.let { (it as IMineService).startCouponsItem(couponsItemParams) }
    }

    override fun startUnregister() {
        getService()?.let { (it as IMineService).startUnregister() }
    }

    /**
     * Both arguments are passed on unchanged and in the same order, and nothing here checks the
     * email.
     */
    override fun startUnregisterStatus(status: Boolean, email: String) {
        getService()?.let { (it as IMineService).startUnregisterStatus(status, email) }
    }

    override fun startLanguage() {
        getService()?.let { (it as IMineService).startLanguage() }
    }

    override fun startCurrency() {
        getService()?.let { (it as IMineService).startCurrency() }
    }

    override fun startMemberCenter() {
        getService()?.let { (it as IMineService).startMemberCenter() }
    }

    override fun startMemberCenterFlutter() {
        getService()?.let { (it as IMineService).startMemberCenterFlutter() }
    }

    override fun startBirthdayGoods(birthdayGoodsParams: BirthdayGoodsParams) {
        getService()?.let { (it as IMineService).startBirthdayGoods(birthdayGoodsParams) }
    }

    override fun startMemberGrowthPoints() {
        // Like every method here, this one does its own router lookup, so what happens depends on
        // whether the service is registered at the moment of this call.
        getService()?.let { (it as IMineService).startMemberGrowthPoints() }
    }
}
