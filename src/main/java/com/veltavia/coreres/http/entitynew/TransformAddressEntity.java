/*
 * Holds an address in a different field layout and converts it into a ShippingAddressEntity
 * through transform.
 */
package com.veltavia.coreres.http.entitynew;

public class TransformAddressEntity {
    public String country;
    public String CountryCode;
    public String Line1;
    public String Line2;
    public String street;
    public String email;
    public String firstName;
    public String middleName;
    public String lastName;
    public String StateOrRegion;
    public String City;
    public String PostalCode;
    public String PhoneNumberLine;
    public String PhoneNumber;
    public String BuyerName;
    public String Name;
    public String alternatePhone;
    public String vatNumber;
    public String nationalId;

    public TransformAddressEntity() {
    }


    /**
     * Builds a new ShippingAddressEntity on each call. country goes into englishName rather than
     * country, and PhoneNumber becomes phone. PhoneNumberLine, BuyerName and Name are not copied,
     * and id, userId and the timestamps stay null.
     */
    public ShippingAddressEntity transform() {
        ShippingAddressEntity addressEntity = new ShippingAddressEntity();
        addressEntity.englishName = country;
        addressEntity.countryCode = CountryCode;
        addressEntity.addressLine1 = Line1;
        addressEntity.addressLine2 = Line2;
        addressEntity.email = email;
        addressEntity.firstName = firstName;
        addressEntity.lastName = lastName;

        addressEntity.state = StateOrRegion;
        addressEntity.city = City;
        addressEntity.postCode = PostalCode;
        // The converted address is explicitly not marked as the default one.
        addressEntity.def = false;
        addressEntity.phone = PhoneNumber;

        addressEntity.middleName = middleName;
        addressEntity.vatNumber = vatNumber;
        addressEntity.nationalId = nationalId;
        addressEntity.alternatePhone = alternatePhone;
        addressEntity.street = street;

        return addressEntity;
    }
}
