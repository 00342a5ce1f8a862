/*
 * Sends the popular-list and like requests for the forum screen. Each call packs its parameters
 * into a JSON object and sends that object, serialized, under the single key "data". Results reach
 * the given ResponseObserver on the Android main thread.
 */
package com.veltavia.forum.popular.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class PopularModel extends BaseModel {

    /**
     *
     * 请求热门接口
     * @param pageNum
     * @param responseObserver
     */
    public void requestPopularList(int pageNum, ResponseObserver<PageList<ForumEntity>> responseObserver) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNum", pageNum);
        // The page size is fixed at 20. The caller only chooses the page number.
        jsonObject.put("pageSize", 20);
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        // Only observeOn is set here, so just the delivery of results is moved to the main thread.
        ForumApis.INSTANCE.requestPopularList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     *
     * like
     * @param postsId
     * @param like
     * @param responseObserver
     */
    public void requestFollowContentLike(String postsId, boolean like, ResponseObserver<String> responseObserver) {
        // The like flag carries the wanted end state rather than a toggle, so sending the same
        // value twice asks for the same result.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("postsId", postsId);
        jsonObject.put("like", like);
        Map<String, String> map = new HashMap<>();
        map.put("data", jsonObject.toJSONString());
        ForumApis.INSTANCE.requestFollowContentLike(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
