package com.veltavia.payservice

/**
 * Every path shares the "/payment" prefix, and each path also serves as the extra key for its
 * page's params.
 */
object RouterPaymentPath {

    /**
     * 分组
     */
    private const val GROUP = "/payment"

    /**
     * service 入口
     */
    const val PAGE_SERVICE = "$GROUP/service"

    /**
     * Zip 支付
     */
    const val PAGE_PAYMENT_ZIP = "$GROUP/zip"

    /**
     * Paypal 支付
     */
    const val PAGE_PAYMENT_PAYPAL = "$GROUP/paypal"

    /**
     * Stripe 选择信用卡支付
     */
    const val PAGE_PAYMENT_STRIPE = "$GROUP/stripe"

    /**
     * Stripe 绑定新卡
     */
    const val PAGE_PAYMENT_ADD_NEW_CARD = "$GROUP/addNewCard"

    /**
     * Payssion 支付
     */
    const val PAGE_PAYMENT_PAYSSION = "$GROUP/payssion"

    /**
     * Klarna 支付
     */
    const val PAGE_PAYMENT_KLARNA = "$GROUP/klarna"

}
