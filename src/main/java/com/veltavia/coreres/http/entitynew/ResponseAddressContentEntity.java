package com.veltavia.coreres.http.entitynew;

/**
 * Not Parcelable, although it shares several field names with ResponseAddressConditionEntity. Here
 * mobileLength and alternatePhoneLength are ints.
 */
public class ResponseAddressContentEntity {


    public String postcodePlaceholder; // 邮编占位符
    public boolean streetShow; // 地址是否显示
    public boolean streetRequired; // 地址是否必填
    public boolean middleNameShow; // 中间名是否显示
    public boolean middleNameRequired;  // 中间名是否必填
    public boolean nationalIdShow; // 整个证件是否需要核实身份
    public boolean nationalIdRequired; // 证件是否必填
    public String nationalIdRegex;// 证件验证规则
    public String nationalIdErrorMessage; // 证件验证错误消息
    public boolean alternatePhoneShow;  // 是否显示备用电话
    public boolean alternatePhoneRequired; //是否必填备用电话
    public String alternatePhoneRegex;  // 备用电话的正则
    public String alternatePhoneErrorMessage; // 错误消息
    public boolean postcodeShow; // 邮编是否显示
    public boolean postcodeRequired; // 邮编是否必填
    public boolean postcodeAhead; // 邮编置前
    public int alternatePhoneLength; // 备用号码限定长度
    public String vatErrorMessage; // 税号错误消息
    public boolean taxTag; // 是否显示税率
    public String vatRegex; // 税号正则
    public String vatRule; // 税号规则
    public String streetErrorMessage; // 地址错误信息
    public String zipCodeErrorMessage; // 邮编错误消息
    public String zipCodeRegex; // 邮编正则规则
    public String mobileCode; // 手机号前缀
    public String mobileErrorMessages; //手机号规则消息
    public int mobileLength; // 手机号长度
    public String mobileRegex; // 手机号正则
    public String middleNameErrorMessage; // 中间名错误消息
    /**
     * A String, unlike the boolean *Show fields.
     */
    public String stateProvinceShow; // 省是否显示
    public String fillingOrder; //  整个加收货地址的显示顺序


}
