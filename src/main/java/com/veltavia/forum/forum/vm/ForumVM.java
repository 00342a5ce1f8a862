/*
 * View model for the forum screen. It forwards ForumTabEvent messages from RxBus to a LiveData the
 * view observes, and it handles the back, search and send-post buttons. Sending a post needs a
 * login. After login it shows SendPostDialog, and the choice of pictures or video sets the choose
 * mode in EditsManger and opens the PictureSelector gallery. On a result, the selected media is
 * stored in EditsManger before the forum edit screen is opened. registerRxBus and removeRxBus work
 * as a pair through the subscriber field.
 */
package com.veltavia.forum.forum.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.internal.ContextUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.utils.GlideEngine;
import com.veltavia.coreres.utils.ImageFileCompressEngine;
import com.veltavia.coreres.utils.MeOnMediaEditInterceptListener;
import com.veltavia.coreres.utils.MeOnVideoThumbnailEventListener;
import com.veltavia.coreres.utils.UriToFileSandBoxEngine;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.forum.dialog.SendPostDialog;
import com.veltavia.forum.forum.events.ForumTabEvent;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumEditParams;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.SearchParams;

import java.util.ArrayList;

public class ForumVM extends BaseViewModel {

    public ObservableBoolean isFirst = new ObservableBoolean(true);

    /**
     * Kept as a field so removeRxBus can unregister the same subscriber instance that
     * registerRxBus created.
     */
    private RxBusSubscriber<ForumTabEvent> mForumTabEventRxBusSubscriber;

    public ForumVM.UIChangeMainObservable mUc = new ForumVM.UIChangeMainObservable();

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        mForumTabEventRxBusSubscriber = new RxBusSubscriber<ForumTabEvent>() {
            @Override
            protected void onEvent(ForumTabEvent forumTabEvent) {
                // Each bus event is passed to the view through mUc instead of the view touching
                // the bus directly.
                mUc.mForumTabEvent.setValue(forumTabEvent);
            }
        };
        // Added to RxSubscriptions as well as subscribed, so removeRxBus can remove it later.
        RxSubscriptions.add(mForumTabEventRxBusSubscriber);
        RxBus.getDefault().toObservable(ForumTabEvent.class).subscribe(mForumTabEventRxBusSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        RxSubscriptions.remove(mForumTabEventRxBusSubscriber);
    }

    public void onClickLeftBtn(View view) {
        // Finishes the activity behind the clicked view; if the context resolves to no activity,
        // nothing happens.
        Activity activity = ContextUtils.getActivity(view.getContext());
        if(activity != null) {
            activity.finish();
        }
    }

    public void onClickSearch(View view) {
        // Opens the search service in forum mode with an empty keyword.
        SearchParams params = new SearchParams();
        params.searchTypeEnum = SearchTypeEnum.SEARCH_FORUM;
        params.mSearchKeyword = "";
        SearchServiceProvider.INSTANCE.startSearch(params);
    }

    public void onClickSendPost(View view) {
        // 检查登陆状态
        boolean login = AppStore.isLogin();
        // A user who is not logged in is sent to the login flow, and no dialog opens; they must
        // tap again after logging in.
        if(!login) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        // The dialog is attached to whichever activity is on top when the button is tapped.
        Activity topActivity = ActivityUtils.getTopActivity();
        final SendPostDialog sendPostDialog = new SendPostDialog(topActivity);
        sendPostDialog.setSelectPostType(new SendPostDialog.ISelectPostType() {
            @Override
            public void takePicture() {
                // Pictures map to SelectMimeType.ofImage() and video to ofVideo(), and both go to
                // sendPostType.
                sendPostType(SelectMimeType.ofImage());
            }

            @Override
            public void takeVideo() {
                sendPostType(SelectMimeType.ofVideo());
            }
        });
        sendPostDialog.show();
    }

    private void sendPostType(int chooseMode) {
        // The mode is stored in EditsManger before the gallery opens, even if the user later
        // cancels.
        EditsManger.setChooseMode(chooseMode);
        Activity topActivity = ActivityUtils.getTopActivity();
        // The selection limit depends on the mode: ofImage allows up to 9 items, and video mode
        // allows 1. Videos are filtered to lengths of 3 to 60 seconds, and the gallery also offers
        // the camera and GIFs.
        PictureSelector.create(topActivity)
                // 图片.ofImage()、视频.ofVideo()
                .openGallery(chooseMode)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new UriToFileSandBoxEngine())
                // 可进行简单的编辑裁剪
                .setEditMediaInterceptListener(new MeOnMediaEditInterceptListener(topActivity))
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener())
                // 自动压缩
                .setCompressEngine(new ImageFileCompressEngine())
                // 显示隐藏【相机】选项
                .isDisplayCamera(true)
                // 设置最大选择数量
                .setMaxSelectNum(chooseMode == SelectMimeType.ofImage() ? 9 : 1)
                // 设置最大视频选择数量
                .setMaxVideoSelectNum(1)
                // 设置最大视频长度
                .setFilterVideoMaxSecond(60)
                // 设置最小视频长度
                .setFilterVideoMinSecond(3)
                // 显示gif
                .isGif(true)
                // 设置语言
                .setLanguage(2)
                .setInjectLayoutResourceListener(EditsManger.getInjectLayoutResource())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The selection is saved on the shared EditsManger first, and then the
                        // edit screen is started with fresh, empty ForumEditParams.
                        EditsManger.getEditsManger().setSelectMedia(result);
                        ForumEditParams params = new ForumEditParams();
                        ForumServiceProvider.INSTANCE.startForumEdit(topActivity, params, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Holds the events the view observes; mForumTabEvent is set from the RxBus subscriber.
     */
    public static class UIChangeMainObservable {
        public SingleLiveEvent<ForumTabEvent> mForumTabEvent = new SingleLiveEvent<>();
    }
}
