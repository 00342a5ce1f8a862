// Stand-in for the Places SDK (com.google.android.libraries.places), whose served versions cannot be used
// here and whose server cannot be had: the place types a query can be limited to (passed on as lower-case names).
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
