/*
 * Camera screen for an AR try-on that runs a face-detection processor on the camera feed, given
 * the product's Android AR picture. Injected parameters carry the product as a JSON string;
 * initData parses it and attaches the processor only when AR data is present. Lifecycle callbacks
 * are forwarded to the camera view. Share and add-to-bag both capture a frame and upload it when
 * storage permission is already granted; share also caches the bitmap in memory and opens the
 * share screen.
 */
package com.veltavia.goodsdetail.arwatch;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.goodsdetail.BR;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.arwatch.mlkit.CameraView;
import com.veltavia.goodsdetail.arwatch.mlkit.detector.FaceDetectorProcessor;
import com.veltavia.goodsdetail.arwatch.vm.FaceDetectorVM;
import com.veltavia.goodsdetail.databinding.ActivityFaceDetectorBinding;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.ArShareParams;
import com.veltavia.goodsdetailservice.params.ArWatchParams;

@Route(path = "/goodsDetail/arWatch")
public class FaceDetectorActivity extends BaseActivity<ActivityFaceDetectorBinding, FaceDetectorVM> {
    @Autowired(name = "/goodsDetail/arWatch")
    public ArWatchParams mArWatchParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_face_detector;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mArWatchParams from the intent so initData can copy it into the view model.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.mArWatchParams.set(mArWatchParams);
        //获取参数
        ArWatchParams arWatchParams = viewModel.mArWatchParams.get();
        // With no params or an empty JSON string, no processor is added and the camera runs
        // without detection.
        if (arWatchParams != null && !StringUtils.isEmpty(arWatchParams.mGoodsDetailJsonStr)) {
            ResponseGoodsEntity responseGoodsEntity = JSONObject.parseObject(arWatchParams.mGoodsDetailJsonStr, ResponseGoodsEntity.class);
            // Only a parsed entity that has mallAr gets a processor; the null check also covers
            // parseObject yielding null.
            if (responseGoodsEntity != null && responseGoodsEntity.mallAr != null) {
                LogUtils.e("--------" + responseGoodsEntity.mallAr.arPicAndroid);
                // The processor receives the Android-specific AR picture field from the product's
                // mallAr data.
                binding.cameraView.addVisionImageProcessors(new FaceDetectorProcessor(this, responseGoodsEntity.mallAr.arPicAndroid));
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle step is mirrored to cameraView so the camera resumes, pauses, stops and
        // is released in step with the activity.
        binding.cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.cameraView.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        binding.cameraView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.cameraView.onDestroy();
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade pair replaces the default exit transition.
        overridePendingTransition(R.anim.ar_fade_in, R.anim.ar_fade_out);
    }

    public void onClickShare(View view) {
        binding.cameraView.takePictures(new CameraView.TakePicturesInterface() {
            @Override
            public void onTakePicture(Bitmap bitmap) {
                //上传试戴图片
                if (PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
                    ArWatchParams arWatchParams = viewModel.mArWatchParams.get();
                    if (arWatchParams != null && !StringUtils.isEmpty(arWatchParams.mGoodsDetailJsonStr)) {
                        ResponseGoodsEntity responseGoodsEntity = JSONObject.parseObject(arWatchParams.mGoodsDetailJsonStr, ResponseGoodsEntity.class);
                        // The product id is sent as the spuCode recorded with the uploaded
                        // picture.
                        UploadArManger.getInstance().uploadAr(bitmap, responseGoodsEntity.id);
                    }
                }

                //跳转到AR分享页面
                String cacheKey = "/goodsDetail/arWatch";
                // The route path serves as both cache name and key, so ArShareActivity can reach
                // the same entry through mCacheSharePath and remove it on destroy; the second
                // argument is the bitmap's byte count.
                CacheMemoryUtils.getInstance(cacheKey, bitmap.getByteCount()).put(cacheKey, bitmap);
                ArShareParams arShareParams = new ArShareParams();
                arShareParams.mCacheSharePath = cacheKey;
                // The share screen opens only when watch params exist; otherwise the bitmap stays
                // cached and no navigation happens.
                if (viewModel.mArWatchParams != null && viewModel.mArWatchParams.get() != null) {
                    arShareParams.mGoodsDetailJsonStr = viewModel.mArWatchParams.get().mGoodsDetailJsonStr;
                    GoodsDetailServiceProvider.INSTANCE.startArShare(ActivityUtils.getTopActivity(), arShareParams);
                }
            }
        });


    }

    public void onClickAddToBag(View view) {
        // The frame here is captured only for the upload; unlike share, nothing is cached and no
        // screen is opened from the callback.
        binding.cameraView.takePictures(new CameraView.TakePicturesInterface() {
            @Override
            public void onTakePicture(Bitmap bitmap) {
                //上传试戴图片
                if (PermissionUtils.isGranted(PermissionConstants.STORAGE)) {
                    ArWatchParams arWatchParams = viewModel.mArWatchParams.get();
                    if (arWatchParams != null && !StringUtils.isEmpty(arWatchParams.mGoodsDetailJsonStr)) {
                        ResponseGoodsEntity responseGoodsEntity = JSONObject.parseObject(arWatchParams.mGoodsDetailJsonStr, ResponseGoodsEntity.class);
                        UploadArManger.getInstance().uploadAr(bitmap, responseGoodsEntity.id);
                    }
                }
            }
        });

        // Called outside the capture callback, so the bag action runs whether or not a picture is
        // delivered.
        viewModel.onClickAddToBag(view);
    }
}
