/*
 * Holds the report screen's state, namely the launch params and the chosen reason, and submits
 * them. onClickSubmit calls requestReport, which returns early unless a reason is non-empty and
 * params are present, and then passes the fields to ReportModel. The response observer registers
 * its subscription and shows a dialog. On success it toasts and finishes the screen; on failure it
 * dismisses the dialog and toasts the server's message.
 */
package com.veltavia.forum.report.vm;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.forum.R;
import com.veltavia.forum.report.model.ReportModel;
import com.veltavia.forumservice.params.ReportParams;

import io.reactivex.rxjava3.disposables.Disposable;

public class ReportVM extends BaseViewModel {
    private ReportModel mModel = new ReportModel();
    /**
     * Filled by ReportActivity.initData with the params injected from the intent.
     */
    public ObservableParcelable<ReportParams> mReportParams = new ObservableParcelable<>();
    /**
     * Starts as "", so tapping submit before choosing a reason does nothing and shows no message.
     */
    public ObservableField<String> mReportReason = new ObservableField<>("");

    public void requestReport() {
        String reportReason = mReportReason.get();
        if (StringUtils.isEmpty(reportReason)) {
            return;
        }
        ReportParams params = mReportParams.get();
        if (params == null) {
            return;
        }
        String type = params.type;
        String postsId = params.postsId;
        String commentId = params.commentId;
        String reportUserId = params.reportUserId;
        mModel.requestReport(reportReason, type, postsId, commentId, reportUserId,
                new ResponseObserver<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // The Disposable is handed to the view model's own subscription tracking
                        // before the dialog appears.
                        addSubscribe(d);
                        showDialog(false);
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissDialog();
                        showToast(StringUtils.getString(R.string.str_report_success));
                        // The screen closes only on success; after a failure it stays open,
                        // keeping the chosen reason for another attempt.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        dismissDialog();
                        showToast(errMsg);
                    }
                });
    }

    public void onClickSubmit(View view) {
        requestReport();
    }

}
