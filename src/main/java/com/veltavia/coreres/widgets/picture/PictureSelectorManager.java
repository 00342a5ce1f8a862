/*
 * Uploads the media chosen in the picture selector to Alibaba Cloud OSS and hands the selection
 * back with remote URLs attached. handleUpload shows a cancellable progress dialog. videoThumbnail
 * then renders a JPEG frame for each video, uploadImageAndVideo fetches temporary credentials, and
 * handleOssUpload starts one uploadFile per image or video. Each upload writes its remote URL into
 * its LocalMedia, chains a second upload for a local video thumbnail, and removes its entry from a
 * shared queue on the UI thread. When that queue empties, the listener gets a copy of the selected
 * list, the dialog closes and a FinishEvent is posted.
 */
package com.veltavia.coreres.widgets.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.utils.AppUtils;
import com.veltavia.core.widgets.dialog.ProgressDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.utils.SnowFlakeUtils;
import com.veltavia.coreres.widgets.picture.event.FinishEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rxhttp.wrapper.param.RxHttp;

/**
 * One shared instance holds the dialog, the task map and the listener, so a second handleUpload
 * started before the first ends clears the first round's task map and replaces its dialog.
 */
public class PictureSelectorManager {
    private static final String TAG = "PictureSelectorManager";
    /**
     * Running OSS uploads keyed by the media's local path; a video's cover upload reuses that key
     * and replaces the entry. Entries are removed when a task succeeds or fails, and the map is
     * cleared at the start of each handleUpload.
     */
    private final Map<String, OSSAsyncTask<PutObjectResult>> asyncTaskMap = new ConcurrentHashMap<>();
    /**
     * At most one dialog at a time: showLoading dismisses any previous one before creating
     * another, and dismissLoading nulls the field so a repeated call does nothing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Receives a copy of the selected list once every image and video has its remote URL; when
     * null, uploads still run but no result is delivered.
     */
    public OnResultCallbackListener<LocalMedia> mOnResultCallbackListener;
    private PictureSelectorManager() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily, and the
     * JVM's class initialisation makes that creation happen once.
     */
    public static PictureSelectorManager getInstance() {
        return Singleton.INSTANCE;
    }

    private static class Singleton {
        private static final PictureSelectorManager INSTANCE = new PictureSelectorManager();
    }

    public void setOnResultCallbackListener(OnResultCallbackListener<LocalMedia> listener) {
        this.mOnResultCallbackListener = listener;
    }

    public OnResultCallbackListener<LocalMedia> getOnResultCallbackListener() {
        return mOnResultCallbackListener;
    }

    //获取oss授权
    private void requestOSS(ResponseObserver<String> responseObserver) {
        // The response is observed on the main thread, so the observer callbacks that build the
        // OSS client and start the uploads run there.
        RxHttp.get("v1/aliyun/oss/getOssStsV2")
                .toObservableResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    private void showLoading() {
        Activity activity = ActivityUtils.getTopActivity();
        dismissLoading();
        mProgressDialog = new ProgressDialog(activity, true);
        mProgressDialog.setProgressCancelListener(new ProgressDialog.IProgressCancelListener() {
            @Override
            public void onCancel() {
                // Only tasks still in progress are cancelled; finished tasks have normally left
                // the map already, and isCompleted skips any that remain.
                MapUtils.forAllDo(asyncTaskMap, new MapUtils.Closure<String, OSSAsyncTask<PutObjectResult>>() {
                    @Override
                    public void execute(String key, OSSAsyncTask<PutObjectResult> value) {
                        if (!value.isCompleted()) {
                            value.cancel();
                        }
                    }
                });
            }
        });
        mProgressDialog.show();
    }

    private void dismissLoading() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 上传处理逻辑
     *
     * @param context
     */
    public void handleUpload(Context context) {
        // The order matters: the task map is cleared before new uploads are registered, and the
        // dialog is up before any thumbnail or upload callback can dismiss it.
        asyncTaskMap.clear();
        showLoading();
        videoThumbnail(context, SelectorProviders.getInstance().getSelectorConfig().getSelectedResult());
    }

    /**
     * 获取视频缩略图
     *
     * @param context
     * @param result
     */
    private void videoThumbnail(final Context context, final ArrayList<LocalMedia> result) {
        // Videos are keyed by their available path, so two selected items with the same path share
        // one entry and only the last one put gets a thumbnail.
        final ConcurrentHashMap<String, LocalMedia> queue = new ConcurrentHashMap<>();
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            final String path = media.getAvailablePath();
            if (PictureMimeType.isHasVideo(media.getMimeType())
                    || PictureMimeType.isUrlHasVideo(path)) {
                queue.put(path, media);
            }
        }

        // Example: a selection of two images and no video leaves this queue empty, so uploading
        // starts at once without any Glide load.
        if (queue.size() == 0) {
            uploadImageAndVideo(context, result);
            return;
        }

        Set<Map.Entry<String, LocalMedia>> entrySet = queue.entrySet();
        Iterator<Map.Entry<String, LocalMedia>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, LocalMedia> entry = iterator.next();
            final String key = entry.getKey();
            final String targetPath = getVideoThumbnailDir();
            // Each frame is loaded at 0.6 of its size; the ready and failed callbacks each remove
            // their key, and whichever removes the last one starts the upload, so it starts once
            // after all loads settle.
            Glide.with(context).asBitmap().sizeMultiplier(0.6f).load(key).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    FileOutputStream outputStream = null;
                    String avathorFileName = null;
                    try {
                        // JPEG quality 60 keeps the cover small, and the random file name gives
                        // each thumbnail its own file in the shared directory.
                        resource.compress(Bitmap.CompressFormat.JPEG, 60, bos);
                        File outFile = new File(targetPath, "thumbnails_" + SnowFlakeUtils.getRandomStr() + ".jpg");
                        outputStream = new FileOutputStream(outFile);
                        outputStream.write(bos.toByteArray());
                        outputStream.flush();
                        avathorFileName = outFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        PictureFileUtils.close(outputStream);
                        PictureFileUtils.close(bos);
                    }
                    // If writing failed, avathorFileName is still null, so the media gets a null
                    // thumbnail path and uploadFile later skips its cover upload.
                    LocalMedia media = queue.get(key);
                    if (media != null) {
                        media.setVideoThumbnailPath(avathorFileName);
                        queue.remove(key);
                    }

                    if (queue.size() == 0) {
                        uploadImageAndVideo(context, result);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    dismissLoading();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A video whose frame cannot be loaded still goes on to upload, just without a
                    // thumbnail.
                    queue.remove(key);
                    if (queue.size() == 0) {
                        uploadImageAndVideo(context, result);
                    }
                }
            });
        }
    }

    /**
     * 上传图片以及视频
     *
     * @param context
     * @param result
     */
    private void uploadImageAndVideo(final Context context, final ArrayList<LocalMedia> result) {
        // Images and videos are queued by path; media of any other type is not uploaded and stays
        // in the result unchanged.
        final ConcurrentHashMap<String, LocalMedia> queue = new ConcurrentHashMap<>();
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            final String path = media.getAvailablePath();
            if (PictureMimeType.isHasImage(media.getMimeType())
                    || PictureMimeType.isUrlHasImage(path)
                    || PictureMimeType.isHasVideo(media.getMimeType())
                    || PictureMimeType.isUrlHasVideo(path)) {
                queue.put(path, media);
            }
        }
        // With nothing to upload the listener gets the selection at once and no credentials are
        // requested.
        if (queue.size() == 0) {
            if (mOnResultCallbackListener != null) {
                ArrayList<LocalMedia> selectedResult = SelectorProviders.getInstance().getSelectorConfig().getSelectedResult();
                mOnResultCallbackListener.onResult(new ArrayList<>(selectedResult));
            }
            return;
        }

        // 获取oss授权
        requestOSS(new ResponseObserver<String>() {
            @Override
            public void onSuccess(String response) {
                // The body is a Base64-encoded JSON object carrying the endpoint, a temporary key
                // pair, a security token and the bucket name.
                JSONObject jsonObject = JSONObject.parseObject(ConvertUtils.bytes2String(EncodeUtils.base64Decode(response)));
                String endpoint = jsonObject.getString("endpoint");
                String accessKeyId = jsonObject.getString("accessKeyId");
                String accessKeySecret = jsonObject.getString("accessKeySecret");
                String securityToken = jsonObject.getString("securityToken");
                String bucket = jsonObject.getString("bucket");
                // The server sends only the region part of the host, so the service domain is
                // appended here before the client and the public URL are built.
                endpoint = endpoint + ".aliyuncs.com";

                // oss服务: an endpoint with no scheme is reached over the SDK's default, HTTPS
                OSSClient oss = new OSSClient(context, endpoint, new OSSStsTokenCredentialProvider
                        (accessKeyId, accessKeySecret, securityToken));

                String ossUrl = "https://" + bucket + "." + endpoint + "/";
                handleOssUpload(oss, bucket, ossUrl, queue);
            }

            @Override
            public void onError(Throwable throwable) {
                // Both failure paths close the dialog, so the user is not left waiting with no
                // upload running.
                super.onError(throwable);
                dismissLoading();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                dismissLoading();
                AppUtils.show(message);
            }
        });
    }

    /**
     * oss 上传
     *
     * @param oss
     * @param ossMap
     */
    private void handleOssUpload(final OSSClient oss, String bucketName, final String ossUrl,
                                 final ConcurrentHashMap<String, LocalMedia> ossMap) {
        OSSLog.enableLog();
        // One uploadFile call is started per queued path without waiting for the others; each
        // removes its own entry later, and a ConcurrentHashMap iterator tolerates such removals
        // without throwing.
        Set<Map.Entry<String, LocalMedia>> entrySet = ossMap.entrySet();
        Iterator<Map.Entry<String, LocalMedia>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, LocalMedia> entry = iterator.next();
            //执行上传
            uploadFile(oss, bucketName, entry.getKey(), entry.getValue(), ossUrl, false, ossMap);
        }
    }

    /**
     * 上传文件
     *
     * @param key      图片视频本地路径
     * @param media    图片或者视频
     * @param ossUrl   图片地址的前缀
     * @param isCover  是否是上传视频封面
     * @param ossQueue 总存储
     */
    private void uploadFile(final OSSClient oss, final String bucketName, final String key, final LocalMedia media,
                            final String ossUrl, final boolean isCover, final ConcurrentHashMap<String, LocalMedia> ossQueue) {
        // A cover upload sends the local thumbnail file instead; otherwise a content URI that was
        // neither cut nor compressed is turned into a file path, and if that conversion gives null
        // the URI string is used unchanged.
        String normalPath = media.getAvailablePath();
        String videoThumbnailPath = media.getVideoThumbnailPath();
        if (isCover) {
            normalPath = videoThumbnailPath;
        } else if (PictureMimeType.isContent(normalPath) && !media.isCut() && !media.isCompressed()) {
            File file = UriUtils.uri2File(Uri.parse(normalPath));
            if (file != null) {
                normalPath = file.getPath();
            }
        }
        // Example: a local "clip.mp4" is stored under a random string followed by ".mp4" at the
        // bucket root, so its remote URL is ossUrl plus that name.
        final String fileName = SnowFlakeUtils.getRandomStr() + "." + FileUtils.getFileExtension(normalPath);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, fileName, normalPath);
        // The returned task is stored under the key below so that cancelling the dialog can stop
        // it.
        OSSAsyncTask<PutObjectResult> asyncTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //上传成功后移除
                asyncTaskMap.remove(key);

                // The same LocalMedia is updated on both passes, so after a video's two uploads it
                // holds the file URL in custom data and the cover URL as its thumbnail path.
                if (isCover) {
                    media.setVideoThumbnailPath(ossUrl + fileName);
                } else {
                    // the served LocalMedia has no httpUrl: its customData slot holds the remote URL
                    media.setCustomData(ossUrl + fileName);
                }

                // Example: a video with a local thumbnail first uploads the video, then comes back
                // with isCover true; that second success stores an http URL, this check fails, and
                // only then is the queue entry removed. Returning here keeps the video queued
                // until its cover is done.
                if (PictureMimeType.isHasVideo(media.getMimeType()) && media.getVideoThumbnailPath() != null
                        && !media.getVideoThumbnailPath().startsWith("http")) {
                    uploadFile(oss, bucketName, key, media, ossUrl, true, ossQueue);
                    return;
                }

                // Uploads end on the OSS SDK's threads: the queue is emptied on the UI thread, one
                // upload after another, so the last one alone hands the result over, there.
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LocalMedia remove = ossQueue.get(key);
                        // The null check makes a second pass for an already removed key copy
                        // nothing and remove nothing.
                        if (remove != null) {
                            remove.setCustomData(media.getCustomData());
                            remove.setVideoThumbnailPath(media.getVideoThumbnailPath());
                            ossQueue.remove(key); // 选择完成并且绑定远程地址之后，从队列里清除
                        }

                        // 队列空了，则数据处理完毕。进行回调
                        if (ossQueue.size() == 0) {
                            if (mOnResultCallbackListener != null) {
                                // A new ArrayList is handed over, so the listener can change its
                                // list without touching the selector's own; the LocalMedia items
                                // inside are shared.
                                ArrayList<LocalMedia> selectedResult = SelectorProviders.getInstance().getSelectorConfig().getSelectedResult();
                                mOnResultCallbackListener.onResult(new ArrayList<>(selectedResult));
                            }

                            dismissLoading();

                            // Sent after the result callback, so subscribers see the finished
                            // result first.
                            RxBus.getDefault().post(new FinishEvent());
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                //上传结束后移除
                asyncTaskMap.remove(key);

                // Only the dismissal is posted to the UI thread; the message below is shown
                // directly from this callback.
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    AppUtils.show(clientException.getMessage());

                } else if (serviceException != null) {
                    // 服务异常
                    AppUtils.show(serviceException.getMessage());
                }
            }
        });

        // The cover upload for a video reuses this key, so its task takes the place of the
        // finished video task in the map.
        asyncTaskMap.put(key,asyncTask);
    }

    private String getVideoThumbnailDir() {
        // Thumbnails are written to the app's internal files directory, and nothing in this class
        // deletes them afterwards.
        return PathUtils.getInternalAppFilesPath() + File.separator;
    }
}
