/*
 * Header item holding the uppercased first letter of a group.
 */
package com.veltavia.mine.choiceregion.entity;

public class IndexBarEntity {
    public String letter;
}
