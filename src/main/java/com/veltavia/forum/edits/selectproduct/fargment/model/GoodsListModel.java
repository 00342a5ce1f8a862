/*
 * Issues the two network requests behind the goods list: a paged goods list by type, and a batch
 * lookup of recently viewed products by id. Both go through ForumApis and deliver results to the
 * caller's ResponseObserver on the Android main thread.
 */
package com.veltavia.forum.edits.selectproduct.fargment.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListModel extends BaseModel {


    /**
     * @param pageNum 页码
     * @param type    商品类型
     */
    public void requestGoodsList(int pageNum, int type, ResponseObserver<PageList<ResponseGoodsEntity>> observer) {
        // The paging parameters are serialized into one JSON string sent under the single key
        // data; the page size is fixed at 20.
        JSONObject paramsMap = new JSONObject();
        paramsMap.put("type", type);
        paramsMap.put("pageNum", pageNum);
        paramsMap.put("pageSize", 20);

        Map<String, String> params = new HashMap<>();
        params.put("data", paramsMap.toJSONString());
        ForumApis.INSTANCE.requestGoodsList(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    public void requestRecentlyViewed(List<String> productId, ResponseObserver<List<ResponseGoodsEntity>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("ids", getProductIds(productId));
        // pageSize equals the number of ids, so every requested product fits in one page; for
        // example, 3 ids send pageSize 3.
        params.put("pageSize", productId.size());

        ForumApis.INSTANCE.requestRecentlyViewed(params).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 获取商品id，以逗号分隔
     */
    private String getProductIds(List<String> productId) {
        // Joins the ids with commas and skips the comma after the last one, so ["a","b","c"]
        // becomes a,b,c. A null or empty list yields no ids.
        StringBuilder ids = new StringBuilder();
        if (CollectionUtils.isNotEmpty(productId)) {
            for (int i = 0; i < productId.size(); i++) {
                ids.append(productId.get(i));
                if (i < productId.size() - 1) {
                    ids.append(",");
                }
            }
        }
        return ids.toString();
    }

}
