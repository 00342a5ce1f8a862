/*
 * Uploads a try-on picture in two chained requests. The bitmap is written as a JPEG to the app's
 * external pictures folder and posted as a form file; then the first returned image's URL and size
 * are posted with the product code as an AR log entry. A holder class supplies one shared
 * instance, created on first use. Results and errors are only logged, and nothing is reported back
 * to the caller.
 */
package com.veltavia.goodsdetail.arwatch;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.veltavia.coreres.http.entitynew.UploadImageEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * 上传ar
 */
public class UploadArManger {
    private UploadArManger() {

    }

    public static UploadArManger getInstance() {
        return Singleton.INSTANCE;
    }

    public void uploadAr(Bitmap bitmap, String spuCode) {
        //上传图片
        String picPath = PathUtils.getExternalAppPicturesPath() + "/" + "ar_upload.jpg";
        if (FileUtils.isFileExists(picPath)) {
            FileUtils.delete(picPath);
        }
        // The false argument keeps the bitmap from being recycled, so the caller can still cache
        // and share it afterwards; if the save fails, no request is sent.
        boolean save = ImageUtils.save(bitmap, picPath, Bitmap.CompressFormat.JPEG, false);
        if (save) {
            List<String> filePaths = new ArrayList<>();
            filePaths.add(picPath);
            Map<String, String> params = new HashMap<>();
            params.put("type", "product");
            RxHttp.postForm("v1/aliyun/oss/uploadFile")
                    .addAll(params)
                    .addFiles("files", filePaths)
                    .toObservableResponseList(UploadImageEntity.class)
                    .subscribe(new Consumer<List<UploadImageEntity>>() {
                        @Override
                        public void accept(List<UploadImageEntity> uploadImageEntities) throws Throwable {
                            // A null or empty response list ends the chain silently; only the
                            // first entry is used, matching the single file sent.
                            if (CollectionUtils.isNotEmpty(uploadImageEntities)) {
                                //继续上传ar
                                UploadImageEntity uploadImageEntity = uploadImageEntities.get(0);
                                Map<String, Object> params = new HashMap<>();
                                params.put("arImage", uploadImageEntity.url);
                                params.put("width", uploadImageEntity.width);
                                params.put("height", uploadImageEntity.height);
                                params.put("spuCode", spuCode);
                                // saveNode is fixed at share for every caller, whichever screen
                                // triggered the upload.
                                params.put("saveNode", "share");
                                RxHttp.postJson("v1/trace/mallArLog")
                                        .addAll(params)
                                        .toObservableString()
                                        .subscribe(new Consumer<String>() {
                                            @Override
                                            public void accept(String s) throws Throwable {
                                                LogUtils.e("---上传成功");
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Throwable {
                                                LogUtils.e(throwable);
                                            }
                                        });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Throwable {
                            LogUtils.e(throwable);
                        }
                    });

        }
    }

    private static final class Singleton {
        /**
         * The holder idiom defers creating the instance until getInstance first touches Singleton,
         * with the JVM's class initialization making that creation happen once.
         */
        private static final UploadArManger INSTANCE = new UploadArManger();
    }
}
