/*
 * Carries a login state flag: login() builds an event with isLogin true, logout() one with false,
 * and the constructor is private.
 */
package com.veltavia.loginservice.events;

//是否是登录的事件
public class LoginStatusEvent {
    public boolean isLogin;

    private LoginStatusEvent(boolean aLogin) {
        isLogin = aLogin;
    }

    //登录
    public static LoginStatusEvent login() {
        return new LoginStatusEvent(true);
    }

    //退出登录
    public static LoginStatusEvent logout() {
        return new LoginStatusEvent(false);
    }

}
