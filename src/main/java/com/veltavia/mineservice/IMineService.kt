/*
 * Declares the calls that other code uses to open the mine module's screens and to get its main
 * fragment. Every start method returns nothing, so a caller gets no result or sign that a screen
 * opened. MineServiceProvider implements this contract by passing each call on to an object it
 * finds through the router, so that object must implement this interface too.
 */
package com.veltavia.mineservice

import androidx.fragment.app.Fragment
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

interface IMineService {

    /**
     * Returns Any? instead of IMineService, so callers must cast the result; in
     * MineServiceProvider, a null here turns every other call into a no-op.
     */
    fun getService(): Any?

    fun getMineFragment(): Fragment

    fun startSetting()

    fun startShippingAddress(shippingAddressMangerParams: ShippingAddressMangerParams)

    /**
     * This method and the next are overloads; Kotlin picks one from the static type of the params
     * argument.
     */
    fun startUserAddressUpdate(shippingAddressUpdateParams: ShippingAddressUpdateParams)

    fun startUserAddressUpdate(addressUpdateParams: AddressUpdateParams)

    fun startAccountSetting()

    fun startAccountSettingBio()

    fun startChangePassword()

    fun startChoiceRegion(chooseCountryParams:ChooseCountryParams)

    fun startCreditCard()

    fun startFeedback()

    fun startUpdateNickname()

    fun startUpdateShippingAddress(shippingAddressUpdateParams: ShippingAddressUpdateParams)

    fun startAddShippingAddress(shippingAddressAddParams: ShippingAddressAddParams)

    fun startContactUs()

    fun startCollect()

    fun startCollect(collectParams: CollectParams)

    fun startViewHistory()

    fun startViewHistory(viewHistoryParams: ViewHistoryParams)

    fun startViewCommunity(viewCommunityParams: ViewCommunityParams)

    fun startWallet()

    fun startMessage()

    fun startCoupons()

    fun startUCoupons(uCouponsParams: UCouponsParams)

    fun startCouponsItem(couponsItemParams: CouponsItemParams)

    fun startUnregister()

    /**
     * The only start method that takes plain values rather than a params object.
     */
    fun startUnregisterStatus(status:Boolean,email:String)

    fun startLanguage()

    fun startCurrency()

    fun startMemberCenter()

    fun startMemberCenterFlutter()

    fun startBirthdayGoods(birthdayGoodsParams:BirthdayGoodsParams)

    fun startMemberGrowthPoints()
}
