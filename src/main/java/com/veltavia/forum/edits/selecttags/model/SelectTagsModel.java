/*
 * Fetches the list of selectable tag groups from the forum API and delivers the result to the
 * caller's observer on the Android main thread.
 */
package com.veltavia.forum.edits.selecttags.model;

import com.veltavia.core.base.BaseModel;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.SelectTagsEntity;
import com.veltavia.forum.apis.ForumApis;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SelectTagsModel extends BaseModel {

    public void requestSelectTags(ResponseObserver<List<SelectTagsEntity>> observer) {
        // Callbacks run on the main thread, so the observer can change data-bound lists directly.
        ForumApis.INSTANCE.requestSelectTags()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
