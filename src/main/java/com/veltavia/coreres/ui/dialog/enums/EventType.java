/*
 * Maps raw popup event strings from outside to the three known actions, comparing without regard
 * to case.
 */
package com.veltavia.coreres.ui.dialog.enums;

public enum EventType {

    JUMP_REGISTERED("jump_registered"), // 跳转注册
    CLOSE_POPUP("close_popup"),         // 关闭弹窗
    JUMP_COUPON_LIST("jump_coupon_list"); // 跳转优惠券列表

    public String mValue = "";

    EventType(String type) {
        this.mValue = type;
    }

    public static boolean isRegisterEvent(String type) {
        // Called on the constant's own value, so a null type returns false instead of throwing.
        // "Jump_Registered" also matches.
        return JUMP_REGISTERED.mValue.equalsIgnoreCase(type);
    }


    public static boolean isCouponListEvent(String type) {
        return JUMP_COUPON_LIST.mValue.equalsIgnoreCase(type);
    }

    public static boolean isCloseEvent(String type) {
        return CLOSE_POPUP.mValue.equalsIgnoreCase(type);
    }
}
