/*
 * Holds the data for one option chip. The boolean constructor makes the "..." marker that
 * ButtonBinder appends, leaving all text fields null.
 */
package com.veltavia.coreres.widgets.filter1.entity;

public class ChildrenTextEntity  {
    public ChildrenTextEntity() {
    }
    /**
     * The first argument goes to propValue, the displayed text, and the second to valueCode.
     */
    public ChildrenTextEntity(String code, String name) {
        this.propValue = code;
        this.valueCode = name;
    }

    public ChildrenTextEntity(boolean isMore) {
        this.isMore = isMore;
    }

    public String propValue;
    public String valueCode;
    public String codeType;
    public String docCount;
    public String codeValue;

    public boolean isMore;
}
