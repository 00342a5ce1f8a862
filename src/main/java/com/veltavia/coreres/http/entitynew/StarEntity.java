package com.veltavia.coreres.http.entitynew;

/**
 *
 * This interface goodsStar class
 */
public class StarEntity {
    /**
     * star percentage
     */
    public int starPercent;
    /**
     * star level
     */
    public int starLevel;
    /**
     * goods star
     */
    public String commentStar;

}
