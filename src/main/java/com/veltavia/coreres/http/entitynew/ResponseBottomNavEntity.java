/*
 * Plain holder of nav background style, color, picture URL, language and a list of tab entries.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class ResponseBottomNavEntity {

    public String language;
    public int backgroundStyle;
    public String picUrl;
    public String backgroundColor;
    public List<BottomNavigatorEntity> titleList;
    public boolean mShowDefaultNavTab;


}
