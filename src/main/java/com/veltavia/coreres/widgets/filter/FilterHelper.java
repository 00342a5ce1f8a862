/*
 * Holds filter state in public fields: a binder adapter created up front, a nav entity, and
 * String-keyed maps of multi-check and range entries. The maps and the nav entity start null
 * because init sets nothing.
 */
package com.veltavia.coreres.widgets.filter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;
import com.veltavia.coreres.widgets.filter.entity.NavEntity;
import com.veltavia.coreres.widgets.filter.entity.RangeCheckEntity;

import java.util.Map;

public class FilterHelper {

    public BaseBinderAdapter mNavBinderAdapter = new BaseBinderAdapter() ;
    public Map<String,MultiCheckEntity> mCacheMultiCheck ;
    public Map<String,RangeCheckEntity> mCacheRangeCheck ;

    public NavEntity mCacheNav ;


    public FilterHelper() {
        init();
    }

    private void init() {
    }


}
