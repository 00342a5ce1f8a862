/*
 * Holds the letter text shown by one index-bar row.
 */
package com.veltavia.main.launch.chooselanguage.country.entity;

public class IndexBarEntity {
    public String letter;
}
