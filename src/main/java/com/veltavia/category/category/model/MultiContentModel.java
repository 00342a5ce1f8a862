/*
 * Fetches adverts for a category page and delivers them to the given ResponseObserver on the
 * Android main thread. The places and catPathId values are sent as the request's two parameters,
 * and the observer receives the stream's data and errors directly.
 */
package com.veltavia.category.category.model;

import com.veltavia.category.apis.CategoryApis;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiContentModel extends BaseModel {


    /**
     * 获取广告
     */
    public void requestAdvert(int places,String catPathId,ResponseObserver<List<ResponseAdvertEntity>> responseObserver){
        Map<String, Object> params = new HashMap<>();
        params.put("places", places);
        params.put("catPathId", catPathId);

        CategoryApis.INSTANCE.requestAdvert(params).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }
}
