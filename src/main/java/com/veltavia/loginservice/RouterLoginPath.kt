/*
 * Route paths for the login module, all under the /login group; for example, PAGER_AUTH is
 * /login/auth.
 */
package com.veltavia.loginservice

object RouterLoginPath {
    private const val GROUP = "/login"

    const val PAGE_SERVICE = "$GROUP/service"
    const val PAGER_LOGIN = "$GROUP/login"
    const val PAGER_REGISTER = "$GROUP/register"
    const val PAGER_FORGET_PSD = "$GROUP/forgetPsd"
    const val PAGER_AUTH = "$GROUP/auth"
}
