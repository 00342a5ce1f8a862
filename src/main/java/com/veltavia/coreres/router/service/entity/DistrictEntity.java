/*
 * Plain holder for one district name, with no Parcelable support.
 */
package com.veltavia.coreres.router.service.entity;

public class DistrictEntity {

    public String districtName;

    public DistrictEntity() {


    }
}
