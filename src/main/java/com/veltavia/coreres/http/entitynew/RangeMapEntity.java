/*
 * Plain holder of a min/max int range with unit, name and float offset.
 */
package com.veltavia.coreres.http.entitynew;

public class RangeMapEntity {

    public int rangeMin;
    public int rangeMax;
    public String unit;
    public String name;
    public float offset;
}
