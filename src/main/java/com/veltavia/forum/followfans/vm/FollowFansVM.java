/*
 * Loads the followed-users or fans list page by page and changes the follow state of one row.
 * requestFollowFans picks one of four endpoints from followFansParams; each request asks for
 * pageNum + 1, stores a non-empty result under that number in userInfoObservableMap and then
 * advances pageNum. Results go out as refresh, load-more, no-more-data and page-status events, and
 * the fragment reads the page back through getUserInfoListEntities. Follow changes require a
 * login, go through a confirmation dialog when the user is already followed, and update the row's
 * followingFlag in place before notifying the adapter.
 */
package com.veltavia.forum.followfans.vm;

import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.followfans.adapter.FollowFansAdapter;
import com.veltavia.forum.followfans.model.FollowFansModel;
import com.veltavia.forumservice.params.FollowFansParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class FollowFansVM extends BaseViewModel {

    private FollowFansModel model;

    /**
     * Position, self flag and user id of the list to show; must be set before requestFollowFans
     * runs, because it reads these fields directly.
     */
    public ObservableParcelable<FollowFansParams> followFansParams = new ObservableParcelable<>();
    /**
     * True until the fragment's first onResume, which clears it and starts the first load.
     */
    public ObservableBoolean isFirst = new ObservableBoolean(true);
    /**
     * Number of the last page loaded successfully; 0 means none yet, so the next request is for
     * page 1.
     */
    public ObservableInt pageNum = new ObservableInt(0);
    /**
     * Maps a page number to that page's users; cleared when page 1 loads again, and pages with no
     * users are never stored.
     */
    public ObservableMap<Integer, List<UserInfoEntity>> userInfoObservableMap = new ObservableArrayMap<>();

    public FollowFansVM() {
        this.model = new FollowFansModel();
    }

    public void requestFollowFans() {
        FollowFansParams followFansParams = this.followFansParams.get();
        // Position 0 means followed users and 1 fans; self selects the endpoints for the signed-in
        // account, otherwise the params' user id is sent.
        int position = followFansParams.position;
        boolean self = followFansParams.self;
        if (position == 0) {
            if (self) {
                requestUserFollowListSelf();
            } else {
                requestUserFollowList(followFansParams.userId);
            }
        } else if (position == 1) {
            if (self) {
                requestUserFansListSelf();
            } else {
                requestUserFansList(followFansParams.userId);
            }
        } else {
            // Any other position sends no request and shows the no-data page status instead.
            getUCPageStatus().getMPageNotData().call();
        }
    }

    private void requestUserFollowListSelf() {
        // Kept as a final local so the callbacks know which page they answer; with pageNum 0 this
        // is 1.
        final int pageNum = this.pageNum.get() + 1;
        model.requestUserFollowListSelf(pageNum, new ResponseObserver<PageList<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<UserInfoEntity> data) {
                if (pageNum == 1) {
                    // Page 1 is a refresh, so earlier pages are dropped before it is stored.
                    userInfoObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(data.list)) {
                    userInfoObservableMap.put(pageNum, data.list);
                }
                // Advanced even for an empty page, so a later request would ask for the page after
                // it; the no-more-data event below ends the list instead.
                FollowFansVM.this.pageNum.set(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                // Page 1 is reported as a refresh and later pages as load more; the fragment
                // replaces its list for the first and appends for the second.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // Fires after the status event, so the fragment's loadMoreEnd comes after
                // loadMoreComplete; for an empty page 1 the refresh has already set the list from
                // a null page.
                if (CollectionUtils.isEmpty(data.list)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Only a first-page failure shows the error page; pageNum stays put, so a retry
                // asks for the same page. Example: page 3 fails while pageNum is 2, and the next
                // call asks for page 3 again.
                if (pageNum == 1) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Same flow as requestUserFollowListSelf, for the users that searchUserId follows.
     */
    private void requestUserFollowList(String searchUserId) {
        final int pageNum = this.pageNum.get() + 1;
        model.requestUserFollowList(pageNum, searchUserId, new ResponseObserver<PageList<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<UserInfoEntity> data) {
                if (pageNum == 1) {
                    userInfoObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(data.list)) {
                    userInfoObservableMap.put(pageNum, data.list);
                }
                FollowFansVM.this.pageNum.set(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                if (CollectionUtils.isEmpty(data.list)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (pageNum == 1) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Same flow as requestUserFollowListSelf, for the fans of the signed-in account.
     */
    private void requestUserFansListSelf() {
        final int pageNum = this.pageNum.get() + 1;
        model.requestUserFansListSelf(pageNum, new ResponseObserver<PageList<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<UserInfoEntity> data) {
                if (pageNum == 1) {
                    userInfoObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(data.list)) {
                    userInfoObservableMap.put(pageNum, data.list);
                }
                FollowFansVM.this.pageNum.set(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                if (CollectionUtils.isEmpty(data.list)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (pageNum == 1) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Same flow as requestUserFollowListSelf, for the fans of searchUserId.
     */
    private void requestUserFansList(String searchUserId) {
        final int pageNum = this.pageNum.get() + 1;
        model.requestUserFansList(pageNum, searchUserId, new ResponseObserver<PageList<UserInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<UserInfoEntity> data) {
                if (pageNum == 1) {
                    userInfoObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(data.list)) {
                    userInfoObservableMap.put(pageNum, data.list);
                }
                FollowFansVM.this.pageNum.set(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                if (CollectionUtils.isEmpty(data.list)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (pageNum == 1) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    public void requestFollowUser(FollowFansAdapter followFansAdapter, int position) {
        // Without a login only the login flow is started and nothing is sent.
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        UserInfoEntity userInfoEntity = followFansAdapter.getData().get(position);
        // A user already followed is only changed after the confirmation dialog; a user not
        // followed is followed at once.
        if (userInfoEntity.followingFlag) {
            followUserDialog(followFansAdapter, position);
        } else {
            model.requestFollowUser(userInfoEntity.id, true, new ResponseObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                    // The loading dialog opens on subscribe and is closed in both onSuccess and
                    // onFailed.
                    showDialog();
                }

                @Override
                public void onSuccess(String data) {
                    dismissDialog();
                    // The entity was read when the button was tapped, so the flag is set on that
                    // object and the row at position is redrawn; a failure leaves the flag
                    // unchanged.
                    userInfoEntity.followingFlag = true;
                    followFansAdapter.notifyItemChanged(position);
                }

                @Override
                public void onFailed(int code, String msg) {
                    dismissDialog();
                }
            });
        }
    }

    public void followUserDialog(FollowFansAdapter followFansAdapter, int position) {
        // Shown on the top activity with only the title; the body view is hidden and the two
        // buttons cancel or confirm.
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
                // Read again at confirm time, and follow is the opposite of the current flag, so a
                // followed user is sent follow false.
                UserInfoEntity userInfoEntity = followFansAdapter.getData().get(position);
                boolean follow = !userInfoEntity.followingFlag;
                model.requestFollowUser(userInfoEntity.id, follow, new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissDialog();
                        // Stores the value that was sent, keeping the row in step with the request
                        // that succeeded.
                        userInfoEntity.followingFlag = follow;
                        followFansAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onClickBtn() {

            }
        });
        globalDialog.show();
    }

    public List<UserInfoEntity> getUserInfoListEntities() {
        // Returns only the page numbered pageNum, not the whole list: null before any load, after
        // an empty page or after a first-page failure; the fragment appends it on load more and
        // uses it as the full list on refresh.
        return userInfoObservableMap.get(pageNum.get());
    }
}
