/*
 * Registration result whose id and companyId are strings rather than numbers, plus three boolean
 * flags that default to false.
 */
package com.veltavia.coreres.http.entity;

public class RegisterEntity {


    public String registerType;
    public String id;
    public String loginName;
    public String platform;
    public boolean emailVerification;
    public String loginSalt;
    public String companyId;
    public String ver;
    public boolean del;
    public boolean loginAble;
    public String email;


}
