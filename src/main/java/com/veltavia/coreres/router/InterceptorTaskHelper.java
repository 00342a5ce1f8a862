/*
 * Lazily created singleton list of routes held back by LoginInterceptor until the user logs in;
 * InterceptorTask.onContinue empties it.
 */
package com.veltavia.coreres.router;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class InterceptorTaskHelper {
    private final List<InterceptorTask> interceptorTasks = new ArrayList<>();
    /**
     * volatile with the double-checked lock in getInstance so only one instance is built and
     * published.
     */
    private static volatile InterceptorTaskHelper sInstance;
    private InterceptorTaskHelper() {
    }
    public static InterceptorTaskHelper getInstance() {
        if (sInstance == null) {
            synchronized (InterceptorTaskHelper.class) {
                if (sInstance == null) {
                    sInstance = new InterceptorTaskHelper();
                }
            }
        }
        return sInstance;
    }
    public void putTask(InterceptorTask interceptorTask){
        interceptorTasks.add(interceptorTask);
    }

    public void clearAllTask(){
        interceptorTasks.clear();
    }

    public boolean hasTask(){
        return CollectionUtils.isNotEmpty(interceptorTasks);
    }

    /**
     * Peeks at the first held route without removing it; returns null when none is held.
     */
    public InterceptorTask getTask(){
        if(hasTask()){
            return interceptorTasks.get(0);
        }
        return null;
    }
}
