/*
 * Drives a product-detail screen: it loads one product through GoodsDetailModel, keeps the loaded
 * product in mGoodsCacheDetailEntity, and turns user taps into requests, dialogs, navigation and
 * tracking events. Most click handlers and several requests read that cached entity, so they only
 * do their main work after requestGoodsDetail has succeeded; several also read mGoodsDetailParams,
 * which must be set before they run. The view learns about changes through observable fields and
 * the one-shot events in UIChangeObservable, such as a refresh after the detail loads, a new
 * recommendation page, or a new favourite status. The VIP-service checkbox state in
 * mSelectShoppingVipService is read by the spec dialog, the customised-product URL and the
 * add-to-cart request. Every network subscription is passed to addSubscribe on the base view
 * model.
 */
package com.veltavia.goodsdetail.redetail.vm;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.veltavia.bagservice.BagServiceProvider;
import com.veltavia.bagservice.events.CartCountEvent;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.echat.EChatManager1;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ActivityInfoEntity;
import com.veltavia.coreres.http.entitynew.ArWatchEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseCartCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsCollectStatusEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.http.entitynew.ZipInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebAppParams;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RecommendParseUtils;
import com.veltavia.coreres.widgets.recommend.entity.RecommendActivityAreaEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertImageTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertPureTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendCommunityEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendNewGoodsAreaEntity;
import com.veltavia.coreres.widgets.recommend.enums.RecommendEnum;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.coreres.widgets.spec.AddedToBadDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.BuyersShowParams;
import com.veltavia.goodsdetail.redetail.SpecDialog2;
import com.veltavia.goodsdetail.redetail.dialog.AllBenefitsDialog;
import com.veltavia.goodsdetail.redetail.dialog.FreeGiftDialog;
import com.veltavia.goodsdetail.redetail.dialog.WebDialog;
import com.veltavia.goodsdetail.redetail.entity.GoodsCacheDetailEntity;
import com.veltavia.goodsdetail.redetail.model.GoodsDetailModel;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.ArWatchParams;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.mainservice.events.ChangeNavEvent;
import com.veltavia.mineservice.MineServiceProvider;
import com.veltavia.mineservice.params.ViewHistoryParams;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.params.SearchParams;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsDetailVM extends BaseViewModel implements View.OnClickListener {

    /**
     * Performs every network call of this screen; each method hands it a ResponseObserver whose
     * callbacks update this view model.
     */
    private GoodsDetailModel mModel = new GoodsDetailModel();

    /**
     * Input for the screen: id is the product id used by the detail, recommendation,
     * favourite-status and buyers-show calls, and lastPageName is used for add-to-bag logging.
     * Request methods call get() and read it straight away, so it must hold a value first.
     */
    public ObservableParcelable<GoodsDetailParams> mGoodsDetailParams = new ObservableParcelable<>();
    /**
     * Cart badge text: empty when the count is zero or less, the number up to 99, and "99+" above
     * that.
     */
    public ObservableField<String> mBagNumber = new ObservableField<>("");
    /**
     * Unread chat badge text, formatted the same way as mBagNumber by onResume.
     */
    public ObservableField<String> mUnreadCount = new ObservableField<>("");
    public ObservableBoolean mDetailIsVisible = new ObservableBoolean(false); //图文详情是否显示（默认不显示）
    public ObservableBoolean mDescriptionIsVisible = new ObservableBoolean(true); //图文描述是否显示（默认显示）
    /**
     * The last result of requestGoodsDetail, stored even when it is null. Click handlers read
     * mResponseGoodsEntity from it, and a few (shipping, guarantee, all benefits, share,
     * description, detail, report) read it without a null check on the outer object.
     */
    public GoodsCacheDetailEntity mGoodsCacheDetailEntity;
    /**
     * Copied from the checkbox's selected state in onClickSelectVip; passed to SpecDialog2, added
     * to the customised-product URL, and sent as isVipService with each add-to-cart request.
     */
    public boolean mSelectShoppingVipService = false; //是否选择开通购物VIP
    /**
     * Recommendation pages keyed by page number, starting at 1. requestRecommend clears it when
     * page 1 arrives, and it only stores pages that have items.
     */
    public Map<Integer, List<? extends Object>> mResponseGoodsEntities = new HashMap<>();
    public ObservableParcelable<ActivityInfoEntity.BundleGroupVOSEntity> mCacheBundleInfo = new ObservableParcelable<>();
    /**
     * Holds only the bubble opened by onClickMore, so that onClick can close it after any menu
     * item is chosen. A second tap on "more" replaces the reference.
     */
    private BubbleDialog mBubbleDialog; //全局唯一气泡

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the screen resumes, so items added on another screen
        // show up here.
        requestCartCount();

        EChatManager1.getUnreadCount(new Consumer<Integer>() {
            @Override
            public void accept(Integer unreadCount) throws Throwable {
                // A null or non-positive count clears the badge. For example, 0 gives "", 7 gives
                // "7" and 150 gives "99+".
                if (unreadCount != null && unreadCount > 0) {
                    if (unreadCount > 99) {
                        mUnreadCount.set("99+");
                    } else {
                        mUnreadCount.set("" + unreadCount);
                    }
                } else {
                    mUnreadCount.set("");
                }

            }
        });


    }

    /**
     * Loads the product for mGoodsDetailParams.id, using the params' toMap() as the query. It
     * stores the result and then fires the page events.
     */
    public void requestGoodsDetail() {
        GoodsDetailParams params = mGoodsDetailParams.get();
        mModel.requestGoodsDetail(params.id, params.toMap(), new ResponseObserver<GoodsCacheDetailEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(GoodsCacheDetailEntity goodsCacheDetailEntity) {
                // Reports the product view to tracking only when the response contains a product.
                // A customizeType of 0 is changed to 1 before the UI sees it, so 0 never reaches
                // showSpec, which opens the H5 page only for type 2.
                if (goodsCacheDetailEntity != null && goodsCacheDetailEntity.mResponseGoodsEntity != null) {
                    ResponseGoodsEntity responseGoodsEntity = goodsCacheDetailEntity.mResponseGoodsEntity;
                    TrackManager.viewGoodsDetail(goodsCacheDetailEntity.mResponseGoodsEntity);
                    if (responseGoodsEntity.customizeType == 0) {
                        responseGoodsEntity.customizeType = 1;
                    }
                }
                // The entity is stored and mUpdateUIEvent and the page-content event fire even
                // when the response or its product is null. The favourite-status event fires only
                // when there is a product.
                mGoodsCacheDetailEntity = goodsCacheDetailEntity;
                mUc.mUpdateUIEvent.call();
                getUCPageStatus().getMPageShowContent().call();

                if (goodsCacheDetailEntity != null && goodsCacheDetailEntity.mResponseGoodsEntity != null) {
                    mUc.mCollectStatusEvent.call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure switches the page to its error state and leaves the previously stored
                // entity as it was.
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    /**
     * Loads a product from a free-form parameter map and opens its spec selection through
     * showSpec. A loading dialog is shown from subscription until success or failure.
     */
    public void requestGoodsDetail(Map<String, Object> params) {
        mModel.requestDetail(params, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity) {
                dismissDialog();
                showSpec(responseGoodsEntity);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Requests the next recommendation page for this product. The page number is the current page
     * plus one, so with a current page of 0 it asks for page 1. The product code is sent only when
     * the loaded product has a non-empty one; otherwise an empty string is sent.
     */
    public void requestRecommend() {
        String productCode = "";
        if (mGoodsCacheDetailEntity != null && mGoodsCacheDetailEntity.mResponseGoodsEntity != null &&
                !StringUtils.isEmpty(mGoodsCacheDetailEntity.mResponseGoodsEntity.productCode)) {
            productCode = mGoodsCacheDetailEntity.mResponseGoodsEntity.productCode;
        }

        GoodsDetailParams params = mGoodsDetailParams.get();
        int pageNum = this.getMCurrentPageNum().get() + 1;
        String spuId = params.id;
        mModel.requestRecommendList(pageNum, spuId, productCode , new ResponseObserver<PageList<SpuModelParent>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<SpuModelParent> recommendPageList) {
                List<SpuModelParent> recommendEntities = RecommendParseUtils.transformRecommendData(recommendPageList);

                // Clearing only on page 1 lets a pull-to-refresh replace the earlier pages, while
                // load-more pages add to the map.
                if (pageNum == 1) {
                    mResponseGoodsEntities.clear();
                }

                // The current page only advances when a page has items. An empty page leaves it
                // unchanged, so the next call asks for the same page number again.
                if (CollectionUtils.isNotEmpty(recommendEntities)) {
                    mResponseGoodsEntities.put(pageNum, recommendEntities);
                    getMCurrentPageNum().set(pageNum);
                    mUc.mRecommendEvent.setValue(pageNum);
                }

                // Page 1 reports through the refresh status and later pages through the load-more
                // status. true means items arrived; false means the page was empty.
                if (pageNum == 1) {
                    if (CollectionUtils.isNotEmpty(recommendEntities)) {
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    } else {
                        getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(recommendEntities)) {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    } else {
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // On failure the current page number is not changed, so retrying asks for the same
                // page.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Turns a JSON string into recommendation entities. Every element of the top-level "items"
     * array is passed to transformRecommendObjectToEntity, and elements it maps to null are
     * dropped. Whether or not a "result" object exists, the loop reads the same array. A null
     * parse result or a missing or empty array gives an empty list.
     */
    private Collection<Object> transformRecommendData(String jsonString) {
        List<Object> entities = new ArrayList<>();

        JSONObject jsonObject = JSON.parseObject(jsonString);
        if (jsonObject != null) {
            JSONObject result = jsonObject.getJSONObject("result");
            if (result != null) {
                JSONArray items = jsonObject.getJSONArray("items");
                if (CollectionUtils.isNotEmpty(items)) {
                    for (int i = 0; i < items.size(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        Object bean = transformRecommendObjectToEntity(object);
                        if (bean != null) {
                            entities.add(bean);
                        }
                    }
                }

            } else {
                JSONArray items = jsonObject.getJSONArray("items");
                if (CollectionUtils.isNotEmpty(items)) {
                    for (int i = 0; i < items.size(); i++) {
                        JSONObject object = items.getJSONObject(i);
                        Object bean = transformRecommendObjectToEntity(object);
                        if (bean != null) {
                            entities.add(bean);
                        }
                    }
                }
            }
        }

        return entities;
    }

    /**
     * Picks an entity type from the element's "type" string, testing the RecommendEnum checks in
     * order, so the first match wins. Goods elements are bound to a ResponseGoodsEntity inside a
     * SpuModelParent. The other matched kinds keep the raw JSONObject for their view to read. An
     * unmatched type returns null, and the caller skips it.
     */
    private Object transformRecommendObjectToEntity(JSONObject jsonObject) {
        String type = jsonObject.getString("type");

        if (RecommendEnum.isActivityArea(type)) {
            RecommendActivityAreaEntity bean = new RecommendActivityAreaEntity();
            bean.mJSONObject = jsonObject;
            return bean;
        } else if (RecommendEnum.isAdvertImageText(type)) {
            RecommendAdvertImageTextEntity bean = new RecommendAdvertImageTextEntity();
            bean.mJSONObject = jsonObject;
            return bean;
        } else if (RecommendEnum.isAdvertPureImage(type)) {
            RecommendAdvertPureTextEntity bean = new RecommendAdvertPureTextEntity();
            bean.mJSONObject = jsonObject;
            return bean;
        } else if (RecommendEnum.isRecommendCommunity(type)) {
            RecommendCommunityEntity bean = new RecommendCommunityEntity();
            bean.mJSONObject = jsonObject;
            return bean;
        } else if (RecommendEnum.isRecommendGoods(type)) {
            SpuModelParent bean = new SpuModelParent();
            bean.spuModel = jsonObject.toJavaObject(ResponseGoodsEntity.class);
            return bean;
        } else if (RecommendEnum.isRecommendNewGoodsArea(type)) {
            RecommendNewGoodsAreaEntity recommendNewGoodsAreaEntity = new RecommendNewGoodsAreaEntity();
            recommendNewGoodsAreaEntity.mJSONObject = jsonObject;
            return recommendNewGoodsAreaEntity;
        }

        return null;
    }


    /**
     * Fetches the cart count, updates the badge and posts a CartCountEvent on the default RxBus so
     * other listeners get the same count. Failures are ignored and keep the old badge.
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
                CartCountEvent event = new CartCountEvent();
                event.count = responseCartCountEntity.count;

                // For example, a count of 0 gives "", 12 gives "12" and 100 gives "99+". The event
                // still carries the raw count.
                if (event.count <= 0) {
                    mBagNumber.set("");
                } else {
                    if (event.count > 99) mBagNumber.set("99+");
                    else mBagNumber.set(String.valueOf(event.count));
                }

                RxBus.getDefault().post(event);
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }


    /**
     * Asks the server whether the product is in the user's favourites. It skips the call when the
     * user database reports no login.
     */
    public void requestGoodsCollectStatus() {
        if (!AppDatabase.getInstance().getUserInfoDao().isLogin()) return;

        GoodsDetailParams params = mGoodsDetailParams.get();

        mModel.requestGoodsCollectStatus(params.id, new ResponseObserver<ResponseGoodsCollectStatusEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ResponseGoodsCollectStatusEntity o) {
                boolean status = o.status;

                // If the detail has not loaded yet, the status is dropped and no event fires. A
                // later requestGoodsDetail success fires mCollectStatusEvent with whatever
                // isCollect the detail carried.
                GoodsCacheDetailEntity goodsCacheDetailEntity = mGoodsCacheDetailEntity;
                if (goodsCacheDetailEntity != null && goodsCacheDetailEntity.mResponseGoodsEntity != null) {
                    goodsCacheDetailEntity.mResponseGoodsEntity.isCollect = status;
                    mUc.mCollectStatusEvent.call();
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    /**
     * One-shot events the view observes. It is public so the bound view can subscribe.
     */
    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Opens the free-gift picker only when the product has activity info with at least one
     * selectable gift. It reads mGoodsCacheDetailEntity.mResponseGoodsEntity directly, so the
     * detail must have loaded first.
     */
    public void onClickShowFreeGiftDialog(View v) {
        ActivityInfoEntity activityInfoEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity.activityInfo;
        if (activityInfoEntity != null) {
            List<ActivityInfoEntity.SelectFreeGiftEntity> selectFreeGiftEntities = activityInfoEntity.selectFreeGift;
            if (CollectionUtils.isNotEmpty(selectFreeGiftEntities)) {
                Activity activity = ActivityUtils.getTopActivity();
                FreeGiftDialog freeGiftDialog = new FreeGiftDialog(activity);
                freeGiftDialog.setData(activityInfoEntity, selectFreeGiftEntities);
                freeGiftDialog.show();
            }
        }
    }

    /**
     * Toggles the favourite state of the loaded product. A user who is not logged in is sent to
     * login, and nothing is toggled.
     */
    public void onClickCollect(View v) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        GoodsCacheDetailEntity goodsCacheDetailEntity = mGoodsCacheDetailEntity;
        if (goodsCacheDetailEntity != null && goodsCacheDetailEntity.mResponseGoodsEntity != null) {
            ResponseGoodsEntity responseGoodsEntity = goodsCacheDetailEntity.mResponseGoodsEntity;

            String goodsId = responseGoodsEntity.id;
            // The flag is flipped before the request, and the flipped value is what gets sent. So
            // while the request runs, isCollect holds the state being requested, and a failed
            // request flips it back.
            responseGoodsEntity.isCollect = !responseGoodsEntity.isCollect;
            boolean isCollect = responseGoodsEntity.isCollect;

            // The request needs a SKU id, and the first SKU in the list is used.
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                String skuId = responseGoodsEntity.skus.get(0).id;

                mModel.requestCollectGoods(goodsId, skuId, isCollect, new ResponseObserver<ResponseGoodsCollectStatusEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(ResponseGoodsCollectStatusEntity o) {
                        // The status event fires only after the server confirms, so the view shows
                        // the new state once the request has succeeded.
                        mUc.mCollectStatusEvent.call();
                        dismissDialog();

                        TrackManager.addGoodsWishlist(responseGoodsEntity);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        responseGoodsEntity.isCollect = !isCollect;
                        dismissDialog();
                    }
                });
            } else {
                showToast("sku id is empty");
            }

            // The wishlist tap is logged whenever a product is loaded, even when no request was
            // sent because there was no SKU.
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailAddToWishlist(responseGoodsEntity.productCode));
        }
    }


    /**
     * Opens a chat carrying the loaded product. The customer-service visit is tracked even when no
     * product is loaded, while the page log below needs a product code.
     */
    public void onClickEChat(View v) {
        GoodsCacheDetailEntity goodsCacheDetailEntity = mGoodsCacheDetailEntity;
        if (goodsCacheDetailEntity != null && goodsCacheDetailEntity.mResponseGoodsEntity != null) {
            EChatManager1.getInstance().openChatWithGoods(goodsCacheDetailEntity.mResponseGoodsEntity);
        }

        TrackManager.visitCustomService("product_detail");

        if (goodsCacheDetailEntity == null || goodsCacheDetailEntity.mResponseGoodsEntity == null) return;
        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        UbrSpmLog.addEvent(SpmConstant.getGoodsDetailVisitCustomService(responseGoodsEntity.productCode));
    }

    /**
     * Both this handler and onClickCustom open the same spec flow; they differ only in the tap
     * event they log.
     */
    public void onClickAddBag(View v) {
        GoodsCacheDetailEntity goodsCacheDetailEntity = mGoodsCacheDetailEntity;
        if (goodsCacheDetailEntity != null) {
            ResponseGoodsEntity responseGoodsEntity = goodsCacheDetailEntity.mResponseGoodsEntity;
            showSpec(responseGoodsEntity);

            if (responseGoodsEntity != null) {
                UbrSpmLog.addEvent(SpmConstant.getGoodsDetailAddToBag(responseGoodsEntity.productCode));
            }
        }
    }

    public void onClickCustom(View v) {
        GoodsCacheDetailEntity goodsCacheDetailEntity = mGoodsCacheDetailEntity;
        if (goodsCacheDetailEntity != null) {
            ResponseGoodsEntity responseGoodsEntity = goodsCacheDetailEntity.mResponseGoodsEntity;
            showSpec(responseGoodsEntity);

            if (responseGoodsEntity != null) {
                UbrSpmLog.addEvent(SpmConstant.getGoodsDetailAddCustom(responseGoodsEntity.productCode));
            }
        }
    }

    /**
     * Decides how an add-to-bag tap proceeds. Products with several specs open SpecDialog2. A
     * single-spec product with customizeType 2 opens the customisation H5 page. Any other
     * single-spec product is added at once with quantity 1. A single-spec product with no SKUs
     * does nothing.
     */
    public void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        if (responseGoodsEntity != null) {
            //是否有多规格
            if (responseGoodsEntity.specStatus) {
                SpecDialog2 dialog = new SpecDialog2(ActivityUtils.getTopActivity());
                dialog.setSelectShoppingVipService(mSelectShoppingVipService);
                dialog.setSkuData(responseGoodsEntity);
                dialog.setSelectedListener(new SpecDialog2.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int quantity) {
                        // The dialog may report no SKU or a zero quantity; both are ignored, so
                        // only real selections reach the cart request.
                        if (sku == null) return;

                        if (quantity <= 0) return;

                        requestAddToCart(responseGoodsEntity, sku, quantity, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_SELF);
                    }
                });
            } else {
                //免规格的，有SKU说明是有意义的数据
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                    if (responseGoodsEntity.customizeType == 2) {//定制，跳转到H5页面
                        Activity activity = ActivityUtils.getTopActivity();
                        CustomizedParams customizedParams = new CustomizedParams();
                        // Builds the query from the first SKU, the spuId and the VIP flag, giving
                        // for example "?sku=<skuId>&spu=<spuId>&isVipService=false" after the
                        // customisation host.
                        customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id
                                + "&spu=" + responseGoodsEntity.spuId + "&isVipService=" + mSelectShoppingVipService;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, customizedParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    } else {
                        // Builds a minimal Sku from the first listed SKU, with its id and the
                        // displayCostPrice as the sale price, so the add-to-cart path can treat it
                        // like a dialog selection.
                        Sku sku = new Sku();
                        sku.setId(responseGoodsEntity.skus.get(0).id);
                        sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                        requestAddToCart(responseGoodsEntity, sku, 1, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_SELF);
                    }
                }
            }

        }
    }

    /**
     * Adds one line to the cart. The spuId sent is the product's id field, and the VIP flag is
     * read at call time. A loading dialog covers the request.
     */
    public void requestAddToCart(ResponseGoodsEntity responseGoodsEntity, Sku sku, int quantity, String pageModel) {
        List<RequestGoodsToCartEntity> goodsToCartParams = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParam = new RequestGoodsToCartEntity();
        goodsToCartParam.quantity = quantity;
        goodsToCartParam.spuId = responseGoodsEntity.id;
        goodsToCartParam.skuId = sku.getId();
        goodsToCartParam.isVipService = mSelectShoppingVipService;
        goodsToCartParams.add(goodsToCartParam);

        mModel.requestAddToCart(goodsToCartParams, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                // The success path first closes the loading dialog and refreshes the cart badge,
                // then reports tracking, then gives feedback according to afterAddCartStyle. A
                // missing backCat path is tracked as an empty category.
                dismissDialog();
                requestCartCount();

                String category = responseGoodsEntity.backCat != null ? responseGoodsEntity.backCat.path : "";
                String skuPrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(category, responseGoodsEntity.productCode, sku.getId(), String.valueOf(goodsToCartParam.quantity), skuPrice, LocaleUtils.getCurrencyName());

                // Styles "1", "2", "4" and "5" create an AddedToBadDialog and pass it the SKU and
                // quantity. Style "3" shows a text toast instead. Any other value, including null,
                // matches none of these branches.
                if ("1".equals(responseGoodsEntity.afterAddCartStyle)) {
                    AddedToBadDialog dialog = new AddedToBadDialog(ActivityUtils.getTopActivity());
                    dialog.setSkuData(responseGoodsEntity, sku, quantity);
                } else if ("2".equals(responseGoodsEntity.afterAddCartStyle)) {
                    AddedToBadDialog dialog = new AddedToBadDialog(ActivityUtils.getTopActivity());
                    dialog.setSkuData(responseGoodsEntity, sku, quantity);
                } else if ("3".equals(responseGoodsEntity.afterAddCartStyle)) {//纯文本提示
                    showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                } else if ("4".equals(responseGoodsEntity.afterAddCartStyle)) {
                    AddedToBadDialog dialog = new AddedToBadDialog(ActivityUtils.getTopActivity());
                    dialog.setSkuData(responseGoodsEntity, sku, quantity);
                } else if ("5".equals(responseGoodsEntity.afterAddCartStyle)) {
                    AddedToBadDialog dialog = new AddedToBadDialog(ActivityUtils.getTopActivity());
                    dialog.setSkuData(responseGoodsEntity, sku, quantity);
                }

                // The new-user tip is a separate toast, so it can appear in addition to the style
                // feedback above.
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(com.veltavia.goodsdetail.R.string.str_new_user_price_first_add_bag_tip));
                }

                // Posts a CartUpdateEvent after the local feedback so that other screens can
                // reload the cart.
                CartUpdateEvent cartUpdateEvent = new CartUpdateEvent();
                RxBus.getDefault().post(cartUpdateEvent);

                // Logs the same spu id, SKU id and quantity that were sent, tagged with the page
                // model passed by the caller.
                AddBagLogModel.AddBagParamBuilder paramBuilder = new AddBagLogModel.AddBagParamBuilder();
                paramBuilder.addSpuItems(goodsToCartParam.spuId, goodsToCartParam.skuId, goodsToCartParam.quantity);
                addBagLogModel(paramBuilder.build(AddBagLogModel.TRACE_TYPE_CART).setPageModel(pageModel));
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });

    }

    /**
     * Opens the AR try-on screen only when the product has AR data with arFlagAndroid set, and
     * only after the camera, audio and storage/media permissions are granted. The view argument is
     * never read, so showDeniedDialog can call this with null.
     */
    public void onClickArWatch(View v) {
        GoodsCacheDetailEntity goodsCacheDetailEntity = mGoodsCacheDetailEntity;
        if (goodsCacheDetailEntity == null || goodsCacheDetailEntity.mResponseGoodsEntity == null)
            return;

        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        ArWatchEntity arWatchEntity = responseGoodsEntity.mallAr;
        if (arWatchEntity == null || arWatchEntity.arFlagAndroid == false) return;

        XXPermissions.with(ActivityUtils.getTopActivity())
                .permission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO",
                        "android.permission.READ_MEDIA_IMAGES",
                        "android.permission.READ_MEDIA_AUDIO",
                        "android.permission.READ_MEDIA_VIDEO"
                )
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some of the permissions were granted, and that
                        // case is treated like a denial. The product goes to the AR screen as a
                        // JSON string.
                        if (all) {
                            ArWatchParams params = new ArWatchParams();
                            params.mGoodsDetailJsonStr = JSONObject.toJSONString(responseGoodsEntity);
                            GoodsDetailServiceProvider.INSTANCE.startArWatch(ActivityUtils.getTopActivity(), params, false);
                        } else {
                            showDeniedDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        // Every denial leads to the explanation dialog, whose right button asks
                        // again.
                        showDeniedDialog();
                    }
                });

    }

    /**
     * The dialog cannot be cancelled. The left button requests nothing, and the right button calls
     * onClickArWatch again, which requests the permissions again. Passing null there is allowed
     * because onClickArWatch never reads its
     * view.
     */
    private void showDeniedDialog() {
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setDoubleBtnMode();
        globalDialog.setTitle(StringUtils.getString(com.veltavia.goodsdetail.R.string.str_detail_ar_permission_title));
        globalDialog.setContent(StringUtils.getString(com.veltavia.goodsdetail.R.string.str_detail_ar_permission_content));
        globalDialog.setButtonLeft(StringUtils.getString(com.veltavia.goodsdetail.R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(com.veltavia.goodsdetail.R.string.str_global_dialog_open));
        globalDialog.setCanCancel(false);
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickBtn() {

            }

            @Override
            public void onClickLeftBtn() {

            }

            @Override
            public void onClickRightBtn() {
                onClickArWatch(null);
            }
        });

        globalDialog.show();
    }

    /**
     * Shows a dark text bubble under the tapped view with the given tip; the text is capped at 135
     * dp wide. The horizontal offset is half the view's width converted from px to dp. For
     * example, a 200 px wide view at density 2 gives 100 px, which becomes 50.
     */
    public void showBuyAgain(View v, String tip) {
        BubbleLayout bubbleLayout = new BubbleLayout(v.getContext());
        bubbleLayout.setShadowColor(Color.TRANSPARENT);
        bubbleLayout.setBubblePadding(AutoSizeUtils.dp2px(v.getContext(), 6));
        bubbleLayout.setBubbleColor(ColorUtils.getColor(com.veltavia.goodsdetail.R.color.c_BF000000));
        bubbleLayout.setLookLength(AutoSizeUtils.dp2px(v.getContext(), 6));
        bubbleLayout.setLookWidth(AutoSizeUtils.dp2px(v.getContext(), 6));
        bubbleLayout.setBubbleRadius(AutoSizeUtils.dp2px(v.getContext(), 4));
        bubbleLayout.setArrowTopLeftRadius(AutoSizeUtils.dp2px(v.getContext(), 1));
        bubbleLayout.setArrowTopRightRadius(AutoSizeUtils.dp2px(v.getContext(), 1));

        FontTextView contentView = new FontTextView(v.getContext());//气泡展示的文本布局
        contentView.setFontTextView(FontTextView.FONT_REGULAR);
        contentView.setTextColor(Color.WHITE);
        contentView.setMaxWidth(AutoSizeUtils.dp2px(v.getContext(), 135));
        contentView.setTextSize(12);
        contentView.setText(tip);

        BubbleDialog dialog = new BubbleDialog(ActivityUtils.getTopActivity())
                .setBubbleLayout(bubbleLayout)
                .setBubbleContentView(contentView)
                .setTransParentBackground()
                .setClickedView(v)
                .setTransParentBackground()
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetX(SizeUtils.px2dp(v.getWidth()/2f));
        dialog.show();
    }

    /**
     * Opens the shipping policy for the loaded product in a WebDialog and logs the tap. The outer
     * cache entity is read without a check, so the detail must have loaded first.
     */
    public void onClickShipping(View v) {
        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        if (responseGoodsEntity == null) return;

        Activity activity = ActivityUtils.getTopActivity();
        WebDialog dialog = new WebDialog(activity);
        dialog.loadShippingPolicy(responseGoodsEntity);
        dialog.show();

        UbrSpmLog.addEvent(SpmConstant.getGoodsDetailShipping(responseGoodsEntity.productCode));
    }

    /**
     * Opens the return and exchange policy web page. The page opens even when no product is
     * loaded; only the log event needs a product code.
     */
    public void onClickReturnExchange(View v) {
        AppDatabase.getInstance().getAppAreaDao().getCurrentCountryRegion();
        WebViewParams webViewParams = new WebViewParams();
        webViewParams.title = StringUtils.getString(com.veltavia.goodsdetail.R.string.str_shipping_policy);
        webViewParams.url = ServerApi.mHostH5 + "policy?id=1679369573013aP5MjpvZ";
        CorePubResServiceProvider.INSTANCE.startWebView(webViewParams);

        if (mGoodsCacheDetailEntity == null) return;
        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        if (responseGoodsEntity == null) return;

        UbrSpmLog.addEvent(SpmConstant.getGoodsDetailReturnExchange(responseGoodsEntity.productCode));
    }

    /**
     * Same flow as onClickShipping, but it loads the shopping-security page.
     */
    public void onClickGuarantee(View v) {
        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        if (responseGoodsEntity == null) return;

        Activity activity = ActivityUtils.getTopActivity();
        WebDialog dialog = new WebDialog(activity);
        dialog.loadShoppingSecurity(responseGoodsEntity);
        dialog.show();

        UbrSpmLog.addEvent(SpmConstant.getGoodsDetailGuarantee(responseGoodsEntity.productCode));
    }

    /**
     * Shows the instalment help bubble only when isSupportZip is exactly 1 and zipInfo is present.
     * Any other value of isSupportZip, including 0, returns quietly.
     */
    public void onClickPaymentZipHelp(View v) {
        GoodsCacheDetailEntity goodsCacheDetailEntity = mGoodsCacheDetailEntity;
        if (goodsCacheDetailEntity == null || goodsCacheDetailEntity.mResponseGoodsEntity == null)
            return;

        ResponseGoodsEntity responseGoodsEntity = goodsCacheDetailEntity.mResponseGoodsEntity;
        int isSupportZip = responseGoodsEntity.isSupportZip;
        ZipInfoEntity zipInfo = responseGoodsEntity.zipInfo;
        if (isSupportZip != 1) {
            return;
        }

        if (zipInfo == null) return;

        View contentView = LayoutInflater.from(v.getContext()).inflate(com.veltavia.goodsdetail.R.layout.layout_zip_help, null, false);
        // The tip text is a format string that receives zipInfo.periods and is then rendered as
        // HTML, so the resource can carry markup around the number.
        String tipFormat = StringUtils.getString(com.veltavia.goodsdetail.R.string.str_goods_detail_payable_instalments_tip);
        ((TextView) contentView.findViewById(com.veltavia.goodsdetail.R.id.helpTip)).setText(Html.fromHtml(String.format(tipFormat, zipInfo.periods)));
        // Tapping anywhere in the bubble's content opens the payment-policy page, with the detail
        // page as its last page.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewParams webViewParams = new WebViewParams();
                webViewParams.url = ServerApi.mHostH5 + "policy?id=1679369687020Wzc0MQTq";
                webViewParams.lastPageName = AddBagLogModel.PageNameConstants.PRODUCT_DETAIL;
                CorePubResServiceProvider.INSTANCE.startWebView(webViewParams);
            }
        });

        BubbleLayout bubbleLayout = new BubbleLayout(v.getContext());
        bubbleLayout.setShadowColor(Color.TRANSPARENT);
        bubbleLayout.setBubblePadding(AutoSizeUtils.dp2px(v.getContext(), 4));
        bubbleLayout.setBubbleColor(Color.WHITE);
        bubbleLayout.setLookLength(AutoSizeUtils.dp2px(v.getContext(), 6));
        bubbleLayout.setLookWidth(AutoSizeUtils.dp2px(v.getContext(), 6));
        bubbleLayout.setBubbleRadius(AutoSizeUtils.dp2px(v.getContext(), 4));
        bubbleLayout.setArrowTopLeftRadius(AutoSizeUtils.dp2px(v.getContext(), 1));
        bubbleLayout.setArrowTopRightRadius(AutoSizeUtils.dp2px(v.getContext(), 1));


        BubbleDialog dialog = new BubbleDialog(ActivityUtils.getTopActivity())
                .setBubbleLayout(bubbleLayout)
                .setBubbleContentView(contentView)
                .setClickedView(v)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(AutoSizeUtils.dp2px(v.getContext(), -2));
        dialog.show();

    }

    /**
     * Passes the whole cached entity to the benefits dialog and logs with its product code, so a
     * product must have loaded first.
     */
    public void onClickAllBenefits(View v) {
        Activity activity = ActivityUtils.getTopActivity();
        AllBenefitsDialog dialog = new AllBenefitsDialog(activity);
        dialog.setData(mGoodsCacheDetailEntity);
        dialog.show();

        UbrSpmLog.addEvent(SpmConstant.getGoodsDetailAllBenefits(mGoodsCacheDetailEntity.mResponseGoodsEntity.productCode));
    }

    /**
     * Builds the top-right "more" menu. This view model is the click listener for all six items
     * and handles them in onClick. The dialog is kept in mBubbleDialog so that onClick can close
     * it.
     */
    public void onClickMore(View v) {
        View contentView = LayoutInflater.from(v.getContext()).inflate(com.veltavia.goodsdetail.R.layout.layout_detail_more, null, false);
        contentView.findViewById(com.veltavia.goodsdetail.R.id.detailMoreHome).setOnClickListener(this);
        contentView.findViewById(com.veltavia.goodsdetail.R.id.detailMoreWishlist).setOnClickListener(this);
        contentView.findViewById(com.veltavia.goodsdetail.R.id.detailMoreRecently).setOnClickListener(this);
        contentView.findViewById(com.veltavia.goodsdetail.R.id.detailMoreSearch).setOnClickListener(this);
        contentView.findViewById(com.veltavia.goodsdetail.R.id.detailMoreFeedback).setOnClickListener(this);
        contentView.findViewById(com.veltavia.goodsdetail.R.id.detailMoreReport).setOnClickListener(this);

        BubbleLayout bubbleLayout = new BubbleLayout(v.getContext());
        bubbleLayout.setShadowColor(Color.TRANSPARENT);
        bubbleLayout.setBubblePadding(0);
        bubbleLayout.setBubbleColor(ColorUtils.getColor(com.veltavia.goodsdetail.R.color.c_translucent_black_20));
        bubbleLayout.setLookLength(AutoSizeUtils.dp2px(v.getContext(), 10));
        bubbleLayout.setLookWidth(AutoSizeUtils.dp2px(v.getContext(), 10));
        bubbleLayout.setBubbleRadius(AutoSizeUtils.dp2px(v.getContext(), 4));
        bubbleLayout.setArrowTopLeftRadius(AutoSizeUtils.dp2px(v.getContext(), 1));
        bubbleLayout.setArrowTopRightRadius(AutoSizeUtils.dp2px(v.getContext(), 1));


        mBubbleDialog = new BubbleDialog(ActivityUtils.getTopActivity())
                .setBubbleLayout(bubbleLayout)
                .setBubbleContentView(contentView)
                .setClickedView(v)
                .setTransParentBackground()
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(AutoSizeUtils.dp2px(v.getContext(), -2));
        mBubbleDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each branch first logs its menu position, numbered 1 to 6 from home to report. The
        // bubble is then closed after any click, including one on a view that matches no branch.
        int id = v.getId();
        if (id == com.veltavia.goodsdetail.R.id.detailMoreHome) {
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailTopMore(1));

            // Tells the main screen to switch to its first tab, then closes every activity above
            // it. The main activity class is looked up by name. If that lookup throws, the stack
            // trace is printed and no activity is finished, but the tab event has already been
            // posted.
            ChangeNavEvent changeNavEvent = new ChangeNavEvent();
            changeNavEvent.position = 0;
            RxBus.getDefault().post(changeNavEvent);
            try {
                ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.veltavia.main.launch.MainActivity"), false);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == com.veltavia.goodsdetail.R.id.detailMoreWishlist) {
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailTopMore(2));

            MineServiceProvider.INSTANCE.startCollect();
        } else if (id == com.veltavia.goodsdetail.R.id.detailMoreRecently) {
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailTopMore(3));

            ViewHistoryParams viewHistoryParams = new ViewHistoryParams();
            viewHistoryParams.lastPageName = AddBagLogModel.PageNameConstants.PRODUCT_DETAIL;
            MineServiceProvider.INSTANCE.startViewHistory(viewHistoryParams);
        } else if (id == com.veltavia.goodsdetail.R.id.detailMoreSearch) {
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailTopMore(4));

            SearchParams searchParams = new SearchParams();
            searchParams.arLastPageName = "product_detail";

            GoodsCacheDetailEntity goodsCacheDetailEntity = mGoodsCacheDetailEntity;
            // With smart keywords, the first one becomes the search box hint and the full list is
            // passed as JSON. Without them, search opens with only the last-page name set.
            if (goodsCacheDetailEntity != null && goodsCacheDetailEntity.mResponseGoodsEntity != null &&
                    CollectionUtils.isNotEmpty(mGoodsCacheDetailEntity.mResponseGoodsEntity.smartKeyword)) {
                String searchKeyword = mGoodsCacheDetailEntity.mResponseGoodsEntity.smartKeyword.get(0);

                ResponseSearchHotWordEntity searchHotWordEntity = new ResponseSearchHotWordEntity();
                searchHotWordEntity.keyword = searchKeyword;
                searchHotWordEntity.words = searchKeyword;

                searchParams.mHintSearchKeywordJson = JSON.toJSONString(searchHotWordEntity);
                searchParams.mProductSearchKeywordJson = JSONArray.toJSONString(mGoodsCacheDetailEntity.mResponseGoodsEntity.smartKeyword);

            }

            SearchServiceProvider.INSTANCE.startSearch(searchParams);
        } else if (id == com.veltavia.goodsdetail.R.id.detailMoreFeedback) {
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailTopMore(5));

            MineServiceProvider.INSTANCE.startFeedback();
        } else if (id == com.veltavia.goodsdetail.R.id.detailMoreReport) {
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailTopMore(6));

            //举报
            WebAppParams webViewParams = new WebAppParams();
            // The report page URL carries the loaded product code, so this branch needs the detail
            // to be loaded.
            webViewParams.url = ServerApi.mHostH5 + "custonIndex/report?productCode=" + mGoodsCacheDetailEntity.mResponseGoodsEntity.productCode;
            webViewParams.title = "";
            webViewParams.hasHeader = true;
            CorePubResServiceProvider.INSTANCE.startWebAppView(webViewParams);
        }

        // Setting the field to null after dismissing avoids a second dismiss on a later click.
        if (mBubbleDialog != null) {
            mBubbleDialog.dismiss();
            mBubbleDialog = null;
        }
    }

    /**
     * Opens the cart and logs the tap; it does not need a loaded product.
     */
    public void onClickBagNumber(View v) {
        BagServiceProvider.INSTANCE.startBagActivity();

        UbrSpmLog.addEvent(SpmConstant.getGoodsDetailTopBag());
    }


    /**
     * Shares the loaded product. The link gets "?ref=android", plus "&uid=<userId>" when the
     * stored user has a non-empty id, giving "<share url>?ref=android&uid=<userId>". shareInfo is
     * read without a check once a product is present.
     */
    public void onClickShare(View v) {
        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        if (responseGoodsEntity != null) {
            ShareGoodsDialog shareGoodsDialog = new ShareGoodsDialog(ActivityUtils.getTopActivity());
            String url = responseGoodsEntity.shareInfo.url + "?ref=android";
            UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
            String inviteCode = userInfoData != null ? userInfoData.userId : "";
            if (!StringUtils.isEmpty(inviteCode)) {
                url += "&uid=" + inviteCode;
            }

            ShareEntity shareEntity = new ShareEntity();
            shareEntity.description = responseGoodsEntity.shareInfo.description;
            shareEntity.url = url;
            shareEntity.imageNetUrl = responseGoodsEntity.shareInfo.image;
            shareEntity.imageLocalPath = responseGoodsEntity.shareInfo.image;
            shareEntity.title = responseGoodsEntity.shareInfo.title;

            shareGoodsDialog.setUMShareData(shareEntity);
            shareGoodsDialog.show();

            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailTopShare(responseGoodsEntity.productCode));
        }
    }

    /**
     * Toggles the description section and posts 0 on mViewEvent, so the view can tell this toggle
     * apart from onClickDetail, which posts 1.
     */
    public void onClickDescription(View v) {
        boolean isVisible = mDescriptionIsVisible.get();
        isVisible = !isVisible;
        mDescriptionIsVisible.set(isVisible);
        mUc.mViewEvent.setValue(0);

        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        if (responseGoodsEntity != null) {
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailDescription(responseGoodsEntity.productCode));
        }

    }

    /**
     * Toggles the picture-and-text detail section, which starts hidden, and posts 1 on mViewEvent.
     */
    public void onClickDetail(View v) {
        boolean isVisible = mDetailIsVisible.get();
        isVisible = !isVisible;
        mDetailIsVisible.set(isVisible);
        mUc.mViewEvent.setValue(1);

        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        if (responseGoodsEntity != null) {
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailDetail(responseGoodsEntity.productCode));
        }
    }

    /**
     * Opens the buyers' show for the product id from the params, so it works before the detail has
     * loaded; only the log event needs the loaded product.
     */
    public void onClickTrending(View v) {
        GoodsDetailParams params = mGoodsDetailParams.get();

        Activity activity = ActivityUtils.getTopActivity();
        BuyersShowParams buyersShowParams = new BuyersShowParams();
        buyersShowParams.id = params.id;
        ForumServiceProvider.INSTANCE.startForumBuyersShow(activity, buyersShowParams, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });

        if (mGoodsCacheDetailEntity == null) return;
        ResponseGoodsEntity responseGoodsEntity = mGoodsCacheDetailEntity.mResponseGoodsEntity;
        if (responseGoodsEntity != null) {
            UbrSpmLog.addEvent(SpmConstant.getGoodsDetailTrendingLooks(responseGoodsEntity.productCode));
        }
    }

    public void onClickBack(View v) {
        finish();
    }

    /**
     * The clicked view must contain the selectVip image, since findViewById looks in v and its
     * children. The image's new selected state is the value copied into mSelectShoppingVipService.
     */
    public void onClickSelectVip(View v) {
        ImageView ivSelectVip = v.findViewById(com.veltavia.goodsdetail.R.id.selectVip);

        ivSelectVip.setSelected(!ivSelectVip.isSelected());

        mSelectShoppingVipService = ivSelectVip.isSelected();
    }

    /**
     * Shows the VIP-service text in a bottom sheet that is destroyed when dismissed, so each tap
     * builds a new one. It only opens when the loaded product has vipService.
     */
    public void onClickVipServiceDialog(View v) {
        GoodsCacheDetailEntity goodsCacheDetailEntity = mGoodsCacheDetailEntity;
        if (goodsCacheDetailEntity != null && goodsCacheDetailEntity.mResponseGoodsEntity != null) {
            if (goodsCacheDetailEntity.mResponseGoodsEntity.vipService != null) {
                new XPopup.Builder(v.getContext()).isDestroyOnDismiss(true)
                        .asCustom(new BottomPopupView(v.getContext()) {
                            @Override
                            protected int getImplLayoutId() {
                                return com.veltavia.goodsdetail.R.layout.layout_shopping_vip_dialog;
                            }

                            @Override
                            protected void onCreate() {
                                super.onCreate();
                                View close = findViewById(com.veltavia.goodsdetail.R.id.close);
                                ((TextView) findViewById(com.veltavia.goodsdetail.R.id.contextText)).setText(Html.fromHtml(mGoodsCacheDetailEntity.mResponseGoodsEntity.vipService.contextText));
                                // Enlarges the close button's touch area by 10 and debounces it,
                                // so quick repeated taps dismiss only once.
                                ClickUtils.expandClickArea(close, 10);
                                ClickUtils.applySingleDebouncing(close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dismiss();
                                    }
                                });
                            }
                        }).show();
            }
        }
    }

    /**
     * Sends the add-bag log with the current page, the caller's last page and the product id as
     * page parameter. The result and any failure are ignored, but the subscription is still
     * registered.
     */
    private void addBagLogModel(AddBagLogModel addBagLogModel) {
        GoodsDetailParams params = mGoodsDetailParams.get();
        addBagLogModel.setCurrentPageName(AddBagLogModel.PageNameConstants.PRODUCT_DETAIL)
                .setLastPageName(params.lastPageName)
                .setPageParam(params.id)
                .request(new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
    }


    /**
     * One-shot events read by the view. mRecommendEvent carries the page number that was just
     * stored in mResponseGoodsEntities, and mViewEvent carries 0 for the description section or 1
     * for the detail section.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Void> mUpdateUIEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> mRecommendEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mScrollToRecommendEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mCollectStatusEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> mViewEvent = new SingleLiveEvent<>();
    }
}
