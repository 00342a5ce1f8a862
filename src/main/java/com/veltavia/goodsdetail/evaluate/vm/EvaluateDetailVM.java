/*
 * Backs a review detail screen. The review arrives as a JSON string in mEvaluateParams and is
 * parsed there, not fetched. The view reads observable fields and is signalled through the
 * single-fire events in mUc. Server calls go through EvaluateDetailModel, and each callback hands
 * its Disposable to addSubscribe. mEvaluateParams must be set before any request method runs, and
 * requestEvaluate must run before liking or bag logging, since those read mEvaluateDetail. Adding
 * to the bag runs showSpec, then addBag, then addBagLogModel.
 */
package com.veltavia.goodsdetail.evaluate.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.EvaluateEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ShareInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.goodsdetail.evaluate.model.EvaluateDetailModel;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.goodsdetailservice.params.EvaluateParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailVM extends BaseViewModel {

    /**
     * Performs every server request made here. Results come back through the ResponseObserver
     * passed to each call.
     */
    private EvaluateDetailModel mModel = new EvaluateDetailModel();

    /**
     * Carries evaluateJsonStr, which three methods parse, and lastPageName, which is used only for
     * bag logging.
     */
    public ObservableParcelable<EvaluateParams> mEvaluateParams = new ObservableParcelable<>();

    public ObservableField<String> mBagNumber = new ObservableField<>();

    /**
     * The review on screen, set by requestEvaluate and changed in place by requestGiveLike.
     */
    public ObservableParcelable<EvaluateEntity> mEvaluateDetail = new ObservableParcelable<>();
    /**
     * Holds only the latest page of recommended reviews, not the pages before it.
     */
    public ObservableArrayList<EvaluateEntity> mEvaluateEntities = new ObservableArrayList<>();
    /**
     * Holds at most one entry, replaced on each successful recommendation request.
     */
    public ObservableArrayList<ResponseGoodsEntity> mGoodsEntities = new ObservableArrayList<>();


    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Events without a payload are fired with call() to tell the view that the matching field
     * changed.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Void> mEvaluateDetailEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mGoodsDetailEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mGoodsRecommendDetailEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<CartCountEvent> mCartCountEvent = new SingleLiveEvent<>();
    }

    /**
     * Kept as a field so that removeRxBus can remove the same subscriber instance it registered.
     */
    private RxBusSubscriber<CartCountEvent> mCartCountEventRxBusSubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Forwards every CartCountEvent posted on the bus to the view, including ones posted by
        // requestCartCount.
        mCartCountEventRxBusSubscriber = new RxBusSubscriber<CartCountEvent>() {
            @Override
            protected void onEvent(CartCountEvent cartCountEvent) {
                mUc.mCartCountEvent.setValue(cartCountEvent);
            }
        };
        // Registered with RxSubscriptions before subscribing so that removeRxBus can find it by
        // reference.
        RxSubscriptions.add(mCartCountEventRxBusSubscriber);
        RxBus.getDefault().toObservable(CartCountEvent.class)
                .subscribe(mCartCountEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        //将订阅者从RxBus中移除
        RxSubscriptions.remove(mCartCountEventRxBusSubscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is fetched again on each resume, so changes made while another screen was in
        // front are picked up.
        requestCartCount();
    }

    /**
     * Fills the detail with no network call: it parses the JSON from the params, then switches the
     * page status to content.
     */
    public void requestEvaluate() {
        EvaluateEntity evaluateEntity = JSONObject.parseObject(mEvaluateParams.get().evaluateJsonStr, EvaluateEntity.class);
        mEvaluateDetail.set(evaluateEntity);
        mUc.mEvaluateDetailEvent.call();
        getUCPageStatus().getMPageShowContent().call();
    }

    /**
     * Parses the params again instead of reading mEvaluateDetail, so it works even if
     * requestEvaluate has not run.
     */
    public void requestRecommendGoods() {
        EvaluateEntity evaluateEntity = JSONObject.parseObject(mEvaluateParams.get().evaluateJsonStr, EvaluateEntity.class);
        String spuId = evaluateEntity.spuId;
        // The spuId is passed on its own, and the whole review is also passed as a map.
        mModel.requestRecommendGoods(spuId, evaluateEntity.toMap(), new ResponseObserver<ResponseGoodsEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity) {
                // Clearing first keeps the list at exactly one goods entry after each success.
                mGoodsEntities.clear();
                mGoodsEntities.add(responseGoodsEntity);
                mUc.mGoodsRecommendDetailEvent.call();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public void requestRecommendEvaluateList() {
        EvaluateEntity evaluateEntity = JSONObject.parseObject(mEvaluateParams.get().evaluateJsonStr, EvaluateEntity.class);
        // The next page is always computed from the stored page number; only a successful page
        // stores it, so a failed page leaves the counter unchanged.
        int pageNum = getMCurrentPageNum().get() + 1;
        String spuId = evaluateEntity.spuId;
        String backCatId = evaluateEntity.backCatId;
        mModel.requestRecommendEvaluateList(pageNum, spuId, backCatId, new ResponseObserver<PageList<EvaluateEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<EvaluateEntity> responsePageListEntity) {

                // The list holds only the page just fetched, so a later page is appended by the
                // observer.
                mEvaluateEntities.clear();
                // A null or empty page leaves the list cleared, but the page number below is still
                // stored.
                if (CollectionUtils.isNotEmpty(responsePageListEntity.list)) {
                    mEvaluateEntities.addAll(responsePageListEntity.list);
                }

                getMCurrentPageNum().set(pageNum);
                // The page number picks which spinner to stop. From a stored 0, pageNum is 1 and
                // the refresh status is reported. From a stored 1, pageNum is 2 and the load-more
                // status is reported.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // With totalPage 3, reaching page 3 fires no-more-data. With totalPage 0, page 1
                // already fires it.
                if (pageNum >= responsePageListEntity.totalPage) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Any failure, first page included, reports load-more as unsuccessful.
                getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
            }
        });
    }

    /**
     * Two paths: goods with specs open a SpecDialog for the user to choose. Other goods use their
     * first SKU directly. A null response does nothing.
     */
    public void showSpec(ResponseGoodsEntity response) {
        if (response == null) {
            return;
        }
        if (response.specStatus) {
            // The dialog is built on the top activity, and its selection is routed to addBag.
            SpecDialog mSpecDialog = new SpecDialog(ActivityUtils.getTopActivity());
            mSpecDialog.setSkuData(response);
            mSpecDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                @Override
                public void onSelected(Sku sku, int quantity) {
                    // A missing SKU or a quantity of zero or less is ignored, so no bag request is
                    // sent.
                    if (sku == null || quantity <= 0) return;
                    addBag(response, sku, quantity);
                }
            });
        } else {
            // Goods with no SKUs have nothing to add, so the method stops here.
            if (CollectionUtils.isEmpty(response.skus)) return;

            // customizeType 2: customized goods open the H5 customization page
            if (response.customizeType == 2) {
                CustomizedParams customizedParams = new CustomizedParams();
                Activity activity = ActivityUtils.getTopActivity();
                // The page URL is the H5 host followed by "?sku=<first SKU id>&spu=<spuId>".
                customizedParams.htmlUrl = ServerApi.mHostH5Custom
                        + "?sku="
                        + response.skus.get(0).id
                        + "&spu="
                        + response.spuId;
                GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, customizedParams, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
            } else {
                // A minimal Sku is built from the first SKU's id and its displayCostPrice, and one
                // unit is added.
                Sku skuDTO = new Sku();
                skuDTO.setId(response.skus.get(0).id);
                skuDTO.setDisplaySalePrice(response.skus.get(0).displayCostPrice);
                addBag(response, skuDTO, 1);
            }
        }
    }

    /**
     * Sends a single-item cart request. The spuId comes from goods.id, and the skuId from the
     * chosen Sku.
     */
    private void addBag(ResponseGoodsEntity goods, Sku sku, int count) {
        List<RequestGoodsToCartEntity> carts = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = count;
        goodsToCartParams.spuId = goods.id;
        goodsToCartParams.skuId = sku.getId();
        carts.add(goodsToCartParams);
        mModel.requestAddToCart(carts, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                // The progress dialog shows as soon as the request subscribes and is dismissed on
                // both success and failure.
                showDialog();
            }

            @Override
            public void onSuccess(String responseBagId) {
                dismissDialog();
                // Goods without a back category are tracked with an empty path.
                String backPath = goods.backCat != null ? goods.backCat.path : "";
                String salePrice = TrackManager.getSalePrice(goods, sku.getId());
                // The tracker takes the quantity as a string, so a count of 1 is sent as "1".
                TrackManager.addGoodsToBag(backPath, goods.productCode, sku.getId(), goodsToCartParams.quantity + "", salePrice, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));

                // A second toast follows the success toast when PubUtils decides the new-user tip
                // applies to these goods.
                if (PubUtils.isShowNewUserZoneAddTip(goods)) {
                    showToast(StringUtils.getString(com.veltavia.goodsdetail.R.string.str_new_user_price_first_add_bag_tip));
                }

                // Tells other bus subscribers that the cart changed.
                RxBus.getDefault().post(new CartUpdateEvent());
                // Logs the added item with the cart trace type. addBagLogModel then adds the page
                // context before sending.
                addBagLogModel(new AddBagLogModel.AddBagParamBuilder()
                        .addSpuItems(goodsToCartParams.spuId, goodsToCartParams.skuId, goodsToCartParams.quantity)
                        .build(AddBagLogModel.TRACE_TYPE_CART)
                );
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Tags the log with this page, the previous page from the params and the review id. It needs
     * mEvaluateDetail to have been set.
     */
    private void addBagLogModel(AddBagLogModel bagLogModel) {
        EvaluateParams evaluateParams = mEvaluateParams.get();
        EvaluateEntity evaluateEntity = mEvaluateDetail.get();
        bagLogModel
                .setCurrentPageName(AddBagLogModel.PageNameConstants.EVALUATE_DETAIL)
                .setLastPageName(evaluateParams.lastPageName)
                .setPageParam(evaluateEntity.id)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    /**
     * On success, the count goes to the view directly and is also posted on RxBus. If
     * registerRxBus has run, that post comes back through this class's subscriber and sets the
     * same event again.
     */
    private void requestCartCount() {
        mModel.requestCartCount(new ResponseObserver<ResponseCartCountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseCartCountEntity responseCartCountEntity) {
                CartCountEvent cartCountEvent = new CartCountEvent();
                cartCountEvent.count = responseCartCountEntity.count;
                mUc.mCartCountEvent.setValue(cartCountEvent);
                RxBus.getDefault().post(cartCountEvent);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * The like is toggled locally before the server answers. A failed request restores the
     * earlier toggle and count.
     */
    public void requestGiveLike() {
        // A logged-out user is sent to login, and neither the like nor the count changes.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        EvaluateEntity evaluateEntity = mEvaluateDetail.get();
        // The old values are saved so that onFailed can undo the local change.
        final boolean oldLikeStatus = evaluateEntity.likeStatus;
        final int oldHelpFul = evaluateEntity.helpFul;
        evaluateEntity.likeStatus = !evaluateEntity.likeStatus;
        if (evaluateEntity.likeStatus) {
            evaluateEntity.helpFul++;
        } else {
            // Unliking never takes the count below zero. For example, liking at 5 gives 6,
            // unliking at 0 stays at 0.
            if (evaluateEntity.helpFul > 0) {
                evaluateEntity.helpFul--;
            }
        }
        // The same object is set back, which ObservableField does not report as a change. The
        // explicit event is what makes the view refresh.
        mEvaluateDetail.set(evaluateEntity);
        mUc.mEvaluateDetailEvent.call();

        // Sends the new like state, not the old one.
        mModel.helpfulComment(evaluateEntity.id, evaluateEntity.likeStatus, new ResponseObserver<Object>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Object entity) {
            }

            @Override
            public void onFailed(int code, String msg) {
                // Restores the saved values and refreshes the view again.
                evaluateEntity.likeStatus = oldLikeStatus;
                evaluateEntity.helpFul = oldHelpFul;
                mEvaluateDetail.set(evaluateEntity);
                mUc.mEvaluateDetailEvent.call();
            }
        });
    }

    public void onClickBagNumber(View v) {
        BagServiceProvider.INSTANCE.startBagActivity();
    }

    /**
     * Goes through the same login check and local toggle as requestGiveLike.
     */
    public void onClickGiveLike(View view) {
        requestGiveLike();
    }

    /**
     * Does nothing unless both the review and a non-empty share URL exist.
     */
    public void onClickShare(View v) {
        EvaluateEntity evaluateEntity = mEvaluateDetail.get();
        if (evaluateEntity != null) {
            ShareInfoEntity shareInfo = evaluateEntity.shareInfo;
            if (shareInfo != null && !StringUtils.isEmpty(shareInfo.url)) {
                ShareGoodsDialog shareGoodsDialog = new ShareGoodsDialog(ActivityUtils.getTopActivity());


                String shareUrl = shareInfo.url;
                // The ref marker is appended with "?" or "&", depending on whether the URL already
                // has a query. For example, ".../p" becomes ".../p?ref=android".
                if (shareUrl.contains("?")) {
                    shareUrl = shareUrl + "&ref=android";
                } else {
                    shareUrl = shareUrl + "?ref=android";
                }
                // The user record is read from the database on the calling thread, and a missing
                // record leaves userId empty.
                UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
                String userId = "";
                if (userInfoData != null) {
                    userId = userInfoData.userId;
                }
                // Appending uid with "&" is always correct here, because a query was already
                // started by the ref marker.
                if (!StringUtils.isEmpty(userId)) {
                    shareUrl = shareUrl + "&uid=" + userId;
                }
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.description = shareInfo.description;
                shareEntity.url = shareUrl;
                shareEntity.imageNetUrl = shareInfo.image;
                // The same image string is set as both the network URL and the local path.
                shareEntity.imageLocalPath = shareInfo.image;
                shareEntity.title = shareInfo.title;
                shareGoodsDialog.setUMShareData(shareEntity);
                shareGoodsDialog.show();
            }
        }
    }
}
