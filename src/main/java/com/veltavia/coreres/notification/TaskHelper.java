/*
 * Holds notification tasks waiting to be handled, in the order they were put, in a lazily created
 * double-checked singleton.
 */
package com.veltavia.coreres.notification;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskHelper {//待处理任务
    private final List<TaskParams> taskParamsList = new ArrayList<>();
    /**
     * volatile so other threads see a fully built instance.
     */
    private static volatile TaskHelper sInstance;

    private TaskHelper() {

    }
    public static TaskHelper getInstance() {
        if (sInstance == null) {
            synchronized (TaskHelper.class) {
                if (sInstance == null) {
                    sInstance=new TaskHelper();
                }
            }
        }
        return sInstance;
    }

    public void putTask(TaskParams taskParams){
        taskParamsList.add(taskParams);
    }

    public void removeTask(TaskParams taskParams){
        taskParamsList.remove(taskParams);
    }

    public boolean hasTask(){
        return CollectionUtils.isNotEmpty(taskParamsList);
    }

    /**
     * Returns the oldest task without removing it, or null when empty; the same task is returned
     * until removeTask is called with it.
     */
    public TaskParams getTask(){
        if(hasTask()){
            return taskParamsList.get(0);
        }
        return null;
    }
}
