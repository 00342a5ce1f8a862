package com.veltavia.login.apis

import com.veltavia.coreres.http.entity.LoginEntity
import com.veltavia.coreres.http.entity.RegisterEntity
import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.param.RxHttp

/**
 * 登录注册相关接口
 */
object LoginApis {

    /**
     * 获取加密公钥
     */
    fun requestPublicKey(): Observable<String> =
        RxHttp.get("v1/getMallPlatformPubKey").toObservableResponse(String::class.java)

    /**
     * 登录
     */
    fun requestLogin(params: Map<String, String>): Observable<LoginEntity> =
        RxHttp.postForm("v1/user/token/createTokenByLoginPwd")
            .addAll(params).toObservableResponseExt(LoginEntity::class.java)

    /**
     * 注册
     */
    fun requestRegister(params: Map<String, Any?>): Observable<RegisterEntity> =
        RxHttp.postForm("v1/user/register")
            .addAll(params).toObservableResponse(RegisterEntity::class.java)

    /**
     * 校验用户是否存在
     */
    fun checkUserIsExist(params: Map<String, Any?>): Observable<Boolean> =
        RxHttp.postForm("v1/module/user/v1/check/register")
            .addAll(params).toObservableResponse(Boolean::class.java)

    /**
     * 谷歌登录
     */
    fun requestGoogleAuth(params: Map<String, String>): Observable<LoginEntity> =
        RxHttp.postJson("v1/third/googleLogin")
            .addAll(params).toObservableResponse(LoginEntity::class.java)

    /**
     * Facebook登录
     */
    fun requestFacebookAuth(params: Map<String, String>): Observable<LoginEntity> =
        RxHttp.postJson("v1/third/facebookLogin")
            .addAll(params).toObservableResponse(LoginEntity::class.java)

    /**
     * Facebook邮箱验证请求
     */
    fun requestFacebookVerifyEmail(params: Map<String, String>): Observable<LoginEntity> =
        RxHttp.postJson("v1/third/facebookConfirm")
            .addAll(params).toObservableResponse(LoginEntity::class.java)

    /**
     * 发送重置密码链接
     */
    fun sendResetLink(params: Map<String, String>): Observable<String> =
        RxHttp.postForm("v1/user/resetPwdLink")
            .addAll(params).toObservableResponse(String::class.java)
}
