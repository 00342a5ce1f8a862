/*
 * Holds the feedback screen's shared state in three SingleLiveEvent fields under uc and submits
 * it. The submit handler checks again that both text and type are set, and it collects picture
 * paths in list order from the FeedbackPicShowEntity items. It then calls the model with a fresh
 * list, so the model's in-place rewrite of that list leaves uc untouched. A dialog is shown on
 * subscribe and dismissed on success or failure; success opens a status screen and finishes this
 * one.
 */
package com.veltavia.mine.feedback;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.StatusParams;
import com.veltavia.mine.R;
import com.veltavia.mine.feedback.entity.FeedbackPicShowEntity;
import com.veltavia.mine.feedback.enums.FeedbackTypeEnum;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FeedbackVM extends BaseViewModel {
    private FeedbackModel model;
    public UIChangeObservable uc = new UIChangeObservable();

    public FeedbackVM() {
        this.model = new FeedbackModel();
    }

    public void onClickChangeFeedbackSubmit(View view) {
        String mInputFeedback = uc.inputFeedback.getValue();
        FeedbackTypeEnum mFeedbackType = uc.inputFeedbackType.getValue();
        // The same check as the activity's updateSubmit, so tapping submit while it looks
        // unselected does nothing.
        if (!TextUtils.isEmpty(mInputFeedback) && mFeedbackType != null) {
            List<String> pics = new ArrayList<>();
            List<MultiItemEntity> listData = uc.feedbackListEvent.getValue();
            if (listData!=null) {
                for (int i=0; i<listData.size(); i++) {
                    MultiItemEntity entity = listData.get(i);
                    // Items of other types are skipped, so only picked pictures are uploaded.
                    if (entity instanceof FeedbackPicShowEntity) {
                        FeedbackPicShowEntity picEntity = (FeedbackPicShowEntity)entity;
                        pics.add(picEntity.pic);
                    }
                }
            }
            model.requestFeedback(mFeedbackType.TYPE, mInputFeedback, pics, new ResponseObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Registers the disposable with the view model's subscriptions before showing
                    // the progress dialog.
                    addSubscribe(d);
                    showDialog();
                }

                @Override
                public void onSuccess(String data) {
                    dismissDialog();
                    StatusParams statusParams = new StatusParams();
                    // The status screen hides the shopping and order buttons, loads no
                    // recommendations, and shows a close button.
                    statusParams.mIsShowContinueShopping = false;
                    statusParams.mIsShowViewOrderDetail = false;
                    statusParams.mDrawableRes = R.mipmap.ic_submit_success;
                    statusParams.mIsLoadRecommend = false;
                    statusParams.mIsShowClose = true;
                    statusParams.mStatusInformation = StringUtils.getString(R.string.str_submitted_successfully);
                    statusParams.mStatusDescription = StringUtils.getString(R.string.str_feedback_status_description);
                    CorePubResServiceProvider.INSTANCE.startStatus(statusParams);
                    // Closes the feedback screen once the status screen has been started.
                    finish();
                }

                @Override
                public void onFailed(int code, String msg) {
                    // On failure the dialog is dismissed and msg is not shown; the form keeps its
                    // contents, so the user can submit again.
                    dismissDialog();
                }
            });
        }
    }

    public void onClickCustomerService(View view) {

    }

    public class UIChangeObservable {
        //Input feedback type
        public SingleLiveEvent<FeedbackTypeEnum> inputFeedbackType = new SingleLiveEvent<>();
        //Input feedback
        public SingleLiveEvent<String> inputFeedback = new SingleLiveEvent<String>(){
            {
                // Starts as "" so the text value is never null before typing; the isEmpty checks
                // treat it the same as null.
                setValue("");
            }
        };
        //Feedback picture
        public SingleLiveEvent<List<MultiItemEntity>> feedbackListEvent = new SingleLiveEvent<>();
    }
}
