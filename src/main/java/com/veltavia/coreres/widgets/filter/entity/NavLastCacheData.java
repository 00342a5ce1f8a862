package com.veltavia.coreres.widgets.filter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two NavEntity lists and one NavEntity; the constructor starts both lists empty, while
 * mLastNavEntity starts null.
 */
public class NavLastCacheData {
    public List<NavEntity> mLastNavEntities;
    public List<NavEntity> mLastNavContentEntities;
    public NavEntity mLastNavEntity;

    public NavLastCacheData() {
        mLastNavEntities = new ArrayList<>();
        mLastNavContentEntities = new ArrayList<>();
    }
}
