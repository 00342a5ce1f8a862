/*
 * Requests home hot-search words and home tabs through CoreApis, with results delivered to the
 * caller's observers on the Android main thread.
 */
package com.veltavia.home.home.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ResponseHomeNavigatorEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel extends BaseModel {
    public void requestHotSearch(int homeType, ResponseObserver<List<ResponseSearchHotWordEntity>> responseObserver) {
        Map<String, Object> map = new HashMap<>();
        // The caller's homeType is sent as the "type" parameter.
        map.put("type", homeType);
        CoreApis.INSTANCE.requestHotSearch(map).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Starts two independent requests, one cached and one from the network, each feeding its own
     * observer. The cache request is subscribed first, but the order in which results arrive is
     * not set here.
     */
    public void requestHomeTab(ResponseObserver<List<ResponseHomeNavigatorEntity>> cacheResponseObserver, ResponseObserver<List<ResponseHomeNavigatorEntity>> responseObserver) {
        CoreApis.INSTANCE.requestHomeCacheTab().observeOn(AndroidSchedulers.mainThread()).subscribe(cacheResponseObserver);
        CoreApis.INSTANCE.requestHomeTab().observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
