/*
 * Wraps the category screen's network calls and delivers each result to a caller-supplied
 * ResponseObserver on the Android main thread. The two simple requests subscribe the observer
 * straight to the API stream. The search-hint request runs two lookups together: a product keyword
 * lookup and a hot-word lookup. It turns each product entry into a hot-word entry. The caller gets
 * one combined list, with product entries first, only after both streams have finished.
 */
package com.veltavia.category.category.model;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.entitynew.ResponseCategoryEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.entitynew.ResponseSmartKeywordEntity;
import com.veltavia.coreres.widgets.searchkeyword.SearchKeywordManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CategoryModel extends BaseModel {

    //获取分类样式
    public void requestCategoryStyle(ResponseObserver<String> responseObserver){
        // The observer is subscribed directly, so it receives the raw stream's data and any error
        // on the main thread.
        CoreApis.INSTANCE.requestCategoryStyle().observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    //获取分类列表
    public void requestCategoryList(ResponseObserver<List<ResponseCategoryEntity>> responseObserver){
        CoreApis.INSTANCE.requestCategoryFirstList().observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    //请求搜索默认相关文字
    public void requestShaderSearch(ResponseObserver<List<ResponseSearchHotWordEntity>> responseObserver){
        Map<String, Object> params = new HashMap<>();
        List<String> productSpus = SearchKeywordManager.getInstance().getProductSpus();
        // SPU ids are sent as one comma-separated string; for example ["a", "b"] becomes "a,b".
        params.put("spuIds", productSpus.stream().collect(Collectors.joining(",")));
        Observable<List<ResponseSmartKeywordEntity>> product = CoreApis.INSTANCE.requestSmartKeywordSearch(params)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ResponseSmartKeywordEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<ResponseSmartKeywordEntity>> apply(Throwable throwable) throws Throwable {
                        return Observable.empty();
                    }
                });
        Map<String, Object> hotWordParams = new HashMap<>();
        hotWordParams.put("type", 2);
        Observable<List<ResponseSearchHotWordEntity>> hotWord = CoreApis.INSTANCE.requestHotSearch(hotWordParams)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ResponseSearchHotWordEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<ResponseSearchHotWordEntity>> apply(Throwable throwable) throws Throwable {
                        return Observable.empty();
                    }
                });
        // These lists collect results for this call only. onNext fills them and onComplete reads
        // them. The two sources may deliver in either order, so their results are kept apart and
        // joined at the end.
        List<ResponseSearchHotWordEntity> resultProduct = new ArrayList<>();
        List<ResponseSearchHotWordEntity> resultShader = new ArrayList<>();
        // mergeArray subscribes to both requests at once and completes only after both have
        // completed, which is what triggers the single onSuccess below.
        Observable.mergeArray(product, hotWord)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<?>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Forwarding the Disposable lets the caller cancel both requests together.
                        // With a null observer the requests still run, but every callback delivers
                        // nothing.
                        if (responseObserver != null) {
                            responseObserver.onSubscribe(disposable);
                        }
                    }

                    @Override
                    public void onNext(List<?> list) {
                        //首先判断是否是产品词条
                        CollectionUtils.forAllDo(list, new CollectionUtils.Closure() {
                            @Override
                            public void execute(int i, Object o) {
                                if (o instanceof ResponseSmartKeywordEntity) {
                                    ResponseSmartKeywordEntity keywordEntity = (ResponseSmartKeywordEntity) o;
                                    List<String> smartKeyword = keywordEntity.smartKeyword;
                                    // Only the first smart keyword of an entry is kept, copied
                                    // into both keyword and words. An entry with no keywords adds
                                    // nothing.
                                    if (CollectionUtils.isNotEmpty(smartKeyword)) {
                                        ResponseSearchHotWordEntity searchHotWordEntity = new ResponseSearchHotWordEntity();
                                        searchHotWordEntity.keyword = smartKeyword.get(0);
                                        searchHotWordEntity.words = searchHotWordEntity.keyword;
                                        resultProduct.add(searchHotWordEntity);
                                    }
                                } else if (o instanceof ResponseSearchHotWordEntity) {
                                    resultShader.add((ResponseSearchHotWordEntity) o);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (responseObserver != null) {
                            responseObserver.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(responseObserver != null){
                            // Product entries come first whatever the arrival order: product [x]
                            // and hot words [h1, h2] give [x, h1, h2]. A new list is passed, so
                            // the caller never receives the accumulator itself.
                            List<ResponseSearchHotWordEntity> resultProductNew = new ArrayList<>(resultProduct);
                            resultProductNew.addAll(resultShader);
                            responseObserver.onSuccess(resultProductNew);
                        }
                        // onSuccess is delivered before onComplete.
                        if (responseObserver != null) {
                            responseObserver.onComplete();
                        }
                    }
                });
    }

}
