// Stand-in for the Places SDK (com.google.android.libraries.places), whose served versions cannot be used
// here and whose server cannot be had: a place with the fields that were asked for.
package com.google.android.libraries.places.api.model;

public final class Place {
    private final String mId;
    private final AddressComponents mAddressComponents;

    public Place(String id, AddressComponents addressComponents) {
        mId = id;
        mAddressComponents = addressComponents;
    }

    public String getId() {
        return mId;
    }

    /** Null unless Field.ADDRESS_COMPONENTS was asked for. */
    public AddressComponents getAddressComponents() {
        return mAddressComponents;
    }

    public enum Field {
        ADDRESS_COMPONENTS
    }
}
