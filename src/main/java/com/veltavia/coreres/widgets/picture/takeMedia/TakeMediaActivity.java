/*
 * Shows a preview of a just-captured photo or video and, on confirm, saves it to the device's
 * media store and passes it to the picture selector for upload. Each static launcher stores its
 * capture in one static field, clears the other, and starts this activity. initData and
 * onClickConfirm then branch on which field is set. Saving runs on a background thread. The result
 * callback makes the saved file the selector's only selected item and calls handleUpload on the
 * top activity. The video player is paused, resumed and released along with the activity
 * lifecycle.
 */
package com.veltavia.coreres.widgets.picture.takeMedia;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.ActivityTakeMediaBinding;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.imageView.ProductImageView;
import com.veltavia.coreres.widgets.picture.PictureSelectorManager;
import com.veltavia.coreres.widgets.picture.player.ReviewVideoPlayerManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class TakeMediaActivity extends BaseActivity<ActivityTakeMediaBinding, TakeMediaVM> {

    /**
     * Static fields carry the capture from the launcher into the new instance. They outlive the
     * activity, so each launch overwrites them.
     */
    public static PictureResult mPictureResult;
    public static VideoResult mVideoResult;

    /**
     * Clearing the video field makes initData and onClickConfirm take the photo branch, even if an
     * earlier video capture is still stored.
     */
    public static void takePictureSuccess(Activity activity,PictureResult result){
        mPictureResult = result;
        mVideoResult = null;
        Intent intent = new Intent(activity, TakeMediaActivity.class);
        activity.startActivity(intent);
    }
    /**
     * The photo field is cleared so the photo branch, which is checked first, does not win over
     * this video.
     */
    public static void takeVideoSuccess(Activity activity,VideoResult result){
        mPictureResult = null;
        mVideoResult = result;
        Intent intent = new Intent(activity, TakeMediaActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_take_media;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .navigationBarColor(R.color.c_black)
                .navigationBarDarkIcon(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initData() {
        super.initData();
        // The photo is checked first; if both fields are null, neither view is updated and confirm
        // does nothing.
        if(mPictureResult!=null){
            binding.imagePhoto.setVisibility(View.VISIBLE);
            binding.videoPlayer.setVisibility(View.GONE);
            // The full JPEG bytes are decoded on the main thread here and decoded again in
            // onClickConfirm for saving.
            Bitmap bitmap = ImageUtils.bytes2Bitmap(mPictureResult.getData());
            binding.imagePhoto.setImageBitmap(bitmap);
        }else if(mVideoResult!=null){
            binding.imagePhoto.setVisibility(View.GONE);
            binding.videoPlayer.setVisibility(View.VISIBLE);
            String videoUrl = mVideoResult.getFile().getPath();
            // The cover is loaded from the video file's own path and shown as the thumbnail;
            // setThumbPlay lets a tap on it start playback.
            ImageView coverView = new ProductImageView(this);
            coverView.setScaleType(ImageView.ScaleType.FIT_XY);
            PubUtils.setImageUrl(coverView,videoUrl);
            new GSYVideoOptionBuilder()
                    .setUrl(videoUrl)
                    .setThumbImageView(coverView)
                    .setThumbPlay(true)
                    .setLooping(true) //循环播放
                    .setPlayTag(videoUrl) //播放唯一标签，用于在有列表播放时，取消预加载
                    .setIsTouchWiget(false)//在触摸或者点击播放器时，不会唤醒滑动控制
                    .setIsTouchWigetFull(false)//在触摸或者点击播放器时，全屏下，不会唤醒滑动控制
                    .setNeedShowWifiTip(false) //不显示wifi提示
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Once the video is prepared, this sets the mute flag on the shared
                            // ReviewVideoPlayerManager instance.
                            ReviewVideoPlayerManager.instance().setNeedMute(true);
                        }
                    })
                    .build(binding.videoPlayer);
            // Playback starts at once rather than waiting for a tap on the thumbnail.
            binding.videoPlayer.startPlayLogic();
        }
    }

    public void onClickConfirm(View view){
        if(mPictureResult!=null){
            // The decode and save run on a single background thread; onSuccess receives the
            // returned path afterwards.
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() throws Throwable {
                    Bitmap bitmap = ImageUtils.bytes2Bitmap(mPictureResult.getData());
                    // save2Album returns null on failure, which is mapped to an empty string so
                    // onSuccess can skip the selector step.
                    File file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                    if(file!=null){
                        return file.getPath();
                    }else{
                        return "";
                    }
                }
                @Override
                public void onSuccess(String result) {
                    if(!StringUtils.isEmpty(result)){
                        LocalMedia localMedia = LocalMedia.generateLocalMedia(TakeMediaActivity.this,result);
                        List<LocalMedia> selectedResult = SelectorProviders.getInstance().getSelectorConfig().selectedResult;
                        // Clearing before adding leaves the capture as the only selected item,
                        // replacing any earlier picks.
                        selectedResult.clear();
                        SelectorProviders.getInstance().getSelectorConfig().addSelectResult(localMedia);
                        // The upload is started from whatever activity is on top, not necessarily
                        // this one.
                        Activity topActivity = ActivityUtils.getTopActivity();
                        PictureSelectorManager.getInstance().handleUpload(topActivity);
                    }
                }
            });
        }else if(mVideoResult!=null){
            ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() throws Throwable {
                    // The recorded file is copied into the media store, not moved; the original
                    // file stays where the recorder put it.
                    File file = saveVideo2Album(mVideoResult.getFile());
                    if(file!=null){
                        return file.getPath();
                    }else{
                        return "";
                    }
                }
                @Override
                public void onSuccess(String result) {
                    if(!StringUtils.isEmpty(result)){
                        LocalMedia localMedia = LocalMedia.generateLocalMedia(TakeMediaActivity.this,result);
                        List<LocalMedia> selectedResult = SelectorProviders.getInstance().getSelectorConfig().selectedResult;
                        selectedResult.clear();
                        SelectorProviders.getInstance().getSelectorConfig().addSelectResult(localMedia);
                        Activity topActivity = ActivityUtils.getTopActivity();
                        PictureSelectorManager.getInstance().handleUpload(topActivity);
                    }
                }
            });
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs in photo mode too, where the player is hidden and has no video set.
        binding.videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the activity down.
        binding.videoPlayer.release();
        super.onDestroy();
    }

    /**
     * 保存视频到相册
     * @param file 视频文件
     */
    private File saveVideo2Album(File file) {
        String packageName = Utils.getApp().getPackageName();
        String fileName = FileUtils.getFileName(file);
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        Uri contentUri;
        // External storage is used when it is mounted; otherwise the internal video collection is
        // used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
        }
        values.put(MediaStore.Video.Media.DATE_TAKEN, String.valueOf(System.currentTimeMillis()));
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + packageName);
        // IS_PENDING = 1 keeps the row hidden from other apps until the copy finishes and it is
        // reset to 0 below.
        values.put(MediaStore.Video.Media.IS_PENDING, 1);
        Uri uri = Utils.getApp().getContentResolver().insert(contentUri, values);
        if (uri == null) {
            return null;
        }
        OutputStream os = null;
        try {
            os = Utils.getApp().getContentResolver().openOutputStream(uri);
            // A false return is turned into an exception so the catch block deletes the
            // half-written row.
            if (!writeFileFromIS(new FileInputStream(file), os)) {
                throw new IOException("Video copy failed");
            }
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            Utils.getApp().getContentResolver().update(uri, values, null, null);
            return UriUtils.uri2File(uri);
        } catch (Exception e) {
            // Any failure after the insert removes the row, so no empty entry is left in the
            // gallery.
            Utils.getApp().getContentResolver().delete(uri, null, null);
            e.printStackTrace();
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies source into sink until end of stream and returns true only if every read, write and
     * the final flush succeed. Both streams are closed in the finally block, so the caller's later
     * close of the same output stream repeats it. For example, a 2500-byte file might be read as
     * 1024 + 1024 + 452 bytes before read returns -1.
     */
    public static boolean writeFileFromIS(final InputStream source, final OutputStream sink) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(source);
            bos = new BufferedOutputStream(sink);
            byte[] bytes = new byte[1024];
            int len;
            while ((len = bis.read(bytes)) != -1) {
                sink.write(bytes, 0, len);
            }
            sink.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(bis);
            close(bos);
        }
        return false;
    }

    /**
     * A null argument fails the instanceof test and is skipped; exceptions from close are
     * swallowed.
     */
    public static void close(final Closeable closeable) {
        if (closeable instanceof Closeable) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
