/*
 * Backs a forum video post screen. It keeps the current post in an observable holder and turns
 * taps on the author, follow, like, collect, comment, share and product buttons into requests
 * through the model. Each request's observer passes its disposable to addSubscribe, and some of
 * them show a loading dialog while they run. After any change to the cached post, the code calls
 * set on cacheForumEntity and then parseVideoDetail, so the view redraws. Follow, like, collect
 * and delete actions start login instead of sending anything when the user is not logged in.
 */
package com.veltavia.forum.mine.vm;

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
import com.veltavia.forum.dialog.ForumShareDialog;
import com.veltavia.forum.mine.model.ViewVideoFModel;
import com.veltavia.forum.widgets.comment.CommentManger;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.forumservice.params.ReportParams;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ViewVideoFVM extends BaseViewModel {

    /**
     * Sends every network request made here. It is created once in the constructor and never
     * replaced.
     */
    private ViewVideoFModel mModel;

    public ObservableParcelable<VideoDetailParams> videoDetailParams;

    //帖子实体类
    public ObservableParcelable<ForumEntity> cacheForumEntity;

    /**
     * All holders start empty. Because of this, each handler that reads cacheForumEntity returns
     * early until a post has been set.
     */
    public ViewVideoFVM() {
        mModel = new ViewVideoFModel();
        videoDetailParams = new ObservableParcelable<>();
        cacheForumEntity = new ObservableParcelable<>();
    }

    /**
     * Only posts true on the refresh-status event. Every path that changes the cached post calls
     * this right after set, so observers of that event redraw from the updated entity.
     */
    public void parseVideoDetail() {
        getUCRefresh().getMRefreshStatusEvent().setValue(true);
    }

    /**
     * 获取商品详情并显示规格
     * 
     * @param spuId
     */
    public void requestGoodsDetail(String spuId) {
        // The loading dialog opens on subscribe and closes on both success and failure. Only a
        // success goes on to showSpec, so a failed lookup does nothing the user can see beyond the
        // dialog closing.
        mModel.requestGoodsDetail(spuId, new ResponseObserver<ResponseGoodsEntity>() {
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
            public void onFailed(int code, String desc) {
                dismissDialog();
            }
        });
    }

    /**
     * 显示规格
     * @param responseGoodsEntity
     */
    private void showSpec(ResponseGoodsEntity responseGoodsEntity) {
        // Picks one of three paths. A goods entity with specStatus gets a spec dialog whose
        // selection goes to addBag. Otherwise, only when skus is non-empty, customizeType 2 routes
        // to the customizing page and any other type adds the first sku with quantity 1. A null
        // entity, or an empty sku list without specStatus, does nothing.
        if (responseGoodsEntity != null) {
            if (responseGoodsEntity.specStatus) {
                SpecDialog specDialog = new SpecDialog(ActivityUtils.getTopActivity());
                specDialog.setSkuData(responseGoodsEntity);
                specDialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku skuBean, int selectedQty) {
                        // A selection reaches addBag only when a sku was chosen and the quantity
                        // is at least 1. A zero quantity or a null sku is dropped.
                        if (skuBean != null && selectedQty > 0) {
                            addBag(responseGoodsEntity, skuBean, selectedQty,
                                    AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                        }
                    }
                });
            }
            else {
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                    //添加定制化spu 跳定制化详情
                    if (responseGoodsEntity.customizeType == 2) {
                        Activity activity = ActivityUtils.getTopActivity();
                        CustomizedParams customizedParams = new CustomizedParams();
                        // Built from the first sku and the spu. For example, sku id 11 and spuId
                        // 22 give the custom host followed by "?sku=11&spu=22".
                        customizedParams.htmlUrl = ServerApi.mHostH5Custom + "?sku=" + responseGoodsEntity.skus.get(0).id
                                + "&spu=" + responseGoodsEntity.spuId;
                        GoodsDetailServiceProvider.INSTANCE.startCustomized(activity, customizedParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    }
                    else {
                        // Without a spec choice, the first sku stands in for the selection. Only
                        // its id and a display price are filled in.
                        Sku sku = new Sku();
                        sku.setId(responseGoodsEntity.skus.get(0).id);
                        sku.setDisplaySalePrice(responseGoodsEntity.skus.get(0).displayCostPrice);
                        addBag(responseGoodsEntity, sku, 1, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                    }
                }
            }
        }
    }

    /**
     * 添加到购物车
     *
     * @param entity
     * @param sku
     * @param qty
     */
    private void addBag(ResponseGoodsEntity entity, Sku sku, int qty, String pageModule) {
        // The cart request always carries a single item built from the given sku and quantity. Its
        // spuId field takes entity.id.
        List<RequestGoodsToCartEntity> goodsList = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = qty;
        goodsToCartParams.spuId = entity.id;
        goodsToCartParams.skuId = sku.getId();
        goodsList.add(goodsToCartParams);

        mModel.requestAddToCart(goodsList, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String response) {
                dismissDialog();
                // An empty path is used when the goods have no back category, so the tracking call
                // never gets a null category path.
                String path = entity.backCat != null ? entity.backCat.path : "";
                String price = TrackManager.getSalePrice(entity, sku.getId());
                // The quantity tracked is the one actually sent in the request, read back from
                // goodsToCartParams.
                TrackManager.addGoodsToBag(path, entity.productCode, sku.getId(),
                        String.valueOf(goodsToCartParams.quantity), price, LocaleUtils.getCurrencyName());
                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));
                // A second toast follows the success toast when PubUtils decides the goods qualify
                // for the new-user first-add tip.
                if (PubUtils.isShowNewUserZoneAddTip(entity)) {
                    showToast(StringUtils.getString(com.veltavia.forum.R.string.str_new_user_price_first_add_bag_tip));
                }
                // Tells any RxBus subscribers that the cart changed, so they can refresh cart data
                // without this view model knowing about them.
                RxBus.getDefault().post(new CartUpdateEvent());
            }

            @Override
            public void onFailed(int code, String desc) {
                dismissDialog();
            }
        });
    }

    /**
     * 点击了发帖人
     * 
     * @param view
     */
    public void onClickUserIcon(View view) {
        // Opens the author's page using the post's influencerId and its self flag. Nothing happens
        // before a post is cached.
        ForumEntity forumEntity = cacheForumEntity.get();
        if(forumEntity == null){
            return;
        }
        ForumMineParams forumMineParams = new ForumMineParams();
        forumMineParams.userId = forumEntity.influencerId;
        forumMineParams.self = forumEntity.self;
        ForumServiceProvider.INSTANCE.startForumMine(ActivityUtils.getTopActivity(), forumMineParams,
                new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });
    }

    /**
     * 关注
     * 
     * @param view
     */
    public void onClickFollow(View view) {
        // Unlike like and collect, follow is not optimistic. The flag changes only after the
        // server succeeds, no loading dialog is shown, and a failure leaves the post unchanged.
        if(!AppStore.isLogin()){
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        if(forumEntity == null){
            return;
        }
        // The requested state is the inverse of the current one. A post showing followingFlag true
        // sends false, which unfollows.
        boolean followingFlag = !forumEntity.followingFlag;
        mModel.requestFollowUser(forumEntity.influencerId, followingFlag, new ResponseObserver<String>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                // The observer writes to the same entity object it captured. Calling set on the
                // holder again makes the change reach its observers.
                forumEntity.followingFlag = followingFlag;

                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }

            @Override
            public void onFailed(int code, String desc) {

            }
        });

    }

    /**
     * 喜欢
     * 
     * @param view
     */
    public void onClickLike(View view) {
        if(!AppStore.isLogin()){
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }
        // The flag and count change before the request is sent, so the screen reacts at once. A
        // failed request restores them.
        boolean likeFlag = !forumEntity.likeFlag;

        forumEntity.likeFlag = likeFlag;
        // The count moves with the flag. For example, likeFlag false with likes 5 becomes true
        // with 6, and a failed request turns it back to false with 5.
        if (forumEntity.likeFlag){
            forumEntity.likes ++;
        }
        else{
            forumEntity.likes --;
        }
        cacheForumEntity.set(forumEntity);
        parseVideoDetail();

        // The bounce animation plays only when the post becomes liked, not when a like is removed.
        if (forumEntity.likeFlag){
            handlerLikeAnim(view);
        }

        // Sends the likeFlag captured above, so the request and the rollback in onFailed both use
        // the value computed for this tap.
        mModel.requestFollowContentLike(forumEntity.id, likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String desc) {
                // Rollback uses the captured value, not the entity's current flag. It inverts
                // exactly the change this tap made.
                forumEntity.likeFlag = !likeFlag;
                if (likeFlag){
                    forumEntity.likes --;
                }
                else{
                    forumEntity.likes ++;
                }
                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }
        });
    }

    /**
     * 双击点赞
     * 
     * @param view
     */
    public void onDoubleClickLike(View view) {
        // Double tap can only add a like, never remove one. It returns when the post is already
        // liked, and it plays no animation.
        if(!AppStore.isLogin()){
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null || forumEntity.likeFlag) {
            return;
        }
        forumEntity.likes ++;
        forumEntity.likeFlag = true;
        cacheForumEntity.set(forumEntity);
        parseVideoDetail();

        mModel.requestFollowContentLike(forumEntity.id, forumEntity.likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String desc) {
                // Undoes the increment and the flag set above, so a failed double-tap like leaves
                // the count where it started.
                forumEntity.likes --;
                forumEntity.likeFlag = false;
                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }
        });
    }

    /**
     * 开始喜欢动画
     */
    private void handlerLikeAnim(View view){
        // The view must be a LinearLayout whose first child is an ImageView, or these casts throw
        // ClassCastException. Scale runs 0.5 to 1 to 1.3 to 1 over 500 ms. Rotation swings to +15
        // and -15 degrees and back over 1000 ms, so the scale finishes halfway through the swing.
        LinearLayout layout = (LinearLayout) view;
        ImageView likeIv = (ImageView) layout.getChildAt(0);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(likeIv, "scaleX", 0.5F, 1F, 1.3F, 1F);
        ObjectAnimator scaleY= ObjectAnimator.ofFloat(likeIv, "scaleY", 0.5F, 1F, 1.3F, 1F);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(likeIv,  "rotation",
                0F, 15F, 0F, -15F, 0F, 15F, 0F);
        rotation.setDuration(1000);
        animatorSet.playTogether(scaleX, scaleY, rotation);
        animatorSet.start();
    }

    /**
     * 评论
     * 
     * @param view
     */
    public void onClickComment(View view) {
        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }
        // The comment panel reports back an entity, which replaces the cached post outright before
        // the redraw.
        CommentManger.getInstance().showComment(forumEntity, changedEntity -> {
            cacheForumEntity.set(changedEntity);
            parseVideoDetail();
        });
    }

    /**
     * 收藏
     * 
     * @param view
     */
    public void onClickCollect(View view) {
        // Collect follows the same optimistic pattern as like: flag and count change before the
        // request. Its failure callback is empty, so the local change is kept whatever the server
        // answers.
        if(!AppStore.isLogin()){
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }
        boolean collectFlag = !forumEntity.collectFlag;

        forumEntity.collectFlag = collectFlag;
        if (forumEntity.collectFlag){
            forumEntity.collect ++;
        }
        else{
            forumEntity.collect --;
        }
        cacheForumEntity.set(forumEntity);
        parseVideoDetail();

        mModel.requestFollowContentCollect(forumEntity.id, collectFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String desc) {

            }
        });
    }

    /**
     * 分享
     * 
     * @param view
     */
    public void onClickShare(View view) {
        ForumEntity forumEntity = cacheForumEntity.get();
        if (forumEntity == null) {
            return;
        }
        ShareInfoEntity shareEntity = forumEntity.shareInfo;
        // A post without share info shows an error toast and opens no dialog.
        if (shareEntity == null) {
            showToast(StringUtils.getString(com.veltavia.forum.R.string.str_reference_error));
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        ForumShareDialog forumShareDialog = new ForumShareDialog(activity);
        // A null or empty URL is turned into an empty string, so the contains and concatenation
        // below never run on null.
        if (StringUtils.isEmpty(shareEntity.url)) {
            shareEntity.url = "";
        }
        //有问号的时候加&没有问号的时候加？
        String urlForShare = shareEntity.url.contains("?") ? shareEntity.url + "&ref=android" : shareEntity.url + "?ref=android";
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        // When no user row is stored, userId is empty and no uid parameter is added.
        String userId = userInfoData != null ?userInfoData.userId:"";
        if (!StringUtils.isEmpty(userId)) {
            urlForShare = urlForShare + "&uid=" + userId;
        }
        ShareEntity e = new ShareEntity();
        e.description = shareEntity.description;
        e.url = urlForShare;
        // The same image value is given as both the network image and the local path.
        e.imageNetUrl = shareEntity.image;
        e.imageLocalPath = shareEntity.image;
        e.title = shareEntity.title;
        forumShareDialog.setUMShareData(e);

        // Each menu action first closes the share dialog. Unfollow and delete then ask for
        // confirmation, while report opens the report page directly with type "1", the post id and
        // the author id.
        forumShareDialog.setForumShareListener(new ForumShareDialog.ForumShareListener() {
            @Override
            public void unfollow() {
                forumShareDialog.dismiss();
                followUserDialog();
            }

            @Override
            public void report() {
                forumShareDialog.dismiss();

                ReportParams params = new ReportParams();
                params.type ="1";
                params.postsId = forumEntity.id;
                params.reportUserId = forumEntity.influencerId;

                ForumServiceProvider.INSTANCE.startReport(params);
            }

            @Override
            public void delete() {
                forumShareDialog.dismiss();
                deletePostDialog();
            }
        });

        // The owner's menu appears only when a stored user's id equals the post's influencerId.
        // With no stored user, the menu for other people is shown, using the current follow state.
        if (userInfoData != null && StringUtils.equals(userInfoData.userId, forumEntity.influencerId)) {
            forumShareDialog.showSelf();
        }
        else {
            forumShareDialog.showOtherPeople(forumEntity.followingFlag);
        }
    }

    /**
     * 删除弹窗
     */
    public void deletePostDialog() {
        // Confirms deletion. The left button only closes the dialog, and the right button starts
        // requestDelete.
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_post_title));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setGravity(Gravity.CENTER);
        globalDialog.setContent(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_post));
        globalDialog.setButtonLeft(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_delete));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickBtn() {

            }

            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                requestDelete();
            }
        });
        globalDialog.show();
    }

    /**
     * 删除
     */
    public void requestDelete() {
        // On success the screen is finished, since the post it shows no longer exists. On failure
        // only the loading dialog closes.
        if(!AppStore.isLogin()){
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        if(forumEntity == null){
            return;
        }
        mModel.requestDelete(forumEntity.id, new ResponseObserver<String>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();

                finish();
            }

            @Override
            public void onFailed(int code, String desc) {
                dismissDialog();
            }
        });
    }

    /**
     * 取消关注
     */
    public void followUserDialog() {
        // The confirmation shows a title only, because the content view is hidden. Confirming
        // calls requestFollowUser.
        GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
        globalDialog.setTitle(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_follow));
        globalDialog.setDoubleBtnMode();
        globalDialog.getContent().setVisibility(View.GONE);
        globalDialog.setButtonLeft(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_confirm));
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickBtn() {

            }

            @Override
            public void onClickLeftBtn() {
                globalDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                requestFollowUser();
            }
        });
        globalDialog.show();
    }

    /**
     * 取消关注
     */
    public void requestFollowUser() {
        // Same toggle as onClickFollow but with a loading dialog. It inverts the current state
        // rather than forcing false, so when opened from unfollow on a followed post it sends
        // false. The cached flag changes only after success.
        if(!AppStore.isLogin()){
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        if(forumEntity == null){
            return;
        }
        boolean followingFlag = !forumEntity.followingFlag;
        mModel.requestFollowUser(forumEntity.influencerId, followingFlag, new ResponseObserver<String>(){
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
            public void onFailed(int code, String desc) {
                dismissDialog();
            }
        });
    }

    public void onClickEmoji(View view) {
    }

    public void onClickSend(View view) {
    }
}
