/*
 * Navigation category node; children nests further NavEntity nodes beneath it.
 */
package com.veltavia.coreres.widgets.filter.entity;

import java.util.List;

public class NavEntity {
    public String id, parentId, categoryName;
    public List<NavEntity> children;
}
