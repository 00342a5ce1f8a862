/*
 * Changes the signed-in user's nickname from the bound `mNickname` field. It reads the stored user
 * record and sends the new name with the user id to `NicknameModel`. On success it writes the name
 * back to the same local record and closes the screen. A blocking dialog shows while the request
 * runs.
 */
package com.veltavia.mine.account.vm;

import android.view.View;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.dao.UserInfoDao;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.mine.account.model.NicknameModel;

import io.reactivex.rxjava3.disposables.Disposable;

public class NicknameVM extends BaseViewModel {
    private NicknameModel mModel = new NicknameModel();
    public ObservableField<String> mNickname = new ObservableField<>();

    public void onClickChangeSubmit(View view) {
        // The DAO is kept so the success callback can save the changed record later.
        UserInfoDao userInfoDao = AppDatabase.getInstance().getUserInfoDao();
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.userId;
        }
        // An empty user id (no stored record, or a record with an empty id) means nothing is sent
        // and nothing happens.
        if (!StringUtils.isEmpty(userId)) {
            String nickname = mNickname.get();
            if (!StringUtils.isEmpty(nickname)) {
                mModel.requestChangeNickname(nickname, userId, new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the disposable with the view model lets the request be
                        // disposed along with the view model.
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissDialog();
                        // The record is updated and saved locally only after the server accepts
                        // the change, so the local name never runs ahead of the server.
                        if (userInfo != null) {
                            userInfo.nickName = nickname;
                            userInfoDao.saveUserInfo(userInfo);
                        }
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the dialog closes but the screen stays open, so the user can
                        // retry.
                        dismissDialog();
                    }
                });
            }
        }
    }
}
