/*
 * Holds the price bounds used to size the range slider. The argument constructor takes max before
 * min and fills title from a string resource.
 */
package com.veltavia.coreres.widgets.filter1.entity;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.R;

public class RangEntity {
    public RangEntity() {
    }

    public RangEntity(int maxPrice, int minPrice) {
        this.title = StringUtils.getString(R.string.str_save);
        this.maxPrice = maxPrice;
        this.minPrice = minPrice;
    }

    public String title;
    public int maxPrice;
    public int minPrice;

}
