/*
 * View model for a forum user's profile page. One of the `requestForumMineInfo*` methods loads the
 * profile into `cacheUserInfo`. The follow, share and follow/fans handlers read that cached
 * profile and stop when it is missing, so a successful load must come first. `forumMineParams`
 * supplies the viewed user's id and self flag and must be set before loading. Likes are changed
 * before the server replies and undone on failure, while follow state changes only after success.
 * A `NotifyMineRefreshEvent` on the bus re-fetches the caller's own profile and merges only its
 * cover image into the cache.
 */
package com.veltavia.forum.mine.vm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.http.entitynew.ShareInfoEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.dialog.ForumShareDialog;
import com.veltavia.forum.mine.adapter.ForumMineListAdapter;
import com.veltavia.forum.mine.events.NotifyMineRefreshEvent;
import com.veltavia.forum.mine.model.ForumMineModel;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ChangeCoverParams;
import com.veltavia.forumservice.params.FollowFansParams;
import com.veltavia.forumservice.params.ForumMineParams;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.mineservice.MineServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

public class ForumMineVM extends BaseViewModel {
    private ForumMineModel model;
    /**
     * Set by the hosting screen; `requestForumMineInfo`, `requestFollowUser`, `onClickFollow` and
     * the follow/fans handlers return early while it is null.
     */
    public ObservableParcelable<ForumMineParams> forumMineParams = new ObservableParcelable<>();
    /**
     * Latest profile from the server, shared by every click handler below; most handlers show a
     * reference-error toast or do nothing while it is null.
     */
    public ObservableParcelable<UserInfoEntity> cacheUserInfo = new ObservableParcelable<>();
    public UIChangeObservable uc = new UIChangeObservable();
    private RxBusSubscriber<NotifyMineRefreshEvent> notifyMineRefreshEventSubscriber;

    /**
     * One-shot signals for the view: `changeCover` after a cover-only refresh, `changeFollow`
     * after a follow toggle succeeds.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Void> changeCover = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> changeFollow = new SingleLiveEvent<>();
    }

    public ForumMineVM() {
        model = new ForumMineModel();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // Kept in a field so `removeRxBus` can pass the same instance to `RxSubscriptions.remove`;
        // each event triggers the cover-only refresh instead of a full reload.
        notifyMineRefreshEventSubscriber = new RxBusSubscriber<NotifyMineRefreshEvent>() {
            @Override
            protected void onEvent(NotifyMineRefreshEvent notifyMineRefreshEvent) {
                requestForumMineInfoSelfRefresh();
            }
        };
        RxSubscriptions.add(notifyMineRefreshEventSubscriber);
        RxBus.getDefault().toObservable(NotifyMineRefreshEvent.class).subscribe(notifyMineRefreshEventSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(notifyMineRefreshEventSubscriber);
    }

    /**
     * Loads the profile of `forumMineParams.userId`. On success it replaces the cache, reports
     * refresh status true and shows content; on failure it reports false and shows the error page.
     * With no params set it returns without touching refresh or page status.
     */
    public void requestForumMineInfo() {
        ForumMineParams forumMineParams = this.forumMineParams.get();
        if (forumMineParams == null) {
            return;
        }
        model.requestForumMineInfo(forumMineParams.userId, new ResponseObserver<UserInfoEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Hands the request's disposable to the base class through `addSubscribe`, as
                // every request in this class does.
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                cacheUserInfo.set(userInfoEntity);
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onFailed(int code, String msg) {
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    /**
     * Same flow as `requestForumMineInfo` but for the logged-in user, so no user id or params
     * check is needed.
     */
    public void requestForumMineInfoSelf() {
        model.requestForumMineInfoSelf(new ResponseObserver<UserInfoEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                cacheUserInfo.set(userInfoEntity);
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onFailed(int code, String msg) {
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    /**
     * Used by the bus event rather than by the page: it shows a loading dialog and on success
     * copies only `coverImage` into the existing cached entity, leaving every other cached field
     * as it was. If nothing is cached yet, the fresh result is dropped. Failure just dismisses the
     * dialog.
     */
    public void requestForumMineInfoSelfRefresh() {
        model.requestForumMineInfoSelf(new ResponseObserver<UserInfoEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                dismissDialog();
                UserInfoEntity infoCacheUserInfo = cacheUserInfo.get();
                if (infoCacheUserInfo == null) {
                    return;
                }
                infoCacheUserInfo.coverImage = userInfoEntity.coverImage;
                // The same instance is set back, and `ObservableField.set` ignores an identical
                // reference, so the `changeCover` signal below is what tells the view to redraw.
                cacheUserInfo.set(infoCacheUserInfo);
                uc.changeCover.call();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * Without login it opens auth and changes nothing. Otherwise the flag and count change at once
     * and the row is redrawn before the request. For example, false with 5 likes becomes true with
     * 6. If the request fails it goes back to false with 5.
     */
    public void like(ForumMineListAdapter adapter, ForumEntity forumEntity, int position) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        boolean infoLikeFlag = forumEntity.likeFlag;
        boolean likeFlag = !infoLikeFlag;
        forumEntity.likeFlag = likeFlag;
        if (!infoLikeFlag) {//点赞+1
            forumEntity.likes++;
        } else {//取消点赞-1
            forumEntity.likes--;
        }
        adapter.notifyItemChanged(position);

        // The request carries the new flag, so it asks the server for the state now shown in the
        // row.
        model.requestFollowContentLike(forumEntity.id, likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String msg) {
                // Restores from the captured original flag and reverses the earlier step, so a
                // failure undoes exactly one toggle.
                forumEntity.likeFlag = infoLikeFlag;
                if (!infoLikeFlag) {
                    forumEntity.likes--;
                } else {
                    forumEntity.likes++;
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Asks the server for the opposite of the cached `followingFlag`; for example, true sends
     * false, an unfollow. Nothing local changes until success, and failure only dismisses the
     * dialog. It needs login, a non-empty user id and a cached profile.
     */
    public void requestFollowUser() {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumMineParams forumMineParams = this.forumMineParams.get();
        if (forumMineParams == null || StringUtils.isEmpty(forumMineParams.userId)) {
            showToast(StringUtils.getString(R.string.str_reference_error));
            return;
        }
        UserInfoEntity userInfoEntity = cacheUserInfo.get();
        if (userInfoEntity == null) {
            showToast(StringUtils.getString(R.string.str_reference_error));
            return;
        }
        boolean futureFollowFlag = !userInfoEntity.followingFlag;
        model.requestFollowUser(forumMineParams.userId, futureFollowFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // The cached entity is changed in place and set back, so `changeFollow` is the
                // signal the view relies on.
                userInfoEntity.followingFlag = futureFollowFlag;
                cacheUserInfo.set(userInfoEntity);
                uc.changeFollow.call();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }


    /**
     * Shares using the cached profile; `self` and `followingFlag` decide which version of the
     * dialog appears.
     */
    public void onClickMore(View view) {
        UserInfoEntity userInfoEntity = cacheUserInfo.get();
        if (userInfoEntity == null) {
            showToast(StringUtils.getString(R.string.str_reference_error));
            return;
        }
        share(userInfoEntity.shareInfo, userInfoEntity.self, userInfoEntity.followingFlag);
    }

    /**
     * Builds the share link and opens the share dialog on the top activity; a missing share info
     * only shows a toast.
     */
    public void share(ShareInfoEntity shareInfoEntity, boolean self, boolean followingFlag) {
        if (shareInfoEntity == null) {
            showToast(StringUtils.getString(R.string.str_reference_error));
            return;
        }
        Activity activity = ActivityUtils.getTopActivity();
        final ForumShareDialog forumShareDialog = new ForumShareDialog(activity);

        // A null or empty url is written back to the entity as "" so `contains` below cannot fail;
        // the link then becomes just "?ref=android".
        if (StringUtils.isEmpty(shareInfoEntity.url)) {
            shareInfoEntity.url = "";
        }
        // Picks the separator by whether a query already exists: "page?a=1" gives
        // "page?a=1&ref=android", and "page" gives "page?ref=android".
        String shareUrl;
        if (shareInfoEntity.url.contains("?"))
            shareUrl = shareInfoEntity.url + "&ref=android";
        else {
            shareUrl = shareInfoEntity.url + "?ref=android";
        }
        // The uid comes from the locally stored user record, not from the viewed profile. "&" is
        // always right here because ref already opened the query: user "42" gives
        // "page?ref=android&uid=42". With no stored record or an empty id, no uid is added.
        UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String userId = "";
        if (userInfoData != null) {
            userId = userInfoData.userId;
        }
        if (!StringUtils.isEmpty(userId)) {
            shareUrl = shareUrl + "&uid=" + userId;
        }

        ShareEntity umShareData = new ShareEntity();
        umShareData.description = shareInfoEntity.description;
        umShareData.url = shareUrl;
        umShareData.imageNetUrl = shareInfoEntity.image;
        // The same share image value is given both as the network url and as the local path.
        umShareData.imageLocalPath = shareInfoEntity.image;
        umShareData.title = shareInfoEntity.title;
        forumShareDialog.setUMShareData(umShareData);
        forumShareDialog.setForumShareListener(new ForumShareDialog.ForumShareListener() {
            @Override
            public void delete() {
            }

            // Goes through `onClickFollow`, so the unfollow confirmation still appears when the
            // user is currently followed; the view argument is not read there.
            @Override
            public void unfollow() {
                //取消关注
                forumShareDialog.dismiss();
                onClickFollow(null);
            }

            @Override
            public void report() {
            }
        });
        // Your own profile uses the plain dialog; another user's gets the variant that takes the
        // follow state.
        if (self) {
            //自己
            forumShareDialog.show();
        } else {
            forumShareDialog.showOtherPeople(followingFlag);
        }

    }


    /**
     * Not following means a follow request is sent at once. Following means a confirmation dialog
     * opens first, and its right button calls `requestFollowUser`, which turns the true flag into
     * an unfollow. The left button only closes the dialog.
     */
    public void onClickFollow(View view) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        ForumMineParams forumMineParams = this.forumMineParams.get();
        if (forumMineParams == null || StringUtils.isEmpty(forumMineParams.userId)) {
            showToast(StringUtils.getString(R.string.str_reference_error));
            return;
        }
        UserInfoEntity userInfoEntity = cacheUserInfo.get();
        if (userInfoEntity == null) {
            showToast(StringUtils.getString(R.string.str_reference_error));
            return;
        }
        if (userInfoEntity.followingFlag) {//已关注状态
            // 取消关注
            final GlobalDialog globalDialog = new GlobalDialog(ActivityUtils.getTopActivity());
            globalDialog.setTitle(StringUtils.getString(R.string.str_forum_delete_follow));
            globalDialog.setDoubleBtnMode();
            // The dialog shows only its title and the two buttons; its content area is hidden.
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
            return;
        }
        requestFollowUser();
    }

    /**
     * The clicked view must sit directly inside a `ViewGroup`; the whole parent is hidden, not
     * just the view.
     */
    public void onClickCloseRecommendFollow(View view) {
        ((ViewGroup) view.getParent()).setVisibility(View.GONE);
    }

    /**
     * Opens the follow/fans screen with position 0, carrying the viewed user's id, nickname and
     * self flag. It does nothing without a cached profile and params.
     */
    public void onClickFollowing(View view) {
        UserInfoEntity userInfoEntity = cacheUserInfo.get();
        if (userInfoEntity != null) {
            ForumMineParams forumMineParams = this.forumMineParams.get();
            if (forumMineParams != null) {
                FollowFansParams params = new FollowFansParams();
                params.self = forumMineParams.self;
                params.position = 0;
                params.nickName = userInfoEntity.nickName;
                params.userId = forumMineParams.userId;
                ForumServiceProvider.INSTANCE.startFollowFans(ActivityUtils.getTopActivity(), params, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
            }
        }
    }

    /**
     * Same as `onClickFollowing` but with position 1.
     */
    public void onClickFans(View view) {
        UserInfoEntity userInfoEntity = cacheUserInfo.get();
        if (userInfoEntity != null) {
            ForumMineParams forumMineParams = this.forumMineParams.get();
            if (forumMineParams != null) {
                FollowFansParams params = new FollowFansParams();
                params.self = forumMineParams.self;
                params.position = 1;
                params.nickName = userInfoEntity.nickName;
                params.userId = forumMineParams.userId;
                ForumServiceProvider.INSTANCE.startFollowFans(ActivityUtils.getTopActivity(), params, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                    }
                });
            }
        }
    }

    /**
     * Reads `forumMineParams` without a null check and opens the cover-change screen only on the
     * user's own page, passing an empty `ChangeCoverParams`.
     */
    public void onClickChangeCover(View view) {
        ForumMineParams forumMineParams = this.forumMineParams.get();
        if (forumMineParams.self) {
            Activity activity = ActivityUtils.getTopActivity();
            ChangeCoverParams params = new ChangeCoverParams();
            ForumServiceProvider.INSTANCE.startChangeCover(activity, params, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        }
    }

    /**
     * Opens account settings no matter whose profile is shown.
     */
    public void onClickUserInfo(View view) {
        MineServiceProvider.INSTANCE.startAccountSetting();
    }

}
