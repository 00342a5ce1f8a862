package com.veltavia.coreres.notification;

/**
 * 任务事件
 */
public class TaskEvent {
}
