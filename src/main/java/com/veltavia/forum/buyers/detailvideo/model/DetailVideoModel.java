/*
 * Requests one page of forum search results for a product. The filter is serialized as a JSON
 * string under "data", and the page list is delivered to the observer on the main thread.
 */
package com.veltavia.forum.buyers.detailvideo.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class DetailVideoModel extends BaseModel {
    /**
     * 按同款视秀
     */
    public void requestForumSearch(String productId, int pageNum, final ResponseObserver<PageList<ForumEntity>> observer) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productId", productId);
        jsonObject.put("pageNum", pageNum);
        // Page size is fixed at 20 and type at 2. Callers vary only productId and pageNum, and
        // pageNum is sent unchanged.
        jsonObject.put("pageSize", 20);
        jsonObject.put("type", 2);
        Map<String, Object> maps = new HashMap<>();
        maps.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestForumSearch(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
