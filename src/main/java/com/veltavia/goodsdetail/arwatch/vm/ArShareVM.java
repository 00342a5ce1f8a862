/*
 * Prepares the AR share screen: shows a cropped cached share image, saves the rendered share view
 * to the photo album, and shares it to a chosen app. Saving and sharing both render the view to a
 * bitmap on an io thread, round its corners, write a JPEG and report back on the main thread. A
 * loading dialog is shown on subscribe and dismissed on error or completion. Sharing first asks
 * for the storage permission group and reuses any file an earlier share wrote, whose path is kept
 * in mSharePathLocal.
 */
package com.veltavia.goodsdetail.arwatch.vm;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.widgets.share.AppInstallEntity;
import com.veltavia.coreres.widgets.share.ShareEntity;
import com.veltavia.coreres.widgets.share.ShareUtils;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.arwatch.model.ArShareModel;
import com.veltavia.goodsdetail.detail.entity.GoodsCacheDetailEntity;
import com.veltavia.goodsdetailservice.params.ArShareParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class ArShareVM extends BaseViewModel {

    private ArShareModel mModel;
    /**
     * Share parameters set by the screen; cropBitmap reads its memory-cache key from them.
     */
    public ObservableParcelable<ArShareParams> mArShareParams = new ObservableParcelable<>();
    /**
     * Path of the share file written by createShareBitmapFile; while it is empty, the next share
     * renders and writes a new one.
     */
    public ObservableField<String> mSharePathLocal = new ObservableField<>();

    public ArShareVM() {
        mModel = new ArShareModel();
    }

    // Crops the cached share bitmap vertically (centered) to the view's aspect ratio
    public void cropBitmap(ImageView imageView) {
        ArShareParams params = mArShareParams.get();
        if (params != null) {
            // height = bitmap width / view width * view height keeps the view's aspect ratio,
            // e.g. a 1080px bitmap in a 540x720 view gives 1440.
            int viewWidth = imageView.getWidth();
            // The bitmap comes from a memory cache whose instance and entry are both keyed by
            // mCacheSharePath.
            Bitmap bitmap = CacheMemoryUtils.getInstance(params.mCacheSharePath, 1).get(params.mCacheSharePath);
            int finalBitmapHeight = (int) ((float) bitmap.getWidth() / (float) viewWidth * (float) imageView.getHeight());
            // The clip starts at half the surplus height, so equal amounts are cut from top and
            // bottom: a 1920px bitmap cut to 1440 starts at y 240.
            imageView.setImageBitmap(ImageUtils.clip(bitmap, 0, (bitmap.getHeight() - finalBitmapHeight) / 2, bitmap.getWidth(), finalBitmapHeight, true));
        }
    }

    public void saveArShareToLocation(ViewGroup view) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                Bitmap bitmap = ImageUtils.view2Bitmap(view);
                // Corners are rounded with radius 20; the true flags let each ImageUtils step
                // recycle the bitmap it was given.
                Bitmap roundCornerbitmap = ImageUtils.toRoundCorner(bitmap, 20, true);
                File file = ImageUtils.save2Album(roundCornerbitmap, Bitmap.CompressFormat.JPEG, true);
                String filePath = file.getAbsolutePath();
                emitter.onNext(filePath);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onNext(String s) {
                        // The toast is the only success feedback; the dialog is closed in
                        // onComplete, which follows onNext.
                        showToast(StringUtils.getString(R.string.str_ar_share_save_location));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    private void createShareBitmapFile(AppInstallEntity target, ViewGroup view) {
        String localSharePath = mSharePathLocal.get();
        // An earlier successful share left a file, so that file is shared again without rendering
        // the view.
        if (!StringUtils.isEmpty(localSharePath)) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.imageLocalPath = localSharePath;
            ShareUtils.share(target, shareEntity);
            return;
        }
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                Bitmap bitmap = ImageUtils.view2Bitmap(view);
                Bitmap roundCornerbitmap = ImageUtils.toRoundCorner(bitmap, 20, true);
                // The file name is fixed, so any earlier file is deleted first and each written
                // share replaces the last one.
                String filePath = PathUtils.getExternalAppPicturesPath() + "/ar_share" + ".jpg";

                if (FileUtils.isFileExists(filePath)) {
                    FileUtils.delete(filePath);
                }

                boolean save = ImageUtils.save(roundCornerbitmap, filePath, Bitmap.CompressFormat.JPEG, true);
                if (save) {
                    // Stored before emitting, so later calls take the early return above.
                    mSharePathLocal.set(filePath);
                    emitter.onNext(filePath);
                } else {
                    // On failure nothing is shared and only the dialog is dismissed; the
                    // onComplete that follows has no effect once onError has ended the stream.
                    emitter.onError(new Throwable());
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                        showDialog();
                    }

                    @Override
                    public void onNext(String imageLocalPath) {
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.imageLocalPath = imageLocalPath;
                        ShareUtils.share(target, shareEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    public void requestPermission(AppInstallEntity target, ViewGroup view) {
        // Sharing needs storage access. When it is granted, the share file is created or reused;
        // when a permission is denied forever, the app settings page opens; any other denial does
        // nothing.
        PermissionUtils.permissionGroup("STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        createShareBitmapFile(target, view);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (CollectionUtils.isNotEmpty(permissionsDeniedForever)) {
                            PermissionUtils.launchAppDetailsSettings();
                            return;
                        }
                    }
                })
                .request();
    }


    public static class UIChangeObservable {
        /**
         * Single-fire event carrying cached goods details, exposed to observers through mUc.
         */
        public SingleLiveEvent<GoodsCacheDetailEntity> mGoodsCacheDetailEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable mUc = new UIChangeObservable();
}
