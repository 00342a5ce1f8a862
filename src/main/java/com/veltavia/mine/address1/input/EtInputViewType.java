package com.veltavia.mine.address1.input;

/**
 * Field kinds. EtInputView compares against these to pick the input widget, keyboard and
 * validation rule.
 */
public enum EtInputViewType {
    COUNTRY,//Country
    FIRST_NAME,//First Name
    MIDDLE_NAME,//Middle Name
    LAST_NAME,//Last Name
    PHONE_NUMBER,//Phone number
    ALTERNATE_PHONE_NUMBER,//Alternate Phone Number
    EMAIL,//Email
    STREET_NAME_NUMBER,//Street Name and Street Number
    ADDRESS_ADDRESS1,//Address 1
    ADDRESS_ADDRESS2,//Address 2
    STATE_PROVINCE,//State Province
    CITY,//City
    POST_ZIP_CODE,//Post/Zip Code
    NATIONAL_ID,//National ID
    VAT_NUMBER,//VAT (TAX) Number
}
