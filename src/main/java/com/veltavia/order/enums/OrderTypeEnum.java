/*
 * Pairs each order status with the exact string used for it, and offers static checks that compare
 * a raw status string against those values. Every check uses StringUtils.equals, so matching is
 * exact and case-sensitive and a null status yields false. No check is defined for TYPE_UNPAID.
 */
package com.veltavia.order.enums;

import com.blankj.utilcode.util.StringUtils;

public enum OrderTypeEnum {
    TYPE_UNPAID("Pending"), // 待支付
    TYPE_AUDIT("PendingAudit"), // 待审核
    TYPE_PROCESSING("Unshipped"), // 待发货
    TYPE_SHIPPED("Shipped"), // 已发货
    TYPE_REVIEWS("WaitComment"), // 待评价
    TYPE_CANCEL("Canceled"), // 已取消
    TYPE_CLOSE("Close"), // 已关闭
    TYPE_DONE("Done"); // 已完成

    public String VALUE;

    OrderTypeEnum(String v) {
        this.VALUE = v;
    }

    /**
     * True only for "PendingAudit", the TYPE_AUDIT value; a status of "Pending" returns false.
     */
    public static boolean isPending(String orderStatus) {
        return StringUtils.equals(OrderTypeEnum.TYPE_AUDIT.VALUE, orderStatus);
    }

    public static boolean isProcessing(String orderStatus) {
        return StringUtils.equals(OrderTypeEnum.TYPE_PROCESSING.VALUE, orderStatus);
    }

    public static boolean isShipped(String orderStatus) {
        return StringUtils.equals(OrderTypeEnum.TYPE_SHIPPED.VALUE, orderStatus);
    }

    public static boolean isReviews(String orderStatus) {
        return StringUtils.equals(OrderTypeEnum.TYPE_REVIEWS.VALUE, orderStatus);
    }

    public static boolean isCancel(String orderStatus) {
        return StringUtils.equals(OrderTypeEnum.TYPE_CANCEL.VALUE, orderStatus);
    }

    public static boolean isClose(String orderStatus) {
        return StringUtils.equals(OrderTypeEnum.TYPE_CLOSE.VALUE, orderStatus);
    }

    public static boolean isDone(String orderStatus) {
        return StringUtils.equals(OrderTypeEnum.TYPE_DONE.VALUE, orderStatus);
    }


}
