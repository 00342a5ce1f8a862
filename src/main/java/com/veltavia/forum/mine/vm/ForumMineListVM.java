/*
 * Backs a paged list of forum entries for one tab of a user's forum area, and also handles liking
 * an entry and starting a new post. The hosting screen sets forumMineListParams, then calls
 * requestForumMineList. That call picks one of four endpoints on ForumMineModel and always
 * requests page pageNum+1. Each success stores a non-empty page in forumEntityObservableMap under
 * its page number, advances pageNum and fires the base class's refresh or load-more events. Page 1
 * only goes out while pageNum holds 0, and a page-1 result clears every earlier page. The
 * send-post path runs a login check, a type dialog and the media picker, then opens the edit
 * screen.
 */
package com.veltavia.forum.mine.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.coreres.utils.GlideEngine;
import com.veltavia.coreres.utils.ImageFileCompressEngine;
import com.veltavia.coreres.utils.MeOnMediaEditInterceptListener;
import com.veltavia.coreres.utils.MeOnVideoThumbnailEventListener;
import com.veltavia.coreres.utils.UriToFileSandBoxEngine;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.forum.dialog.SendPostDialog;
import com.veltavia.forum.mine.adapter.ForumMineListAdapter;
import com.veltavia.forum.mine.fragment.ForumMineListParams;
import com.veltavia.forum.mine.model.ForumMineModel;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumEditParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ForumMineListVM extends BaseViewModel {
    /**
     * Performs the network calls; every callback below passes its Disposable to addSubscribe so
     * the subscription is tracked by the base class.
     */
    private ForumMineModel model =  new ForumMineModel();

    public ObservableBoolean isFirst=new ObservableBoolean(true);
    /**
     * Read again on each request for the tab position, the self flag and the userId; while it is
     * unset, requestForumMineList only shows the error page.
     */
    public ObservableParcelable<ForumMineListParams> forumMineListParams=new ObservableParcelable<>();
    /**
     * Number of the last page that loaded successfully, with 0 meaning none. It is only written in
     * onSuccess, so after a failed load of page 3 it stays at 2 and the next call asks for page 3
     * again.
     */
    public ObservableInt pageNum=new ObservableInt(0);
    /**
     * Keyed by page number and holds only pages that came back non-empty, so a key can be missing
     * for a page that did load.
     */
    public ObservableMap<Integer, List<ForumEntity>> forumEntityObservableMap=new ObservableArrayMap<>();

    // Tab position: 0 = posts, 1 = collections, 2 = likes
    public void requestForumMineList(){

        // A missing params object or a position other than 0, 1 or 2 shows the error page instead
        // of sending any request.
        ForumMineListParams params = forumMineListParams.get();
        if (params!=null){
            int position = params.position;
            if (position==0){
                // Position 0 has two sources: with self set, the endpoint takes no user id;
                // otherwise the userId from params is sent.
                if (params.self){
                    requestForumMinePostsSelf();
                }else {
                    requestForumMinePosts();
                }
            }else if (position==1){
                requestForumMineCollections();
            }else if (position==2){
                requestForumMineLikes();
            }else {
                getUCPageStatus().getMPageErrorEvent().call();
            }
        }else {
            getUCPageStatus().getMPageErrorEvent().call();
        }

    }

    /**
     * Loads one page of another user's posts. Its result handling is the same as the three loaders
     * below.
     */
    private void requestForumMinePosts(){
        // The page is fixed here as a local, so the callbacks use the page that was requested. For
        // example, with pageNum at 2, page 3 is requested and becomes the map key.
        int pageNum =this.pageNum.get()+1;
        // Falls back to an empty id when params is null, which cannot happen when this is reached
        // through requestForumMineList.
        String userId="";
        ForumMineListParams params = forumMineListParams.get();
        if (params!=null) {
             userId = params.userId;
        }
        model.requestForumMinePosts(userId,pageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> result) {
                // A page-1 result replaces everything shown before it, so a refresh does not
                // append to old pages.
                if (pageNum==1){
                    forumEntityObservableMap.clear();
                }
                // Empty pages are not stored, so getForumListEntities returns null for them.
                if (CollectionUtils.isNotEmpty(result.list)) {
                    forumEntityObservableMap.put(pageNum,result.list);
                }
                // Advanced even when the list is empty. After an empty page 4, pageNum is 4 and a
                // later load would ask for page 5.
                ForumMineListVM.this.pageNum.set(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                // Page 1 ends the refresh indicator and any other page ends load-more, so the UI
                // stops the spinner that started the request.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // An empty page also signals there is no more data. For page 1 that means a
                // successful refresh followed by no-more-data.
                if (CollectionUtils.isEmpty(result.list)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure still shows the content view rather than the error page, and it
                // reports false to the matching refresh or load-more event while leaving pageNum
                // untouched.
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Loads one page of the signed-in user's own posts; no user id is sent.
     */
    private void requestForumMinePostsSelf(){
        int pageNum =this.pageNum.get()+1;

        model.requestForumMinePostsSelf(pageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> result) {
                if (pageNum==1){
                    forumEntityObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(result.list)) {
                    forumEntityObservableMap.put(pageNum,result.list);
                }
                ForumMineListVM.this.pageNum.set(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                if (CollectionUtils.isEmpty(result.list)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Loads one page of collected entries, with the same paging and event handling as the post
     * loaders.
     */
    private void requestForumMineCollections(){
        int pageNum =this.pageNum.get()+1;
        model.requestForumMineCollections(pageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> result) {
                if (pageNum==1){
                    forumEntityObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(result.list)) {
                    forumEntityObservableMap.put(pageNum,result.list);
                }
                ForumMineListVM.this.pageNum.set(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                if (CollectionUtils.isEmpty(result.list)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Loads one page of liked entries, with the same paging and event handling as the post
     * loaders.
     */
    private void requestForumMineLikes(){
        int pageNum =this.pageNum.get()+1;
        model.requestForumMineLikes(pageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> result) {
                if (pageNum==1){
                    forumEntityObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(result.list)) {
                    forumEntityObservableMap.put(pageNum,result.list);
                }
                ForumMineListVM.this.pageNum.set(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                if (CollectionUtils.isEmpty(result.list)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * Toggles the like on one entry optimistically. A user who is not logged in is sent to
     * authentication and nothing changes.
     */
    public void like(ForumMineListAdapter forumMineListAdapter, ForumEntity forumEntity, int position) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        // The original flag is kept for rollback. For example, with likes at 10 and likeFlag
        // false, the entry becomes liked with 11, and a failed request puts it back to unliked
        // with 10.
        boolean likeFlag = forumEntity.likeFlag;
        boolean flag = !likeFlag;
        forumEntity.likeFlag=flag;
        if (!likeFlag) {
            forumEntity.likes += 1;
        } else {
            forumEntity.likes -= 1;
        }
        // The row is redrawn immediately. A failed request restores the previous state and count.
        forumMineListAdapter.notifyItemChanged(position);
        // The request carries the new state, not the old one.
        model.requestFollowContentLike(forumEntity.id, flag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            // Nothing to do on success because the entry was already updated before the request.
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailed(int code, String message) {
                // Undoes both the flag and the count using the saved original, then redraws the
                // same row.
                forumEntity.likeFlag = likeFlag;
                if (!likeFlag) {
                    forumEntity.likes -= 1;
                } else {
                    forumEntity.likes += 1;
                }
                forumMineListAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Returns only the list for the last loaded page, not all pages combined. After pages 1 and 2
     * it returns page 2's list, and it returns null if that page was empty or the map was cleared.
     */
    public List<ForumEntity> getForumListEntities(){
        return forumEntityObservableMap.get(pageNum.get());
    }

    /**
     * Requires login, then shows a dialog on the current top activity to choose between an image
     * post and a video post.
     */
    public void onClickSendPost(View view) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();

        SendPostDialog sendPostDialog = new SendPostDialog(topActivity);
        sendPostDialog.setSelectPostType(new SendPostDialog.ISelectPostType() {
            @Override
            public void takePicture() {
                // The chosen mime type decides the picker's limits in sendPostType.
                sendPostType(SelectMimeType.ofImage());
            }

            @Override
            public void takeVideo() {
                sendPostType(SelectMimeType.ofVideo());
            }
        });
        sendPostDialog.show();
    }

    /**
     * Records the chosen mode in EditsManger before the picker opens.
     */
    private void sendPostType(int mime){
        EditsManger.setChooseMode(mime);
        Activity topActivity = ActivityUtils.getTopActivity();
        // Images allow up to 9 selections and videos allow 1. Videos shorter than 3 seconds or
        // longer than 60 seconds are filtered out, and GIFs are allowed.
        PictureSelector.create(topActivity)
                .openGallery(mime)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new UriToFileSandBoxEngine())
                .setEditMediaInterceptListener(new MeOnMediaEditInterceptListener(topActivity))
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener())
                .setCompressEngine(new ImageFileCompressEngine())
                .isDisplayCamera(true)
                .setMaxSelectNum(mime == SelectMimeType.ofImage() ? 9 : 1)
                .setMaxVideoSelectNum(1)
                .setFilterVideoMaxSecond(60)
                .setFilterVideoMinSecond(3)
                .isGif(true)
                .setLanguage(2)
                .setInjectLayoutResourceListener(EditsManger.getInjectLayoutResource())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The selected media is put into EditsManger, and the edit screen is
                        // started with a fresh ForumEditParams, so nothing about the media is
                        // placed in the params here.
                        EditsManger.getEditsManger().setSelectMedia(result);
                        ForumEditParams forumEditParams=new ForumEditParams();
                        ForumServiceProvider.INSTANCE.startForumEdit(topActivity, forumEditParams, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {

                            }
                        });
                    }

                    // Cancelling does nothing, so the mode set in EditsManger stays as chosen.
                    @Override
                    public void onCancel() {

                    }
                });
    }
}
