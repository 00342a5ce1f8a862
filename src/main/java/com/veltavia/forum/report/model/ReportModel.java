/*
 * Sends a report to the forum API. requestReport packs the report fields into a JSON object, puts
 * its string form under the single form key "data", calls ForumApis.INSTANCE.requestReport, and
 * delivers the response to the caller's observer on the Android main thread.
 */
package com.veltavia.forum.report.model;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ReportModel extends BaseModel {

    public void requestReport(String reason, String type, String postsId, String commentId, String reportUserId,
                              ResponseObserver<String> observer) {
        JSONObject jsonData = new JSONObject();
        jsonData.put("reason", reason);
        jsonData.put("type", type);
        jsonData.put("reportUserId", reportUserId);
        // postsId and commentId are left out when null or empty, while reason, type and
        // reportUserId are always put.
        if (!StringUtils.isEmpty(postsId)) {
            jsonData.put("postsId", postsId);
        }
        if (!StringUtils.isEmpty(commentId)) {
            jsonData.put("commentId", commentId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("data", jsonData.toJSONString());
        // Results are observed on the main thread, so the observer's callbacks may show dialogs,
        // toasts or finish the screen.
        ForumApis.INSTANCE.requestReport(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
