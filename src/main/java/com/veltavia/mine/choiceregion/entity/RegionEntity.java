/*
 * Region row data, copied field by field from a server country entity.
 */
package com.veltavia.mine.choiceregion.entity;

public class RegionEntity {
    public String id;
    public String nationalFlagUrl;
    public String countryCode;
    public String englishName;
    public String currencyCode;
    public String currencySymbol;
    public String dateFormatType;
}
