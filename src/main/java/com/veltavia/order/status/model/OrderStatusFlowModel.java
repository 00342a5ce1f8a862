/*
 * Produces one continuous paged feed for an order status screen. It first walks the status's order
 * pages and then switches to recommended goods, adding adverts with the first recommendation page.
 * Every call loads one further page into a single shared OrderStatusFlowEntity, which is handed
 * back to the caller each time. The page counters only advance on non-empty pages. The entity's
 * totalPage combines order and recommendation pages, so the caller can tell whether another call
 * will yield more. setLoadOrder must be called to start over.
 */
package com.veltavia.order.status.model;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.order.apis.OrderApis;
import com.veltavia.order.status.entity.OrderStatusFlowEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderStatusFlowModel {

    /**
     * 是否继续加载订单
     */
    public boolean mIsLoadOrder = true;
    /**
     * 订单实体
     */
    private final OrderStatusFlowEntity mStatusFlowEntity = new OrderStatusFlowEntity();

    /**
     * 订单列表当前页码
     */
    public int mOrderPageNum;
    /**
     * 推荐商品列表当前页码
     */
    public int mRecommendPageNum;

    /**
     * Resets both page counters, so the next requestOrderFlow starts from page 1 of orders (true)
     * or of recommendations (false).
     */
    public void setLoadOrder(boolean loadOrder) {
        mIsLoadOrder = loadOrder;
        mOrderPageNum = 0;
        mRecommendPageNum = 0;
    }

    /**
     * Fetches the next page for whichever phase is active and reports the shared entity through
     * the observer. The order phase answers via onSuccess; the recommendation phase answers via
     * the merged-stream observer below.
     */
    public void requestOrderFlow(String mOrderStatus, ResponseObserver<OrderStatusFlowEntity> responseObserver) {
        if (mIsLoadOrder) {
            mStatusFlowEntity.mAdvertEntities.clear();
            // The counter is only committed on a non-empty success, so a failed or empty response
            // leaves it unchanged and the same page is requested again next time.
            int pageNum = mOrderPageNum + 1;
            requestOrderList(pageNum, mOrderStatus, new ResponseObserver<PageList<ResponseOrderInfoEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Passes the subscription through so the caller can dispose the order request.
                    responseObserver.onSubscribe(d);
                }

                @Override
                public void onSuccess(PageList<ResponseOrderInfoEntity> pageList) {
                    List<ResponseOrderInfoEntity> list = pageList.list;
                    if (CollectionUtils.isNotEmpty(list)) {
                        // The entity holds only the current page's orders, replacing the previous
                        // page rather than appending to it.
                        mStatusFlowEntity.mOrderInfoEntities = list;
                        mOrderPageNum = pageNum;
                    } else {
                        mStatusFlowEntity.mOrderInfoEntities = new ArrayList<>();
                    }
                    // On the last order page, switch to recommendations. If that page had orders,
                    // recurse at once so recommended goods are fetched in the same round. The
                    // orders stay in the entity because that branch keeps them on its first page.
                    if (pageNum >= pageList.totalPage) {
                        mIsLoadOrder = false;
                        if (CollectionUtils.isNotEmpty(list)) {
                            requestOrderFlow(mOrderStatus, responseObserver);
                        } else {
                            // Here the final page came back empty, so mOrderPageNum was not
                            // advanced. For example, with totalPage 3, page 3 empty and
                            // mOrderPageNum 2, totalPage is reported as 2.
                            mStatusFlowEntity.totalPage = mOrderPageNum;
                            responseObserver.onSuccess(mStatusFlowEntity);
                        }
                    } else {
                        // One more than the committed page signals more to load. Loading page 2 of
                        // 5 gives totalPage 3.
                        mStatusFlowEntity.totalPage = mOrderPageNum + 1;
                        responseObserver.onSuccess(mStatusFlowEntity);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    responseObserver.onFailed(code, msg);
                }
            });
        } else {
            // Recommendation phase: goods and adverts are rebuilt from scratch for this page.
            int pageNum = mRecommendPageNum + 1;
            mStatusFlowEntity.mGoodsEntities.clear();
            mStatusFlowEntity.mAdvertEntities.clear();
            if (pageNum > 1) {
                // From the second recommendation page on, the orders are cleared so the caller
                // does not receive them again.
                mStatusFlowEntity.mOrderInfoEntities = new ArrayList<>();
            }
            Map<String, Object> recommendBody = new HashMap<>();
            recommendBody.put("pageNum", pageNum);
            recommendBody.put("pageSize", 20);
            recommendBody.put("showPosition", 5);
            Observable<PageList<ResponseGoodsEntity>> recommendList = OrderApis.INSTANCE.requestRecommendList(recommendBody);
            Map<String, Object> advertBody = new HashMap<>();
            advertBody.put("places", 7);
            // A failed advert request becomes an empty stream. The merge then still completes, and
            // the recommendations are delivered without adverts instead of the whole page failing.
            Observable<List<ResponseAdvertEntity>> advert = OrderApis.INSTANCE.requestAdvert(advertBody).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ResponseAdvertEntity>>>() {
                @Override
                public ObservableSource<? extends List<ResponseAdvertEntity>> apply(Throwable throwable) throws Throwable {
                    return Observable.empty();  // 捕获异常并跳过
                }
            });
            Observable<?> observable;
            // Adverts are only requested together with the first recommendation page.
            if (pageNum == 1) {
                observable = Observable.mergeArray(advert, recommendList);
            } else {
                observable = Observable.mergeArray(recommendList);
            }
            // Work runs on the io scheduler while results arrive on the main thread, so onNext
            // mutates the shared entity on the main thread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getFlowObserver(pageNum, responseObserver));
        }
    }

    /**
     * Builds the observer for the merged stream and tells the emissions apart by type: a List is
     * taken as adverts and a PageList as recommended goods. The entity is emitted only in
     * onComplete, after every merged source has finished. An error from the recommendation request
     * goes to onError, and no entity is emitted.
     */
    private Observer<Object> getFlowObserver(int pageNum, ResponseObserver<OrderStatusFlowEntity> responseObserver) {
        return new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                responseObserver.onSubscribe(d);
            }

            @Override
            public void onNext(Object o) {
                if (o instanceof List<?>) {
                    List list = (List<?>) o;
                    if (CollectionUtils.isNotEmpty(list)) {
                        mStatusFlowEntity.mAdvertEntities.addAll(list);
                    }
                } else if (o instanceof PageList<?>) {
                    PageList pageList = (PageList<?>) o;
                    List list = pageList.list;
                    if (CollectionUtils.isNotEmpty(list)) {
                        mStatusFlowEntity.mGoodsEntities.addAll(list);
                        // The counter advances only when goods arrived, mirroring the order phase.
                        mRecommendPageNum = pageNum;
                    }
                    if (pageList.more) {
                        // totalPage spans both phases. With 3 order pages and recommendation page
                        // 1 loaded with more available, it is 1 + 3 + 1 = 5.
                        mStatusFlowEntity.totalPage = mRecommendPageNum + mOrderPageNum + 1;
                    } else {
                        mStatusFlowEntity.totalPage = mRecommendPageNum + mOrderPageNum;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                responseObserver.onError(e);
            }

            @Override
            public void onComplete() {
                // Emits the accumulated entity once, then completes the caller's observer.
                responseObserver.onNext(mStatusFlowEntity);
                responseObserver.onComplete();
            }
        };
    }

    /**
     * Requests one page of orders for a status and delivers the result on the main thread. No
     * subscribeOn is applied here, so the thread the request runs on depends on the observable
     * that OrderApis returns.
     */
    private void requestOrderList(int pageNum, String orderState, ResponseObserver<PageList<ResponseOrderInfoEntity>> responseObserver) {
        Map<String, Object> body = new HashMap<>();
        body.put("pageNum", pageNum);
        body.put("pageSize", "20");
        body.put("orderState", orderState);
        OrderApis.INSTANCE.requestOrderList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }


}
