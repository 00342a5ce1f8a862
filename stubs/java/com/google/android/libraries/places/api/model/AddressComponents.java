// Stand-in for the Places SDK (com.google.android.libraries.places), whose served versions cannot be used
// here and whose server cannot be had: the address components of a place.
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponents {
    private final List<AddressComponent> mComponents;

    public AddressComponents(List<AddressComponent> components) {
        mComponents = Collections.unmodifiableList(components);
    }

    public List<AddressComponent> asList() {
        return mComponents;
    }
}
