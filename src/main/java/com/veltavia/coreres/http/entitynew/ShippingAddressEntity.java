package com.veltavia.coreres.http.entitynew;

public class ShippingAddressEntity {

    /**
     * id : 1
     * gmtWrite : 1589169517000
     * gmtCreate : 1589169518000
     * ver : 1
     * del : false
     * userId : 1259968631435100160
     * countryCode : US
     * firstName : A
     * lastName : B
     * email : user@example.com
     * state : Jhapa
     * city : Mechinagar
     * companyId : 123
     * phone : 102
     * englishName : USA
     * postCode : 124546
     */
    public String id;
    /**
     * Boxed types let an absent value stay null. Check for null before unboxing, because unboxing
     * null throws a NullPointerException.
     */
    public Long gmtWrite;
    public Long gmtCreate;
    public Long ver;
    public Boolean del;
    public String userId;
    public String countryCode;

    public String firstName;
    public String middleName;
    public String lastName;

    public String email; //邮箱

    public String nationalId; //国民ID
    public String phone;
    public String alternatePhone;
    public String vatNumber; //VAT税号
    public String country;

    public String englishName;  //UAE 对应三个框框对应的值
    public String state;
    public String city;
    public String street;
    public String addressLine1;
    public String addressLine2;

    public String postCode;
    public String companyId;
    /**
     * TransformAddressEntity.transform always sets this to false.
     */
    public Boolean def;
}
