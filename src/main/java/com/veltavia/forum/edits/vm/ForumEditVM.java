/*
 * View model for the post editor. The media, goods and tags a post will carry live in EditsManger,
 * while the typed text and screen parameters live here. getSubmitPostEntity merges both into a
 * SubmitPostEntity. onClickSubmitPost then either uploads it directly with SingleTaskUploader
 * (share channel) or hands it to EditsManger. For shared goods, product selection may first fetch
 * their detail into the cache, then re-enter itself. selectImage opens the gallery preloaded with
 * the cached media and writes the new selection back.
 */
package com.veltavia.forum.edits.vm;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ContentTagEntity;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.utils.GlideEngine;
import com.veltavia.coreres.utils.ImageFileCompressEngine;
import com.veltavia.coreres.utils.MeOnMediaEditInterceptListener;
import com.veltavia.coreres.utils.MeOnVideoThumbnailEventListener;
import com.veltavia.coreres.utils.UriToFileSandBoxEngine;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.EditsManger;
import com.veltavia.forum.edits.SingleTaskUploader;
import com.veltavia.forum.edits.entity.SubmitPostEntity;
import com.veltavia.forum.edits.model.ForumEditModel;
import com.veltavia.forumservice.params.ForumEditParams;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ForumEditVM extends BaseViewModel {

    private ForumEditModel model = new ForumEditModel();

    /**
     * Screen parameters; when unset, onClickSubmitPost does nothing and onClickSelectProduct goes
     * straight to the product picker.
     */
    public ObservableParcelable<ForumEditParams> forumEditParams = new ObservableParcelable<>();
    public ObservableField<String> inputContent = new ObservableField<>("");
    public ObservableField<String> tagsStr = new ObservableField<>("");
    public ObservableField<String> productNum = new ObservableField<>("");

    public void requestSubmitPost() {
        // A null result means no media is selected, and the toast has already been shown.
        SubmitPostEntity submitPostEntity = getSubmitPostEntity();
        if (submitPostEntity != null) {
            // The screen closes right after the handoff, without waiting for any result from
            // EditsManger.
            EditsManger.getEditsManger().requestSubmitPost(submitPostEntity);
            finish();
        }
    }


    public void requestSharePost() {
        SubmitPostEntity submitPostEntity = getSubmitPostEntity();
        if (submitPostEntity != null) {
            // The screen stays open during the upload. The dialog closes on error or completion,
            // but the screen closes only on completion, so a failed upload leaves the user on the
            // editor.
            SingleTaskUploader.upload(submitPostEntity, new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscribe(d);
                    //转圈圈 提示发布中
                    showDialog(false);
                }

                @Override
                public void onNext(String s) {

                }

                @Override
                public void onError(Throwable e) {
                    //取消转圈圈
                    dismissDialog();
                }

                @Override
                public void onComplete() {
                    //取消转圈圈
                    dismissDialog();
                    showToast(StringUtils.getString(R.string.str_forum_edit_share_pPosted));

                    finish();
                }
            });
        }
    }


    public void requestDetail(String spuId, boolean requestNext) {

        // Only the dialog and the cache are updated here. The requestNext flag decides whether
        // product selection resumes once the detail is cached.
        model.requestGoodsDetail(spuId, new ResponseObserver<ResponseGoodsEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                showDialog();
            }

            @Override
            public void onSuccess(ResponseGoodsEntity responseGoodsEntity) {
                dismissDialog();
                // Caching under spuId lets the call below find the entry and navigate instead of
                // requesting again.
                EditsManger.getEditsManger().getCacheSelectedGoods().put(spuId, responseGoodsEntity);
                if (requestNext) {
                    // This re-enters product selection. Because the goods are now cached, it opens
                    // the product picker rather than looping.
                    onClickSelectProduct(null);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // On failure nothing is cached and no navigation happens, so the user must click
                // again to retry.
                dismissDialog();
            }
        });


    }

    private SubmitPostEntity getSubmitPostEntity() {
        // The type is 1 when the chooser is in image mode and 2 for any other mode. It also
        // becomes each media entry's type string, "1" or "2".
        int postType = EditsManger.getChooseMode() == SelectMimeType.ofImage() ? 1 : 2;
        List<LocalMedia> cacheSelectedMedia = EditsManger.getEditsManger().getCacheSelectedMedia();
        // A post with no media is rejected here. The toast text depends on the mode.
        if (CollectionUtils.isEmpty(cacheSelectedMedia)) {
            if (postType == 1) {
                showToast(StringUtils.getString(R.string.str_forum_edit_submit_post_no_pic));
            } else {
                showToast(StringUtils.getString(R.string.str_forum_edit_submit_post_no_video));
            }

            return null;
        }
        SubmitPostEntity submitPostEntity = new SubmitPostEntity();
        submitPostEntity.content = inputContent.get();
        submitPostEntity.type = postType;

        Map<String, ResponseGoodsEntity> cacheSelectedGoods = EditsManger.getEditsManger().getCacheSelectedGoods();
        if (MapUtils.isNotEmpty(cacheSelectedGoods)) {
            submitPostEntity.product = new ArrayList<>();
            for (Map.Entry<String, ResponseGoodsEntity> entry : cacheSelectedGoods.entrySet()) {
                // Serializing to JSON and parsing back gives the post its own goods objects, so
                // later edits to the cached entries do not reach it.
                String gStr = JSONObject.toJSONString(entry.getValue());
                ResponseGoodsEntity responseGoodsEntity = JSONObject.parseObject(gStr, ResponseGoodsEntity.class);
                submitPostEntity.product.add(responseGoodsEntity);
            }
        }

        Map<String, ContentTagEntity> cacheSelectedContentTags = EditsManger.getEditsManger().getCacheSelectedContentTags();
        if (MapUtils.isNotEmpty(cacheSelectedContentTags)) {
            submitPostEntity.tag = new ArrayList<>();
            for (Map.Entry<String, ContentTagEntity> entry : cacheSelectedContentTags.entrySet()) {
                String gStr = JSONObject.toJSONString(entry.getValue());
                // The same JSON round trip gives the post its own copies of the tags.
                ContentTagEntity contentTagEntity = JSONObject.parseObject(gStr, ContentTagEntity.class);
                submitPostEntity.tag.add(contentTagEntity);
            }
        }

        submitPostEntity.media = new ArrayList<>();
        for (int i = 0; i < cacheSelectedMedia.size(); i++) {
            LocalMedia localMedia = cacheSelectedMedia.get(i);
            MediaEntity mediaEntity = new MediaEntity();
            if (postType == 1) {
                // Image posts use the available path as the image URL.
                mediaEntity.imageUrl = localMedia.getAvailablePath();
            } else {
                // An available path with a URI scheme is converted to a file path for the video;
                // a plain path, or one that maps to no file, is used as is. The thumbnail path goes
                // into imageUrl.
                String availablePath = localMedia.getAvailablePath();
                Uri videoUri = Uri.parse(availablePath);
                File videoFile = videoUri.getScheme() == null ? null : UriUtils.uri2File(videoUri);
                mediaEntity.videoUrl = videoFile == null ? availablePath : videoFile.getPath();
                mediaEntity.imageUrl = localMedia.getVideoThumbnailPath();
            }
            mediaEntity.type = postType + "";
            submitPostEntity.media.add(mediaEntity);
        }
        return submitPostEntity;
    }


    public void onClickSubmitPost(View view) {
        ForumEditParams value = forumEditParams.get();
        if (value != null) {
            // Share-channel posts are uploaded here and wait for completion; other posts are
            // passed to EditsManger, and the screen closes at once.
            if (value.isFromShareChannel) {
                requestSharePost();
            } else {
                requestSubmitPost();
            }
        }

    }

    public void onClickSelectTags(View view) {
        ARouter.getInstance().build("/forum/forumEditSelectTags").navigation();
    }

    public void onClickSelectProduct(View view) {
        ForumEditParams value = forumEditParams.get();
        if (value != null) {
            // For a share-channel post with share JSON, the shared goods must be cached before the
            // picker opens. Example: if the share id is missing from getCacheSelectedGoods,
            // requestDetail(id, true) fetches it and calls back here. The lookup then succeeds and
            // the code falls through to navigation.
            if (value.isFromShareChannel && !StringUtils.isEmpty(value.shareJsonStr)) {
                ShareEntity shareEntity = JSONObject.parseObject(value.shareJsonStr, ShareEntity.class);
                if (shareEntity != null) {
                    ResponseGoodsEntity responseGoodsEntity = EditsManger.getEditsManger().getCacheSelectedGoods().get(shareEntity.id);
                    if (responseGoodsEntity == null) {
                        requestDetail(shareEntity.id, true);
                        return;
                    }
                }
            }
        }

        // Reached when there is no share data, when the JSON parses to null, or when the shared
        // goods are already cached.
        ARouter.getInstance().build("/forum/forumEditSelectProduct")
                .navigation();
    }


    public ForumEditVM.UIChangeLiveData uic;

    /**
     * Creates the holder on first access, so callers should use this getter rather than reading
     * uic directly.
     */
    public ForumEditVM.UIChangeLiveData getUic() {
        if (uic == null) {
            uic = new ForumEditVM.UIChangeLiveData();
        }
        return uic;
    }


    public static final class UIChangeLiveData extends SingleLiveEvent {
        /**
         * Fired after the gallery returns a selection, so the view can redraw the media list.
         */
        public SingleLiveEvent<Void> updateImageEvent = new SingleLiveEvent<>();
    }


    /**
     * 打开相册选择图片或视频
     */
    public void selectImage() {
        Activity topActivity = ActivityUtils.getTopActivity();

        // The gallery opens in the editor's mode, with the current selection preloaded. Image mode
        // allows up to nine items; any other mode allows one. Videos are limited to one and
        // filtered to durations of 3 to 60 seconds.
        PictureSelector.create(topActivity)
                .openGallery(EditsManger.getChooseMode())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new UriToFileSandBoxEngine())
                .setEditMediaInterceptListener(new MeOnMediaEditInterceptListener(topActivity))
                .setCompressEngine(new ImageFileCompressEngine())
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener())
                .isDisplayCamera(true)
                .setMaxSelectNum(EditsManger.getChooseMode() == SelectMimeType.ofImage() ? 9 : 1)
                .setMaxVideoSelectNum(1)
                .setFilterVideoMaxSecond(60)
                .setFilterVideoMinSecond(3)
                .isGif(true)
                .setLanguage(2)
                .setSelectedData(EditsManger.getEditsManger().getCacheSelectedMedia())
                .setInjectLayoutResourceListener(EditsManger.getInjectLayoutResource())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The returned list replaces the stored selection. Cancelling leaves the
                        // stored selection unchanged and fires no event.
                        EditsManger.getEditsManger().setSelectMedia(result);
                        getUic().updateImageEvent.call();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
