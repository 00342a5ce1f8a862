/*
 * Holds one filter group: its title, its code and its option chips.
 */
package com.veltavia.coreres.widgets.filter1.entity;

import java.util.List;

public class ButtonEntity {
    public String propName;
    public String nameCode;
    public List<ChildrenTextEntity> childrenTextEntities;

}
