/*
 * One sort option, made of the display name shown in the list and its paired value.
 */
package com.veltavia.coreres.widgets.dropdownmenu;

/**
 * 排序内容
 */

public class DropEntity {
    public String name;
    public String value;
}
