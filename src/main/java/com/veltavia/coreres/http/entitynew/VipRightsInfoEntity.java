/*
 * Plain data holder with a single int count and no behaviour.
 */
package com.veltavia.coreres.http.entitynew;

public class VipRightsInfoEntity {
    public int sendVipNum;//最多送出会员人数
}
