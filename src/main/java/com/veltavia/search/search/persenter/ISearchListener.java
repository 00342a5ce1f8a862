/*
 * Callbacks the input presenter raises for suggestion lookups and for actual keyword searches.
 */
package com.veltavia.search.search.persenter;

import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;

public interface ISearchListener {
    void onFeatureSearch(String keyword);
    void onClickKeywordSearch(ResponseSearchHotWordEntity bean);
}
