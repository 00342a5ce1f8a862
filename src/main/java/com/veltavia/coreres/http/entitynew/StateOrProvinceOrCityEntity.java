package com.veltavia.coreres.http.entitynew;

/**
 * 买家收货地址标准数据结构
 */
public class StateOrProvinceOrCityEntity {

    /**
     *  "id": "1270967840031727616",
     *         "stateOrProvince": "UAE", // UAE
     *         "del": false,
     *         "city": "sharj",            // sharj
     *         "postCode": "12354"     // 邮编  2545
     */
    public String id;
    public String stateOrProvince;
    /**
     * A primitive boolean, so an absent del reads as false.
     */
    public boolean del;
    public String city;
    public String postCode;
}
