/*
 * Plain holder for one growth-points record, with its take and expiry stamps stored as long
 * values.
 */
package com.veltavia.coreres.http.entitynew;

public class GrowthPointsDetailEntity {
    public String id;
    public String userId;
    public int memberNum;
    public long takeStamp;
    public long expireStamp;

    public boolean isDouble;
    public String sourceType;
    public String title;
    public int state;
    public int ver;
    public int type;
}
