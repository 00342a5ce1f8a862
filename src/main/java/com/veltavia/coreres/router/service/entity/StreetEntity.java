/*
 * Plain holder for one street name, with no Parcelable support.
 */
package com.veltavia.coreres.router.service.entity;

public class StreetEntity {
    public StreetEntity() {
    }

    public String streetName;
}
