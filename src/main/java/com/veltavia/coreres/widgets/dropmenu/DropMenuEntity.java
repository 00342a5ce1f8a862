/*
 * Holds one sort option: a display name shown in the list, and a value string passed on with it.
 */
package com.veltavia.coreres.widgets.dropmenu;

/**
 * @description 下拉菜单实体类
 */
public class DropMenuEntity {
    public String name;
    public String value;

    public DropMenuEntity() {
    }

    public DropMenuEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
