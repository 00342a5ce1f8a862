/*
 * Backs a forum post detail screen: it loads the post whose id is in forumDetailParams, keeps it
 * in forumEntityCache, then pages recommended posts keyed by page number. It tells the view what
 * changed through the uc events and the base page-status and refresh events. User actions go
 * through the model with a ResponseObserver: like, collect, follow or unfollow the author, delete
 * the post, and add a linked product to the cart. Share, report and the profile link open dialogs
 * or other screens instead. Several actions check login first and start the login flow instead
 * when signed out. The follow, delete, share, profile and recommendation calls read the cached
 * post, so the detail request has to succeed before they can act.
 */
package com.veltavia.forum.detail.vm;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ShareInfoEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.forum.R;
import com.veltavia.forum.detail.adapter.ForumDetailAdapter;
import com.veltavia.forum.detail.model.ForumDetailModel;
import com.veltavia.forum.dialog.ForumShareDialog;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumDetailParams;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.forumservice.params.ReportParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailVM extends BaseViewModel {

    /**
     * Sends every network request of this view model; each call takes a ResponseObserver that
     * reports the result back here.
     */
    private ForumDetailModel model = new ForumDetailModel();

    /**
     * Last recommendation page loaded; 0 means none yet, so the next request asks for page 1 and
     * clears earlier pages.
     */
    public ObservableInt pageNum = new ObservableInt(0);
    /**
     * Set by the screen before requestForumDetail; its id picks the post to load, and a null value
     * leads to the error page.
     */
    public ObservableParcelable<ForumDetailParams> forumDetailParams = new ObservableParcelable<>();
    /**
     * Post loaded by requestForumDetail; follow, delete, share, profile and recommendation calls
     * read it, and follow changes write the updated flag back into it.
     */
    public ObservableParcelable<ForumEntity> forumEntityCache = new ObservableParcelable<>();

    /**
     * Recommended posts keyed by page number; a page that came back empty gets no entry.
     */
    public ObservableMap<Integer, List<ForumEntity>> forumRecommendObservableMap = new ObservableArrayMap<>();

    /**
     * Returns null for a page that was never loaded or had no items, so callers must check before
     * use.
     */
    public List<ForumEntity> getForumEntities(int pageNumTag) {
        return this.forumRecommendObservableMap.get(pageNumTag);
    }

    /**
     * 请求详情
     */
    public void requestForumDetail() {

        ForumDetailParams detailParams = forumDetailParams.get();

        // Without params there is no post id, so the screen gets a toast and the error page and no
        // request is sent.
        if (detailParams == null) {
            showToast(StringUtils.getString(R.string.str_reference_error));
            getUCPageStatus().getMPageErrorEvent().call();
            return;
        }
        String id = detailParams.id;
        model.requestForumDetail(id, new ResponseObserver<ForumEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Each observer here passes its Disposable to addSubscribe so the base view model
                // tracks the request.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ForumEntity model) {
                // The cache is set before the event fires so observers of forumEntityEvent read
                // the new post.
                forumEntityCache.set(model);
                uc.forumEntityEvent.call();
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    /**
     * 请求推荐列表
     */
    public void requestForumRecommend() {
        // Example: pageNum 2 requests page 3, and pageNum stays 2 until the response arrives, so a
        // failed request leads to the same page being asked for again.
        int pageNumTag = pageNum.get() + 1;
        // Reads the cached post id, so this is meant to run only after requestForumDetail has
        // stored a post.
        String forumId = forumEntityCache.get().id;

        model.requestForumRecommend(pageNumTag, forumId, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> resp) {
                // Page 1 means a fresh load, so pages kept from earlier paging are dropped.
                if (pageNumTag == 1) {
                    forumRecommendObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(resp.list)) {
                    forumRecommendObservableMap.put(pageNumTag, resp.list);
                }
                // The counter advances even when the list is empty, so the next call asks for the
                // following page.
                pageNum.set(pageNumTag);
                // The view receives the page number and can fetch that page through
                // getForumEntities.
                uc.recommendEvent.setValue(pageNumTag);
                getUCRefresh().getMLoadMoreStatusEvent().setValue(true);

                // A page of 20 or more items means more may follow; 19 items, an empty list or a
                // null list ends paging with the no-more-data event.
                if (!CollectionUtils.isEmpty(resp.list) && resp.list.size() >= 20) {
                    // 继续加载
                } else {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Reports a load-more failure without touching pageNum, so the same page is
                // requested next time.
                getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
            }
        });
    }

    /**
     * 请求商品详情
     */
    public void requestGoodsDetail(String spuId) {
        // A loading dialog covers the product fetch, then showSpec decides how the product is
        // added to the cart.
        model.requestGoodsDetail(spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity model) {
                dismissDialog();

                showSpec(model);
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Chooses how a product reaches the cart. With specStatus true it sets up a SpecDialog whose
     * selection adds the chosen SKU and quantity. Otherwise only the first SKU is used:
     * customizeType 2 opens the customization page, and any other type adds one unit directly. A
     * null product or an empty SKU list does nothing.
     */
    private void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        if (responseGoodsEntity == null) {
            return;
        }
        if (responseGoodsEntity.specStatus) {
            final SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
            specDialog.setSkuData(responseGoodsEntity);
            specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                @Override
                public void onSelected(Sku sku, int quantity) {
                    // A selection without a SKU or with zero or negative quantity is ignored.
                    if (sku == null || quantity <= 0) {
                        return;
                    }
                    addBag(responseGoodsEntity, sku, quantity, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                }
            });
        } else {
            if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                if (responseGoodsEntity.customizeType == 2) {
                    Activity activity = ActivityUtils.getTopActivity();
                    CustomizedParams customizedParams = new CustomizedParams();
                    // The page URL carries the first SKU id and the product spuId as query
                    // parameters on the custom-page host.
                    customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id + "&spu=" + responseGoodsEntity.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, customizedParams, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                } else {
                    // Builds a minimal SKU from the first entry, using its displayCostPrice as the
                    // sale price, and adds quantity 1.
                    Sku sku = new Sku();
                    sku.setId(responseGoodsEntity.skus.get(0).id);
                    sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                    addBag(responseGoodsEntity, sku, 1, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                }
            }
        }
    }

    /**
     * Sends a one-item add-to-cart request; the spuId sent is the product's id field. On success
     * it records the tracking event, shows the success toast and posts CartUpdateEvent on RxBus
     * for cart listeners; on failure it only closes the loading dialog.
     */
    private void addBag(final ResponseGoodsEntity responseGoodsEntity, Sku sku, int quantity, String pageModel) {
        List<RequestGoodsToCartEntity> requestGoodsToCartEntities = new ArrayList<>();
        final RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = quantity;
        goodsToCartParams.spuId = responseGoodsEntity.id;
        goodsToCartParams.skuId = sku.getId();
        requestGoodsToCartEntities.add(goodsToCartParams);

        model.requestAddToCart(requestGoodsToCartEntities, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String model) {
                dismissDialog();
                BackCatEntity backCatEntity = responseGoodsEntity.backCat;
                // A product without a back category is tracked with an empty category path.
                String categoryPath = backCatEntity != null ? backCatEntity.path : "";
                //公共埋点
                String salePrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(categoryPath, responseGoodsEntity.productCode,
                        sku.getId(), String.valueOf(goodsToCartParams.quantity), salePrice,
                        LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(com.veltavia.coreres.R.string.str_added_to_cart_successfully));
                //除了提示添加成功以外，如果当前的商品是新用户专区的商品，那么需要提示一下首次加购价的问题
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip));
                }
                RxBus.getDefault().post(new CartUpdateEvent());
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissDialog();

            }
        });
    }

    /**
     * Sends the post's current likeFlag unchanged and ignores the outcome; there is no login check
     * and no change to the entity or the view.
     */
    public void like(ForumEntity entity) {
        model.requestFollowContentLike(entity.id, entity.likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

            }

            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }

    /**
     * Unlike the one-argument overload, this requires login and updates the row before the
     * request.
     */
    public void like(ForumDetailAdapter adapter, ForumEntity entity, int position) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        // Flips the like and its count locally and redraws the row before the request goes out.
        // The request sends the new flag; a failed request puts the old one back.
        final boolean oldLikeFlag = entity.likeFlag;
        entity.likeFlag = !entity.likeFlag;
        if (entity.likeFlag) {
            entity.likes++;
        } else {
            entity.likes--;
        }

        adapter.notifyItemChanged(position);

        model.requestFollowContentLike(entity.id, entity.likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

            }

            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onFailed(int errorCode, String message) {
                // Trace: flag true with 10 likes becomes false with 9; on failure the flag returns
                // to true and likes++ gives 10 again.
                entity.likeFlag = oldLikeFlag;
                if (oldLikeFlag) {
                    entity.likes++;
                } else {
                    entity.likes--;
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 关注用户
     */
    public void requestFollowUser() {
        // Signed-out users are sent to login and no request is made.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = forumEntityCache.get();
        if (forumEntity == null) {
            return;
        }
        // Asks for the opposite of the current follow state; the cached post changes only after
        // success, so a failure leaves it as it was.
        final boolean followFlag = !forumEntity.followingFlag;
        model.requestFollowUser(forumEntity.influencerId, followFlag, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String message) {
                dismissDialog();
                forumEntity.followingFlag = followFlag;
                // Writes the post back into the cache, then changeFollow signals the view that the
                // follow state changed.
                forumEntityCache.set(forumEntity);
                uc.changeFollow.call();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissDialog();

            }
        });
    }

    /**
     * Confirmation for unfollowing: the content text is hidden and the confirm button calls
     * requestFollowUser, which toggles the follow state, turning it off when reached from follow,
     * where the flag is true.
     */
    public void followUserDialog() {
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(R.string.str_forum_delete_follow));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setVisibility(View.GONE);
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_confirm));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {

                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {

                requestFollowUser();

            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

    /**
     * Deletes the cached post after the login and null checks; success closes the screen with
     * finish, failure only dismisses the loading dialog.
     */
    public void requestDelete() {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = forumEntityCache.get();
        if (forumEntity == null) {
            return;
        }
        String postsId = forumEntity.id;
        model.requestDelete(postsId, new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String message) {
                dismissDialog();
                finish();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissDialog();

            }
        });
    }

    /**
     * Asks for confirmation before deleting; the confirm button calls requestDelete.
     */
    public void deletePostDialog() {
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(R.string.str_forum_delete_post_title));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(R.string.str_forum_delete_post));
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_delete));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {

                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {

                requestDelete();

            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }


    /**
     * Requires login, then sends the current likeFlag unchanged, without updating the entity or
     * the view and ignoring the result.
     */
    public void onDoubleClickLike(ForumEntity entity) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        model.requestFollowContentLike(entity.id, entity.likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

            }

            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }

    /**
     * Sends the post's current collectFlag unchanged; the result is ignored and there is no login
     * check.
     */
    public void collect(ForumEntity entity) {
        model.requestFollowContentCollect(entity.id, entity.collectFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

            }

            @Override
            public void onSuccess(String model) {

            }

            @Override
            public void onFailed(int errorCode, String message) {

            }
        });
    }

    /**
     * Following happens at once; when already following, the confirmation dialog is shown, so
     * unfollowing always needs confirmation.
     */
    public void follow() {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        ForumEntity forumEntity = forumEntityCache.get();
        if (forumEntity == null) {
            return;
        }
        if (forumEntity.followingFlag) {
            followUserDialog();
            return;
        }
        // Requests follow true here, since the already-following case returned above.
        model.requestFollowUser(forumEntity.influencerId, true, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String model) {
                dismissDialog();
                forumEntity.followingFlag = true;
                forumEntityCache.set(forumEntity);
                uc.changeFollow.call();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissDialog();

            }
        });
    }

    /**
     * Opens the author's profile with influencerId and the post's self flag, starting at position
     * 0.
     */
    public void onClickUser(View view) {
        ForumEntity forumEntity = forumEntityCache.get();

        if (forumEntity == null) {
            return;
        }

        Activity activity = ActivityUtils.getTopActivity();

        ForumMineParams forumMineParams = new ForumMineParams();
        forumMineParams.userId = forumEntity.influencerId;
        forumMineParams.self = forumEntity.self;
        forumMineParams.showPosition = 0;
        ForumServiceProvider.INSTANCE.startForumMine(activity, forumMineParams, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });

    }

    public void onClickShare(View view) {

        // Nothing happens until the detail has loaded and filled the cache.
        ForumEntity forumEntity = forumEntityCache.get();
        if (forumEntity == null) {
            return;
        }
        share(forumEntity);
    }

    /**
     * Opens the share dialog for a post. The share URL is the post's share URL with a ref tag and,
     * when a user is stored locally, that user's id. The dialog's unfollow, report and delete
     * actions close it and move to the matching confirmation or report screen. A post without
     * share info gets an error toast instead.
     */
    public void share(final ForumEntity forumEntity) {
        final ShareInfoEntity shareInfo = forumEntity.shareInfo;
        if (shareInfo == null) {
            showToast(StringUtils.getString(R.string.str_reference_error));
            return;
        }

        Activity activity = ActivityUtils.getTopActivity();

        final ForumShareDialog forumShareDialog = new ForumShareDialog(activity);

        // A missing URL becomes empty so the suffix logic below still works, giving just
        // "?ref=android".
        if (StringUtils.isEmpty(shareInfo.url)) {
            shareInfo.url = "";
        }

        String shareUrl;
        // Adds ref with & when the URL already has a query, else with ?; for example "a/p?id=5"
        // becomes "a/p?id=5&ref=android" and "a/p" becomes "a/p?ref=android".
        if (shareInfo.url.contains("?")) {
            shareUrl = shareInfo.url + "&ref=android";
        } else {
            shareUrl = shareInfo.url + "?ref=android";
        }


        String userId = "";

        // The signed-in user comes from the local database; when there is no record or its id is
        // empty, no uid is added.
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        if (userInfoData != null) {
            userId = userInfoData.userId;
        }
        if (!StringUtils.isEmpty(userId)) {
            // Joining with & is correct here because the ref step always leaves a query on the
            // URL.
            shareUrl = shareUrl + "&uid=" + userId;
        }

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.description = shareInfo.description;
        shareEntity.url = shareUrl;
        shareEntity.imageNetUrl = shareInfo.image;
        // The image URL fills both the network image field and the local path field.
        shareEntity.imageLocalPath = shareInfo.image;
        shareEntity.title = shareInfo.title;
        forumShareDialog.setUMShareData(shareEntity);
        forumShareDialog.setForumShareListener(new ForumShareDialog.ForumShareListener() {
            @Override
            public void unfollow() {
                // 取关
                forumShareDialog.dismiss();
                followUserDialog();
            }

            @Override
            public void report() {
                // 举报
                forumShareDialog.dismiss();
                ReportParams reportParams = new ReportParams();
                // Report requests carry type "1", the post id, and the author's id as the reported
                // user.
                reportParams.type = "1";
                reportParams.postsId = forumEntity.id;
                reportParams.reportUserId = forumEntity.influencerId;
                ForumServiceProvider.INSTANCE.startReport(reportParams);
            }

            @Override
            public void delete() {
                // 删除
                forumShareDialog.dismiss();
                deletePostDialog();
            }
        });


        // The owner gets the self menu; others get a menu that depends on whether they follow the
        // author. With no user record the other-people menu is shown.
        if (userInfoData != null && StringUtils.equals(userInfoData.userId, forumEntity.influencerId)) {
            forumShareDialog.showSelf();
        } else {
            forumShareDialog.showOtherPeople(forumEntity.followingFlag);
        }
    }

    /**
     * Single-fire events the view observes: forumEntityEvent after the detail loads,
     * recommendEvent with the page number just loaded, and changeFollow after the follow state
     * changes.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Void> forumEntityEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> recommendEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> changeFollow = new SingleLiveEvent<>();
    }

    /**
     * Created once per view model; the view subscribes to these events, and the request callbacks
     * above fire them.
     */
    public UIChangeObservable uc = new UIChangeObservable();
}
