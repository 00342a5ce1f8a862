/*
 * Holds the firstLetter text that IndexBarBinder shows in an index row.
 */
package com.veltavia.citypicker.entity;

public class IndexEntity {
    public String firstLetter;

    public IndexEntity(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
