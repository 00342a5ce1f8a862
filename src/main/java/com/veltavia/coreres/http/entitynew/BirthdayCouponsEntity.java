package com.veltavia.coreres.http.entitynew;

/**
 * Plain holder, not Parcelable. freeShipping is an int here but a boolean in
 * BirthdayRightsInfoEntity.
 */
public class BirthdayCouponsEntity {
      public int deduction;  // 折金
      public long expiredStamp; // 失效时间
      public int freeShipping; //  是否包邮
      public int freeShippingType; //  包邮类型
      public boolean haveUse; // 是否使用
      public String info; // 生日赠金文案说明
      public int level; // 用户等级
      public int memberLevel;
      public int percent; // 折扣百分比
      public boolean receiveStatus; // 是否领取
      public long startStamp; // 优惠券开始时间
      public int state; // 活动状态
      public int type; // 生日礼物类型
      public String userId;


}
