/*
 * Fetches hot search words through the shared CoreApis client and hands the result to the caller's
 * observer on the Android main thread.
 */
package com.veltavia.search.search.search.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchModel extends BaseModel {
    public void requestHotSearch(int mPage, ResponseObserver<List<ResponseSearchHotWordEntity>> responseObserver) {
        Map map = new HashMap();
        // The int argument is sent under the key "type", not under a page key; SearchVM passes 1.
        map.put("type", mPage);
        // observeOn moves delivery to the main thread, so the observer may write bindable fields
        // and events directly.
        CoreApis.INSTANCE.requestHotSearch(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
