/*
 * Popup actions, each paired with the lowercase string it is known by. The static helpers report
 * whether an event is one particular action by comparing these strings without regard to case.
 */
package com.veltavia.coreres.ui.dialog;

import com.blankj.utilcode.util.StringUtils;

/**
 * 枚举的event
 */
public enum PopupEventEnums {

    JUMP_REGISTERED("jump_registered"), // 跳转注册
    CLOSE_POPUP("close_popup"),         // 关闭弹窗
    JUMP_COUPON_LIST("jump_coupon_list"); // 跳转优惠券列表

    /**
     * Public and not final, so a caller could change it, and the helpers below compare against
     * whatever it holds at that moment.
     */
    public String VALUE = "";

    PopupEventEnums(String value) {
        this.VALUE = value;
    }

    /**
     * 跳转注册
     */
    public static boolean isRegistered(PopupEventEnums event) {
        // Example: isRegistered(JUMP_REGISTERED) compares "jump_registered" with itself and
        // returns true; any other constant returns false.
        return StringUtils.equalsIgnoreCase(event.VALUE, JUMP_REGISTERED.VALUE);
    }

    /**
     * 关闭弹窗
     */
    public static boolean isClose(PopupEventEnums event) {
        return StringUtils.equalsIgnoreCase(event.VALUE, CLOSE_POPUP.VALUE);
    }

    /**
     * 跳转优惠券列表
     */
    public static boolean isJumpCouponList(PopupEventEnums event) {
        return StringUtils.equalsIgnoreCase(event.VALUE, JUMP_COUPON_LIST.VALUE);
    }
}
