/*
 * Network calls for the evaluation list screen: cart count, evaluation categories and a paged
 * evaluation list. Each call delivers its result to the given ResponseObserver on the Android main
 * thread and sets no subscribe scheduler.
 */
package com.veltavia.goodsdetail.evaluate.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.EvaluateEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseEvaluateEntity;
import com.veltavia.goodsdetail.apis.GoodsDetailApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class EvaluateModel extends BaseModel {


    /**
     * 获取购物车数量
     *
     * @param responseObserver
     */
    public void requestCartCount(ResponseObserver<ResponseCartCountEntity> responseObserver) {

        GoodsDetailApis.INSTANCE.requestCartCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 评论分类列表
     *
     * @param responseObserver
     */
    public void requestEvaluateCategory(ResponseObserver<ResponseEvaluateEntity> responseObserver) {

        GoodsDetailApis.INSTANCE.requestEvaluateCategory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 同品其他商品评论
     *
     * @param pageNum
     * @param backCatId
     * @param responseObserver
     */
    public void requestEvaluateList(int pageNum, String backCatId, ResponseObserver<PageList<EvaluateEntity>> responseObserver) {
        Map<String, Object> urlBodyMap = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        // The backCatId value is sent under the key id, and the page size is fixed at 20.
        jsonObject.put("id", backCatId);
        jsonObject.put("pageNum", pageNum);
        jsonObject.put("pageSize", 20);
        // The JSONObject itself is stored rather than its string form, so how data is serialized
        // is left to the layer behind requestEvaluateList, unlike the string the detail model
        // sends.
        urlBodyMap.put("data", jsonObject);
        GoodsDetailApis.INSTANCE.requestEvaluateList(urlBodyMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }
}
