/*
 * Supplies the data calls behind the search preview page: suggestion keywords matching partial
 * input, the hot-word list, and recently viewed products looked up by id. Each call builds a
 * parameter map and sends it through the search or core API singleton. The result is delivered to
 * the caller's ResponseObserver on the Android main thread. requestHotSearch interposes its own
 * observer to cap the list, and getProductIds is the comma-joining helper used by the recently
 * viewed request.
 */
package com.veltavia.search.search.model;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.FeatureKeywordEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.search.apis.SearchApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索预览页面数据模型
 */
public class SearchPreviewModel extends BaseModel {
    /**
     * 根据用户输入的内容匹配一些特征关键词
     *
     * @param hint
     * @param featureKeywordListener
     */
    public void requestFeatureKeywordByKeyword(String hint, ResponseObserver<List<FeatureKeywordEntity>> featureKeywordListener) {
        Map<String, Object> featureMap = new HashMap<>();
        // The partial input is sent as-is under "words"; no emptiness check is made here.
        featureMap.put("words", hint);
        SearchApis.INSTANCE.requestFeatureKeywordByKeyword(featureMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(featureKeywordListener);
    }

    /**
     * 请求搜索热词列表
     *
     * @param responseObserver
     */
    public void requestHotSearch(ResponseObserver<List<ResponseSearchHotWordEntity>> responseObserver) {
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("type", 1); // 搜索热词类型为1
        CoreApis.INSTANCE.requestHotSearch(requestMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<ResponseSearchHotWordEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (responseObserver != null) {
                            // Passing the Disposable on lets the caller cancel the request through
                            // its own observer.
                            responseObserver.onSubscribe(d);
                        }
                    }

                    @Override
                    public void onSuccess(List<ResponseSearchHotWordEntity> responseSearchHotWordEntity) {
                        if (responseObserver != null) {
                            // At most 24 hot words reach the caller: a list of 30 is passed as its
                            // items 0 to 23, while 24 or fewer pass through unchanged.
                            if (CollectionUtils.size(responseSearchHotWordEntity) > 24) {
                                responseObserver.onSuccess(responseSearchHotWordEntity.subList(0, 24));
                            } else {
                                responseObserver.onSuccess(responseSearchHotWordEntity);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (responseObserver != null) {
                            responseObserver.onFailed(code, message);
                        }
                    }
                });
    }

    /**
     * 请求用户最近浏览记录
     *
     * @param productIds
     * @param productObserver
     */
    public void requestRecentlyViewed(List<String> productIds, ResponseObserver<List<ResponseGoodsEntity>> productObserver) {
        Map<String, Object> idMap = new HashMap<>();
        idMap.put("ids", getProductIds(productIds));
        // productIds must not be null, since its size is read directly; the page size equals the
        // id count so all requested products fit in one page, e.g. 5 ids ask for pageSize 5.
        idMap.put("pageSize", productIds.size());
        CoreApis.INSTANCE.requestRecentlyViewed(idMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productObserver);
    }

    /**
     * 拼接ProductId(逗号分隔)
     *
     * @param productIds
     * @return
     */
    public static String getProductIds(List<String> productIds) {
        StringBuilder sort = new StringBuilder();
        // A null or empty list yields an empty string; otherwise ["a","b","c"] becomes "a,b,c"
        // with no trailing comma.
        if (CollectionUtils.isNotEmpty(productIds)) {
            for (int i = 0; i < productIds.size(); i++) {
                sort.append(productIds.get(i));
                if (i < productIds.size() - 1) {
                    sort.append(",");
                }
            }
        }
        return sort.toString();
    }
}
