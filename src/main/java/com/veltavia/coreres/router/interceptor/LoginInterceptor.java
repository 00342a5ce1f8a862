/*
 * Route interceptor that holds back routes flagged for login. A route whose extras carry the LOGIN
 * key with value 0 continues at once if the user is logged in. Otherwise it is stored as an
 * InterceptorTask and the login flow is started, leaving the route paused.
 */
package com.veltavia.coreres.router.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.router.InterceptorTask;
import com.veltavia.coreres.router.InterceptorTaskHelper;
import com.veltavia.coreres.router.config.ConfigParam;
import com.veltavia.loginservice.LoginServiceProvider;

/**
 * 登录拦截器
 */
@Interceptor(priority = 1, name = "login")
public class LoginInterceptor implements IInterceptor {
    private Context mContext;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // -1 means unflagged; a missing postcard, missing extras or missing key all leave it so,
        // and the route continues.
        int p = -1;
        if (postcard != null) {
            Bundle extras = postcard.getExtras();
            if (extras != null) {
                p = extras.getInt(ConfigParam.LOGIN.DESCRIBE, -1);
            }
        }
        if (p==ConfigParam.LOGIN.TYPE) {
            if (!AppStore.isLogin()) {
                if (callback != null) {
                    //个人信息不用延用执行
                    if(!"/mine/accountSetting".equalsIgnoreCase(postcard.getPath())){
                        InterceptorTask interceptorTask = new InterceptorTask(postcard, callback);
                        InterceptorTaskHelper.getInstance().putTask(interceptorTask);
                    }
                    LoginServiceProvider.INSTANCE.auth();
                }
            } else {
                if (callback != null) {
                    callback.onContinue(postcard);
                }
            }
        } else {
            if (callback != null) {
                callback.onContinue(postcard);
            }
        }
    }

    @Override
    public void init(Context context) {
        mContext=context;
    }
}
