/*
 * Holds the route strings that ARouter uses to find the mine module's pages and its service
 * provider. Every path is built from the private GROUP prefix, so each one starts with "/mine/".
 * ARouter uses the first path segment as the default group, so all of these routes fall into one
 * group. MineServiceProvider uses only PAGE_SERVICE, which is "/mine/service".
 */
package com.veltavia.mineservice

object RouterMinePath {
    /**
     * Changing this prefix changes every route at once, so anything registered under the old paths
     * would stop matching.
     */
    private const val GROUP = "/mine"
    const val PAGE_SERVICE = "${GROUP}/service"
    const val PAGE_MINE = "${GROUP}/mine"
    const val PAGE_MEMBER_CENTER = "${GROUP}/memberCenter"
    const val PAGE_MESSAGE = "${GROUP}/message"
    const val PAGE_SETTING = "${GROUP}/setting"
    const val PAGE_SELECT_LANGUAGE = "${GROUP}/selectLanguage"
    const val PAGE_SELECT_CURRENCY = "${GROUP}/selectCurrency"
    const val PAGE_SHIPPING_ADDRESS = "${GROUP}/address"
    const val PAGE_SHIPPING_ADDRESS_ADD = "${GROUP}/addressAdd"
    const val PAGE_SHIPPING_ADDRESS_UPDATE = "${GROUP}/addressUpdate"
    const val PAGE_ACCOUNT_SETTING = "${GROUP}/accountSetting"
    const val PAGE_ACCOUNT_SETTING_BIO = "${GROUP}/accountBio"
    const val PAGE_CHOICE_REGION = "${GROUP}/choiceRegion"
    const val PAGE_CREDIT_CARD = "${GROUP}/creditCard"
    const val PAGE_FEEDBACK = "${GROUP}/feedback"
    const val PAGE_UPDATE_NICKNAME = "${GROUP}/updateNickname"
    const val PAGE_WALLET = "${GROUP}/wallet"
    const val PAGE_VIEW_HISTORY = "${GROUP}/viewHistory"
    const val PAGE_BIRTHDAY_GOODS = "${GROUP}/birthdayGoods"
    const val PAGE_VIEW_COMMUNITY = "${GROUP}/viewCommunity"
    const val PAGE_COLLECT = "${GROUP}/collect"
    const val PAGE_MEMBER_GROWTH_POINTS = "${GROUP}/memberGrowthPoints"

    /**
     * Some paths differ from their constant names; for example, PAGE_CHANGE_PASSWORD is
     * "/mine/changePsd". Callers should use the constant rather than build a path from the name.
     */
    const val PAGE_CHANGE_PASSWORD = "${GROUP}/changePsd"
    const val PAGE_UNREGISTER = "${GROUP}/unregister"
    const val PAGE_UNREGISTER_STATUS = "${GROUP}/unregisterStatus"
    const val PAGE_COUPONS_VIEW = "${GROUP}/couponsView"
    const val PAGE_U_COUPONS_VIEW = "${GROUP}/uCouponsView"
    const val PAGE_COUPONS_ITEM = "${GROUP}/couponsItem"
}
