/*
 * Serves the mine module's navigation as an ARouter provider at "/mine/service". Nearly every
 * method builds an ARouter postcard for a "/mine/..." path, adds extras and calls navigation(). A
 * Parcelable payload is stored under a key equal to its route path, so the target page must read
 * it back with that exact string. Many routes also add the ConfigParam.LOGIN.DESCRIBE int extra
 * with value ConfigParam.LOGIN.TYPE. Feedback and contact-us instead open web pages through
 * CorePubResServiceProvider; feedback first checks AppStore.isLogin() and otherwise calls
 * LoginServiceProvider.auth().
 */
package com.veltavia.mine

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.veltavia.core.db.AppStore
import com.veltavia.coreres.http.ServerApi
import com.veltavia.coreres.router.config.ConfigParam
import com.veltavia.coreres.router.service.CorePubResServiceProvider
import com.veltavia.coreres.router.service.params.WebAppParams
import com.veltavia.loginservice.LoginServiceProvider
import com.veltavia.mineservice.IMineService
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
 * getService navigates to this same path, so it resolves back to the provider registered by this
 * annotation.
 */
@Route(path = "/mine/service", name = "MineServiceImpl")
class MineServiceImpl : IProvider, IMineService {

    override fun getService(): Any? {
        return ARouter.getInstance().build("/mine/service").navigation()
    }

    /**
     * No setup is needed; ARouter calls init when it first creates the provider.
     */
    override fun init(context: Context?) {
    }

    /**
     * Returns a new empty Fragment when the route yields null, so callers never get null; a
     * non-null result that is not a Fragment throws at the cast.
     */
    override fun getMineFragment(): Fragment {
        return ARouter.getInstance().build("/mine/mine")
            .navigation() as Fragment? ?: Fragment()
    }

    override fun startSetting() {
        ARouter.getInstance().build("/mine/setting").navigation()
    }

    /**
     * Sends the params under the key "/mine/address" together with the login int extra.
     */
    override fun startShippingAddress(shippingAddressMangerParams: ShippingAddressMangerParams) {
        ARouter.getInstance().build("/mine/address")
            .withParcelable("/mine/address", shippingAddressMangerParams)
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * The addressUpdate page gets a ShippingAddressUpdateParams here but an AddressUpdateParams
     * from the other overload, both under the same key, so it must handle either type.
     */
    override fun startUserAddressUpdate(shippingAddressUpdateParams: ShippingAddressUpdateParams) {

        ARouter.getInstance()
            .build("/mine/addressUpdate")
            .withParcelable(
                "/mine/addressUpdate",
                shippingAddressUpdateParams
            )
            .navigation()
    }

    /**
     * Same route and key as the overload above; only the Parcelable type differs.
     */
    override fun startUserAddressUpdate(addressUpdateParams: AddressUpdateParams) {

        ARouter.getInstance()
            .build("/mine/addressUpdate")
            .withParcelable(
                "/mine/addressUpdate",
                addressUpdateParams
            )
            .navigation()
    }

    /**
     * Carries only the login int extra and no payload.
     */
    override fun startAccountSetting() {

        ARouter.getInstance()
            .build("/mine/accountSetting")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * Like startAccountSetting: login int extra only, different route.
     */
    override fun startAccountSettingBio() {
        ARouter.getInstance()
            .build("/mine/accountBio")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    override fun startChangePassword() {
        ARouter.getInstance()
            .build("/mine/changePsd")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * Sends the country params under the key "/mine/choiceRegion" and adds no login extra.
     */
    override fun startChoiceRegion(chooseCountryParams: ChooseCountryParams) {
        ARouter.getInstance()
            .build("/mine/choiceRegion")
            .withParcelable("/mine/choiceRegion", chooseCountryParams)
            .navigation()
    }

    override fun startCreditCard() {
        ARouter.getInstance()
            .build("/mine/creditCard")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * Routes the user by login state: logged-in users get the feedback web page, others get the
     * auth flow.
     */
    override fun startFeedback() {
        if (AppStore.isLogin()) {
            val webAppParams = WebAppParams()
            webAppParams.apply {
                // Appends "feedback" with no separator, so any slash between host and path must
                // come from mHostH5.
                url = ServerApi.mHostH5 + "feedback"
                title = StringUtils.getString(R.string.str_mine_feedback)
            }
            CorePubResServiceProvider.startWebAppView(webAppParams)
        } else {
            // Not logged in: only authentication is started; this method does not open the
            // feedback page afterwards.
            LoginServiceProvider.auth()
        }
    }

    override fun startUpdateNickname() {
        ARouter.getInstance()
            .build("/mine/updateNickname")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * Same route, key and payload as startUserAddressUpdate(ShippingAddressUpdateParams).
     */
    override fun startUpdateShippingAddress(shippingAddressUpdateParams: ShippingAddressUpdateParams) {
        ARouter.getInstance()
            .build("/mine/addressUpdate")
            .withParcelable("/mine/addressUpdate", shippingAddressUpdateParams)
            .navigation()
    }

    /**
     * Sends the add params under the key "/mine/addressAdd" without the login extra.
     */
    override fun startAddShippingAddress(shippingAddressAddParams: ShippingAddressAddParams) {
        ARouter.getInstance()
            .build("/mine/addressAdd")
            .withParcelable("/mine/addressAdd", shippingAddressAddParams)
            .navigation()
    }

    /**
     * Unlike startFeedback, no login check is made, so any user reaches the contact-us page.
     */
    override fun startContactUs() {
        val webAppParams = WebAppParams()
        webAppParams.apply {
            // Built the same way as the feedback URL: host string plus a relative path.
            url = ServerApi.mHostH5 + "policy/contact-us"
            title = StringUtils.getString(R.string.str_mine_contact_us)
        }
        CorePubResServiceProvider.startWebAppView(webAppParams)
    }

    /**
     * Delegates with a default CollectParams, so both overloads reach one route with identical
     * extras.
     */
    override fun startCollect() {
        startCollect(CollectParams())
    }

    /**
     * Adds both the login int extra and the payload under the key "/mine/collect"; the order of
     * the extras does not matter.
     */
    override fun startCollect(collectParams: CollectParams) {
        ARouter.getInstance()
            .build("/mine/collect")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .withParcelable("/mine/collect", collectParams)
            .navigation()
    }

    /**
     * Delegates with a default ViewHistoryParams to the overload below.
     */
    override fun startViewHistory() {
        startViewHistory(ViewHistoryParams())
    }

    /**
     * Sends the payload under the key "/mine/viewHistory" and adds no login extra.
     */
    override fun startViewHistory(viewHistoryParams: ViewHistoryParams) {
        ARouter.getInstance()
            .build("/mine/viewHistory")
            .withParcelable("/mine/viewHistory", viewHistoryParams)
            .navigation()
    }

    override fun startViewCommunity(viewCommunityParams: ViewCommunityParams) {
        ARouter.getInstance()
            .build("/mine/viewCommunity")
            .withParcelable("/mine/viewCommunity", viewCommunityParams)
            .navigation()
    }

    override fun startWallet() {
        ARouter.getInstance()
            .build("/mine/wallet")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * Opens the message page with no extras at all.
     */
    override fun startMessage() {
        ARouter.getInstance()
            .build("/mine/message")
            .navigation()
    }

    override fun startCoupons() {
        ARouter.getInstance()
            .build("/mine/couponsView")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * Sends the payload under the key "/mine/uCouponsView" plus the login int extra.
     */
    override fun startUCoupons(uCouponsParams: UCouponsParams) {
        ARouter.getInstance()
            .build("/mine/uCouponsView")
            .withParcelable(
                "/mine/uCouponsView",
                uCouponsParams
            )
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * Same shape as startUCoupons: payload under its route key plus the login int extra.
     */
    override fun startCouponsItem(couponsItemParams: CouponsItemParams) {
        ARouter.getInstance()
            .build("/mine/couponsItem")
            .withParcelable(
                "/mine/couponsItem",
                couponsItemParams
            )
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    override fun startUnregister() {
        ARouter.getInstance()
            .build("/mine/unregister")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * The status boolean is keyed by the route string, but the email uses the literal key "email";
     * the target page must read both keys.
     */
    override fun startUnregisterStatus(status: Boolean, email: String) {
        ARouter.getInstance()
            .build("/mine/unregisterStatus")
            .withBoolean("/mine/unregisterStatus", status)
            .withString("email", email)
            .navigation()
    }

    override fun startMemberCenterFlutter() {

    }

    /**
     * No login extra and no payload, like startCurrency below.
     */
    override fun startLanguage() {
        ARouter.getInstance()
            .build("/mine/selectLanguage")
            .navigation()
    }

    override fun startCurrency() {
        ARouter.getInstance()
            .build("/mine/selectCurrency")
            .navigation()
    }

    override fun startMemberCenter() {
        ARouter.getInstance()
            .build("/mine/memberCenter")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }

    /**
     * Sends the login int extra and the payload under the key "/mine/birthdayGoods".
     */
    override fun startBirthdayGoods(birthdayGoodsParams: BirthdayGoodsParams) {
        ARouter.getInstance()
            .build("/mine/birthdayGoods")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .withParcelable("/mine/birthdayGoods", birthdayGoodsParams)
            .navigation()
    }

    /**
     * Carries only the login int extra, like startMemberCenter.
     */
    override fun startMemberGrowthPoints() {
        ARouter.getInstance()
            .build("/mine/memberGrowthPoints")
            .withInt(ConfigParam.LOGIN.DESCRIBE, ConfigParam.LOGIN.TYPE)
            .navigation()
    }
}
