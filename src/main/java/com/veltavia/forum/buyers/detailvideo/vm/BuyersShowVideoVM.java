/*
 * A view model for one buyer-show video post. It keeps the post in cacheForumEntity and handles
 * following, liking, collecting, comments, sharing, reporting, deleting and adding the post's
 * goods to the cart. Each action reads the cached post and stops if it is null; follow, like,
 * double-click like, collect and both delete and unfollow requests first send a logged-out user to
 * login instead. Requests go through BuyersShowVideoModel with a ResponseObserver whose Disposable
 * is passed to addSubscribe. Every write to cacheForumEntity here is followed by parseVideoDetail.
 * Goods flow through requestGoodsDetail, then showSpec, then addBag, the H5 customized page or the
 * spec dialog.
 */
package com.veltavia.forum.buyers.detailvideo.vm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.ServerApi;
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
import com.veltavia.forum.buyers.detailvideo.model.BuyersShowVideoModel;
import com.veltavia.forum.dialog.ForumShareDialog;
import com.veltavia.forum.widgets.comment.CommentManger;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.forumservice.params.ReportParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BuyersShowVideoVM extends BaseViewModel {
    /**
     * Builds and sends every network request this view model makes; each caller passes its own
     * ResponseObserver.
     */
    private BuyersShowVideoModel mModel = new BuyersShowVideoModel();
    /**
     * The post being shown, filled in from outside this class. Every handler below returns early
     * while it is null. The same ForumEntity object is changed in place and set back, and
     * ObservableField.set does not notify when given the same reference, which is why
     * parseVideoDetail follows each set.
     */
    public ObservableParcelable<ForumEntity> cacheForumEntity = new ObservableParcelable<>();

    /**
     * Posts true on the refresh status event. It carries no data of its own and serves as the
     * view's signal that the cached post has changed.
     */
    public void parseVideoDetail() {
        getUCRefresh().getMRefreshStatusEvent().setValue(true);
    }

    /**
     * 拉取商品详情
     * @param goodsId
     */
    public void requestGoodsDetail(String goodsId) {
        // The loading dialog is shown when the request subscribes and dismissed on both success
        // and failure. Only success goes on to showSpec, so a failed lookup just closes the
        // dialog.
        mModel.requestGoodsDetail(goodsId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity entity) {
                dismissDialog();
                showSpec(entity);
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }

        });
    }

    /**
     * 规格选择或直接加车
     * @param responseGoodsEntity
     */
    private void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        // A null entity does nothing. specStatus picks the path: true builds a spec dialog, false
        // uses the first SKU directly.
        if (responseGoodsEntity != null) {
            if (responseGoodsEntity.specStatus) {//有规格弹出规格选择框
                // The selection listener adds to the cart only when a SKU is chosen and the count
                // is above zero. The count is passed through unchanged to addBag.
                SpecDialog dialog = new SpecDialog(ActivityUtils.getTopActivity());
                dialog.setSkuData(responseGoodsEntity);
                dialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int count) {
                        if (sku != null && count > 0) {
                            addBag(responseGoodsEntity, sku, count, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                        }
                    }
                });
            } else {//没有规格
                // Without specs an empty or null SKU list does nothing. Otherwise only the first
                // SKU is used.
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                    // 定制品跳转H5
                    if (responseGoodsEntity.customizeType == 2) {
                        // customizeType 2 opens the H5 customization page instead of adding to the
                        // cart. The URL is the custom host plus "?sku=" and the first SKU's id
                        // plus "&spu=" and spuId, for example host?sku=A&spu=B. The return keeps
                        // the direct add below from running.
                        Activity activity = ActivityUtils.getTopActivity();
                        CustomizedParams params = new CustomizedParams();
                        params.htmlUrl = ServerApi.mHostH5Custom +
                                "?sku=" + responseGoodsEntity.skus.get(0).id +
                                "&spu=" + responseGoodsEntity.spuId;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
                        return;
                    }
                    // A minimal Sku is built from the first SKU. Its displaySalePrice comes from
                    // displayCostPrice, and the quantity is fixed at 1.
                    Sku sku = new Sku();
                    sku.setId(responseGoodsEntity.skus.get(0).id);
                    sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                    addBag(responseGoodsEntity, sku, 1, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                }
            }
        }
    }

    /**
     * 添加到购物袋
     * @param responseGoodsEntity
     * @param sku
     * @param count
     * @param pageModel
     */
    private void addBag(ResponseGoodsEntity responseGoodsEntity, Sku sku, int count, String pageModel) {
        // The cart request always holds exactly one item. spuId is taken from the entity's id
        // field, and skuId and quantity come from the chosen SKU and count.
        List<RequestGoodsToCartEntity> goodsList = new ArrayList<>();
        RequestGoodsToCartEntity params = new RequestGoodsToCartEntity();
        params.quantity = count;
        params.spuId = responseGoodsEntity.id;
        params.skuId = sku.getId();
        goodsList.add(params);
        mModel.requestAddToCart(goodsList, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();

                // backCatPath stays empty when the entity has no backCat, so tracking still gets a
                // non-null string.
                String backCatPath = "";
                if (responseGoodsEntity.backCat != null) {
                    backCatPath = responseGoodsEntity.backCat.path;
                }
                // The tracked price is looked up by SKU id on the goods entity, not read from the
                // Sku object. The event records the quantity actually sent and the current locale
                // currency name.
                String displaySalePrice = TrackManager.getSalePrice(responseGoodsEntity, sku.getId());
                TrackManager.addGoodsToBag(backCatPath, responseGoodsEntity.productCode, sku.getId(),
                        String.valueOf(params.quantity), displaySalePrice, LocaleUtils.getCurrencyName());

                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));

                // 显示注册首次加车提示
                if (PubUtils.isShowNewUserZoneAddTip(responseGoodsEntity)) {
                    // This second toast appears only when PubUtils reports a new-user first-add
                    // tip for these goods. After the toasts a CartUpdateEvent is posted on RxBus
                    // so that listeners can refresh the cart count.
                    showToast(StringUtils.getString(com.veltavia.forum.R.string.str_new_user_price_first_add_bag_tip));
                }

                // 更新商品详情加车数量
                RxBus.getDefault().post(new CartUpdateEvent());
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }

        });
    }

    /**
     * 点击用户头像
     * @param view
     */
    public void onClickUserIcon(View view) {
        // Opens the author's forum page using influencerId and the entity's self flag. The
        // navigation callback does nothing on arrival.
        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }
        ForumMineParams params = new ForumMineParams();
        params.userId = forumEntity.influencerId;
        params.self = forumEntity.self;
        ForumServiceProvider.INSTANCE.startForumMine(ActivityUtils.getTopActivity(), params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }
        });
    }

    /**
     * 点击关注
     * @param view
     */
    public void onClickFollow(View view) {
        // A logged-out user is sent to login and nothing else happens. The click does not resume
        // after login.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        final ForumEntity mForumEntity = cacheForumEntity.get();
        if (mForumEntity == null) {
            return;
        }

        // followingFlag is the target state, the inverse of the current follow flag.
        final boolean followingFlag = !mForumEntity.followingFlag;
        // Unlike liking, following is not changed locally first. The cached flag flips only on
        // success, so a failed request leaves the follow state as it was and shows nothing.
        mModel.requestFollowUser(mForumEntity.influencerId, followingFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                mForumEntity.followingFlag = followingFlag;
                cacheForumEntity.set(mForumEntity);
                parseVideoDetail();
            }

            @Override
            public void onFailed(int code, String message) {
            }

        });
    }

    /**
     * 点赞点击事件
     *
     * @param view
     */
    public void onClickLike(View view) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        final ForumEntity mForumEntity = cacheForumEntity.get();
        if (mForumEntity == null) {
            return;
        }

        // Liking is applied before the request is sent. A failed request puts the cached flag and
        // count back.
        boolean like = mForumEntity.likeFlag;
        final boolean likeFlag = !like;

        // Optimistic update before the request is sent. For example, likeFlag false with 10 likes
        // becomes true with 11, and unliking 11 gives 10.
        mForumEntity.likeFlag = likeFlag;
        if (!like) {
            mForumEntity.likes += 1;
        } else {
            mForumEntity.likes -= 1;
        }
        cacheForumEntity.set(mForumEntity);
        parseVideoDetail();
        // The bounce animation plays only when turning a like on, never on unlike.
        if (!like) {
            handlerLikeAnim(view);
        }

        // The captured old value like is what the failure path restores. A success needs no
        // further change because the cache already holds the new state.
        mModel.requestFollowContentLike(mForumEntity.id, likeFlag, new ResponseObserver<String>() {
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
                // Undoes the earlier change exactly. For example, a failed like turns 11 back into
                // 10 and restores likeFlag to false.
                mForumEntity.likeFlag = like;
                if (!like) {
                    mForumEntity.likes -= 1;
                } else {
                    mForumEntity.likes += 1;
                }
                cacheForumEntity.set(mForumEntity);
                parseVideoDetail();
            }

        });
    }


    /**
     * 双击喜欢
     *
     * @param view
     */
    public void onDoubleClickLike(View view) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        final ForumEntity mForumEntity = cacheForumEntity.get();
        if (mForumEntity == null) {
            return;
        }

        // A double tap can only add a like. An already liked post is left untouched, and no
        // request is sent.
        if (mForumEntity.likeFlag) {
            return;
        }

        // Same optimistic pattern as onClickLike, without the animation. The request always sends
        // true because likeFlag was just set.
        mForumEntity.likes += 1;
        mForumEntity.likeFlag = true;
        cacheForumEntity.set(mForumEntity);
        parseVideoDetail();

        mModel.requestFollowContentLike(mForumEntity.id, mForumEntity.likeFlag, new ResponseObserver<String>() {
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
                // Rolls back the double-tap like by taking one like away and clearing the flag.
                mForumEntity.likes -= 1;
                mForumEntity.likeFlag = false;
                cacheForumEntity.set(mForumEntity);
                parseVideoDetail();
            }

        });
    }


    private void handlerLikeAnim(View view) {

        // The clicked view must be a LinearLayout whose first child is an ImageView. Any other
        // view throws ClassCastException here.
        ImageView likeImageView = (ImageView) ((LinearLayout) view).getChildAt(0);

        //多个动画的组合效果
        AnimatorSet animatorSet = new AnimatorSet();

        //单独的每个动画
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(likeImageView,
                "scaleX", 0.5f, 1f, 1.3f, 1f);
        // Both scale axes pulse 0.5, 1, 1.3, 1 over 500 ms. The rotation wobbles through 15 and
        // -15 degrees over 1000 ms.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(likeImageView,
                "scaleY", 0.5f, 1f, 1.3f, 1f);
        animatorX.setDuration(500);
        animatorY.setDuration(500);


        ObjectAnimator animator2 = ObjectAnimator.ofFloat(likeImageView, "rotation", 0, 15, 0, -15, 0, 15, 0);
        animator2.setDuration(1000);

        //执行组合动画
        animatorSet.playTogether(animatorX, animatorY, animator2);
        // playTogether starts all three animators at the same moment, so the scale pulse ends
        // halfway through the wobble.
        animatorSet.start();

    }

    /**
     * 点击评论
     * @param view
     */
    public void onClickComment(View view) {
        // CommentManger shows the comments for this post. Its callback hands back an updated
        // entity, which replaces the cached post.
        final ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }
        // 跳转评论
        CommentManger.getInstance().showComment(forumEntity, entity -> {
            // The returned entity replaces the cache, and the refresh signal is posted after it.
            cacheForumEntity.set(entity);
            parseVideoDetail();
        });
    }

    /**
     * 收藏点击事件
     *
     * @param view
     */
    public void onClickCollect(View view) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        final ForumEntity mForumEntity = cacheForumEntity.get();
        if (mForumEntity == null) {
            return;
        }

        // Flips collectFlag and changes the collect count by one before the request, in the same
        // way as onClickLike. For example, 4 becomes 5 on collect and 3 on uncollect.
        boolean collect = mForumEntity.collectFlag;
        final boolean collectFlag = !collect;

        mForumEntity.collectFlag = collectFlag;
        if (!collect) {
            mForumEntity.collect += 1;
        } else {
            mForumEntity.collect -= 1;
        }
        cacheForumEntity.set(mForumEntity);
        parseVideoDetail();

        // Sends the new collect state for the post id. Both callbacks are empty, so the cached
        // values are left as set above.
        mModel.requestFollowContentCollect(mForumEntity.id, collectFlag, new ResponseObserver<String>() {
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
     * 点击分享
     *
     * @param view
     */
    public void onClickShare(View view) {
        final ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }
        // A post without share info shows an error toast, and no dialog is opened.
        ShareInfoEntity infoEntity = forumEntity.shareInfo;
        if (infoEntity == null) {
            showToast(StringUtils.getString(com.veltavia.forum.R.string.str_reference_error));
            return;
        }

        Activity activity = ActivityUtils.getTopActivity();
        ForumShareDialog forumShareDialog = new ForumShareDialog(activity);

        // A null or empty url is replaced with an empty string so that the contains check below
        // can run.
        if (StringUtils.isEmpty(infoEntity.url)) {
            infoEntity.url = "";
        }

        String shareCardImgUrl;
        // The ref parameter is joined with & when the url already has a query, otherwise with ?.
        // For example, p?id=1 becomes p?id=1&ref=android, while p becomes p?ref=android.
        if (infoEntity.url.contains("?")) {
            shareCardImgUrl = infoEntity.url + "&ref=android";
        } else {
            shareCardImgUrl = infoEntity.url + "?ref=android";
        }

        // The stored user's id is appended only when it is non-empty. It always uses & because ref
        // was already added above.
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String uid = userInfo != null ? userInfo.userId : "";
        if (!StringUtils.isEmpty(uid)) {
            shareCardImgUrl += "&uid=" + uid;
        }

        ShareEntity umShareData = new ShareEntity();
        umShareData.description = infoEntity.description;
        umShareData.url = shareCardImgUrl;
        // The share image URL goes into both the network and the local image fields.
        umShareData.imageNetUrl = infoEntity.image;//生成分享图片地址
        umShareData.imageLocalPath = infoEntity.image;
        umShareData.title = infoEntity.title;
        forumShareDialog.setUMShareData(umShareData);
        // Unfollow closes this dialog and asks for confirmation before toggling the follow state.
        // Report closes it and opens the report page with type "1", the post id and the author id.
        // Delete shows the delete confirmation without closing this dialog.
        forumShareDialog.setForumShareListener(new ForumShareDialog.ForumShareListener() {
            @Override
            public void unfollow() {
                forumShareDialog.dismiss();
                followUserDialog();
            }

            @Override
            public void report() {
                forumShareDialog.dismiss();
                // 举报
                ReportParams params = new ReportParams();
                params.type = "1";
                params.postsId = forumEntity.id;
                params.reportUserId = forumEntity.influencerId;
                ForumServiceProvider.INSTANCE.startReport(params);
            }

            @Override
            public void delete() {
                deletePostDialog();
            }
        });

        // The post's author gets the self menu. Everyone else, including a logged-out user with no
        // stored info, gets the other-people menu built from the current follow flag.
        if(userInfo != null && StringUtils.equals(userInfo.userId, forumEntity.influencerId)){
            forumShareDialog.showSelf();
        }else{
            forumShareDialog.showOtherPeople(forumEntity.followingFlag);
        }

    }

    public void onClickEmoji(View view) {

    }

    public void onClickSend(View view) {

    }



    /**
     * Builds a two-button confirmation with centered content. Cancel dismisses it, and delete
     * calls requestDelete, which checks login and the cached post itself.
     */
    public void deletePostDialog(){

        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_post_title));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_post));
        globalDialog.setButtonLeft(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_delete));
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
     * Deletes the cached post by id, with a loading dialog shown while the request runs.
     */
    public void requestDelete() {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        final ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        mModel.requestDelete(forumEntity.id, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();

                // On success finish() closes the page, since the post no longer exists. A failure
                // only hides the loading dialog.
                finish();
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }

        });
    }




    /**
     * 弹出取关
     */
    public void followUserDialog() {


        // Title-only confirmation: the content view is hidden. Confirm calls requestFollowUser,
        // which flips the current follow state.
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_follow));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setVisibility(View.GONE);
        globalDialog.setButtonLeft(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_confirm));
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
     * Works like onClickFollow: the target state is the inverse of followingFlag and the cache
     * changes only on success. It differs in also showing a loading dialog during the request.
     */
    public void requestFollowUser() {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }

        final ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }

        final boolean followingFlag = !forumEntity.followingFlag;
        mModel.requestFollowUser(forumEntity.influencerId, followingFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                forumEntity.followingFlag = followingFlag;
                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }

        });
    }
}
