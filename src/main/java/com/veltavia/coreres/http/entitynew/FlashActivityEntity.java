/*
 * Data holder carrying only an activity id string.
 */
package com.veltavia.coreres.http.entitynew;

public class FlashActivityEntity {

    public String activityId;
}
