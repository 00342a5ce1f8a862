// Stand-in for the Places SDK (com.google.android.libraries.places), whose served versions cannot be used
// here and whose server cannot be had: one part of an address (name, short name, types such as "route").
package com.google.android.libraries.places.api.model;

import java.util.Arrays;
import java.util.List;

public final class AddressComponent {
    private final String mName;
    private final String mShortName;
    private final List<String> mTypes;

    public AddressComponent(String name, String shortName, String... types) {
        mName = name;
        mShortName = shortName;
        mTypes = Arrays.asList(types);
    }

    public String getName() {
        return mName;
    }

    public String getShortName() {
        return mShortName;
    }

    public List<String> getTypes() {
        return mTypes;
    }
}
