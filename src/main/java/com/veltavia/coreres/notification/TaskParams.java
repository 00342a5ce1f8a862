/*
 * Carries one notification's additional data as a JSON string, or null.
 */
package com.veltavia.coreres.notification;

public class TaskParams {
    public String additionalJsonStr;

}
