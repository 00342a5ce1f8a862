/*
 * Bottom sheet with two horizontal rows of share targets for a ShareEntity set through
 * setUMShareData. initListeners fills the top row with the installed social apps plus an SMS
 * entry, and the bottom row with in-app actions from createLocationType. A tap dispatches on the
 * icon id to an abstract per-app method or to a built-in action, then calls an overridable hook.
 * Actions that need the picture download it with RxHttp, save it as a JPEG in the app cache and
 * hand the path and bitmap to a DownloadCallBack, with a progress dialog shown meanwhile. Download
 * subscriptions are collected and cleared on dismiss, on dismiss-listener callback and on progress
 * cancel.
 */
package com.veltavia.coreres.widgets.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.core.widgets.dialog.ProgressDialog;
import com.veltavia.coreres.R;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumEditParams;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * description: 横滑 有二层
 */
public abstract class ShareDialog extends BaseDialog implements ProgressDialog.IProgressCancelListener, DialogInterface.OnDismissListener {
    /**
     * Holds each download subscription so that closing the dialog or cancelling progress disposes
     * pending downloads.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected RecyclerView mShareRecycleListTop;
    protected RecyclerView mShareRecycleListBottom;
    protected TextView mShareCancel;
    protected List<AppInstallEntity> mAppInstallEntitiesTop;
    protected List<AppInstallEntity> mAppInstallEntitiesBottom;
    /**
     * Null until setUMShareData runs. Item clicks return early while it is null, but the action
     * methods read it directly.
     */
    protected ShareEntity mShareEntity;
    /**
     * Built lazily by showDialog and reset to null by dismissDialog, so each download gets a new
     * progress dialog.
     */
    private ProgressDialog mDialog;
    protected BaseQuickAdapter<AppInstallEntity, BaseViewHolder> mBaseQuickAdapterTop;
    protected BaseQuickAdapter<AppInstallEntity, BaseViewHolder> mBaseQuickAdapterBottom;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_share_dialog);
    }

    @Override
    protected void initViews() {
        mShareRecycleListTop = findViewById(R.id.shareRecycleListTop);
        mShareRecycleListBottom = findViewById(R.id.shareRecycleListBottom);
        mShareCancel = findViewById(R.id.shareCancel);
        // Registers this dialog as its own dismiss listener, so onDismiss clears the subscriptions
        // too.
        setOnDismissListener(this);
        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
        mShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Both lists are rebuilt here, and the adapters below keep these same list instances as
        // their data.
        mAppInstallEntitiesTop = new ArrayList<>();
        mAppInstallEntitiesBottom = new ArrayList<>();
        //只显示已安装的应用
        AppInstallEntity installEntity = verifyAppIsInstall(R.mipmap.ic_share_instagram, R.string.str_share_instagram, "com.instagram.android");
        if (installEntity != null) {
            mAppInstallEntitiesTop.add(installEntity);
        }
        installEntity = verifyAppIsInstall(R.mipmap.ic_share_facebook, R.string.str_share_facebook, "com.facebook.katana");
        if (installEntity != null) {
            mAppInstallEntitiesTop.add(installEntity);
        }
        installEntity = verifyAppIsInstall(R.mipmap.ic_share_whats_app, R.string.str_share_whatsApp, "com.whatsapp");
        if (installEntity != null) {
            mAppInstallEntitiesTop.add(installEntity);
        }
        installEntity = verifyAppIsInstall(R.mipmap.ic_share_pinterest, R.string.str_share_pinterest, "com.pinterest");
        if (installEntity != null) {
            mAppInstallEntitiesTop.add(installEntity);
        }
        installEntity = verifyAppIsInstall(R.mipmap.ic_share_twitter, R.string.str_share_twitter, "com.twitter.android");
        if (installEntity != null) {
            mAppInstallEntitiesTop.add(installEntity);
        }
        //Sms类型
        mAppInstallEntitiesTop.add(new AppInstallEntity(R.mipmap.ic_share_message, R.string.str_share_message, ""));

        mShareRecycleListTop.setLayoutManager(new LinearLayoutManager(Utils.getApp(), RecyclerView.HORIZONTAL, false));
        mBaseQuickAdapterTop = new BaseQuickAdapter<AppInstallEntity, BaseViewHolder>(R.layout.layout_share_border_item,
                mAppInstallEntitiesTop) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AppInstallEntity appInstallEntity) {
                baseViewHolder.setImageResource(R.id.icon, appInstallEntity.icon);
                baseViewHolder.setText(R.id.name, StringUtils.getString(appInstallEntity.name));
            }
        };
        mShareRecycleListTop.setAdapter(mBaseQuickAdapterTop);
        mBaseQuickAdapterTop.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Looks up the tapped entry from the adapter's own data, which is the same list
                // filled above.
                AppInstallEntity entity = mBaseQuickAdapterTop.getData().get(position);
                // Nothing happens, not even the hook, until share data has been set.
                if (mShareEntity == null) {
                    return;
                }
                // Dispatch goes by icon resource id, so a new channel needs both a distinct icon
                // and a branch here. An entry whose icon matches no branch only reaches the hook.
                if (entity.icon == R.mipmap.ic_share_message) {
                    shareMessage();
                } else if (entity.icon == R.mipmap.ic_share_whats_app) {
                    shareWhatsApp();
                } else if (entity.icon == R.mipmap.ic_share_instagram) {
                    shareInstagram();
                } else if (entity.icon == R.mipmap.ic_share_twitter) {
                    shareTwitter();
                } else if (entity.icon == R.mipmap.ic_share_facebook) {
                    shareFacebook();
                } else if (entity.icon == R.mipmap.ic_share_pinterest) {
                    sharePinterest();
                }
                // Runs after the built-in action, letting subclasses add behaviour per position.
                onItemClickTopList(adapter, view, position);
            }
        });
        // Subclasses change the bottom row by overriding createLocationType. It runs before the
        // adapter wraps the list.
        createLocationType(mAppInstallEntitiesBottom);
        mShareRecycleListBottom.setLayoutManager(new LinearLayoutManager(Utils.getApp(), RecyclerView.HORIZONTAL, false));
        mBaseQuickAdapterBottom = new BaseQuickAdapter<AppInstallEntity, BaseViewHolder>(R.layout.layout_share_border_item,
                mAppInstallEntitiesBottom) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, AppInstallEntity appInstallEntity) {
                baseViewHolder.setImageResource(R.id.icon, appInstallEntity.icon);
                baseViewHolder.setText(R.id.name, StringUtils.getString(appInstallEntity.name));
            }
        };
        mShareRecycleListBottom.setAdapter(mBaseQuickAdapterBottom);
        mBaseQuickAdapterBottom.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AppInstallEntity entity = mBaseQuickAdapterBottom.getData().get(position);
                if (mShareEntity == null) {
                    return;
                }
                // Same icon-based dispatch as the top row. An icon without a branch here does
                // nothing beyond the hook.
                if (entity.icon == R.mipmap.ic_share_copy_link) {
                    shareCopyLink();
                } else if (entity.icon == R.mipmap.ic_share_yfn) {
                    shareApp();
                } else if (entity.icon == R.mipmap.ic_share_more) {
                    shareMore();
                } else if (entity.icon == R.mipmap.ic_share_save_album) {
                    saveToAlbum();
                }
                onItemClickBottomList(adapter, view, position);
            }
        });
    }

    /**
     * Default bottom row: in-app share, save to album, copy link and more, in that order.
     */
    protected void createLocationType(List<AppInstallEntity> mAppInstallEntitiesBottom) {
        mAppInstallEntitiesBottom.add(new AppInstallEntity(R.mipmap.ic_share_yfn, R.string.str_share_yfn, ""));
        mAppInstallEntitiesBottom.add(new AppInstallEntity(R.mipmap.ic_share_save_album, R.string.str_share_save_album, ""));
        mAppInstallEntitiesBottom.add(new AppInstallEntity(R.mipmap.ic_share_copy_link, R.string.str_share_copy_link, ""));
        mAppInstallEntitiesBottom.add(new AppInstallEntity(R.mipmap.ic_share_more, R.string.str_share_more, ""));
    }

    public void onItemClickTopList(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    public void onItemClickBottomList(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    /**
     * Returns null for an app that is not installed, and callers skip null. The icon and label are
     * passed in rather than taken from ShareChannelEnum.
     */
    private AppInstallEntity verifyAppIsInstall(int mipmap, int string, String packageName) {
        if (AppUtils.isAppInstalled(packageName)) {
            return new AppInstallEntity(mipmap, string, packageName);
        }
        return null;
    }

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * CompositeDisposable.clear disposes the held subscriptions but keeps the container usable for
     * later downloads.
     */
    public void clear() {
        mCompositeDisposable.clear();
    }

    /**
     * Clears after dismissing, so a download still in flight is disposed and its callback never
     * runs on a closed dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        clear();
    }

    public abstract void shareWhatsApp();

    public abstract void shareInstagram();

    public abstract void shareTwitter();

    public abstract void shareFacebook();

    public abstract void shareMessage();

    public abstract void sharePinterest();

    /**
     * Asks for the storage group below Android 10 and the camera group from Android 10 on. When
     * granted, it downloads the image, saves the bitmap to the album as JPEG, shows a toast and
     * closes the dialog.
     */
    public void saveToAlbum() {
        PermissionUtils.permissionGroup(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? "STORAGE" : "CAMERA")
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // The rationale prompt feeds the user's choice back to PermissionUtils.
                        // The left button abandons the request with again(false), and the right
                        // button asks again with again(true).
                        GlobalDialog globalDialog = new GlobalDialog(activity);
                        globalDialog.setContent(StringUtils.getString(R.string.str_share_Permission));
                        globalDialog.setDoubleBtnMode();
                        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
                        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_ok));
                        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                            @Override
                            public void onClickBtn() {

                            }

                            @Override
                            public void onClickLeftBtn() {
                                shouldRequest.again(false);
                            }

                            @Override
                            public void onClickRightBtn() {
                                shouldRequest.again(true);
                            }
                        });
                        globalDialog.show();
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        downloadImage(new DownloadCallBack() {
                            @Override
                            public void onCallBack(String imagePath, Bitmap bitmap) {
                                // The downloaded bitmap was already written to the cache by
                                // downloadImage, and this writes a separate album copy.
                                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                                showToast(StringUtils.getString(R.string.str_share_save_to_album));
                                dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Whether denied once or forever, the user sees the same fixed toast and
                        // the dialog stays open.
                        showToast("Denied");
                    }
                }).request();
    }

    public void shareApp() {
        String imagePath;
        imagePath = PathUtils.getInternalAppCachePath() + "/" + TimeUtils.getNowMills() + ".jpg";
        // Without an image URL it stops with a failure toast before any download starts.
        if (StringUtils.isEmpty(mShareEntity.imageNetUrl)) {
            showToast(StringUtils.getString(R.string.str_share_fail));
            return;
        }
        downloadImage(new DownloadCallBack() {
            @Override
            public void onCallBack(String imagePath, Bitmap bitmap) {
                Activity currentActivity = ActivityUtils.getTopActivity();
                // Writes the cached file path into the shared entity itself, so later reads of
                // mShareEntity see this path as well.
                mShareEntity.imageLocalPath = imagePath;
                ForumEditParams params = new ForumEditParams();
                params.isFromShareChannel = true;
                // The whole entity, including the new local path and tags, travels to the forum
                // editor as a fastjson string.
                params.shareJsonStr = JSON.toJSONString(mShareEntity);
                ForumServiceProvider.INSTANCE.startForumEdit(currentActivity, params, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // The dialog closes only once navigation has arrived, so a failed route
                        // leaves it open.
                        dismiss();
                    }
                });
            }
        });

    }

    public void shareCopyLink() {
        // Copies title, description and link as three lines. String concatenation turns a null
        // field into the text "null".
        ClipboardUtils.copyText(mShareEntity.title + "\n" + mShareEntity.description + "\n" + mShareEntity.url);
        showToast(StringUtils.getString(R.string.str_share_copy_link_copied));
        dismiss();
    }

    public void shareMore() {
        // When there is no image URL, downloadImage only shows a failure toast, so the system
        // chooser does not open.
        downloadImage(new DownloadCallBack() {
            @Override
            public void onCallBack(String imagePath, Bitmap bitmap) {
                systemShareTo(imagePath);
            }
        });
    }

    private void downloadImage() {
        if (StringUtils.isEmpty(mShareEntity.imageNetUrl)) {
            systemShareTo("");
            return;
        }
        downloadImage(new DownloadCallBack() {
            @Override
            public void onCallBack(String imagePath, Bitmap bitmap) {
                systemShareTo(imagePath);
            }
        });
    }

    protected void downloadImage(DownloadCallBack callBack){
        // With an empty URL the callback is never invoked. Callers get no other failure signal
        // than the toast.
        if (StringUtils.isEmpty(mShareEntity.imageNetUrl)) {
            showToast(StringUtils.getString(R.string.str_share_fail));
        } else {
            RxHttp.get(mShareEntity.imageNetUrl)
                    .toObservable(Bitmap.class)
                    .subscribe(new Observer<Bitmap>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Registering the disposable first means dismiss or progress cancel
                            // can stop the request. The progress dialog is shown as cancelable.
                            addSubscribe(d);
                            showDialog(true);
                        }

                        @Override
                        public void onNext(@NonNull Bitmap bitmap) {
                            dismissDialog();
                            // The file is named by the current time in milliseconds, so each
                            // download writes a new file in the internal cache.
                            String imagePath = PathUtils.getInternalAppCachePath() + "/" + TimeUtils.getNowMills() + ".jpg";
                            // The file is saved before the callback runs, so the path it receives
                            // points to a written JPEG.
                            ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
                            if (callBack != null){
                                callBack.onCallBack(imagePath,bitmap);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On failure the progress hides and the exception message is shown as
                            // a toast. The callback is not invoked.
                            dismissDialog();
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Runs after onNext as well. dismissDialog tolerates the already null
                            // dialog.
                            dismissDialog();

                        }
                    });
        }
    }

    /**
     * Queries every activity that accepts a plain-text ACTION_SEND and builds one explicit intent
     * per activity, carrying the share URL as text. The first intent becomes the chooser's main
     * target and the rest are passed as EXTRA_INITIAL_INTENTS. For example, with three matching
     * activities, one is the target and two are initial intents.
     */
    private void systemShareTo(String imagePath) {
        final Activity currentActivity = ActivityUtils.getTopActivity();
        List<Intent> shareIntents = new ArrayList<>();
        Intent shareIntentSingle = new Intent();
        shareIntentSingle.setAction(Intent.ACTION_SEND);
        shareIntentSingle.setType("text/plain");
        List<ResolveInfo> resInfo = getContext().getPackageManager().queryIntentActivities(shareIntentSingle, 0);
        if (CollectionUtils.isNotEmpty(resInfo)) {
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, mShareEntity.url);
                //仅 Pinterest 附带图片
                if (!StringUtils.isEmpty(imagePath) && "com.pinterest".equals(resolveInfo.activityInfo.packageName)) {
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, UriUtils.file2Uri(FileUtils.getFileByPath(imagePath)));
                } else {
                    intent.setType("text/plain");
                }
                ComponentName comp = new ComponentName(packageName, resolveInfo.activityInfo.name);
                intent.setComponent(comp);
                shareIntents.add(intent);
            }
        }
        // At least one resolving activity is needed here, since remove(0) on an empty list throws
        // IndexOutOfBoundsException.
        Intent chooserIntent = Intent.createChooser(shareIntents.remove(0), "Share to");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntents.toArray(new Parcelable[]{}));
        currentActivity.startActivity(chooserIntent);
        dismiss();
    }

    /**
     * Reuses a showing dialog if one exists. The cancelable flag takes effect only when a new
     * dialog is built on the current top activity.
     */
    protected void showDialog(boolean mCancelable) {
        if (mDialog == null) {
            final Activity currentActivity = ActivityUtils.getTopActivity();
            mDialog = new ProgressDialog(currentActivity, mCancelable);
            // Cancelling the progress dialog calls onCancel, which disposes the running download.
            mDialog.setProgressCancelListener(this);
        }
        mDialog.show();
    }

    protected void dismissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Detaching the listener and dropping the reference makes the next showDialog build a
            // fresh dialog for whatever activity is then on top.
            mDialog.setProgressCancelListener(null);
            mDialog = null;
        }
    }

    protected void showToast(String msg) {
        // Every message uses the same style: translucent black background, white 12-size text,
        // placed at the bottom and lifted 120dp.
        ToastUtils.make()
                .setBgColor(ColorUtils.getColor(R.color.c_translucent_black_10))
                .setGravity(Gravity.BOTTOM, 0, SizeUtils.dp2px(120))
                .setTextColor(ColorUtils.getColor(R.color.c_white))
                .setTextSize(12)
                .show(msg);
    }


    /**
     * Keeps the caller's object by reference, so shareApp's update of imageLocalPath is visible to
     * the caller too.
     */
    public void setUMShareData(ShareEntity shareDataBean) {
        this.mShareEntity = shareDataBean;
    }

    @Override
    public void onCancel() {
        clear();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        clear();
    }

    /**
     * Receives the cache file path and the decoded bitmap of the share image once downloadImage
     * has saved it.
     */
    public interface DownloadCallBack{
        void onCallBack(String imagePath, Bitmap bitmap);
    }
}
