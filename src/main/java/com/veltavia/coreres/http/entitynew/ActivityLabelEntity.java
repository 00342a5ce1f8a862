/*
 * Plain data holder for a label's goods type, status flag and display text.
 */
package com.veltavia.coreres.http.entitynew;

public class ActivityLabelEntity {

    public int goodsType;
    public boolean status;
    public String tagText;

}
