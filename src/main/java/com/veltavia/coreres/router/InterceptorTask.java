/*
 * Keeps an intercepted route and its callback so navigation can resume after login. onContinue
 * first empties the whole pending list, then resumes only if the user is logged in and both
 * references are non-null.
 */
package com.veltavia.coreres.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.veltavia.core.db.AppStore;

public class InterceptorTask {

    private Postcard postcard;
    private InterceptorCallback callback;

    public InterceptorTask(Postcard postcard, InterceptorCallback callback){
        this.postcard=postcard;
        this.callback=callback;
    }

    public void onContinue() {
        InterceptorTaskHelper.getInstance().clearAllTask();
        if(AppStore.isLogin()){
            if(postcard!=null && callback!=null){
                callback.onContinue(postcard);
            }
        }
    }
}
