/*
 * One range filter row; getTag joins name, bounds and unit into the key that matches cached rows.
 */
package com.veltavia.coreres.widgets.filter.entity;

public class RangeCheckEntity {
    public String name, unit;
    public int rangeMax, rangeMin;
    public float currentMaxRang, currentMinRang;
    public float offset;

    public String getTag() {
        return name + rangeMin + rangeMax + unit;
    }
}
