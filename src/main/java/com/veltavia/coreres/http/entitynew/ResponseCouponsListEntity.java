/*
 * Groups coupon entries into several lists by state, plus a flag saying whether the user should be
 * notified.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseCouponsListEntity {

    public List<CouponsData> available;

    public boolean shouldNotice;

    public List<CouponsData> canUse;

    public List<CouponsData> invalid;

    public List<CouponsData> expired;

    public List<CouponsData> list;

}
