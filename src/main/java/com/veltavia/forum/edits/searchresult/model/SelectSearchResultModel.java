/*
 * Builds request parameter maps for the product search result screen and passes them to ForumApis,
 * switching delivery to the Android main thread before the caller's observer receives results.
 * Both requests encode filters the same way: the property conditions are serialized into one JSON
 * string under propertyString, and that key is left out when the list is null or empty. The search
 * request also flattens the sort columns into one comma-separated string and carries the requested
 * page number.
 */
package com.veltavia.forum.edits.searchresult.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseCategoryPropEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.apis.ForumApis;
import com.veltavia.forum.edits.searchresult.entity.FilterPropertyEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSearchResultModel extends BaseModel {

    public void requestFilterPropList(String k, String categoryId, List<FilterPropertyEntity> propertyList, ResponseObserver<ResponseCategoryPropEntity> mResponseObserver) {
        Map<String,Object> params = new HashMap<>();
        params.put("keyword",k);
        params.put("categoryId",categoryId);
        // With no conditions the key is absent, rather than holding a serialized empty or null
        // list.
        if(CollectionUtils.isNotEmpty(propertyList)){
            String propertyString = JSONObject.toJSONString(propertyList);
            params.put("propertyString",propertyString);
        }
        ForumApis.INSTANCE.requestFilterPropList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mResponseObserver);
    }

    public void requestSearch(final String k, final String categoryId, List<String> resultSortEnum, final int pageNum, List<FilterPropertyEntity> propertyList, ResponseObserver<PageList<ResponseGoodsEntity>> mResponseObserver) {
        Map<String,Object> params = new HashMap<>();
        params.put("sortColumn",getSortColumn(resultSortEnum));
        params.put("pageNum",pageNum);
        params.put("keyword",k);
        params.put("categoryId",categoryId);
        // Same encoding as requestFilterPropList, so the filter panel and the result list see
        // identical conditions.
        if(CollectionUtils.isNotEmpty(propertyList)){
            String propertyString = JSONObject.toJSONString(propertyList);
            params.put("propertyString",propertyString);
        }
        ForumApis.INSTANCE.requestSearch(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mResponseObserver);
    }

    /**
     * Joins the sort columns with commas and no trailing separator, so ["price","sales"] becomes
     * "price,sales" and a single column passes through unchanged.
     */
    private String getSortColumn(List<String> resultSortEnum) {
        StringBuilder stringBuilder = new StringBuilder();
        for(int i = 0;i<resultSortEnum.size();i++){
            stringBuilder.append(resultSortEnum.get(i));
            if(i<resultSortEnum.size()-1){
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }
}
