/*
 * Backs the video detail screen: it holds the displayed post in cacheForumEntity and turns clicks
 * on the avatar, follow, like, double tap, comment, collect and share controls into navigation,
 * dialogs or ForumVideoContainerModel requests. Like and collect change the cached flag and count
 * before the request and undo them in onFailed, while both follow paths change followingFlag only
 * after success. Each time the cached entity is set, parseVideoDetail is called afterward to raise
 * the refresh event. The goods path fetches a product, then sets up a SpecDialog, opens the custom
 * page, or adds the first SKU to the cart and posts CartUpdateEvent. startDownload saves a video
 * under an MD5-derived name and then shuts down the supplied proxy cache server.
 */
package com.veltavia.forum.forumvideo.vm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.Md5FileNameGenerator;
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
import com.veltavia.forum.forumvideo.model.ForumVideoContainerModel;
import com.veltavia.forum.widgets.comment.CommentManger;
import com.veltavia.forum.widgets.comment.CommentNotifyInterface;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.forumservice.params.ReportParams;
import com.veltavia.forumservice.params.VideoDetailParams;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.CustomizedParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class ForumVideoContainerVM extends BaseViewModel {

    private ForumVideoContainerModel model = new ForumVideoContainerModel();

    public ObservableParcelable<VideoDetailParams> videoDetailParams = new ObservableParcelable<>();//初始化参数

    /**
     * The post on screen; every click handler reads it and returns early when it is null, and
     * changes are made on this same instance before it is set back.
     */
    public ObservableParcelable<ForumEntity> cacheForumEntity = new ObservableParcelable<>();

    //下载
    public void startDownload(File saveDir,String url,HttpProxyCacheServer proxyCacheServer){
        // The generator derives the name from the URL alone, so the same URL always maps to the
        // same file name inside saveDir.
        Md5FileNameGenerator generator = new Md5FileNameGenerator();
        String fileName = generator.generate(url);
        // The file is written to saveDir/name, and the Disposable is handed to addSubscribe as
        // soon as the download subscribes.
        RxHttp.get(url).toDownloadObservable(saveDir.getAbsolutePath()+"/"+fileName).subscribe(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                // The proxy server passed in is shut down once the download ends, on success and
                // on failure alike.
                proxyCacheServer.shutdown();
            }

            @Override
            public void onFailed(int code, String msg) {
                proxyCacheServer.shutdown();
            }
        });
    }

    /**
     * Shows the loading dialog from subscription until either result arrives, then hands the
     * product to showSpec.
     */
    public void requestGoodsDetail(String spuId) {
        model.requestGoodsDetail(spuId,new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity){
                dismissDialog();
                showSpec(responseGoodsEntity);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**************************************请求商品详情********************************************/
    /**
     * 展示规格选择，单规格时直接加购或跳转定制
     *
     * @param entity
     */
    private void showSpec(ResponseGoodsEntity entity) {
        // A null product does nothing.
        if (entity == null) return;
        // With specStatus set, the SKU and quantity are picked in SpecDialog; its listener drops a
        // null SKU or a quantity of zero or less before adding to the cart.
        if (entity.specStatus) {//多规格
            SpecDialog dialog = new SpecDialog(ActivityUtils.getTopActivity());
            dialog.setSkuData(entity);
            dialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                @Override
                public void onSelected(Sku sku, int quantity) {
                    if(sku == null || quantity<=0) return;
                    addBag(entity,sku, quantity, AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                }
            });
        } else {//单规格 可能有二级定制
            // Without specStatus only the first SKU is used, and an empty SKU list does nothing at
            // all.
            if(CollectionUtils.isNotEmpty(entity.skus)) {
                // customizeType 2 opens the custom page instead of adding to the cart; the URL
                // carries the first SKU id and the spuId as query values, e.g. ?sku=7&spu=3.
                if(entity.customizeType == 2) {//跳转二级定制
                    Activity topActivity = ActivityUtils.getTopActivity();
                    CustomizedParams params = new CustomizedParams();
                    params.htmlUrl = ServerApi.mHostH5Custom+"?sku="+entity.skus.get(0).id+"&spu="+entity.spuId;
                    GoodsDetailServiceProvider.INSTANCE.startCustomized(topActivity, params,new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {

                        }
                    });
                }else{//直接加购
                    // Any other customizeType builds a Sku from the first entry's id and
                    // displayCostPrice and adds exactly one unit.
                    Sku sku = new Sku();
                    sku.setId(entity.skus.get(0).id);
                    sku.setDisplaySalePrice(entity.skus.get(0).displayCostPrice);
                    addBag(entity,sku,1,AddBagLogModel.PageModelConstants.PRODUCT_DETAIL_LIST);
                }
            }
        }
    }

    /**
     * 请求加购
     *
     * @param entity
     * @param quantity
     */
    private void addBag(ResponseGoodsEntity entity,Sku sku, int quantity,String pageModel) {
        // Each call sends a one-line cart request: spuId is taken from entity.id and skuId from
        // the chosen Sku.
        List<RequestGoodsToCartEntity> list = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = quantity;
        goodsToCartParams.spuId = entity.id;
        goodsToCartParams.skuId = sku.getId();
        list.add(goodsToCartParams);

        model.requestAddToCart(list, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // The tracking category path falls back to "" when backCat is missing; the price
                // is looked up by SKU id and the quantity is sent as text with the current
                // currency name.
                String path = entity.backCat != null ? entity.backCat.path : "";
                String salePrice = TrackManager.getSalePrice(entity, sku.getId());
                TrackManager.addGoodsToBag(path,entity.productCode,sku.getId(),String.valueOf(goodsToCartParams.quantity),salePrice, LocaleUtils.getCurrencyName());

                showToast(StringUtils.getString(R.string.str_added_to_cart_successfully));//加购成功后的提示
                // A second toast follows only when PubUtils reports that the product qualifies for
                // the new-user first-add tip.
                if (PubUtils.isShowNewUserZoneAddTip(entity))
                    showToast(StringUtils.getString(com.veltavia.forum.R.string.str_new_user_price_first_add_bag_tip));

                RxBus.getDefault().post(new CartUpdateEvent());//发送全局更新，使角标可以更新
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }
    /**************************************请求商品详情********************************************/


    //刷新数据
    public void parseVideoDetail(){
        // Sets the refresh status event to true. Every place that sets cacheForumEntity calls this
        // next, because ObservableField.set notifies only when the reference changes, and the
        // handlers set back the same mutated instance.
        getUCRefresh().getMRefreshStatusEvent().setValue(true);
    }


    //点击头像
    public void onClickUserIcon(View v){
        ForumEntity forumEntity = this.cacheForumEntity.get();
        if(forumEntity == null) return;
        ForumMineParams params = new ForumMineParams();
        // The profile opens for the post's author, with the post's self flag passed along; the
        // arrival callback does nothing.
        params.userId = forumEntity.influencerId;
        params.self = forumEntity.self;
        ForumServiceProvider.INSTANCE.startForumMine(ActivityUtils.getTopActivity(),params,new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });
    }


    //点击关注
    public void onClickFollow(View v){
        // Following needs a login; without one the auth flow starts and the click is otherwise
        // dropped.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = this.cacheForumEntity.get();
        if(forumEntity == null) return;
        // The request asks for the opposite of the current followingFlag, and the cached flag
        // changes only in onSuccess, so a failed request leaves the screen unchanged.
        boolean isLike = !forumEntity.followingFlag;
        model.requestFollowUser(forumEntity.influencerId, isLike, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                forumEntity.followingFlag = isLike;
                ForumVideoContainerVM.this.cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    //点击点赞
    public void onClickLike(View v){
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        if(forumEntity == null) return;

        // Like and unlike are applied locally before the request is sent. A failed request
        // restores the flag and count.
        boolean likeFlagOld = forumEntity.likeFlag;
        boolean likeFlagNow = !likeFlagOld;
        forumEntity.likeFlag = likeFlagNow;

        // Worked example: likes 10 with likeFlag false becomes likeFlag true and likes 11;
        // clicking again from true takes 11 back to 10.
        if(!likeFlagOld) {
            forumEntity.likes++;
        }else {
            forumEntity.likes--;
        }

        ForumVideoContainerVM.this.cacheForumEntity.set(forumEntity);
        parseVideoDetail();//刷新

        //播放动画
        if(!likeFlagOld) {
            // The animation plays only when liking, never when unliking.
            handlerLikeAnim(v);
        }

        model.requestFollowContentLike(forumEntity.id, likeFlagNow, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(int code, String msg) {
                // The rollback uses the captured likeFlagOld, so it is the exact inverse of the
                // change made above: a failed like returns 11 to 10 and the flag to false.
                forumEntity.likeFlag = likeFlagOld;
                if(!likeFlagOld) {
                    forumEntity.likes--;
                }else {
                    forumEntity.likes++;
                }
                ForumVideoContainerVM.this.cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }
        });
    }

    //双击点赞，重复点赞无效
    public void onDoubleClickLike(View v){
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        // Unlike onClickLike this path never unlikes and plays no animation, so the request below
        // always sends true.
        if(forumEntity == null || forumEntity.likeFlag ) return;

        forumEntity.likes++;
        forumEntity.likeFlag = true;
        ForumVideoContainerVM.this.cacheForumEntity.set(forumEntity);
        parseVideoDetail();//刷新

        model.requestFollowContentLike(forumEntity.id, forumEntity.likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure removes the added like and clears the flag, restoring the state seen
                // before the double tap.
                forumEntity.likes--;
                forumEntity.likeFlag = false;
                ForumVideoContainerVM.this.cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }
        });
    }

    /**点赞的时候播放的动画**/
    private void handlerLikeAnim(View v){
        // v must be a LinearLayout whose first child is an ImageView; any other view makes these
        // casts throw ClassCastException.
        LinearLayout group = (LinearLayout) v;
        ImageView img = (ImageView) group.getChildAt(0);
        AnimatorSet set = new AnimatorSet();
        // Scale starts at half size, returns to full, overshoots to 1.3 and settles at 1 over 500
        // ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(img, "scaleX", 0.5f, 1f, 1.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(img, "scaleY", 0.5f, 1f, 1.3f, 1f);
        scaleX.setDuration(500);
        scaleY.setDuration(500);

        // Rotation swings to 15, -15 and 15 degrees, returning to 0 between swings, over 1000 ms;
        // playTogether starts all three animators at once, so the effect lasts 1000 ms.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(img, "rotation", 0f, 15f, 0, -15f, 0f, 15f, 0f);
        rotation.setDuration(1000);

        set.playTogether(scaleX,scaleY,rotation);
        set.start();
    }


    //点击评论
    public void onClickComment(View v){
        ForumEntity forumEntity = cacheForumEntity.get();
        if(forumEntity == null) return;
        // No login check is made here; the comment sheet hands an entity back through onNotify,
        // which replaces the cached one before the refresh.
        CommentManger.getInstance().showComment(forumEntity,new CommentNotifyInterface() {
            @Override
            public void onNotify(ForumEntity entity) {
                ForumVideoContainerVM.this.cacheForumEntity.set(entity);
                parseVideoDetail();//刷新
            }
        });
    }

    //点击collect
    public void onClickCollect(View v){
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        if(forumEntity == null) return;
        boolean isCollectOld = forumEntity.collectFlag;
        boolean isCollectNow = !isCollectOld;
        forumEntity.collectFlag = isCollectNow;
        // Same pattern as likes: collect 4 becomes 5 when collecting or 3 when uncollecting, and
        // onFailed applies the inverse from the captured isCollectOld.
        if(!isCollectOld) {
            forumEntity.collect++;
        }else {
            forumEntity.collect--;
        }
        ForumVideoContainerVM.this.cacheForumEntity.set(forumEntity);
        parseVideoDetail();//刷新

        model.requestFollowContentCollect(forumEntity.id, isCollectNow, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(int code, String msg) {
                forumEntity.collectFlag = isCollectOld;
                if (!isCollectOld) {
                    forumEntity.collect--;
                } else {
                    forumEntity.collect++;
                }
                cacheForumEntity.set(forumEntity);
                parseVideoDetail();
            }
        });
    }


    //share
    public void onClickShare(View v){
        ForumEntity forumEntity = cacheForumEntity.get();
        if(forumEntity == null) return;
        ShareInfoEntity shareInfo = forumEntity.shareInfo;
        if (shareInfo == null) {
            showToast(StringUtils.getString(com.veltavia.forum.R.string.str_reference_error));//缺少分享信息时提示
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        ForumShareDialog shareDialog = new ForumShareDialog(activity);

        // A missing URL is replaced with "" on the shareInfo object itself, so the query building
        // below never works on null.
        if(StringUtils.isEmpty(shareInfo.url)) shareInfo.url = "";

        //组装分享的url
        String shareUrl = shareInfo.url.contains("?") ? shareInfo.url+"&ref=android" : shareInfo.url+"?ref=android";

        //增加用户信息
        UserInfoData infoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        // With no stored user the id is empty, and then no uid parameter is added.
        String userId = infoData != null ? infoData.userId : "";

        // ref is always appended first, so uid can always join with '&': /p/3 becomes
        // /p/3?ref=android&uid=42, and /p?id=3 becomes /p?id=3&ref=android&uid=42.
        shareUrl = !StringUtils.isEmpty(userId) ? shareUrl+"&uid="+userId : shareUrl;

        //生成shareEntity
        ShareEntity entity = new ShareEntity();
        entity.description = shareInfo.description;
        entity.url = shareUrl;
        entity.imageNetUrl = shareInfo.image;
        // The same image value fills both the network URL and the local path of the share entity.
        entity.imageLocalPath = shareInfo.image;
        entity.title = shareInfo.title;
        shareDialog.setUMShareData(entity);
        shareDialog.setForumShareListener(new ForumShareDialog.ForumShareListener() {
            @Override
            public void unfollow() {
                // The share sheet is closed before the confirmation dialog opens.
                shareDialog.dismiss();
                followUserDialog();//弹窗提示是否取消关注
            }

            @Override
            public void report() {
                //跳转进入举报页面
                shareDialog.dismiss();
                ReportParams params = new ReportParams();
                // Reports are filed with type "1", the post id and the author's id.
                params.type ="1";
                params.postsId = forumEntity.id;
                params.reportUserId = forumEntity.influencerId;
                ForumServiceProvider.INSTANCE.startReport(params);
            }
            @Override
            public void delete() {
            }
        });

        // The viewer counts as the author when the stored user id equals influencerId; the author
        // gets showSelf, and anyone else gets the view built from the current followingFlag.
        boolean isSelf = infoData!=null && StringUtils.equals(infoData.userId,forumEntity.influencerId);
        if(isSelf) {
            shareDialog.showSelf();
        }else{
            shareDialog.showOtherPeople(forumEntity.followingFlag);//是否关注
        }
    }

    //点击取消关注时的弹窗
    public void followUserDialog() {
        GlobalDialog dialog = new GlobalDialog(ActivityUtils.getTopActivity());
        dialog.setTitle(StringUtils.getString(com.veltavia.forum.R.string.str_forum_delete_follow));
        dialog.setDoubleBtnMode();
        // Only the title is shown; the content view is hidden.
        dialog.getContent().setVisibility(View.GONE);

        dialog.setButtonLeft(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_cancel));
        dialog.setButtonRight(StringUtils.getString(com.veltavia.forum.R.string.str_global_dialog_confirm));
        dialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickLeftBtn() {
                dialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                // Confirm sends the follow request; cancel only closes the dialog.
                requestFollowUser();
            }

            @Override
            public void onClickBtn() {

            }
        });
        dialog.show();
    }

    public void requestFollowUser() {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumEntity forumEntity = cacheForumEntity.get();
        if(forumEntity == null) return;

        // Toggles from the current followingFlag as onClickFollow does, but shows the loading
        // dialog until either result and changes the flag only on success.
        boolean isLike = !forumEntity.followingFlag;

        model.requestFollowUser(forumEntity.influencerId, isLike, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                forumEntity.followingFlag = isLike;
                ForumVideoContainerVM.this.cacheForumEntity.set(forumEntity);
                parseVideoDetail();//刷新
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    //emoji
    public void onClickEmoji(View v){
    }

    //send
    public void onClickSend(View v){
    }

}
