/*
 * Wraps network requests for recommended goods pages, a combined user summary, a coupon expiry
 * flag, add to cart, goods detail and adverts. Each builds a raw parameter map, calls MineApis or
 * CoreApis and delivers on the Android main thread to a ResponseObserver. requestUserInfoAll is
 * the involved path: it merges six calls, lets five of them fail quietly, and sorts each response
 * by type into one UserInfoAllEntity handed over once every source has finished. Several calls
 * turn errors into an empty stream, so callers see completion with no data instead of onError.
 */
package com.veltavia.mine.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.apis.CoreApis;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseCouponCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseWalletEntity;
import com.veltavia.coreres.http.entitynew.ResponseWishlistCountEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.http.entitynew.UserInfoForumEntity;
import com.veltavia.mine.apis.MineApis;
import com.veltavia.mine.mine.entity.UserInfoAllEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineModel extends BaseModel {


    /**
     * Requests one page of 20 recommended items; currentPage goes in as pageNum and index is sent
     * as the fixed value 8. Only observeOn is set, so the request runs on whatever scheduler the
     * API's observable already uses.
     */
    public void requestRecommend(int currentPage, ResponseObserver<PageList<SpuModelParent>> responseObserver) {
        Map map = new HashMap<>();
        map.put("pageNum",currentPage);
        map.put("pageSize",20);
        map.put("index",8);
        MineApis.INSTANCE.requestMeRecommend(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * Creates a fresh UserInfoAllEntity per call, so concurrent calls never share a holder. The
     * user info request has no error fallback: its failure reaches responseObserver.onError and
     * onSuccess is then not called. Any other request that fails completes empty and leaves its
     * field null.
     */
    public void requestUserInfoAll(String id, ResponseObserver<UserInfoAllEntity> responseObserver) {
        UserInfoAllEntity userInfoAllEntity = new UserInfoAllEntity();
        Map map = new HashMap<>();
        map.put("id", id);
        // mergeArray subscribes to all six at once, so responses arrive in no set order; the type
        // checks in onNext, not arrival order, decide which field each fills.
        Observable.mergeArray(
                        //用户信息
                        MineApis.INSTANCE.requestUserInfo(map),
                        //订单数量
                        MineApis.INSTANCE.requestOrderNumber().onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseOrderCountEntity>>() {
                            // Turns this source's error into an immediate completion so one failed
                            // count does not fail the whole merge; the coupon, wishlist, forum and
                            // wallet sources below use the same fallback.
                            @Override
                            public ObservableSource<? extends ResponseOrderCountEntity> apply(Throwable throwable) throws Throwable {
                                return Observable.empty();
                            }
                        }),
                        //优惠券数量
                        MineApis.INSTANCE.requestCouponCount().onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseCouponCountEntity>>() {
                            @Override
                            public ObservableSource<? extends ResponseCouponCountEntity> apply(Throwable throwable) throws Throwable {
                                return Observable.empty();
                            }
                        }),
                        //收藏数量
                        MineApis.INSTANCE.requestWishlistCount().onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseWishlistCountEntity>>() {
                            @Override
                            public ObservableSource<? extends ResponseWishlistCountEntity> apply(Throwable throwable) throws Throwable {
                                return Observable.empty();
                            }
                        }),
                        //论坛个人信息
                        MineApis.INSTANCE.requestForumMineInfoSelf().onErrorResumeNext(new Function<Throwable, ObservableSource<? extends UserInfoForumEntity>>() {
                            @Override
                            public ObservableSource<? extends UserInfoForumEntity> apply(Throwable throwable) throws Throwable {
                                return Observable.empty();
                            }
                        }),
                        //wallet 钱包信息
                        MineApis.INSTANCE.requestWallet().onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ResponseWalletEntity>>() {
                            @Override
                            public ObservableSource<? extends ResponseWalletEntity> apply(Throwable throwable) throws Throwable {
                                return Observable.empty();
                            }
                        })
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    // Passing the Disposable on lets the caller cancel all six requests at once.
                    @Override
                    public void onSubscribe(Disposable d) {
                        responseObserver.onSubscribe(d);
                    }

                    // Runs on the main thread because of observeOn, so the holder's fields are
                    // written one at a time; a response of any other type is ignored.
                    @Override
                    public void onNext(Object response) {
                        if (response instanceof UserInfoEntity) {
                            userInfoAllEntity.mUserInfoEntity = (UserInfoEntity) response;
                        } else if (response instanceof UserInfoForumEntity) {
                            userInfoAllEntity.mUserInfoForumEntity = (UserInfoForumEntity) response;
                        } else if (response instanceof ResponseOrderCountEntity) {
                            userInfoAllEntity.mOrderCountEntity = (ResponseOrderCountEntity) response;
                        } else if (response instanceof ResponseCouponCountEntity) {
                            userInfoAllEntity.mCouponCountEntity = (ResponseCouponCountEntity) response;
                        } else if (response instanceof ResponseWishlistCountEntity) {
                            userInfoAllEntity.mWishlistCountEntity = (ResponseWishlistCountEntity) response;
                        } else if (response instanceof ResponseWalletEntity) {
                            userInfoAllEntity.mResponseWalletEntity = (ResponseWalletEntity) response;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        responseObserver.onError(e);
                    }

                    // Fires only after all six sources complete, so the holder is delivered once,
                    // with whatever fields arrived.
                    @Override
                    public void onComplete() {
                        responseObserver.onSuccess(userInfoAllEntity);
                    }
                });
    }

    /**
     * Fire-and-forget call whose result is discarded. The error fallback matters because subscribe
     * here takes no error handler, and in RxJava 3 an unhandled error would go to the global
     * handler as OnErrorNotImplementedException.
     */
    public void requestSetCouponExpireStatus() {
        MineApis.INSTANCE.requestSetCouponWillExpireStatus()
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
                    @Override
                    public ObservableSource<? extends String> apply(Throwable throwable) throws Throwable {
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Throwable {
                        //结果无需处理
                    }
                });
    }

    //添加购物车
    public void requestAddToCart(List<RequestGoodsToCartEntity> cartData, ResponseObserver<String> responseObserver) {
        // The cart entries go out as one JSON string under the data key, built with fastjson; as
        // in requestRecommend, only the delivery thread is set here.
        Map map = new HashMap<>();
        map.put("data", JSONObject.toJSONString(cartData));
        MineApis.INSTANCE.requestAddToCart(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    //商品详情
    public void requestDetail(String id, ResponseObserver<ResponseGoodsEntity> responseObserver) {
        Map map = new HashMap<>();
        map.put("id", id);
        // Unlike the add-to-cart and recommend calls, this one sets subscribeOn io itself.
        CoreApis.INSTANCE.requestGoodsDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    //广告
    public void requestAdvert(ResponseObserver<List<ResponseAdvertEntity>> responseObserver) {
        Map map = new HashMap<>();
        map.put("places", 15);
        // A failed advert request becomes an empty completion, so the observer never gets onError
        // here and receives no list.
        CoreApis.INSTANCE.requestAdvert(map)
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ResponseAdvertEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<ResponseAdvertEntity>> apply(Throwable throwable) throws Throwable {
                        return Observable.empty();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

}
