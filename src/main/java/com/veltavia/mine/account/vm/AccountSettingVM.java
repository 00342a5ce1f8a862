/*
 * Runs the account settings screen. Clicks open dialogs or other screens, and the values picked
 * are sent through AccountSettingModel and, on success, written into the locally stored user
 * record. A portrait change goes from the take-or-choose dialog to PictureSelector, then
 * SelectPicCallback, then the upload. A birthday goes through BirthdayDialog and a confirm dialog
 * before the request, while gender dialog choices call the request directly. Each request reads
 * the stored user first, does nothing without a user id, registers its Disposable with
 * addSubscribe, and shows a loading dialog until success or failure.
 */
package com.veltavia.mine.account.vm;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.utils.GlideEngine;
import com.veltavia.coreres.utils.ImageFileCompressEngine;
import com.veltavia.coreres.utils.ImageFileCropEngine;
import com.veltavia.coreres.utils.MeOnMediaEditInterceptListener;
import com.veltavia.coreres.utils.UriToFileSandBoxEngine;
import com.veltavia.mine.R;
import com.veltavia.mine.account.dialog.BirthdayDialog;
import com.veltavia.mine.account.dialog.ChangeGenderDialog;
import com.veltavia.mine.account.dialog.TakePictureDialog;
import com.veltavia.mine.account.model.AccountSettingModel;
import com.veltavia.mineservice.MineServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class AccountSettingVM extends BaseViewModel {
    /**
     * A single model instance serves every request this view model makes.
     */
    private AccountSettingModel mModel = new AccountSettingModel();
    /**
     * Kept as a field so that the confirm dialog can dismiss the birthday picker after the user
     * accepts.
     */
    private BirthdayDialog mBirthdayDialog;

    public void requestUpdateUserPortrait(String file) {
        UserInfoDao userDao = AppDatabase.getInstance().getUserInfoDao();
        // The record read here is the same object changed and saved in onSuccess; it is not read
        // again after the request.
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.userId;
        }

        // With no stored user or an empty path, the method returns before any request is made or
        // dialog is shown.
        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(file)) return;
        mModel.requestUpdateUserPortrait(file, userId, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // For a portrait change this runs twice, once for the upload and once for the
                // update, because AccountSettingModel forwards both Disposables.
                addSubscribe(d);

                showDialog(false);
            }

            @Override
            public void onSuccess(String bean) {
                dismissDialog();

                if (userInfo != null) {
                    // Here bean is the uploaded image URL that AccountSettingModel passes on, not
                    // the server's update response.
                    userInfo.headImage = bean;
                    userDao.saveUserInfo(userInfo);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    public void requestBirthdayTime(String birthTime) {
        UserInfoDao userDao = AppDatabase.getInstance().getUserInfoDao();
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.userId;
        }

        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(birthTime)) return;
        mModel.requestBirthdayTime(birthTime, userId, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

                showDialog(false);
            }

            @Override
            public void onSuccess(String bean) {
                dismissDialog();

                if (userInfo != null) {
                    // birthTime is built as month-day in selectBirthdayDate. For example, "03-15"
                    // splits into ["03", "15"]: index 0 is stored as birthdayMonth and index 1 as
                    // birthdayDay.
                    userInfo.birthday = birthTime;
                    userInfo.birthdayDay = birthTime.split("-")[1];  // day
                    userInfo.birthdayMonth = birthTime.split("-")[0];  // month
                    userDao.saveUserInfo(userInfo);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    public void requestChangeGender(String gender) {
        UserInfoDao userDao = AppDatabase.getInstance().getUserInfoDao();
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.userId;
        }

        if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(gender)) return;
        mModel.requestChangeGender(gender, userId, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

                showDialog(false);
            }

            @Override
            public void onSuccess(String bean) {
                dismissDialog();

                if (userInfo != null) {
                    // Stores the same string that was sent to the server. From the gender dialog
                    // this is "male", "female" or "other".
                    userInfo.gender = gender;
                    userDao.saveUserInfo(userInfo);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }

    public void onClickChangeNickName(View view) {
        // Nickname editing is handed to a separate screen, started through MineServiceProvider.
        MineServiceProvider.INSTANCE.startUpdateNickname();
    }

    public void onClickUserIcon(View view) {
        // Dialogs are built on the top activity returned by ActivityUtils, not on a context held
        // by this view model.
        Activity topActivity = ActivityUtils.getTopActivity();
        TakePictureDialog takePictureDialog = new TakePictureDialog(topActivity);
        takePictureDialog.setTakePictureListener(new TakePictureDialog.ITakePictureListener() {
            @Override
            public void onClickTakePicture() {
                // Each choice dismisses the dialog before opening the picker.
                takePictureDialog.dismiss();
                takePicture();
            }

            @Override
            public void onClickChooseExisting() {
                takePictureDialog.dismiss();
                chooseExisting();
            }

            @Override
            public void onClickCancel() {
                takePictureDialog.dismiss();
            }
        });
        takePictureDialog.show();
    }

    public void onClickChangeBirthday(View view) {
        // With no stored user the check fails, so the picker does not open.
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        // 生日只能在未设置时选择
        if (userInfo != null && StringUtils.isEmpty(userInfo.birthday)) {
            selectBirthdayDate();
        }
    }

    public void onClickChangeGender(View view) {
        Activity topActivity = ActivityUtils.getTopActivity();
        ChangeGenderDialog changeGenderDialog = new ChangeGenderDialog(topActivity);
        changeGenderDialog.setChangeGenderListener(new ChangeGenderDialog.IChangeGenderListener() {
            @Override
            public void onGenderMale() {
                requestChangeGender("male");
            }

            @Override
            public void onGenderFemale() {
                requestChangeGender("female");
            }

            @Override
            public void onGenderOther() {
                requestChangeGender("other");
            }
        });
        changeGenderDialog.show();
    }

    public void onClickSignature(View view) {
        MineServiceProvider.INSTANCE.startAccountSettingBio();
    }

    private void takePicture() {
        // A camera capture goes through the crop and compress engines, and the result reaches
        // SelectPicCallback in the same way as a gallery pick.
        PictureSelector.create(ActivityUtils.getTopActivity())
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageFileCropEngine())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(new SelectPicCallback());
    }

    private void chooseExisting() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // Allows a single selection, shows a camera entry in the gallery grid, accepts GIFs, and
        // compresses the chosen image before SelectPicCallback receives it.
        PictureSelector.create(topActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new UriToFileSandBoxEngine())
                .setEditMediaInterceptListener(new MeOnMediaEditInterceptListener(topActivity))
                .setCompressEngine(new ImageFileCompressEngine())
                .isDisplayCamera(true)
                .setMaxSelectNum(1)
                .setMaxVideoSelectNum(1)
                .setSelectionMode(1)
                .setFilterVideoMaxSecond(60)
                .setFilterVideoMinSecond(3)
                .isWithSelectVideoImage(false)
                .setSandboxFileEngine(new UriToFileSandBoxEngine())
                .isGif(true)
                .setLanguage(2)
                .forResult(new SelectPicCallback());
    }

    /**
     * 选择头像
     */
    private class SelectPicCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (result != null && result.size() > 0) {
                // Only the first item's path is used. A null or empty result, like onCancel,
                // leaves the portrait unchanged.
                requestUpdateUserPortrait(result.get(0).getAvailablePath());
            }
        }

        @Override
        public void onCancel() {
        }
    }

    private void selectBirthdayDate() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // A new picker replaces the field on each call, so the confirm step dismisses the most
        // recent one.
        mBirthdayDialog = new BirthdayDialog(topActivity);
        mBirthdayDialog.setBirthdayListener(new BirthdayDialog.IBirthdayListener() {
            @Override
            public void onBirthday(String month, String day) {
                // For example, month "03" and day "15" give "03-15", the form that
                // requestBirthdayTime splits apart again.
                String birthTime = month + "-" + day;
                // The picker stays open while the confirm dialog shows. It closes only on confirm
                // or through its own cancel.
                birthdayConfirm(birthTime);
            }

            @Override
            public void onCancel() {
                mBirthdayDialog.dismiss();
            }
        });
        mBirthdayDialog.show();
    }

    private void birthdayConfirm(String birthTime) {
        Activity topActivity = ActivityUtils.getTopActivity();
        GlobalDialog globalDialog = new GlobalDialog(topActivity);
        globalDialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
        globalDialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_confirm));
        globalDialog.setTitleVisibility(View.GONE);
        globalDialog.setContent(StringUtils.getString(R.string.str_account_setting_change_birthday));
        // Only the right button has an action, which closes the picker and sends the birthday; the
        // left-button and onClickBtn handlers are empty.
        globalDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
            @Override
            public void onClickBtn() {

            }

            @Override
            public void onClickRightBtn() {
                if (mBirthdayDialog != null) {
                    mBirthdayDialog.dismiss();
                }

                // The birthday is sent only after confirmation. Once it is stored,
                // onClickChangeBirthday no longer opens the picker.
                requestBirthdayTime(birthTime);
            }

            @Override
            public void onClickLeftBtn() {

            }
        });
        globalDialog.show();
    }
}
