/*
 * Plain holder for one country's settings: codes, currency, flag image, mobile length and error
 * text, postcode regex, date format and record audit fields. The wrapper-typed fields stay null
 * when a value is absent.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseCountryEntity {

    public String id;

    public String countryCode;

    public String mobileCode;

    public String currencyCode;

    public String currencySymbol;

    public String nationalFlagUrl;

    public String mobileLength;

    public String mobileErrorMessages;

    public String companyId;

    public Long gmtCreate;

    public String createUid;

    public Boolean del;

    public Long gmtWrite;

    public String writeUid;

    public Integer ver;

    public String ownerId;

    public String zipCodeRegex;

    public String zipCodeErrorMessage;

    public String dateFormatType;

    public String englishName;

    public Boolean switchTag;

}
