/*
 * Holds the user profile that UserInfoDao serializes with fastjson; a non-empty token marks a
 * signed-in user.
 */
package com.veltavia.core.db.data;

import com.blankj.utilcode.util.StringUtils;

/**
 * 用户信息数据储存
 */

public class UserInfoData {
    public String userId;
    public String token;
    public String email;
    /**
     * Boxed, so it stays null when the JSON lacks it, while the int fields level and orderTime
     * fall back to 0.
     */
    public Boolean emailVerification;
    public String headImage;
    public String loginName;
    public int level;
    public String nickName;
    public String platform;
    public String birthday;
    public String birthdayMonth;
    public String birthdayDay;
    public String gender;
    public int orderTime;
    public String bio;
    public String offLineAddressJsonStr;

    @Override
    public String toString() {
        // Leaves out level, birthdayMonth, birthdayDay and orderTime.
        return "UserInfoData{" +
                "userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", email='" + email + '\'' +
                ", emailVerification=" + emailVerification +
                ", headImage='" + headImage + '\'' +
                ", loginName='" + loginName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", platform='" + platform + '\'' +
                ", birthday='" + birthday + '\'' +
                ", gender='" + gender + '\'' +
                ", bio='" + bio + '\'' +
                ", offLineAddressJsonStr='" + offLineAddressJsonStr + '\'' +
                '}';
    }

    public boolean isLogin() {
        // A null or empty token counts as signed out, e.g. token "" gives false.
        return !StringUtils.isEmpty(this.token);
    }
}
