/*
 * Edits the user's bio. The text bound to mBio is stripped of spaces and sent through BioModel,
 * and on success it is stored in the local user record and the screen is closed.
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
import com.veltavia.mine.account.model.BioModel;

import io.reactivex.rxjava3.disposables.Disposable;

public class BioVm extends BaseViewModel {
    private BioModel model = new BioModel();

    /**
     * Holds the bio text entered on screen; it is read only when submit is clicked.
     */
    public ObservableField<String> mBio = new ObservableField<>();

    public void onClickChangeBioSubmit(View view) {
        UserInfoDao userDao = AppDatabase.getInstance().getUserInfoDao();
        UserInfoData userInfo = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
        String userId = "";
        if (userInfo != null) {
            userId = userInfo.userId;
        }

        // Without a stored user id, the submit does nothing.
        if (StringUtils.isEmpty(userId)) return;

        String input = mBio.get();
        // Removes every space, including those inside the text: "my bio" becomes "mybio". Null
        // input becomes "", and an empty result stops the submit.
        String bio = input == null ? "" : input.replaceAll(" ", "");
        if (StringUtils.isEmpty(bio)) return;
        model.requestChangeBio(bio, userId, new ResponseObserver<String>() {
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
                    // Stores the space-stripped text that was sent, not the raw input.
                    userInfo.bio = bio;
                    userDao.saveUserInfo(userInfo);
                }

                // finish() runs only on success, so after a failed request the screen stays open
                // with the text still entered.
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }
}
